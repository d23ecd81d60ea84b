/*
 * A radio button that tells its direct parent, when that parent is a CashButtonGroup, about each
 * real change of its checked state.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A cash amount button; its group hears when it is checked.
 */
public class CashRadioButton extends AppCompatRadioButton {

    public CashRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super changes the state, so setting the same state twice reports nothing.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Only the direct parent is checked, so a button nested inside another layout reaches no
        // group.
        ViewParent parent = getParent();
        if (changed && parent instanceof CashButtonGroup) {
            ((CashButtonGroup) parent).onButtonChecked(this, checked);
        }
    }
}
