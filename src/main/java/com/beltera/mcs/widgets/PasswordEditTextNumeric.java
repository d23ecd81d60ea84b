/*
 * Numeric variant of the password field: the same right-edge toggle and cursor handling as its
 * parent, but it switches between a numeric password type and plain number input. It has no
 * single-argument constructor, so it is built with attributes, as from layout inflation. The
 * parent constructor has already set the show label before the setup here runs.
 */
package com.beltera.mcs.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.OnDotAppUtils;

public class PasswordEditTextNumeric extends PasswordEditText {
    public PasswordEditTextNumeric(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNumericToggle();
    }

    public PasswordEditTextNumeric(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNumericToggle();
    }

    private void initNumericToggle() {
        try {
            disableTextSelectionMenu();
            String label = getContext().getResources().getString(R.string.show);
            OnDotAppUtils.textToDrawable(label, getContext());
        } catch (PasswordEditTextNumeric$ParseException e) {
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        View rootView = getRootView();
        // Same root-wide cursor reset as in PasswordEditText.
        setCursorVisibleRecursive(rootView, true);
        if (event.getAction() == MotionEvent.ACTION_UP && toggleDrawable != null) {
            Rect bounds;
            int x;
            int y;
            if (Integer.parseInt("0") != 0) {
                bounds = null;
                x = 1;
                y = 1;
            } else {
                bounds = toggleDrawable.getBounds();
                x = (int) event.getX();
                y = (int) event.getY();
            }
            // Tap on the toggle drawable at the right edge
            if (x >= getWidth() - bounds.width() && x <= getWidth() - getPaddingRight() && y >= getPaddingTop()
                    && y <= getHeight() - getPaddingBottom()) {
                String label;
                // Anything other than the two numeric password forms counts as shown and gets
                // masked. Unmasking sets TYPE_CLASS_NUMBER alone, so the digits show as plain
                // numbers.
                if (getInputType() != InputType.TYPE_NUMBER_VARIATION_PASSWORD && getInputType() != (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
                    PasswordTransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
                    setTransformationMethod(transformationMethod);
                    setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    label = getContext().getResources().getString(R.string.show);
                } else {
                    setTransformationMethod(null);
                    setInputType(InputType.TYPE_CLASS_NUMBER);
                    label = getContext().getResources().getString(R.string.hide);
                }
                setCompoundDrawablesWithIntrinsicBounds(null, null, OnDotAppUtils.textToDrawable(label, getContext()), null);
                // Unlike the parent, the cursor is not moved to the end after switching.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        // The superclass is PasswordEditText, so its tap test runs again on the same event.
        // Because a handled tap is now ACTION_CANCEL, it does not toggle a second time.
        return super.onTouchEvent(event);
    }
}
