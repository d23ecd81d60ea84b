package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.XorStringDecoder;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {
    private DurationScroller scroller = null;

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    // Replaces the pager's scroller field with a DurationScroller built on the pager's static interpolator
    private void initScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField(XorStringDecoder.decode(";\u0004;+5708,", 118));
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField(XorStringDecoder.decode("e^vm\u007filrr~tnp", 22));
            interpolatorField.setAccessible(true);
            this.scroller = new DurationScroller(getContext(), (Interpolator)interpolatorField.get(null));
            scrollerField.set(this, this.scroller);
        } catch (Exception e) {}
    }

    public void setScrollDurationFactor(double scrollDurationFactor) {
        try {
            this.scroller.setScrollDurationFactor(scrollDurationFactor);
        } catch (ParseException e) {
        }
    }
}
