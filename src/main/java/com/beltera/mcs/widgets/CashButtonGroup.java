/*
 * A linear layout of cash buttons that passes each check change of a child CashRadioButton to one
 * listener, with itself, the button, the new state and the button's id.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of cash amount buttons; it reports which button was checked or unchecked.
 */
public class CashButtonGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View group, View button, boolean isChecked, int checkedId);
    }

    private OnCheckedChangeListener listener;

    public CashButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * CashRadioButton.setChecked calls this when its state really changes; with no listener set,
     * the change is dropped.
     */
    void onButtonChecked(CashRadioButton button, boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChanged(this, button, isChecked, button.getId());
        }
    }
}
