/*
 * An edit text that reports taps on its right compound drawable to a listener and blocks text
 * selection and suggestions. setCompoundDrawablesWithIntrinsicBounds remembers the right drawable,
 * and onTouchEvent hit-tests each finger lift against that drawable before passing the event on.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.interfaces.OnDrawableClickListener;

public class SearchEditText extends AppCompatEditText {

    OnDrawableClickListener listener;
    Rect drawableBounds;
    Drawable endDrawable;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // grab the reference
        listener = (OnDrawableClickListener) context;
        // disable text selection
        disableTextSelection();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // grab the reference
        if (context instanceof OnDrawableClickListener) {
            listener = (OnDrawableClickListener) context;
        }
        // disable text selection
        disableTextSelection();
    }

    private void disableTextSelection() {
        try{
            // A custom action mode callback together with disabling long click keeps the selection
            // menu from appearing; any RuntimeException is ignored.
            setCustomSelectionActionModeCallback(new CustomTextInputEditText.ActionModeCallback());
            setLongClickable(false);
        } catch(RuntimeException re)
        {
            //do nothing
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && endDrawable != null) {
            drawableBounds = endDrawable.getBounds();

            final int x = (int) event.getX();
            final int y = (int) event.getY();
            // The hit area spans the drawable's width from the right edge, ends at the right
            // padding, and stays within the vertical padding; for example, width 400, drawable 48
            // and right padding 16 give x from 352 to 384.
            if (x >= (getWidth() - drawableBounds.width()) &&
                x <= (getWidth() - getPaddingRight()) &&
                y >= getPaddingTop() &&
                y <= (getHeight() - getPaddingBottom())) {
                listener.onDrawableClick();
                // Turning the lift into a cancel keeps the super call from handling it as a tap on
                // the text, such as moving the cursor.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left,
                                                        Drawable top, Drawable right, Drawable bottom) {
        // A null right drawable keeps the earlier one, so its area still reports taps.
        if (right != null) {
            endDrawable = right;
        }

        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }
}
