/*
 * A LinearLayout row that inflates transaction_list_row_item into itself from each of its four
 * constructors, so it can be created in code or from XML with or without style arguments.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.beltera.mcs.R;

public class TransactionView extends LinearLayout {
	
	public TransactionView(Context context) {
		super(context);
		inflateLayout(context);
	}

	public TransactionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public TransactionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	public TransactionView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		inflateLayout(context);
	}
	
	/**
	 * Inflation failures are caught and ignored, so a failed inflate leaves an empty layout
	 * instead of throwing from the constructor.
	 */
	protected void inflateLayout(Context context) {
		
		try {
			View.inflate(context, R.layout.transaction_list_row_item, this);
		} catch (Exception e) {
		
		}
	}
}
