/*
 * Shows the product list as a pager and submits the card on the current page. setUpScreen builds
 * the view and asks the presenter for the list. onProductListLoaded stores the cards in the
 * CardBase64Image singleton and sets the adapter, and the select button reads the same singleton
 * by pager position. onSubmitResult hands control to the journey manager with this screen as the
 * callback, whose onComplete finishes it.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.cardselection;


import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.CardSelectionPresenter;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CardBase64Image;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.fragment.cardselection.CardSelectionFragment;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ProductListListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;

import java.util.Collections;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** The cards the user may apply for, one page each; choosing one sends the choice. */
public class CardSelectionActivity extends DcsBaseActivity implements ProductListListener, VoidCallback {

    private CardSelectionPresenter presenter;
    private ViewPager pager;

    @Override
    public void setUpScreen() {
        presenter = new CardSelectionPresenter(this, this);
        setDcsContentView(getLayoutInflater().inflate(R.layout.activity_dcs_card_selection, null));
        setUpHeader(getString(R.string.dcs_card_selection_title), DCS_DISCARD_POPUP.SHOW);
        pager = findViewById(R.id.card_pager);
        findViewById(R.id.button_select_card).setOnClickListener(v -> {
            int position = pager.getCurrentItem();
            // Ignores taps made before the list arrives, or when the page index is past the list's
            // end, so nothing is submitted then.
            if (CardBase64Image.getInstance().getCard() == null
                    || position >= CardBase64Image.getInstance().getCard().size()) {
                return;
            }
            ProductListResponse.Card card = CardBase64Image.getInstance().getCard().get(position);
            // Only that card's id is sent, wrapped as a single-element list.
            presenter.submitSelection(Collections.singletonList(card.getId()));
        });
        presenter.loadProductList("");
    }

    @Override
    public void onProductListLoaded(ProductListResponse response) {
        // The list is stored before the adapter is built, and each page gets only its position, so
        // the pages and the select button index the same stored list.
        CardBase64Image.getInstance().setCard(response.getResponseDataList());
        // A null list gives zero pages; three cards give pages 0 to 2.
        final int count = response.getResponseDataList() == null ? 0 : response.getResponseDataList().size();
        // Only the page on screen is resumed, and off-screen fragments may be destroyed while
        // their saved state is kept.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return CardSelectionFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return count;
            }
        });
    }

    @Override
    public void onSubmitResult(BaseDcsResponse baseDcsResponse) {
        CardIssuanceJourneyManager.getInstance().onClose(this, this);
    }

    @Override
    public void onComplete() {
        finishJourney();
    }
}
