/*
 * A Scroller that multiplies every requested scroll duration by a settable factor, which defaults
 * to 1.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** Scroller of ViewPagerCustomDuration: page scrolls last the given factor times longer. */
public class DurationScroller extends Scroller {
    private double scrollDurationFactor = 1;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A 250 ms scroll with a factor of 3 lasts 750 ms; the cast drops any fractional
        // millisecond.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }
}
