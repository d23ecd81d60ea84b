/*
 * ListView that, while expanded, measures itself against the largest AT_MOST height and writes the
 * measured height into its own layout params, so it takes its full content height instead of a
 * limited viewport. It starts expanded; setExpanded(false) switches to normal ListView measuring
 * from the next measure on.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class FullLengthListView extends ListView {

    boolean expanded = true;

    public FullLengthListView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public FullLengthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // measure with the largest AT_MOST height so every row is laid out
            int heightSpec = 16777215;
            String str = "0";
            int state;
            String str2;
            // parseInt("0") is 0, so the else branch builds the AT_MOST spec and sets state to 11;
            // the initial value of heightSpec is always overwritten.
            if (Integer.parseInt("0") != 0) {
                state = 6;
                str2 = "0";
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST);
                state = 11;
                str2 = "33";
            }
            int widthSpec = 1;
            FullLengthListView fullLengthListView;
            if (state != 0) {
                widthSpec = widthMeasureSpec;
                fullLengthListView = this;
            } else {
                fullLengthListView = null;
                str = str2;
                heightSpec = 1;
            }
            // str stays "0", so superOnMeasure always runs with the caller's width spec and the
            // AT_MOST height spec.
            if (Integer.parseInt(str) == 0) {
                fullLengthListView.superOnMeasure(widthSpec, heightSpec);
                fullLengthListView = this;
            }
            // Writing the measured height into the layout params holds the view at that height in
            // later layouts; getLayoutParams must be non-null at this point.
            fullLengthListView.getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The new value is only read by onMeasure, so it takes effect on the next measure; no relayout
     * is requested here.
     */
    public void setExpanded(boolean expanded) {
        try {
            this.expanded = expanded;
        } catch (FullLengthListViewParseException e) {
        }
    }

    /**
     * Sends the measure call to ListView's onMeasure, bypassing this class's override.
     */
    private void superOnMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }
}
