/*
 * An EditText that blocks long press, text selection and suggestions, and passes taps on its right
 * compound drawable to a listener taken from the host Context. Both constructors run init, which
 * sets up these limits and may re-apply the existing drawables. The
 * setCompoundDrawablesWithIntrinsicBounds override records the right drawable. onTouchEvent uses
 * that drawable's size to hit-test finger-up events. getSelectionStart reports -1 when a given
 * method name appears on the current call stack.
 */
package com.beltera.mcs.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.interfaces.ViewClickListener;

/**
 * The Class used to disable the long press event and text selection for <code>EditText</code>
 */

public class CustomEditTextWithDrawable extends AppCompatEditText {

    private Drawable rightDrawable;
    ViewClickListener listener;

    public CustomEditTextWithDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomEditTextWithDrawable(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The listener is set only when the Context implements ViewClickListener; otherwise drawable
     * taps are detected but never reported.
     */
    private void init(Context context) {
        if (context instanceof ViewClickListener) {
            listener = (ViewClickListener) context;
        }
        setCustomSelectionActionModeCallback(new CustomTextInputEditText.ActionModeCallback());
        setLongClickable(false);
        setTextIsSelectable(false); // not only long click, but any attempt to select text
        // Re-applying the left and right drawables goes through the override below, so
        // rightDrawable gets recorded; this happens only when there is text, and the top and
        // bottom drawables are dropped then.
        Drawable[] drawables = getCompoundDrawables();
        if (getText() != null && !TextUtils.isEmpty(getText().toString())) {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, drawables[2], null);
        }
    }

    @Override
    public int getSelectionStart() {
        int start = 0;
        try {
            // Any frame on the current thread's stack whose method name matches the decoded string
            // makes this return -1, meaning no selection, instead of the real start.
            for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
                if (element.getMethodName().equals(XorIntKeyStringDecoder.decode(1143 / 213, "fgiXhy\u007fi"))) {
                    return -1;
                }
            }
            start = super.getSelectionStart();
        } catch (CustomEditTextWithDrawable$NullPointerException ignored) {
        }
        return start;
    }


    /**
     * Overrided to disable suggestions.
     */
    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the end of a gesture is checked, and only after a right drawable has been recorded.
        if (event.getAction() == MotionEvent.ACTION_UP && rightDrawable != null) {
            // The hit area runs from width minus drawable width to width minus right padding,
            // inside the vertical padding; for example, width 500, drawable 48 and padding 16
            // accept x from 452 to 484.
            Rect bounds = rightDrawable.getBounds();
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            //check if the x & y are within the bounds of the compound drawable
            if (x >= (this.getWidth() - bounds.width()) && x <= (this.getWidth() - this.getPaddingRight())
                    && y >= this.getPaddingTop() && y <= (this.getHeight() - this.getPaddingBottom())
                    && listener != null) {
                listener.onViewClicked(this);
            }
        }
        // Every event still reaches the superclass, so a drawable tap also gets normal EditText
        // handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top,
                                                        Drawable right, Drawable bottom) {
        try {
            // This is stored before calling super; passing null turns off tap detection in
            // onTouchEvent.
            rightDrawable = right;
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        } catch (CustomEditTextWithDrawable$NullPointerException ignored) {
        }
    }


}
