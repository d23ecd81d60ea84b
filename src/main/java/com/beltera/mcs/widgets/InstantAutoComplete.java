/*
 * An auto-complete field that filters at any text length, even empty, and opens its drop-down on
 * gaining focus, provided it has an adapter and its window is visible.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** A drop-down field that shows all its choices as soon as it gets the focus. */
public class InstantAutoComplete extends AppCompatAutoCompleteTextView {

    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean enoughToFilter() {
        // Always true, so an empty field still filters and lists every choice.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Without an adapter there is nothing to show, and the window check keeps the drop-down
        // from opening while the window is hidden.
        if (focused && getAdapter() != null && getWindowVisibility() == VISIBLE) {
            showDropDown();
        }
    }
}
