package com.beltera.mcs.spendinsights.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;

import util.AgentHooks;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.sdk.internal.SessionManager;
import com.beltera.mcs.spendinsights.adapter.CardListAdapter;
import com.beltera.mcs.spendinsights.controller.InsightLoader;
import com.beltera.mcs.spendinsights.controller.SpendInsightsLoader;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener2;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.utils.DeepLinkState;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.views.carousel.CarouselController;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import com.beltera.mcs.views.deeplink.DeepLinkRouter;
import java.util.ArrayList;
import java.util.Comparator;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, InsightListener, InsightsRefreshListener, AdapterView.OnItemClickListener, InsightsResponseListener, InsightsActionListener2, InsightsActionListener, CreditWellnessView, PendingApplicationsListener, WorkflowListener, ClickToCallManager.ClickToCallListener {
    private SpendInsightsLoader insightsController2;
    ArrayList<OndotAccount> accounts;
    private ListView accountList;
    private long lastRefreshTime = 0;
    private boolean hasLoaded = false;
    private boolean hasPendingSave = false;
    private boolean hasTransactionsToShow = false;
    private boolean isFirstLoad = true;
    private boolean awaitingSignIn = false;
    ArrayList<CardListAdapter.CardItem> cardItems;
    private boolean hasAccounts = false;
    private boolean isNetworkLoaded = false;
    private TextView headerTextView;

    protected boolean isInsightsVisible = false;
    private boolean isAnimating = false;
    private MySpendViewPager viewPager;
    private SpendInsightsPagerAdapter insightsAdapter;
    private InsightLoader insightsController;
    private boolean expanded = false;
    private ShimmerFrameLayout shimmerLayout;

    private DigitalWalletListAdapter digitalWalletAdapter;
    private GooglePayTokenManager paymentTokenHelper;

    @Override
    protected void onResume() {
        super.onResume();

        logger.logError(XorIntKeyStringDecoder.decode(-78, ""), XorIntKeyStringDecoder.decode(36, ""));

        if (insightsController2 != null) {
            if (!insightsController2.isLoading()) {
                insightsController2.startLoader(102);
            }
        }

        if (isNetworkLoaded && paymentTokenHelper != null) {
            paymentTokenHelper.registerCallback();

            verifyDigitalWalletCards(digitalWalletAdapter.getItems());
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(XorIntKeyStringDecoder.decode(5, ""))) {
            if (getIntent().getIntExtra(XorIntKeyStringDecoder.decode(42, ""), -1) == 1) {
                boolean showPasscode = !getIntent().getBooleanExtra(XorIntKeyStringDecoder.decode(113, ""), false);

                if (OnDotAppUtils.isSessionExpired()) {
                    SessionManager.getInstance().notifySessionTimeout();
                    handleSessionTimeout();
                } else {
                    restartLandingPage(getIntent().getBooleanExtra(XorIntKeyStringDecoder.decode(-33, ""), false), showPasscode, getIntent().getStringExtra(XorIntKeyStringDecoder.decode(44, "")), getIntent().getStringExtra(XorIntKeyStringDecoder.decode(715, "")));
                }
            }

        } else if (getIntent().hasExtra(XorIntKeyStringDecoder.decode(897, "")) && getIntent().getExtras().getInt(XorIntKeyStringDecoder.decode(-45, "")) == 500) {
            // Opened from a push notification
            PushNavHander.getSharedInstance(this).resetValues();
            PushNavHander.getSharedInstance(this).setNavigatingViaPush(true);

            if (getIntent().hasExtra(XorIntKeyStringDecoder.decode(49, "")) && getIntent().getStringExtra(XorIntKeyStringDecoder.decode(36, "")).length() > 0) {
                PushNavHander.getSharedInstance(this).setKey(getIntent().getStringExtra(XorIntKeyStringDecoder.decode(145, "")));
                if (getIntent().hasExtra(XorIntKeyStringDecoder.decode(4, "")) && getIntent().getStringExtra(XorIntKeyStringDecoder.decode(-33, "")).length() > 0) {
                    PushNavHander.getSharedInstance(this).setId(getIntent().getStringExtra(XorIntKeyStringDecoder.decode(105, "")));
                }
            }

            // Navigate to the passcode screen if it was open
            if (PushNavHander.getSharedInstance(this).isPasscodeScreenOpened()) {
                Intent intent = new Intent(getApplicationContext(), PasscodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra(XorIntKeyStringDecoder.decode(-86, ""), 0);
                getNavigationHelper().launchForResult(intent, 1007, this);
            }
        } else if (DeepLinkState.getInstance().isFlag()) {
            DeepLinkRouter.handleDeepLink(this, DeepLinkState.getInstance().getUri());
            DeepLinkState.getInstance().clear(this);
        } else if (PushNavHander.getSharedInstance(this).isLogoutWhileNavigating()) {
            PushNavHander.getSharedInstance(this).logoutWhileNavigating(false);
            PushNavHander.getSharedInstance(this).showPushPendingActivity(this);
            PushNavHander.getSharedInstance(this).resetValues();
        }

        // Reload the carousel cards
        CarouselController.getInstance().reloadCards(this, null);

        if (DcsManager.getInstance().isCardIssuanceEnabled()) {
            startCardIssuance(this, this);
        } else {
            showPendingApplicationCarousel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isRestarted = true;
        logger.logError(XorStringDecoder.decode("", 1887), XorStringDecoder.decode("", 5));

        if (!SessionCookieManager.getSessionId(this).equalsIgnoreCase("")) {
            refreshSession();
        }
    }

    //MARK: - Supporting Methods and Subclasses

    public class PaymentDueDateComparator implements Comparator {

        /**
         * Compares two ondot cards on their payment due date. Cards without a payment due date compare as equal.
         *
         * @param card1      OndotCard to be compared
         * @param card2      OndotCard to be compared
         * @return int comparison between two payment due dates
         */
        public int comparePaymentDueDates(OndotCard card1, OndotCard card2)
        {
            try {
                if (card1.getPaymentDueDate() != null && card2.getPaymentDueDate() != null)
                    return card1.getPaymentDueDate().compareTo(card2.getPaymentDueDate());

            } catch (LandingScreenActivity$ArrayOutOfBoundsException re)  {
            }

            return 0;
        }

        @Override
        public int compare(Object o1, Object o2) {

            try {
                return comparePaymentDueDates((OndotCard) o1, (OndotCard) o2);
            } catch (LandingScreenActivity$ArrayOutOfBoundsException re) {
                return 0;
            }
        }
    }

    @Override
    public void onUpdateComplete(final String str) {
        updateProgressView(0, 4, R.drawable.refresh_icon, XorIntKeyStringDecoder.decode(81, ""));

        hasAccounts = isOtherFlagSet();
        isNetworkLoaded = isSpendInsightsEnabled();

        SpendInsightsPagerAdapter adapter = insightsAdapter;
        if (adapter != null) {
            androidx.fragment.app.Fragment fragment = adapter.getFragment(0);

            if (viewPager.getCurrentItem() == 0 && fragment != null) {
                ((SpendCategoryFragment) fragment).setAnimating(isAnimating);
            }
        }

        if (!hasAccounts) {
            shimmerLayout.f();
            shimmerLayout.setVisibility(View.GONE);
            isInsightsVisible = false;
            isFirstLoad = false;
        }
        AgentHooks.setTracedClickListener(actionView, LandingScreenActivity.this);
        if (str == null) {
            return;
        }
        try {

            if(str.equalsIgnoreCase(XorIntKeyStringDecoder.decode(188, ""))){

                insightsController.startLoader(0);

            } else if(str.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-100, ""))){

                insightsController.startLoader(1);
                awaitingSignIn = true;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    loadCardsIfNeeded();
                }, 500);

            } else if(XorIntKeyStringDecoder.decode(19, "").equalsIgnoreCase(str)){
                awaitingSignIn = false;
                expanded = true;

                // A missing adapter throws here and is logged below
                androidx.fragment.app.Fragment fragment = insightsAdapter.getFragment(0);
                if (viewPager.getCurrentItem() == 0 && fragment != null) {
                    ((SpendCategoryFragment) fragment).setLoadComplete(true);
                }

                if (hasAccounts) {
                    startBackgroundLoad();
                }
            }
        } catch (NullPointerException npe){
            logger.logDebug(XorIntKeyStringDecoder.decode(11, ""), npe.getMessage());
        }

        // Refresh spend section UI
        runOnUiThread(() -> refreshSpendSection());
    }

    @Override
    public void progressedToNextState(String outputJson) { }

    @Override
    public void askForPermission() {
        String[] permission = new String[1];
        permission[0] = XorIntKeyStringDecoder.decode(169, "");
        ActivityCompat.requestPermissions(LandingScreenActivity.this,
                permission,
                1);
    }

    @Override
    public void onSessionStart() {
        try {

            super.onSessionStart();

            verifyDigitalWalletCards(digitalWalletAdapter.getItems());
        } catch (LandingScreenActivity$ArrayOutOfBoundsException re) {

        }
    }
}
