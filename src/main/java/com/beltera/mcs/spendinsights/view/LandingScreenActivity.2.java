package com.beltera.mcs.spendinsights.view;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsClickListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.carousel.CarouselController;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import com.beltera.mcs.views.paymentpayoff.PaymentPortfolioActivity;

import java.util.ArrayList;
import java.util.Comparator;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener,
        com.beltera.mcs.spendinsights.interfaces.InsightListener,
        InsightsRefreshListener,
        AdapterView.OnItemClickListener,
        InsightsResponseListener,
        InsightsClickListener, InsightsActionListener,
        CreditWellnessView,
        com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener,
        WorkflowListener,
        ClickToCallManager.ClickToCallListener {

    // ========================================================================
    // Views
    // ========================================================================
    private TextView headerTextView;

    private ShimmerFrameLayout shimmerLayout;
    private FrameLayout contentFrame2;
    private RelativeLayout contentLayout;
    private TextView emptyStateView;
    private TextView cardNoDataLabel;
    private CardView creditWellnessCard;

    // ========================================================================
    // State
    // ========================================================================
    private boolean hasLoaded = false;
    private long lastRefreshTime = 0L;
    private boolean dataLoaded = false;
    private boolean isFirstLoad = true;
    private int retryCount = 0;
    private String pendingCardId = "";
    private boolean isSpendInsightsVisible = true;
    private String cardGroupId;
    private BroadcastReceiver accountReceiver;
    private MySpendActivity.InsightsSelectionListener cardsListener;

    CreditWellnessPresenter creditWellnessHelper;
    private com.beltera.mcs.spendinsights.controller.SpendInsightsLoader insightsController;
    private com.beltera.mcs.spendinsights.controller.InsightLoader insightLoader;

    private MySpendViewPager viewPager;
    private boolean cardsInitialized = false;
    private final CarouselController carouselManager = CarouselController.getInstance();
    ArrayList<OndotCard> cards;

    public class PaymentDueDateComparator implements Comparator {

        @Override
        public int compare(Object card1, Object card2) {
            try {


                return comparePaymentDueDates((OndotCard) card1, (OndotCard) card2);
            } catch (LandingScreenActivity$ArrayOutOfBoundsException ex) {

            }
            return 0;
        }

        public int comparePaymentDueDates(OndotCard card1, OndotCard card2) {
            try {
                if (card1.getPaymentDueDate() != null && card2.getPaymentDueDate() != null)
                    return card1.getPaymentDueDate().compareTo(card2.getPaymentDueDate());
            } catch (LandingScreenActivity$ArrayOutOfBoundsException ex) {

            }
            return 0;
        }
    }

    private void showPrimaryDeviceDialog() {
        try {


            DialogCallback callback = new DialogCallback() {
                @Override
                public void onPositiveClick() {
                    SharedPreferences prefs = getSharedPreferences(
                            XorIntKeyStringDecoder.decode(5, ""), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(
                            XorIntKeyStringDecoder.decode(1815, "") + prefs.getString(XorIntKeyStringDecoder.decode(-25, ""), ""),
                            "")
                            .commit();
                    fetchInsights();
                    if (controller != null) {
                        controller.dispatch(XorIntKeyStringDecoder.decode(50, ""), null);
                    }
                    requestConfig();
                }

                @Override
                public void onNegativeClick() {
                    SharedPreferences prefs = getSharedPreferences(
                            XorIntKeyStringDecoder.decode(9, ""), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(
                            XorIntKeyStringDecoder.decode(893, "") + prefs.getString(XorIntKeyStringDecoder.decode(319, ""), ""),
                            "").commit();

                    editor = prefs.edit();
                    editor.putString(
                            XorIntKeyStringDecoder.decode(5, "") + prefs.getString(XorIntKeyStringDecoder.decode(91, ""), ""),
                            XorIntKeyStringDecoder.decode(6, "")).commit();
                    if (controller != null) {
                        controller.dispatch(XorIntKeyStringDecoder.decode(3481, ""), null);
                    }

                    requestConfig();
                }


                @Override
                public void onNeutralClick() {
                    SharedPreferences prefs = getSharedPreferences(
                            XorIntKeyStringDecoder.decode(6, ""), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(
                            XorIntKeyStringDecoder.decode(171, "") + prefs.getString(XorIntKeyStringDecoder.decode(4, ""), ""),
                            "").apply();
                    if (controller != null) {
                        controller.dispatch(XorIntKeyStringDecoder.decode(247, ""), null);
                    }

                    requestConfig();
                }
            };

            showAlertDialog(callback,
                    getString(R.string.app_appName_value),
                    (companionMode && !getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled))
                            ? getString(R.string.app_portfolio_primaryDeviceDesc_companion_text)
                            : getString(R.string.app_portfolio_primaryDeviceDesc_text),
                    getString(R.string.app_global_yes_text),
                    getString(R.string.app_global_no_text),
                    getString(R.string.app_global_later_text)
            );
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {

        }

    }

    private void resetShimmerAndScroll() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.e();
        isFirstLoad = true;
        contentFrame2.scrollTo(0, 0);
    }

    private void openTransactions() {
        try {
            startActivity(new Intent(this, TransactionActivity.class));
        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {

        }
    }

    private void updateCreditWellnessCard() {
        if (CreditWellnessPresenter.isAvailable(this)) {
            creditWellnessCard.setVisibility(View.VISIBLE);

        } else {
            creditWellnessCard.setVisibility(View.GONE);
        }
    }

    private void loadCardsIfNeeded() {
        if (dataLoaded && cards != null && cards.isEmpty()) {
            if (countCardsInProvider() > 0) {
                openUnmanagedCardsInfo();
                return;
            }
        }


        if (!CachedListStore.getInstance(this).isSupported(XorStringDecoder.decode("", -36 - 52))) {
            if (CachedListStore.getInstance(this).isSupported(XorStringDecoder.decode("", -54 - -43))) {
                openCardDetail(false);
                cardsInitialized = true;
                return;
            }
        }
        if (cards != null &&
                cards.isEmpty() && !cardsInitialized) {
            openUnmanagedCardsInfo();
        }
        cardsInitialized = true;

    }

    private void openPaymentPortfolio() {
        Intent intent = new Intent(this, PaymentPortfolioActivity.class);
        OndotCard card = carouselManager.getCurrentCard();
        intent.putExtra(XorStringDecoder.decode("", 1435), card.getcardId());
        intent.putExtra(XorStringDecoder.decode("", 202), card.getCurrencySymbol());
        intent.putExtra(XorStringDecoder.decode("", 3), cardGroupId);
        getNavigationHelper().startForResult(intent, 11, this);

    }

    private void clearLocalData() {
        getApplicationContext().deleteDatabase(XorIntKeyStringDecoder.decode(65, ""));
        getApplicationContext().deleteDatabase(XorIntKeyStringDecoder.decode(7 * 53, ""));

        BaseActivity.deleteFilesRecursively(getApplicationContext().getCacheDir(), 31);
    }

    private void setMySpendLinkAlpha(float alpha) {
        try {
            contentLayout.findViewById(R.id.my_spend_link).setAlpha(alpha);

        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {

        }
    }

    // Dispatches a carousel tile tap by the tile's name.
    private void onCarouselTileClicked(View view, CarouselTiles tiles, int position) {
        String name = tiles.getName();
        if (name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(48, ""))) {
            openTileAction();
        } else if (tiles.getName().equalsIgnoreCase(XorIntKeyStringDecoder.decode(86, ""))) {
            openCardTile(carouselManager.getCurrentCard().getcardId());
        }
    }
}
