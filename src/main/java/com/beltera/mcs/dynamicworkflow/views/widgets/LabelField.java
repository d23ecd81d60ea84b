/*
 * Text-view workflow widget that keeps the last non-null value it was given and shows it as text
 * when that value is a CharSequence; each constructor applies the medium text style.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;

public class LabelField extends AppCompatTextView implements ValueWidget {

	private Object value;

	public LabelField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyle(context);
	}

	public LabelField(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle(context);
	}

	public LabelField(Context context) {
		super(context);
		initStyle(context);
	}

	protected void initStyle(Context context) {
		try {
			setTextAppearance(context, R.style.text_medium);
		} catch (LabelField$ArrayOutOfBoundsException e) {
		}

	}

	@Override
	public Object getValue() {
		return this.value;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setValue(Object value) {
		// Null leaves both the stored value and the text unchanged; other non-CharSequence values
		// are stored for getValue but do not change the displayed text.
		if (value == null) {
			return;
		}
		this.value = value;
		if (value instanceof CharSequence) {
			setText((CharSequence) value);
		}
	}

}
