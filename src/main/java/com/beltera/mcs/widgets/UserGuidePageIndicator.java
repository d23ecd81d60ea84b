/*
 * A page indicator that draws one dot per ViewPager page and no arrows. updateIndicators rebuilds
 * the dots from the adapter count, then setCurrentItem marks the current page. context, viewPager,
 * container, indicators and both arrows come from CustomPageIndicator.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.beltera.mcs.R;

public class UserGuidePageIndicator extends CustomPageIndicator{

    public UserGuidePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public UserGuidePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    @Override
    public void updateIndicators() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Clearing both the container and the list first keeps them in step with the adapter
            // count.
            container.removeAllViews();
            indicators.clear();

            int pagerCount = viewPager.getAdapter().getCount();
            for (int i = 0; i < pagerCount; i++) {

                ImageView indicator = new ImageView(context);
                indicator.setImageResource(R.drawable.page_indicator_icon);
                // The tag holds the page index of each dot.
                indicator.setTag(i);
                indicators.add(indicator);
                container.addView(indicator);
            }
            rightArrow.setVisibility(View.GONE);
            leftArrow.setVisibility(View.GONE);

            setCurrentItem(viewPager.getCurrentItem());
        }
    }

    @Override
    void setCurrentItem(int pageNumber) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            int pagerCount = viewPager.getAdapter().getCount();
            // Assumes indicators holds one view per page, as updateIndicators builds it; if the
            // count has grown since then, get throws. With 3 pages and pageNumber 1, dots 0 and 2
            // get the plain icon and dot 1 gets the selected one.
            for (int i = 0; i < pagerCount; i++) {
                ImageView indicator = indicators.get(i);
                if (indicator != null) {
                    indicator.setImageResource(pageNumber == i ? R.drawable.page_indicator_selected_icon
                            : R.drawable.page_indicator_icon);
                }
            }
        }
    }
}
