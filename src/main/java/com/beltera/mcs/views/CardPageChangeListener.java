/*
 * Keeps the card screen in step with the card pager. It records each scroll state and the latest
 * pixel offset while the pager moves. When a page is selected, it tells the activity the new
 * position and passes that one card to any card-selection listener. It then binds the card and
 * refreshes the card controls.
 */
package com.beltera.mcs.views;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.model.OndotCard;

import java.util.ArrayList;
import java.util.List;

// CardPageChangeListener listens for page changes on the card view pager.
class CardPageChangeListener implements ViewPager.OnPageChangeListener {
    private final CardDetailActivity activity;
    private int offsetPixels;

    CardPageChangeListener(CardDetailActivity activity) {
        this.activity = activity;
        this.offsetPixels = 0;
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
        // Scroll states are collected until the pager is idle again.
        this.activity.scrollStates.add(scrollState);
        // State 0 is idle, so the list only ever holds the states of the scroll in progress.
        if (scrollState == 0) {
            this.activity.scrollStates.clear();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            this.offsetPixels = positionOffsetPixels;
        } catch (CardDetailActivity$NullPointerException e) {
        }
    }

    @Override
    public void onPageSelected(int index) {
        activity.setCurrentPage(index);

        // Exactly two states since the last idle, such as dragging followed by settling, marks
        // this change as a swipe.
        if (this.activity.scrollStates.size() == 2) {
            this.activity.pageSwiped = true;
        }

        activity.onPageChanged(index);

        if (activity.hasCardSelectionListener()) {
            List<OndotCard> selectedCards = new ArrayList<>();
            selectedCards.add(activity.cards.get(index));

            activity.cardSelectionListener.onCardsSelected(activity.getApplicationContext(), selectedCards);
        }

        // A non-zero offset from the last onPageScrolled means the pager had not come to rest, so
        // the details are hidden and the card view redrawn.
        if (this.offsetPixels > 0) {
            activity.showCardDetails(false);
            activity.refreshCardView();
        }

        // Read before showCardAt, so it compares with the index held before this selection.
        boolean changedPages = activity.selectedCardIndex != index;

        activity.showCardAt(index);

        if (!activity.cards.isEmpty()) {
            activity.bindCard(activity.cards.get(index));
        }

        activity.updateCardControls(true, changedPages);
    }
}
