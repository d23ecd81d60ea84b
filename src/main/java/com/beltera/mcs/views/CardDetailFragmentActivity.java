package com.beltera.mcs.views;

import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.fragment.CardDetailFragment;

/**
 * The card screen as an activity of its own: it holds a CardDetailFragment, and answers for it to
 * the card fronts, the page indicator and the sync tasks.
 */
public class CardDetailFragmentActivity extends BaseActivity {
    private CardDetailFragment cardDetailFragment;

    @Override
    public void loadData() {
        View content = getLayoutInflater().inflate(R.layout.activity_card_detail, null);
        setContentView2(content);
        cardDetailFragment = (CardDetailFragment) getSupportFragmentManager().findFragmentById(R.id.card_detail_container);
        if (cardDetailFragment == null) {
            cardDetailFragment = new CardDetailFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.card_detail_container, cardDetailFragment).commitNow();
        }
    }

    @Override
    public void setupViews() {
    }

    public CardDetailFragment getCardDetailFragment() {
        return cardDetailFragment;
    }

    public boolean shouldDisplayCardActivation(OndotCard card) {
        return cardDetailFragment != null && cardDetailFragment.shouldDisplayCardActivation(card);
    }

    public boolean isRibbonDisplayed(OndotCard card) {
        return cardDetailFragment != null && cardDetailFragment.isRibbonDisplayed(card);
    }

    public void activateCard(OndotCard card) {
        cardDetailFragment.activateCard(card);
    }

    public void refreshTransactions() {
        if (cardDetailFragment != null) {
            cardDetailFragment.refreshTransactions();
        }
    }

    /** Home stays shut while the screen is locked for an update. */
    public boolean isNavigationLocked() {
        return isLocked;
    }

    /** The server could not be reached while the screen was away: the cards stored are shown. */
    public void onServerUnreachable() {
        if (cardDetailFragment != null) {
            cardDetailFragment.onError();
        }
    }

    /** Location controls need the device location: asks for the permission and starts the updates. */
    public void startLocationMonitoring() {
        checkLocationPermissions(false, true);
    }
}
