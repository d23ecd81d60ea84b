/*
 * A RelativeLayout row that inflates row_custom_radio_list into itself from every constructor,
 * whether it is built in code or from XML.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltera.mcs.R;

public class RadioListItem extends RelativeLayout {
	
	public RadioListItem(Context context) {
		super(context);
		inflateLayout(context);
	}

	public RadioListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public RadioListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	/**
	 * Any inflation exception is swallowed, which leaves the row empty.
	 */
	protected void inflateLayout(Context context) {

		try {
			View.inflate(context, R.layout.row_custom_radio_list, this);

		} catch (Exception e) {

		}

	}
}
