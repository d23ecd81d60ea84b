/*
 * Frame layout that wraps a ViewPager as its first child and sends every touch it gets to that
 * pager, shifted so the gesture starts at a fixed anchor: half the width across and a third of the
 * height down. The anchor is set in onSizeChanged, the touch-down point is kept from each
 * ACTION_DOWN, and later events of the gesture are shifted by the same difference. It also listens
 * to the pager's page changes and redraws itself while a scroll is under way. Children are not
 * clipped and a software layer is used.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.XorStringDecoder;

/**
 * Container that forwards its touches to the ViewPager child, offset to the container's center.
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    /**
     * True from a scroll starting until the pager returns to idle; set in onPageScrollStateChanged
     * and read in onPageScrolled.
     */
    boolean scrolling = false;

    private Point center = new Point();
    private Point touchDown = new Point();

    public PagerContainer(Context context) {
        super(context);
        initView();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        try {
            setClipChildren(false);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (PagerContainer$IOException e) {
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onFinishInflate() {
        try {
            ViewPager viewPager;
            if (Integer.parseInt("") != 0) {
                viewPager = null;
            } else {
                // The first child must be the ViewPager; a failed cast or a missing child makes
                // the next line throw, and that is rethrown as IllegalStateException.
                viewPager = (ViewPager) getChildAt(0);
            }
            this.viewPager = viewPager;
            this.viewPager.addOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException(XorStringDecoder.decode("", 333));
        }
        super.onFinishInflate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state, so dragging and settling both count as scrolling.
        scrolling = state != 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (scrolling) {
            // Redraws the whole container on each scroll step, not just the pager.
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            Point point = this.center;
            int i;
            int x;
            if (Integer.parseInt("") != 0) {
                i = 13;
                x = 1;
            } else {
                // For example, a 1080x600 container gets the anchor (540, 200).
                x = w / 2;
                i = 5;
            }
            if (i != 0) {
                point.x = x;
                point = this.center;
            }
            point.y = h / 3;
        } catch (PagerContainer$IOException e){ }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN records the touch point; move and up events reuse it, so the offset
        // stays the same for the whole gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Point point = this.touchDown;
            int i;
            int x;
            if (Integer.parseInt("") != 0) {
                i = 6;
                x = 1;
            } else {
                x = (int) event.getX();
                i = 10;
            }
            if (i != 0) {
                point.x = x;
                point = this.touchDown;
            }
            point.y = (int) event.getY();
        }
        // With anchor (540, 200) and a down at (100, 50), the offset is (440, 150): the down lands
        // on (540, 200) and a move to (150, 50) lands on (590, 200), so relative motion is kept.
        // The event is changed in place.
        event.offsetLocation(this.center.x - this.touchDown.x, this.center.y - this.touchDown.y);
        return viewPager.dispatchTouchEvent(event);
    }
}
