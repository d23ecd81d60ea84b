/*
 * Dot-style page indicator for a ViewPager. updateIndicators rebuilds one ImageView per adapter
 * page, tags it with its index and marks the current page with the selected drawable; tapping a
 * dot moves the pager to that index. setViewPager stores the pager and registers this object as
 * its page-change listener, and setCurrentItem recolours dots that already exist. initViews must
 * run first, since it creates the container and the indicators list that the other methods use.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

import util.AgentHooks;

import java.util.ArrayList;

public class DetailsPageIndicator extends CustomPageIndicator {

    private final View.OnClickListener tabClickListener;

    public DetailsPageIndicator(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Created in each constructor before initViews, so every dot shares this one listener
        // instance.
        tabClickListener = view -> onItemClicked(view);
        this.context = context;
        initViews();
    }

    public DetailsPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tabClickListener = view -> onItemClicked(view);
        this.context = context;
        initViews();
    }

    /**
     * The tag is the Integer index set in updateIndicators; parseInt("0") is 0, so that index is
     * always the one passed to the pager.
     */
    private void onItemClicked(View v) {
        Object tag = v.getTag();
        this.viewPager.setCurrentItem(Integer.parseInt("0") != 0 ? 1 : ((Integer) tag).intValue());
    }

    @Override
    public void updateIndicators() {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Clearing both the container and the list keeps indicators index-aligned with the
            // adapter. For example, with 3 pages and current item 1, dots 0 and 2 get
            // page_indicator_icon and dot 1 gets the selected icon.
            this.container.removeAllViews();
            this.indicators.clear();
            for (int i = 0; i < this.viewPager.getAdapter().getCount(); i++) {
                ImageView imageView = new ImageView(this.context);
                imageView.setImageResource(i == this.viewPager.getCurrentItem() ? R.drawable.page_indicator_selected_icon : R.drawable.page_indicator_icon);
                imageView.setTag(Integer.valueOf(i));
                if (Integer.parseInt("0") == 0) {
                    AgentHooks.setTracedClickListener(imageView, this.tabClickListener);
                }
                this.indicators.add(imageView);
                (Integer.parseInt("0") != 0 ? null : this.container).addView(imageView);
            }
        }
    }

    @Override
    void initViews() {
        int key = Integer.parseInt("0") != 0 ? 1 : 145;
        // The system-service name comes from XorIntKeyStringDecoder.decode with key 145, and the
        // result is cast to LayoutInflater; if it is null, container and indicators stay unset.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(XorIntKeyStringDecoder.decode(key, "}sj{`bHqw|w}i{m"));
        if (layoutInflater != null) {
            layoutInflater.inflate(R.layout.view_pager_indicator, this);
            this.container = (LinearLayout) findViewById(Integer.parseInt("0") != 0 ? 1 : R.id.pager_indicator_container);
            this.indicators = new ArrayList<>();
        }
    }

    @Override
    public ViewPager getViewPager() {
        return this.viewPager;
    }

    @Override
    void setCurrentItem(int position) {
        // Does nothing without a pager and adapter. It walks the adapter count and reads
        // indicators by the same index, so updateIndicators must already have built the list for
        // that count. Null entries are skipped.
        ViewPager viewPager = this.viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            int count = this.viewPager.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                int i2 = R.drawable.page_indicator_icon;
                ImageView imageView = this.indicators.get(i);
                if (imageView != null) {
                    if (i == position) {
                        i2 = R.drawable.page_indicator_selected_icon;
                    }
                    imageView.setImageResource(i2);
                }
            }
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        try {
            this.viewPager = viewPager;
            viewPager.addOnPageChangeListener(this);
        } catch (DetailsPageIndicatorException e) {
        }
    }
}
