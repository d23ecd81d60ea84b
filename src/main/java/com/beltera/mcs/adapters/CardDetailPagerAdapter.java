/*
 * Builds one ViewPager page per card: a CardDetailFrontView for ordinary cards and, when the
 * summary page is enabled, an EmptyAddCardView in the last position. The summary flag is read once
 * in the constructor from CachedListStore, so later store changes do not reach an existing
 * adapter. setCards replaces the list and notifies the pager, and each page view serves as its own
 * key for isViewFromObject.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.views.carddetail.CardDetailFrontView;
import com.beltera.mcs.views.carddetail.EmptyAddCardView;

import java.util.ArrayList;
import java.util.List;

public class CardDetailPagerAdapter extends PagerAdapter {
    private Context context;
    private List<OndotCard> cards;
    private boolean showSummaryPage;
    /**
     * Overwritten by every non-summary page that is instantiated, so it holds only the most
     * recently built front view.
     */
    private CardDetailFrontView currentPageView;

    public CardDetailPagerAdapter(Context context, List<OndotCard> cards) {
        this.context = context;
        this.cards = cards;
        // showSummaryPage stays false unless the store has the first key; only then is the second
        // flag consulted.
        if (CachedListStore.getInstance(context.getApplicationContext()).hasItem(XorStringDecoder.decode("V|}Yzny", 23))) {
            this.showSummaryPage = CachedListStore.getInstance(context.getApplicationContext()).isSupported(XorStringDecoder.decode("B`aEfzm", 3));
        }
    }

    public void setCards(List<OndotCard> cards) {
        try {
            // Copying keeps later edits to the caller's list from changing the pages until
            // setCards is called again.
            this.cards = new ArrayList<>(cards);
            notifyDataSetChanged();
        } catch (CardDetailPageAdapter$ArrayOutOfBoundsException e) {
        }
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            ((ViewPager) container).removeView((View) object);
        } catch (CardDetailPageAdapter$ArrayOutOfBoundsException e) {
        }
    }

    public int getCount() {
        return this.cards != null ? this.cards.size() : 0;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View pageView;
        // With the summary page on and 3 cards, positions 0 and 1 get front views and position 2
        // gets the add-card view, so the last list entry is not shown as a card.
        if (!this.showSummaryPage || position != this.cards.size() - 1) {
            this.currentPageView = new CardDetailFrontView(this.context, this.cards.get(position));
            if (this.cards.size() > 1) {
                this.currentPageView.updateFlipperDescription(position, this.cards.size());
            }
            pageView = this.currentPageView.getView();
        } else if (this.cards.size() - 2 < 0) {
            pageView = new EmptyAddCardView(this.context, new OndotCard(), this.cards).getRootView();
        } else {
            // The parsed value is always 0, so the card passed is the one before last: index 1
            // when there are 3 cards.
            pageView = new EmptyAddCardView(this.context, this.cards.get(Integer.parseInt("0") != 0 ? 1 : this.cards.size() - 2), this.cards).getRootView();
        }
        container.addView(pageView, 0);
        return pageView;
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return arg0 == arg1;
    }
}
