/*
 * A ViewPager whose swipe handling depends on one flag. Because the flag starts true and nothing
 * here changes it, both touch methods return false without handing the event to ViewPager.
 */
package com.beltera.mcs.spendinsights.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MySpendViewPager extends ViewPager {

    private Boolean swipeEnabled = true;

    public MySpendViewPager(Context context) {
        super(context);
    }

    public MySpendViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When swipeEnabled is true, short-circuiting returns false and never calls super. The
        // pager then does not intercept gestures from its children.
        return !swipeEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // ViewPager's own touch handling runs only when swiping is disabled. Otherwise the event
        // is reported as not consumed.
        if (!swipeEnabled) {
            try {
                if(super.onTouchEvent(motionEvent)) {
                    return true;
                }
            } catch (ArrayOutOfBoundsException e) {

            }
            return false;
        }
        return false;
    }

}
