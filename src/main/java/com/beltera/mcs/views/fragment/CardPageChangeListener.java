/*
 * Listens to the card pager and keeps the hosting fragment in step. Scroll states collect in the
 * fragment's shared list until the pager goes idle, and the latest pixel offset is kept here. On
 * selection the fragment is told the new page, may issue that card, and redraws its details and
 * cards.
 */
package com.beltera.mcs.views.fragment;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.model.OndotCard;

import java.util.ArrayList;
import java.util.List;

class CardPageChangeListener implements ViewPager.OnPageChangeListener {

	private final CardDetailFragment outer;
	
	/**
	 * Pixel offset from the latest scroll callback; onPageSelected treats any value above zero as
	 * the cue to stop loading and refresh the layout.
	 */
	private int positionOffset;
	
	CardPageChangeListener(CardDetailFragment inner) {
		outer = inner;
		positionOffset = 0;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// record scroll state
        (Integer.parseInt("0") != 0 ? null : outer.pageScrollStates).add(Integer.valueOf(
        		state));
		
		// on idle, clear out scroll states
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			outer.pageScrollStates.clear();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		try {
            this.positionOffset = positionOffsetPixels;
        } catch (CardDetailFragment$Exception e) {
        }
	}

	@Override
	public void onPageSelected(int position) {
		CardDetailFragment.trackPage(position);
		
        // Exactly two states recorded since the last idle, for example dragging then settling,
        // mark the change as a user swipe.
        if(outer.pageScrollStates.size() == 2) {
            outer.pageSwiped = true;
        }
		
		outer.onPageChanged(position);

		// request issuance of the selected card
        if(outer.isCardAddable()) {
            List<OndotCard> cardsToIssue = new ArrayList<OndotCard>();
            cardsToIssue.add(outer.cards.get(position));
            outer.cardIssuanceManager.requestIssuance(outer.getApplicationContext(),
                    cardsToIssue);
        }

        if(positionOffset > 0) {
        	outer.setLoading(false);
        	outer.refreshLayout();
        }
        
        // Read before setCurrentPage overwrites currentPage, so refreshCards learns whether the
        // page really moved.
        boolean revertAnimation = outer.currentPage != position;
        outer.setCurrentPage(position);

        outer.showCardDetails(outer.cards.get(position));

        outer.refreshCards(true, revertAnimation);
	}
}
