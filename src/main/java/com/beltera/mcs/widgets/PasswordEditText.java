/*
 * Password field whose right-hand text drawable toggles between masked and visible input. The
 * label drawable comes from OnDotAppUtils.textToDrawable with the show or hide string, and it is
 * kept in toggleDrawable only while the app flag app_global_passwordViewSwitcher_enabled is true;
 * otherwise toggleDrawable stays null and taps never switch. On each touch, cursors across the
 * whole window are made visible, and an ACTION_UP inside the drawable's strip flips the input
 * type, swaps the label and cancels the event before the superclass handles it.
 */
package com.beltera.mcs.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.utils.OnDotAppUtils;

public class PasswordEditText extends OndotCustomEditText {

    public PasswordEditText(Context context) {
        super(context);
        initToggle();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initToggle();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initToggle();
    }

    /**
     * Right drawable last accepted while the switcher flag was on; null until then. It is read by
     * the tap test here and in PasswordEditTextNumeric.
     */
    Drawable toggleDrawable;

    private void initToggle() {
        disableTextSelectionMenu();

        // Starts with the show label.
        setCompoundDrawablesWithIntrinsicBounds(null, null, OnDotAppUtils.textToDrawable(getResources().getString(R.string.show), getContext()), null);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        View rootView = getRootView();
        // Touching one field turns the cursor back on for every visible, enabled edit text under
        // the root view.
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
                // Any input type other than the two text password forms counts as shown, so the
                // tap masks it and offers show; otherwise the tap unmasks with the
                // visible-password type and offers hide.
                if (getInputType() != InputType.TYPE_TEXT_VARIATION_PASSWORD && getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    PasswordTransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
                    setTransformationMethod(transformationMethod);
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    label = getResources().getString(R.string.show);
                } else {
                    setTransformationMethod(null);
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    label = getResources().getString(R.string.hide);
                }
                setCompoundDrawablesWithIntrinsicBounds(null, null, OnDotAppUtils.textToDrawable(label, getContext()), null);
                // The tap becomes ACTION_CANCEL before the superclass sees it, so it is handled as
                // a cancelled gesture rather than a release.
                event.setAction(MotionEvent.ACTION_CANCEL);
                // Puts the cursor after the last character once the type has changed.
                setSelection(getText().length());
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // right is used to get the drawable on right, so if it's not null then set it as orignal so
        // we can still use it for calculation to show or hide
        if (right != null) {
            // The app-wide flag is read through MCSApplicationInstance's context; when it is
            // false, toggleDrawable keeps whatever value it had before.
            if (MCSApplicationInstance.getAppContext().getResources().getBoolean(R.bool.app_global_passwordViewSwitcher_enabled)) {
                toggleDrawable = right;
            }
        }

        // The stored toggleDrawable is always passed as the right drawable, so with the flag off
        // the right slot gets null or an earlier drawable, whatever the caller gave.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, toggleDrawable, bottom);
    }
}
