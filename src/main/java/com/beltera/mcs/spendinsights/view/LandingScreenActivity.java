/*
 * Runs the signed-in landing screen, which shows the user's cards, accounts, latest transactions,
 * digital-wallet cards, a credit wellness card, a tile carousel and the spend-insight tabs.
 * loadData inflates the layout, turns launch extras into flags, builds every list and adapter in
 * initViews and then asks the controllers for data through setupViews. Results come back through
 * callbacks: onDataLoaded (cards under key 1, accounts under 0, click-to-call models under 3),
 * onResult (transactions under 102), onData and onResponse (server replies), and
 * onInsightsResponse (the background insights task). The cards list feeds the carousel, the
 * summary rows, the wallet list and the insight listeners. Fields such as cards, isFirstLoad and
 * the shimmer state are shared across these callbacks, so the views built by initViews must exist
 * before any data callback touches them.
 */
package com.beltera.mcs.spendinsights.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.TextViewCompat;

import com.beltera.mcs.IndexedStringDecoder;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.StringCipher;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.controller.ShareController;
import com.beltera.mcs.controller.TransactionController;
import com.beltera.mcs.controller.UserSessionController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.sdk.internal.SessionManager;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.HeaderListItem;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryRowAdapter;
import com.beltera.mcs.spendinsights.adapter.TransactionListAdapter;
import com.beltera.mcs.spendinsights.controller.InsightLoader;
import com.beltera.mcs.spendinsights.controller.SpendInsightsLoader;
import com.beltera.mcs.spendinsights.database.InsightsLoadTask;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.WhereInsightsListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.interfaces.PieChartClickListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.utils.ActionMaskHelper;
import com.beltera.mcs.utils.AppConfig;
import com.beltera.mcs.utils.AppPreferences;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.DeepLinkState;
import com.beltera.mcs.utils.DueDateLabels;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.AccountDetailActivity;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.PasscodeActivity;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.carousel.CarouselController;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import com.beltera.mcs.views.creditwellness.viewcreditscore.ViewCreditScoreActivity;
import com.beltera.mcs.views.deeplink.DeepLinkRouter;
import com.beltera.mcs.views.paymentpayoff.PaymentPortfolioActivity;
import com.beltera.mcs.views.transaction.TransactionDetailHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import util.AgentHooks;
import util.AgentHooks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements the loader, adapter, presenter, workflow and click-to-call callback interfaces so
 * each of those collaborators reports straight back into this activity, where the shared card,
 * account and transaction fields are kept.
 */
public class LandingScreenActivity extends BaseActivity
        implements View.OnClickListener,
        InsightListener,
        InsightsRefreshListener,
        AdapterView.OnItemClickListener,
        InsightsResponseListener,
        WhereInsightsListener,
        InsightsActionListener,
        CreditWellnessView,
        PendingApplicationsListener,
        WorkflowListener,
        ClickToCallManager.ClickToCallListener {

    /**
     * Summary rows for the card section. initViews hands this list to cardListAdapter, and
     * refreshAccountAndCardLists clears and refills it on each card update. The provisioning retry
     * check and resetLoadingFlags both read its emptiness, so it must never be null once initViews
     * has run.
     */
    ArrayList<SummaryListAdapter.SummaryItem> cardItems;
    ListAdapter accountListAdapter;
    private TextView monthTextView;
    ListAdapter cardListAdapter;
    private List<PerCardInsight> perCardInsights;
    private AggregatedInsights aggregatedInsights;
    private ArrayList<OndotTransaction> transactions;
    private BroadcastReceiver accountReceiver;
    private TransactionListAdapter transactionAdapter;
    private InsightLoader insightLoader;
    private DigitalWalletListAdapter digitalWalletAdapter;
    private SpendInsightsLoader insightsController;
    private ListView accountListView;
    private ListView transactionListView;
    private ListView cardListView;
    private List<OndotCard> allCards;
    private ListView walletListView;
    private String cardType;
    private TextView accountSectionTitle;
    private String cardGroupId;
    private TextView emptyStateView;
    private TextView emptyStateTextView;
    /**
     * Issuer token id returned by the wallet screen (request code 200). handleWalletTokens
     * consumes it once: when a matching non-default token that is not in state 1 shows up, the id
     * is passed to processPendingToken and then cleared.
     */
    private String pendingIssuerTokenId;
    private TextView headerTextView;
    /**
     * Transaction ids in the same order as the latest-transactions list. refreshTransactionLists
     * refills it, and onItemClick passes the whole list to TransactionDetailActivity. onCreate
     * creates it, which is why refreshTransactionLists can call clear on it directly.
     */
    private ArrayList<String> pendingItems;
    private CardView accountSection;
    /**
     * Set when a server reply reports substate 0. updateInsightViews only clears the pair when
     * isRetryRequested is also set, and in that case it tells the listener not to select the
     * default month.
     */
    private boolean isWaiting;
    private CardView cardSection;
    private boolean isRetryRequested;
    private CardView creditWellnessCard;
    private CardView digitalWalletSection;
    private ShimmerFrameLayout shimmerLayout;
    CreditWellnessPresenter creditWellnessPresenter;
    private MySpendViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout contentLayout;
    private View headerView;
    private View bottomDividerCarousel;
    private TextView transactionNoDataLabel;
    private FrameLayout contentFrame;
    private TextView cardNoDataLabel;
    private TextView footerTextView;
    private SpendInsightsPagerAdapter insightsPagerAdapter;
    TransactionController apiController;
    private GooglePayTokenManager paymentTokenHelper;
    private MySpendActivity.SpendFilter currentFilter;
    private MySpendActivity.SpendFilter selectedFilter;
    private PieChartClickListener pieChartListener;
    ArrayList<OndotAccount> accounts;
    ArrayList<OndotCard> cards;
    List<ClickToCallModel> clickToCallModels;
    ArrayList<SummaryListAdapter.SummaryItem> accountItems;
    /**
     * elapsedRealtime value of the last tab selection that actually opened MySpend. The tab
     * listener uses it to ignore selections that arrive less than 1000 ms later.
     */
    private long lastRefreshTime = 0L;
    private boolean hasPendingSave = false;
    private boolean fromNotification = false;
    /**
     * Set from the notification launch extra. loadCardsIfNeeded uses it to decide whether an empty
     * card list should send the user to the unmanaged-cards screen, and openUnmanagedCardsInfo
     * clears it.
     */
    private boolean dataLoaded = false;
    private boolean isProvisioning = false;
    private boolean hasTransactionsToShow = false;
    /**
     * True between the second and third update states handled in onUpdateComplete. While it is set
     * and hasAccounts is true, onDataLoaded submits the card keys through submitSelection instead
     * of starting the background insights task.
     */
    private boolean awaitingSignIn = false;
    private boolean hasAccounts = false;
    private boolean hasLoaded = false;
    /**
     * While true, isTouchEnabled makes the nested scroll frame consume every touch, so the user
     * cannot scroll until insights finish loading or fail.
     */
    private boolean isFirstLoad = true;
    private boolean cardsInitialized = false;
    /**
     * Number of delayed reloads scheduled while card provisioning still leaves the card list
     * empty. It is compared against the app_global_retryCounterOnProvisionFail_value resource.
     */
    private int retryCount = 0;
    private boolean isSpendInsightsVisible = true;
    /**
     * Card id taken from a server reply and saved in preferences. An empty string means nothing is
     * pending. onDataLoaded passes a non-empty value to restorePendingCard.
     */
    private String pendingCardId = "";
    private boolean dataRequested = false;
    private boolean isNetworkLoaded = false;
    private String selectedCardNumber = "";
    /**
     * When true, the next openMySpend call only clears the flag and returns, so one tab-selection
     * callback can be swallowed.
     */
    private boolean skipNextOpen = false;
    protected boolean isInsightsVisible = false;
    private boolean isAnimating = false;
    private boolean expanded = false;
    /**
     * Shared carousel singleton. This activity adds cards and tiles to it and reloads it, and
     * other screens may reach the same instance.
     */
    private final CarouselController carouselManager = CarouselController.getInstance();

    /**
     * Builds the wallet list only when cards have loaded and are non-empty, the wallet app is
     * installed and the feature flag read into isNetworkLoaded is set. Otherwise the wallet
     * section keeps whatever state it had.
     */
    private void loadDigitalWalletsIfReady() {
        if (cards != null && !cards.isEmpty() && GooglePayTokenManager.isGooglePayInstalled(this) && isNetworkLoaded) {
            buildDigitalWalletList();
        }
    }

    /**
     * Turns each wallet-eligible card that has a card number into a DigitalWalletModel labelled
     * "card-type text + number prefix + last four digits". Cards without a number are skipped.
     * Each Integer.parseInt("0") != 0 test below is false, so only the branches that use the real
     * card data run.
     */
    private void buildDigitalWalletList() {
        ArrayList<DigitalWalletModel> walletItems = new ArrayList<>();
        for (int i = 0; i < this.cards.size(); i++) {
            OndotCard c = Integer.parseInt("0") != 0 ? null : this.cards.get(i);
            if (c.isEligibleWallet()) {
                DigitalWalletModel walletItem = new DigitalWalletModel();
                if (c.getCrdNo() != null) {
                    String cardNumber = c.getCrdNo();
                    if (Integer.parseInt("0") != 0) {
                        cardNumber = null;
                    } else {
                        cardNumber = cardNumber.replace(" ", "");
                    }
                    // keep only the last four digits
                    if (cardNumber != null && cardNumber.length() > 5) {
                        cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                    }
                    StringBuilder sb = new StringBuilder();
                    String str;
                    if (Integer.parseInt("0") != 0) {
                        str = null;
                    } else {
                        // The label prefix comes from the asset string table, keyed by the card's
                        // type and card group id.
                        str = AssetStrings.lookupText(getApplicationContext(), c.getcardType(), c.getCardGroupId());
                        sb.append(str);
                    }
                    sb.append(Integer.parseInt("0") != 0 ? null : getString(R.string.app_card_number_prefix_text));
                    sb.append(cardNumber);
                    if (Integer.parseInt("0") == 0) {
                        str = sb.toString();
                    }
                    walletItem.setcardId(c.getcardId());
                    // The model keeps the full card number so handleWalletTokens can later reduce
                    // it to its last four digits and match it against a wallet token.
                    walletItem.setCardNumber(c.getCrdNo());
                    walletItem.setCardTypeWithNumber(str);
                    walletItem.setcardType(c.getcardType());
                    walletItem.setcardUserName(c.getcardUserName());
                    if (Integer.parseInt("0") == 0) {
                        walletItem.setCardGroupId(c.getCardGroupId());
                    }
                    walletItem.setPno(c.getPno());
                    walletItems.add(walletItem);
                }
            }
        }
        // With no eligible cards the wallet section is hidden and no token lookup is made.
        if (walletItems.isEmpty()) {
            digitalWalletSection.setVisibility(View.GONE);
            return;
        }

        this.digitalWalletAdapter.setItems(walletItems);
        // Asks the token manager which of these cards already have wallet tokens. The answer
        // arrives asynchronously in handleWalletTokens, which decides whether each card can still
        // be added.
        verifyDigitalWalletCards(this.digitalWalletAdapter.getItems());
    }

    /**
     * Creates the insights pager adapter and the What, When and Where tabs in that order, so tab
     * positions 0, 1 and 2 are the values passed to openMySpend. Selecting a tab opens MySpend at
     * that position rather than switching the pager in place.
     */
    private void setupTabs() {
        this.insightsPagerAdapter = new SpendInsightsPagerAdapter(this, null, this, this, this, true, null);
        if (Integer.parseInt("0") == 0) {
            this.insightsPagerAdapter.setLoading(false);
        }
        this.viewPager.setAdapter(Integer.parseInt("0") != 0 ? null : this.insightsPagerAdapter);
        TabLayout tabLayout = Integer.parseInt("0") != 0 ? null : this.tabLayout;
        TabLayout.Tab what = Integer.parseInt("0") != 0 ? null : this.tabLayout.newTab().setText(Integer.parseInt("0") == 0 ? getString(R.string.tab_spend_what) : null);
        if (Integer.parseInt("0") == 0) {
            tabLayout.addTab(what);
        }
        this.tabLayout.addTab(Integer.parseInt("0") != 0 ? null : this.tabLayout.newTab().setText(this.getString(R.string.tab_spend_when)));
        TabLayout tabLayout2 = Integer.parseInt("0") != 0 ? null : this.tabLayout;
        TabLayout.Tab whereTab = this.tabLayout.newTab();
        if (Integer.parseInt("0") == 0) {
            whereTab = whereTab.setText(this.getString(R.string.tab_spend_where));
        }
        tabLayout2.addTab(whereTab);
        if (Integer.parseInt("0") == 0) {
            setTabContentDescriptions();
        }
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                try {
                    openMySpend(tab.getPosition());
                } catch (ArrayOutOfBoundsException e) {
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // ignore selections that follow the previous one within a second
                if (SystemClock.elapsedRealtime() - LandingScreenActivity.this.lastRefreshTime < 1000) {
                    resetTabs();
                } else {
                    // The timestamp moves only when MySpend is opened, so a burst of quick
                    // selections is always measured from the last real opening.
                    LandingScreenActivity.this.lastRefreshTime = SystemClock.elapsedRealtime();
                    openMySpend(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * A null id never matches. Otherwise the id must equal the current user id exactly, since
     * equals is case-sensitive.
     */
    private boolean matchesCurrentUser(String savedUserId) {
        if (savedUserId == null) {
            return false;
        }
        try {
            return savedUserId.equals(OnDotApiUtils.getCurrentUserId(this));

        } catch (ArrayOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * Builds the request from buildRequestParams and sends it through the shared controller,
     * creating a ShareController first if setupViews has not run yet or onDestroy has cleared it.
     */
    private void fetchInsights() {
        Map<String, Object> params = buildRequestParams();
        if (controller == null) {
            controller = new ShareController(this, this);
        }
        controller.dispatch(Integer.parseInt("0") != 0 ? null : XorStringDecoder.decode(")>((-:2(,%+", (-27) - 11), params);
    }

    /**
     * Sends one request carrying paramVal as its only parameter and then shows the loading dialog.
     * The dialog is closed again by dismissLoadingDialog in onData, onResponse or the onError
     * overloads.
     */
    private void requestWithParam(String paramVal) {
        if (controller == null) {
            controller = new ShareController(this, this);
        }
        Map<String, Object> params = Integer.parseInt("0") != 0 ? null : new HashMap<>();
        if (Integer.parseInt("0") == 0) {
            params.put(XorIntKeyStringDecoder.decode(154, "yznyLzfdpfjfcNl"), paramVal);
        }
        controller.dispatch(Integer.parseInt("0") != 0 ? null : XorIntKeyStringDecoder.decode(167, "wipgnby^ni~tuDgyqqu\u007f"), params);
        showLoading(this);
    }

    /**
     * Orders cards by payment due date, earliest first. When either card has no due date the pair
     * compares as equal (0), so those cards keep no defined position relative to the others.
     */
    public class PaymentDueDateComparator implements Comparator {
        public int comparePaymentDueDates(OndotCard c1, OndotCard c2) {
            try {
                if (c1.getPaymentDueDate() == null || c2.getPaymentDueDate() == null) {
                    return 0;
                }
                // Uses the natural order of the due-date values returned by getPaymentDueDate.
                return c1.getPaymentDueDate().compareTo(c2.getPaymentDueDate());
            } catch (ArrayOutOfBoundsException e) {
                return 0;
            }
        }

        @Override
        public int compare(Object object, Object o2) {
            try {
                // compare receives raw Objects because the class implements the raw Comparator, so
                // both arguments are cast to OndotCard here.
                return comparePaymentDueDates((OndotCard) object, (OndotCard) o2);
            } catch (ArrayOutOfBoundsException e) {
                return 0;
            }
        }
    }
    private FrameLayout contentFrame2;
    private MySpendActivity.InsightsSelectionListener cardsListener;

    CreditWellnessPresenter creditWellnessHelper;

    /**
     * Shows a three-button dialog about using this device as the primary device. Every button
     * rewrites a preference whose key is a decoded prefix plus a value stored in the same
     * preferences file, sends a request through the controller if one exists, and then calls
     * requestConfig. Only the positive button also calls fetchInsights.
     */
    private void showPrimaryDeviceDialog() {
        try {


            DialogCallback callback = new DialogCallback() {
                @Override
                public void onPositiveClick() {
                    SharedPreferences prefs = getSharedPreferences(
                            XorIntKeyStringDecoder.decode(5, ""), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // commit writes synchronously, so the entry is on disk before fetchInsights
                    // and the dispatch run.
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

                    // A second edit writes a decoded value under a key built the same way, after
                    // the first entry has been committed.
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
                    // The later button uses apply, so this write finishes in the background
                    // instead of blocking like the commit used by the other two buttons.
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

    /**
     * Puts the screen back into its first-load state: the shimmer placeholder is shown and
     * animated, and isFirstLoad makes the scroll frame consume touches until updateInsightViews,
     * onError or onUpdateComplete clears it.
     */
    private void resetShimmerAndScroll() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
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
        // The credit wellness card is shown or hidden on every call, so calling this again after a
        // configuration change brings the card in line with the presenter.
        if (CreditWellnessPresenter.isAvailable(this)) {
            creditWellnessCard.setVisibility(View.VISIBLE);

        } else {
            creditWellnessCard.setVisibility(View.GONE);
        }
    }

    /**
     * Runs 500 ms after onUpdateComplete reports the second state, and decides whether the landing
     * screen should hand off to another screen. Both openUnmanagedCardsInfo and openCardDetail
     * finish this activity, so each early return leaves the screen.
     */
    private void loadCardsIfNeeded() {
        // For a notification launch (dataLoaded) with an empty card list but rows still in the
        // cards provider, the user goes to the unmanaged-cards screen.
        if (dataLoaded && cards != null && cards.isEmpty()) {
            if (countCardsInProvider() > 0) {
                openUnmanagedCardsInfo();
                return;
            }
        }


        // When the first cached feature is off and the second is on, the card detail screen
        // replaces the landing screen.
        if (!CachedListStore.getInstance(this).isSupported(XorStringDecoder.decode("", -36 - 52))) {
            if (CachedListStore.getInstance(this).isSupported(XorStringDecoder.decode("", -54 - -43))) {
                openCardDetail(false);
                cardsInitialized = true;
                return;
            }
        }
        // Without the feature switch, an empty card list sends the user to the unmanaged-cards
        // screen only the first time through. cardsInitialized then blocks any repeat.
        if (cards != null &&
                cards.isEmpty() && !cardsInitialized) {
            openUnmanagedCardsInfo();
        }
        cardsInitialized = true;

    }

    /**
     * Opens the payment portfolio for the card currently shown in the carousel, passing its id and
     * currency symbol plus the cardGroupId remembered from the last wallet launch. Request code 11
     * lets the navigation helper route the result back.
     */
    private void openPaymentPortfolio() {
        Intent intent = new Intent(this, PaymentPortfolioActivity.class);
        OndotCard card = carouselManager.getCurrentCard();
        intent.putExtra(XorStringDecoder.decode("", 1435), card.getcardId());
        intent.putExtra(XorStringDecoder.decode("", 202), card.getCurrencySymbol());
        intent.putExtra(XorStringDecoder.decode("", 3), cardGroupId);
        getNavigationHelper().launch(intent, 11, this);

    }

    /**
     * Deletes two local databases and the cache directory contents. relaunchLandingPage calls it
     * after resetting the user model, so the next session starts with no cached data.
     */
    private void clearLocalData() {
        getApplicationContext().deleteDatabase(XorIntKeyStringDecoder.decode(65, ""));
        getApplicationContext().deleteDatabase(XorIntKeyStringDecoder.decode(7 * 53, ""));

        BaseActivity.deleteFilesRecursively(getApplicationContext().getCacheDir(), 31);
    }

    /**
     * Fades the My Spend link. bindMonthlyInsight uses full opacity when the month has spending
     * and 0.3 otherwise.
     */
    private void setMySpendLinkAlpha(float alpha) {
        try {
            contentLayout.findViewById(R.id.my_spend_link).setAlpha(alpha);

        } catch (LandingScreenActivity$ArrayOutOfBoundsException e) {

        }
    }

    // Dispatches a carousel tile tap by the tile's name.
    private void onCarouselTileClicked(View view, CarouselTiles tiles, int position) {
        // Tile names are compared ignoring case. A tile whose name matches neither decoded value
        // does nothing.
        String name = tiles.getName();
        if (name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(48, ""))) {
            openPaymentPortfolio();
        } else if (tiles.getName().equalsIgnoreCase(XorIntKeyStringDecoder.decode(86, ""))) {
            carouselManager.openCardDetails(this, carouselManager.getCurrentCard());
        }
    }
    private InsightLoader insightsController2;
    private String cardNumber = "";
    private SpendInsightsPagerAdapter insightsAdapter;

    /**
     * Check the adapter item size and show or hide respective prompt.
     * 
     * @param listView the list view to check.
     * @param emptyTextView empty prompt.
     */
    private void updateListState(ListView listView, TextView emptyTextView)
    {
        // A list whose adapter is not set yet is left unchanged, including its empty label.
        Adapter ontheListalAdapter = listView.getAdapter();

        if (ontheListalAdapter == null)
        {
            return;
        }

        // The empty label is hidden first, so only the transaction case below shows it again, and
        // every other list relies on its section being hidden instead.
        emptyTextView.setVisibility(View.GONE);
        if (ontheListalAdapter.getCount() == 0)
        {
            listView.setVisibility(View.GONE);

            if (listView.equals(transactionListView))
            {
                // For transactions, a configured empty-state message replaces the label text
                // unless it is blank or equals the generic "something went wrong" text, which
                // would be misleading here.
                String message = AssetStrings.getInstance().getJoinedText(MCSApplicationInstance.getAppContext().getApplicationContext(),
                        IndexedStringDecoder.decode(24, ""), null);

                if (!TextUtils.isEmpty(message) && !getString(R.string.app_global_something_went_wrong_text).equalsIgnoreCase(message))
                {
                    emptyTextView.setText(OnDotApiUtils.formatMessage(message));
                }

                emptyTextView.setVisibility(View.VISIBLE);
            }
        } else
        {
            listView.setVisibility(View.VISIBLE);
        }

        // Measure every item so the list can be sized to its full content height
        int totalHeight = 0;
        // The width is capped at the list's own width so rows wrap as they will on screen, and the
        // height is left UNSPECIFIED so each row reports its full natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        View view = null;

        for (int i = 0; i < ontheListalAdapter.getCount(); i++)
        {
            // Passing the previous row view back as the convertView lets adapters that recycle
            // views measure every position with a single row view.
            view = ontheListalAdapter.getView(i, view, listView);

            if (i == 0)
            {
                // The first row gets explicit layout params so measure has width information even
                // if the adapter returned a view without params.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Sets the list height to its full content so a ListView inside the scrolling page shows
        // every row without scrolling on its own. Example: three 60 px rows with 2 px dividers
        // give 180 + 2 × 2 = 184 px.
        params.height = totalHeight + (listView.getDividerHeight() * (ontheListalAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Builds the "card type + prefix + last four digits" label for one transaction. It looks up
     * the card's type and group in the cards provider by the transaction's card reference id,
     * falling back to the default group id when nothing is found.
     */
    private void buildCardTypeLabel(OndotTransaction ondotTransaction)
    {
        String accountId = null, groupId = getApplicationContext().getString(R.string.app_default_group_id);

        Uri CONTENT_URI = Uri.parse(CardsProvider.CONTENT_URI_STRING + ondotTransaction.getCardReferenceId());

        String[] projection = new String[2];
        projection[0] = StringDecoder.decode("", 83);
        projection[1] = StringDecoder.decode("", 31);

        Cursor c = this.getContentResolver().query(CONTENT_URI, projection, null, null, null);

        if (c != null)
        {
            // If several rows match, the values from the last row win. A null cursor leaves
            // accountId null and groupId at its default.
            while (c.moveToNext())
            {
                accountId = c.getString(c.getColumnIndex(StringDecoder.decode("", 3843)));
                groupId = c.getString(c.getColumnIndex(StringDecoder.decode("", 48)));
            }

            if (!c.isClosed())
            {
                c.close();
            }
        }

        // Example: a masked number "XXXX XXXX XXXX 9876" yields "9876" from its last four
        // characters.
        String cardNumber = ondotTransaction.getCrdNoMask().substring(ondotTransaction.getCrdNoMask().length() - 4, ondotTransaction.getCrdNoMask().length());
        ondotTransaction.setCardTypeLabel(AssetStrings.lookupText(getApplicationContext(), accountId, groupId) + getString(R.string.app_card_number_prefix_text) + cardNumber);
    }

    /**
     * Opens the wallet provisioning screen for one card with request code 200. The type, group and
     * number are kept in fields because onReceiveActivityResult reads them later to word the
     * default-card message for request 102.
     */
    private void launchGooglePay(DigitalWalletModel cardItem)
    {
        cardType = cardItem.getcardType();
        cardGroupId = cardItem.getCardGroupId();
        cardNumber = cardItem.getCrdNo();
        Intent intent = new Intent(this, GooglePayActivity.class);
        intent.putExtra(StringDecoder.decode("", 6), UserRegistrationActivity.RegistrationState.INITIAL);
        intent.putExtra(StringDecoder.decode("", 4), cardItem.getcardId());
        intent.putExtra(StringDecoder.decode("", 126), cardNumber);
        intent.putExtra(StringDecoder.decode("", 5), cardType);
        intent.putExtra(StringDecoder.decode("", 99), cardItem.getcardUserName());
        intent.putExtra(StringDecoder.decode("", 775), cardGroupId);
        intent.putExtra(StringDecoder.decode("", 48), cardItem.getPno());

        getNavigationHelper().launch(intent, 200, this);

        // Logs the card id, type, user name and group id concatenated without separators.
        logger.logError(StringDecoder.decode("", 19), new StringBuilder().append(StringDecoder.decode("", 92)).append(cardItem.getcardId()).append(cardItem.getcardType()).append(cardItem.getcardUserName())
                .append(cardItem.getCardGroupId()).toString());
    }

    /**
     * Collects the transaction ids of every merchant-type insight in the month and hands them,
     * with the month, to requestMonthlyInsight. A month without insights is ignored. Example:
     * merchant types holding ids [1, 2] and [3] send [1, 2, 3]; duplicate ids are kept because
     * addAll does not filter them.
     */
    private void loadMerchantTransactionIds(MonthlyInsight insight)
    {
        if (insight == null || insight.getInsights() == null)
        {
            return;
        }
        ArrayList<Long> merchantTxnIds = new ArrayList<>();
        if (insight.getMerchantTypeInsights() != null && !insight.getMerchantTypeInsights().isEmpty())
        {
            for (MerchantTypeInsight trend : insight.getMerchantTypeInsights())
            {
                if (trend != null && trend.getInsights() != null)
                {
                    merchantTxnIds.addAll(trend.getInsights().getTransactionIds());
                }
            }
        }

        requestMonthlyInsight(insight, merchantTxnIds);
    }

    /**
     * The response map is parsed into the shared PaymentProfileModel before the portfolio screen
     * opens, so that screen can read the profile from the singleton.
     */
    private void onPaymentProfileLoaded(Object responseData)
    {
        PaymentProfileModel paymentProfileModel = PaymentProfileModel.getInstance();
        paymentProfileModel.parseResponseDataList((HashMap) responseData);
        openPaymentPortfolio();
    }

    /**
     * Bridges the raw-typed token callback to handleWalletTokens, reordering the arguments so the
     * card list comes last.
     */
    private void onWalletTokensLoaded(List walletItems, boolean hasTokenError, String tokenError, List tokenList)
    {
        handleWalletTokens(hasTokenError, tokenError, tokenList, walletItems);
    }

    /**
     * Decides, for each wallet row, whether its card can still be added to the wallet, and
     * refreshes the list. The token list is matched against the cards only when the first flag is
     * true; fetchTokens passes that flag as the first argument of its callback.
     */
    private void handleWalletTokens(boolean hasTokenError, String responseError, List<WalletToken> tokenList, List<DigitalWalletModel> digitalWalletModels)
    {
        if (hasTokenError && tokenList != null && digitalWalletModels != null)
        {
            for (int i = 0; i < digitalWalletModels.size(); i++)
            {
                DigitalWalletModel cardItem = digitalWalletModels.get(i);
                String cardNumber = cardItem.getCrdNo();
                // Tokens are matched by the last four digits of the card number, and
                // findAndRemoveToken removes the matched token from the list it is given.
                String lastFourDigits = GooglePayTokenManager.lastFourDigits(cardNumber);

                WalletToken token = GooglePayTokenManager.findAndRemoveToken(tokenList, lastFourDigits);
                boolean canAddToGooglePay = true;
                if (token != null)
                {
                    // A card with no matching token can be added. With a token, only state 1
                    // leaves it addable.
                    canAddToGooglePay = token.getTokenState() == 1;
                    if (!canAddToGooglePay)
                    {
                        // A non-default token whose issuer id equals the one returned from the
                        // wallet screen is processed once, and the pending id is then cleared so
                        // later checks skip it.
                        if (!token.isDefaultToken() && TextUtils.equals(pendingIssuerTokenId, token.getIssuerTokenId()))
                        {
                            paymentTokenHelper.processPendingToken(pendingIssuerTokenId, token.getTokenServiceProvider(), this);
                            pendingIssuerTokenId = null;
                        }
                    }
                }

                cardItem.setCardCanAddToPush(canAddToGooglePay);
                // The carousel receives the same flag so its tiles for this card agree with the
                // wallet list.
                CarouselController.getInstance().updateCardPushProvisioning(canAddToGooglePay, cardNumber);
            }

            digitalWalletAdapter.setItems(digitalWalletModels);
        }

        // The adapter's selected position stores the item count that was last laid out. The
        // section is shown and resized when the list is null, the section is hidden or the count
        // changed. Otherwise only notifyDataSetChanged runs. Example: three items first show the
        // section and store 3; a later call with three items on a visible section only refreshes
        // rows.
        if (digitalWalletModels == null || digitalWalletSection.getVisibility() != View.VISIBLE || digitalWalletAdapter.getSelectedPosition() != digitalWalletModels.size())
        {
            digitalWalletSection.setVisibility(View.VISIBLE);
            updateListState(walletListView, emptyStateTextView);
            if (digitalWalletModels != null)
            {
                digitalWalletAdapter.setSelectedPosition(digitalWalletModels.size());
            }
        } else
        {
            digitalWalletAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs from onPause. It tears down the loaders of the spend-insights loader, and restarts
     * loader 102 on insightsController2 when that field is set.
     */
    private void cancelPendingRequests()
    {
        if (insightsController != null)
        {
            insightsController.destroyLoaders();
        }

        if (insightsController2 != null)
        {
            insightsController2.startLoader(102, this, this);
        }
    }

    /**
     * Handles results from InsightsLoadTask. Only action 100 is used: the first entry of the
     * response list supplies the per-card and aggregated insights. A null or empty response keeps
     * the previous values, but the views are still refreshed unless the activity is destroyed.
     */
    private void onInsightsResponse(int action, Object response, int status, String errorMessage)
    {
        if (100 == action)
        {
            SpendInsightResponse insightResponse = ((SpendInsightResponse) (response));
            if (insightResponse != null)
            {
                List<SpendInsightsResponseDataList> spendInsightsResponseDataLists = insightResponse.getResponseDataList();
                if (spendInsightsResponseDataLists != null && !spendInsightsResponseDataLists.isEmpty())
                {
                    perCardInsights = spendInsightsResponseDataLists.get(0).getPerCardInsights();
                    aggregatedInsights = spendInsightsResponseDataLists.get(0).getAggregatedInsights();
                }
            }
            if (!isDestroyed())
            {
                updateInsightViews();
            }
        }
    }

    private TextView graphContainer;

    /**
     * Fills the month header. A given insight shows its formatted total spend and "month year". A
     * null insight shows the current month and dims the My Spend link.
     */
    private void bindMonthlyInsight(MonthlyInsight insight) {
        if (insight != null) {

            if (insight.getInsights() != null) {
                graphContainer.setText(AmountFormatter.styleAmount(OnDotAppUtils.formatAmount(this, (double) insight.getInsights().getTotalSpend(), getDefaultCurrencySymbol())));
                setMySpendLinkAlpha(Double.valueOf(insight.getInsights().getTotalSpend()) > 0 ? 1f : 0.3f);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(insight.getMonth());
            sb.append(" ");
            sb.append(insight.getYear());
            monthTextView.setText(sb.toString());
        } else {
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so adding 1 passes 1 to 12. Example: March gives 2,
            // and getMonthName receives 3.
            String monthName = AmountFormatter.getMonthName((cal.get(Calendar.MONTH) + 1));
            StringBuilder sb = new StringBuilder();
            sb.append(monthName);
            sb.append(" ");
            cal  = Calendar.getInstance();
            sb.append( cal.get(Calendar.YEAR) );
            monthTextView.setText(sb.toString());
            setMySpendLinkAlpha(0.3f);
        }
    }


   /**
    * Rebuilds the card rows, the account rows or both from the cards and accounts fields. The
    * adapters are updated in a main-looper post, so the adapter change happens in a later message
    * and not in the middle of the current callback.
    */
   private void refreshAccountAndCardLists(final boolean modifyAccount, final boolean modifyCard ) {

       // While busy is set the whole rebuild, including the provisioning retry check, is skipped.
       if(busy) return;

       if(modifyAccount || modifyCard) {
           // Marks that data was requested; the provisioning retry check below needs this flag.
           dataRequested = true;
       }

       if(modifyCard) {
           // handle card summaries
           if(cardItems == null){
               cardItems = new ArrayList<>();
           }

           cardItems.clear();

           if ((cards != null) && (!cards.isEmpty())) {

               // put them in array
               ArrayList<String> cardIds = new ArrayList<>();
               for (OndotCard card : cards) {

                   cardIds.add(card.getcardId());

                   // Each card becomes its own SummaryRowAdapter row with the click-to-call models
                   // known at this moment. Models that arrive later (key 3 in onDataLoaded) appear
                   // only after the next rebuild.
                   SummaryRowAdapter adapter = new SummaryRowAdapter(LandingScreenActivity.this, true, clickToCallModels, LandingScreenActivity.this);
                   adapter.setCard(card);
                   cardItems.add(adapter);
               }

               new Handler(getMainLooper()).post(() -> refreshFirstList());

           } else {
               // With no cards the card section is hidden, and cardItems stays empty for the retry
               // check below.
               cardSection.setVisibility(View.GONE);
           }
       }

       if(modifyAccount) {

           if(accountItems == null){
               accountItems = new ArrayList<>();
           }

           accountItems.clear();

           // handle account summaries
           if ((accounts != null) && (!accounts.isEmpty())) {

               // put them in array
               if (AppConfig.getInstance(LandingScreenActivity.this).isSupported(XorStringDecoder.decode("", 322 / 89))) {

                   accountItems.add(new HeaderListItem(getString(R.string.app_global_accountsTitle_text), LandingScreenActivity.this));

                   for (OndotAccount account : accounts) {

                       SummaryRowAdapter row = new SummaryRowAdapter(LandingScreenActivity.this, false, clickToCallModels, LandingScreenActivity.this);
                       row.setAccount(account);

                       accountItems.add(row);
                   }

                   new Handler(getMainLooper()).post(() -> refreshSecondList());
               } else {
                   accountSection.setVisibility(View.GONE);
               }
           } else {
               accountSection.setVisibility(View.GONE);
           }

       }

        // retry later while slow provisioning still leaves no cards
        if(cardItems.isEmpty() && isProvisioning && retryCount <= getResources().getInteger(R.integer.app_global_retryCounterOnProvisionFail_value) && hasLoaded && dataRequested && getResources().getBoolean(R.bool.app_portfolio_handleSlowProvisioning_enabled)) {
           retryCount ++ ;

           (new Handler(Looper.getMainLooper())).postDelayed(() -> resetLoadingFlags(), getResources().getInteger(R.integer.app_global_requestDelayOnProvisionFail_value));
       }

   }




    /**
     * Used as the scroll frame's touch listener. Returning true consumes the event, so the page
     * cannot be scrolled while isFirstLoad is set.
     */
    private boolean isTouchEnabled(View v, MotionEvent event) {
        return isFirstLoad;
    }

    /**
     * Returns the account reference ids in the order of the accounts list, for paging in
     * AccountDetailActivity.
     */
    private ArrayList<String> getAccountReferenceIds() {
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (OndotAccount account: accounts) {
                ids.add(account.getAccountReferenceId());
            }
            return ids;
        } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
            return null;
        }

    }

    /**
     * Returns the card with the earliest payment due date, or null when there are no cards.
     * Sorting a copy leaves the order of cards untouched, so the summary list keeps its own order.
     */
    private OndotCard findEarliestDueCard() {
        try {
            if ((cards != null) && (!cards.isEmpty())) {
                List<Object> list = new ArrayList<>();
                for (Object o : cards) {
                    list.add(o);
                }
                Collections.sort(list, new PaymentDueDateComparator());
                return (OndotCard) list.get(0);
            }
        } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
            return null;
        }
        return null;
    }

    /**
     * Counts the rows the cards provider holds, independent of the cards delivered to this screen.
     * A null cursor counts as 0.
     */
    private int countCardsInProvider() {
        String[] projection = new String[]{XorStringDecoder.decode("", -33)};

        Cursor query = getContentResolver().query(Uri.parse(CardsProvider.BASE_CONTENT_URI + ""), projection, null, null, null);
        int cardCount = 0;
        if (query != null && !query.isClosed()) {
            cardCount = query.getCount();
            query.close();
        }
        return cardCount;
    }

    /**
     * Requests wallet tokens for the given cards, each as a {card number, pno} pair, unless the
     * activity is finishing or destroyed. A null list is treated as empty.
     */
    private void verifyDigitalWalletCards(List<DigitalWalletModel> digitalCards) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (digitalCards == null) {
            digitalCards = new ArrayList<>();
        }

        ArrayList<String[]> requestedTokens = new ArrayList<>();
        for (int i = 0; i < digitalCards.size(); i++) {
            DigitalWalletModel m = digitalCards.get(i);
            requestedTokens.add(new String[]{m.getCrdNo(), m.getPno()});
        }

        // digitalCards may have been reassigned above, so the lambda captures this separate
        // variable instead, which Java requires to be effectively final.
        List<DigitalWalletModel> walletCards = digitalCards;
        paymentTokenHelper.fetchTokens(requestedTokens, (success, err, tokenMap) -> onWalletTokensLoaded(walletCards, success, err, tokenMap));
    }

    /**
     * Returns the ids of every card in the cards list, in list order; onItemClick passes them to
     * the card detail screen for paging.
     */
    private ArrayList<String> getCardIds() {
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (OndotCard card: cards) {
                ids.add(card.getcardId());
            }
            return ids;
        } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
            return null;
        }
    }

    /**
     * Uses the first card's currency symbol, falling back to the default_currency resource when no
     * cards are loaded yet.
     */
    private String getDefaultCurrencySymbol() {
        String currencySymbol = getString(R.string.default_currency);
        if (allCards != null && !allCards.isEmpty())
            currencySymbol = allCards.get(0).getCurrencySymbol();
        return currencySymbol;
    }

    /**
     * Starts InsightsLoadTask with action 100; its result reaches onInsightsResponse, which only
     * handles that action.
     */
    private void startBackgroundLoad() {
        OnDotAsyncTask<Context, Integer, Object> task = new InsightsLoadTask(100, (type, result, code, message) -> onInsightsResponse(type, result, code, message));
        task.execute(this);
    }

    private void onRefreshClick(View v) {
        openTransactions();
    }

    /**
     * Reaches into TabLayout's internal views: its first child is the tab strip, the strip's first
     * child is the first tab, and that tab's second child is taken as its title TextView. A change
     * in that layout structure would break this cast.
     */
    private void applyMediumBoldStyle() {
        // title text of the first tab
        TextViewCompat.setTextAppearance((TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1), R.style.text_my_spend_medium_bold);
    }

    /**
     * The presenter loads the credit score status and reports back through showCreditScoreStatus,
     * which opens the score screen.
     */
    private void onCreditWellnessClick(View v) {
        try {
            creditWellnessHelper.fetchCreditScoreStatus();
        } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
        }
    }
    private ListView cardList;

    /**
     * Builds every section of the page. The card, account, transaction and wallet sections each
     * include the same common layout, so their list, title and empty label are found inside each
     * CardView with the same ids.
     */
    private void initViews() {

        cardSection = (CardView) findViewById(R.id.landing_card_list_section);
        cardList = cardSection.findViewById(R.id.landing_screen_common_list_view);
        ((TextView) cardSection.findViewById(R.id.landing_screen_section_title)).setText(R.string.app_global_cardsTitle_text);
        cardNoDataLabel = cardSection.findViewById(R.id.no_data_lb);

        cardItems = new ArrayList<>();
        cardListAdapter = new SummaryListAdapter(cardItems);
        cardList.setAdapter(cardListAdapter);
        // The traced listener routes row taps to onItemClick, which uses the tapped view's tag to
        // tell which list was tapped.
        AgentHooks.setTracedItemClickListener(cardList, this);
        cardList.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        accountSection = (CardView) findViewById(R.id.landing_account_list_section);
        accountListView = accountSection.findViewById(R.id.landing_screen_common_list_view);
        accountSectionTitle = accountSection.findViewById(R.id.landing_screen_section_title);
        accountSectionTitle.setText(R.string.app_global_accountsTitle_text);
        accountSection.setVisibility(View.VISIBLE);

        accountItems = new ArrayList<>();
        accountListAdapter = new SummaryListAdapter(accountItems);
        accountListView.setAdapter(accountListAdapter);
        AgentHooks.setTracedItemClickListener(accountListView, this);
        accountListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        CardView transactionSection = findViewById(R.id.landing_transaction_section);
        transactionListView = transactionSection.findViewById(R.id.landing_screen_common_list_view);
        ((TextView) transactionSection.findViewById(R.id.landing_screen_section_title)).setText(R.string.latest_transactions);
        emptyStateView = transactionSection.findViewById(R.id.transaction_list_view_all_lb);
        transactionNoDataLabel = transactionSection.findViewById(R.id.no_data_lb);

        // The "view all" label under the transactions opens TransactionActivity.
        AgentHooks.setTracedClickListener(emptyStateView, v -> onRefreshClick(v));

        transactions = new ArrayList<>();
        transactionAdapter = new TransactionListAdapter(this, transactions);
        transactionListView.setAdapter(transactionAdapter);
        AgentHooks.setTracedItemClickListener(transactionListView, this);
        // The transaction list starts empty, so this call hides it and shows the empty label until
        // onResult delivers data.
        updateListState(transactionListView, transactionNoDataLabel);

        creditWellnessCard = findViewById(R.id.landing_fico_score_section);
        if (creditWellnessHelper == null) {
            creditWellnessHelper = new CreditWellnessPresenter(this, this);
        }
        AgentHooks.setTracedClickListener(creditWellnessCard, view -> onCreditWellnessClick(view));
        // Whether the credit wellness card is shown depends only on the presenter's availability
        // check.
        updateCreditWellnessCard();

        digitalWalletSection = findViewById(R.id.landing_digital_wallet_section);
        emptyStateTextView = digitalWalletSection.findViewById(R.id.no_data_lb);
        emptyStateTextView.setText(getString(R.string.landing_page_digital_wallet_no_cards_to_add));
        walletListView = digitalWalletSection.findViewById(R.id.landing_screen_common_list_view);

        paymentTokenHelper = new GooglePayTokenManager(this);
        digitalWalletAdapter = new DigitalWalletListAdapter(this);
        walletListView.setAdapter(digitalWalletAdapter);
        AgentHooks.setTracedItemClickListener(walletListView, this);
        // The wallet section starts hidden and is shown by handleWalletTokens once a token check
        // finishes for a non-empty list.
        digitalWalletSection.setVisibility(View.GONE);
        ((TextView) digitalWalletSection.findViewById(R.id.landing_screen_section_title)).setText(R.string.landing_page_digital_wallet_title);
        ((TextView) digitalWalletSection.findViewById(R.id.landing_screen_section_sub_title)).setVisibility(View.VISIBLE);

        carouselManager.initialize(false, getApplicationContext(),
                this.findViewById(R.id.id_carousel_view));

        carouselManager.setTileClickListener((view, tiles, index) -> onCarouselTileClicked(view, tiles, index));
        // On a first launch cards is usually still null here, so findEarliestDueCard returns null;
        // onDataLoaded adds the real card later.
        carouselManager.addCard(findEarliestDueCard());
        carouselManager.reloadCards(getApplicationContext(), cards);

        LinearLayout dynamicLinkLayout = (LinearLayout) findViewById(R.id.dynamic_link_section);
    }
	private View bottomDividerSpendLink;
	private TextView spendOnCardsText;
	TransactionController transactionController;
	private AppPreferences appPreferences;
	private MySpendActivity.InsightsSelectionListener insightsListener;
	private PieChartClickListener cardIssuanceListener;
	private TextView totalSpendLabel;

	private void onLayoutClicked(View view) {
		openTransactions();
	}

	/**
	 * Finds the What/When spend views inside the insights layout, makes the all-cards row open the
	 * transactions screen, and fills the month header with the current month before any insight
	 * has arrived.
	 */
	private void initSpendInsightViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.spend_insight_what_when);
		bottomDividerSpendLink = contentLayout.findViewById(R.id.bottom_divider_spend_link);
		bottomDividerCarousel = findViewById(R.id.bottom_divider_carousel);
		spendOnCardsText = (TextView) contentLayout.findViewById(R.id.txt_spend_on_cards);
		viewPager = (MySpendViewPager) contentLayout.findViewById(R.id.myspend_viewpager);
		tabLayout = (TabLayout) contentLayout.findViewById(R.id.tabLayout);
		tabLayout.setSelectedTabIndicatorColor(getColor(R.color.color_hyperlinks_text));
		tabLayout.setClickable(true);
		monthTextView = (TextView) contentLayout.findViewById(R.id.txt_date);
		totalSpendLabel = (TextView) contentLayout.findViewById(R.id.total_spend_lb);
		LinearLayout allCardsContainer = (LinearLayout) contentLayout.findViewById(R.id.ll_allcards_container);
		AgentHooks.setOnClickListener(allCardsContainer, v -> onLayoutClicked(v));
		bindMonthlyInsight((MonthlyInsight) null);
		updateSpendLinkSection(false);
	}

	private void onMySpendClicked(View view) {
		try {
			openMySpend(0);
		}
		catch(ArrayOutOfBoundsException ex)
		{

		}
	}

	/**
	 * The two checks read cached feature flags; their results feed isNetworkLoaded (wallet list)
	 * and hasAccounts (spend section).
	 */
	private boolean isFeatureSupported() {
		return CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", -64));
	}

	private boolean isOtherFlagSet() {
		return CachedListStore.getInstance(getApplicationContext()).isSupported(XorIntKeyStringDecoder.decode(4, ""));
	}

	/**
	 * Runs after the passcode-unlock retry delay that onData schedules for substate 0. A
	 * configured delay of 0 disables the retry, so neither setupViews nor the retry flag is
	 * touched.
	 */
	private void handleRetryUnlock() {
		if (getResources().getInteger(R.integer.app_global_retryRequestTimePasscodeUnlock_value) != 0) {
			setupViews();
			isRetryRequested = true;
		}
	}

	/**
	 * Called on the main thread through a Handler post. Each transaction gets its card label from
	 * a provider query, and its id is collected in pendingItems in list order for the detail
	 * screen.
	 */
	private void refreshTransactionLists() {
		pendingItems.clear();
		for (OndotTransaction tx : transactions) {
			buildCardTypeLabel(tx);
			pendingItems.add(tx.getTransactionId());
		}

		transactionAdapter.setTransactions(transactions);

		// The item click listener is set again because the adapter's items were replaced.
		AgentHooks.setOnItemClickListener(transactionListView, this);
		updateListState(transactionListView, transactionNoDataLabel);
	}

	/**
	 * Opens the MySpend screen at the given position.
	 */
	private void openMySpend(int position) {
		try {
			if (skipNextOpen) {
				skipNextOpen = false;
				return;
			}
			// MySpend receives the tab position plus the current expanded and isAnimating flags,
			// and resetTabs runs after it is launched.
			Intent intent = new Intent(this, MySpendActivity.class);

			intent.putExtra(XorStringDecoder.decode("",26), position);
			intent.putExtra(XorStringDecoder.decode("",57), expanded);
			intent.putExtra(XorStringDecoder.decode("",39), isAnimating);

			startActivity(intent);
			resetTabs();
		}
		catch(ArrayOutOfBoundsException ex)
		{

		}
	}

	/**
	 * Moves focus to the message view and fires a focus event so a screen reader announces it. It
	 * is a no-op when accessibility is off.
	 */
	private void announceForAccessibility() {
		if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) {
			messageView.requestFocus();
			messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		}
	}

	/**
	 * Matches a numeric reference against card ids as text, ignoring case. Example: 42 matches a
	 * card whose id is "42". With no cards, or no match, it returns null.
	 */
	private OndotCard findCardById(int refId) {
		try {
			if (cards != null) {
				for (OndotCard card : cards) {
					if (card.getcardId().equalsIgnoreCase(String.valueOf(refId)))
						return card;
				}
			}
			return null;
		}
		catch(ArrayOutOfBoundsException ex)
		{
		  return null;
		}
	}

	/**
	 * Makes the card section visible and resizes its list to the rebuilt rows. It runs from the
	 * post in refreshAccountAndCardLists.
	 */
	private void refreshFirstList() {
		cardSection.setVisibility(View.VISIBLE);
		((SummaryListAdapter) cardListAdapter).setItems(cardItems);
		((SummaryListAdapter) cardListAdapter).notifyDataSetChanged();

		updateListState(cardList, cardNoDataLabel);
	}

	/**
	 * Does the same for the account section, passing that section's own empty label.
	 */
	private void refreshSecondList() {
		accountSection.setVisibility(View.VISIBLE);
		((SummaryListAdapter) accountListAdapter).setItems(accountItems);
		((SummaryListAdapter) accountListAdapter).notifyDataSetChanged();

		updateListState(accountListView, (TextView) accountSection.findViewById(R.id.no_data_lb));
	}

	/**
	 * Runs after the provisioning retry delay. It drops isProvisioning once the retry limit is
	 * reached, clears the load flags, and calls setupViews again only while no card rows exist.
	 */
	private void resetLoadingFlags() {
		if (retryCount >= getResources().getInteger(R.integer.app_global_retryCounterOnProvisionFail_value)) {
			isProvisioning = false;
		}
		hasLoaded = false;
		dataRequested = false;
		if (cardItems.isEmpty()) {
			setupViews();
		}
	}

	/**
	 * Sends the loaded insights to the registered listeners and ends the first-load state by
	 * stopping the shimmer and re-enabling scrolling.
	 */
	private void updateInsightViews() {
		// A pending retry (substate 0 followed by handleRetryUnlock) is consumed here, and only
		// then is the listener told not to select the default month.
		if (isWaiting && isRetryRequested) {
			isWaiting = false;
			isRetryRequested = false;
			if (cardIssuanceListener != null)
				cardIssuanceListener.setDefaultMonthSelected(false);
		} else {
			if (cardIssuanceListener != null)
				cardIssuanceListener.setDefaultMonthSelected(isInsightsVisible);
		}

		// A single card's insights are shown for that card; otherwise for all cards
		if (perCardInsights == null || perCardInsights.isEmpty() || perCardInsights.size() > 1) {
			if (insightsListener != null)
				insightsListener.onCardInsightsLoaded(true, null, allCards, perCardInsights, aggregatedInsights);
			if (cardsListener != null)
				cardsListener.onCardInsightsLoaded(true, null, allCards, perCardInsights, aggregatedInsights);
		} else {
			PerCardInsight note = perCardInsights.get(0);
			OndotCard card = findCardById(note.getCardReferenceId());
			// When the referenced card is not in the list, a placeholder with only that id is
			// sent. Example: reference 7 with no card "7" yields a new OndotCard with id "7".
			if (card == null) {
				card = new OndotCard();
				card.setcardId(String.valueOf(note.getCardReferenceId()));
			}
			if (insightsListener != null)
				insightsListener.onCardInsightsLoaded(false, card, allCards, perCardInsights, aggregatedInsights);
			if (cardsListener != null)
				cardsListener.onCardInsightsLoaded(false, card, allCards, perCardInsights, aggregatedInsights);
		}

		shimmerLayout.stopShimmer();
		shimmerLayout.setVisibility(View.GONE);
		isInsightsVisible = false;
		isFirstLoad = false;
	}

	/**
	 * Clears dataLoaded so loadCardsIfNeeded cannot redirect again, then replaces the landing
	 * screen with the unmanaged-cards screen.
	 */
	private void openUnmanagedCardsInfo() {
		dataLoaded = false;
		startActivity(UnmanagedCardsInfoActivity.createIntent(this));
		finish();
	}

	/**
	 * Passes fromSummary under two keys, forwards one boolean from this activity's own intent, and
	 * closes the landing screen.
	 */
	private void openCardDetail(boolean fromSummary) {
		Intent intent = new Intent(this, CardDetailFragmentActivity.class);
		intent.putExtra(XorIntKeyStringDecoder.decode(129,""), fromSummary);
		intent.putExtra(XorIntKeyStringDecoder.decode(61,""), fromSummary);
		intent.putExtra(XorIntKeyStringDecoder.decode(29,""), getIntent().getBooleanExtra(XorIntKeyStringDecoder.decode(5,""), false));
		startActivity(intent);
		finish();
	}

	/**
	 * Requests the card data that arrives in onDataLoaded under key 1. The broadcast receiver, the
	 * top-bar refresh button and the pending-save path all call it.
	 */
	private void requestCardData() {
		if (controller == null)
			controller = new ShareController(this, this);
		controller.dispatch(XorStringDecoder.decode("", 33 * 55), null);
	}
    /**
     * Cleared in onData when the update-complete reply arrives.
     */
    private boolean refreshPending = false;
    /**
     * Created lazily in relaunchLandingPage to send the server request made during a relaunch.
     */
    private UserSessionController sessionController;

private void updateSpendLinkSection(boolean showOnly) {
		try {
			View layout = this.contentLayout;
			int parsed = Integer.parseInt("");
			LandingScreenActivity activity = null;
			View spendLink;
			int step;
			if (parsed != 0) {
				spendLink = null;
				step = 8;
			} else {
				spendLink = layout.findViewById(R.id.clickable_spend_link);
				step = 2;
			}
			boolean accountsAvailable;
			if (step != 0) {
				accountsAvailable = isOtherFlagSet();
				activity = this;
			} else {
				accountsAvailable = false;
			}
			activity.hasAccounts = accountsAvailable;
			if (carouselManager.hasVisibleTiles()) {
				headerView.setVisibility(View.GONE);
				bottomDividerCarousel.setVisibility(View.VISIBLE);
			}
			if (!this.hasAccounts)
			{
				contentLayout.setVisibility(View.GONE);
				return;
			}
			if (showOnly) {
				contentLayout.setVisibility(View.VISIBLE);
				return;
			}
			LandingScreenActivity self = this;
			AgentHooks.setTracedClickListener(spendLink, clicked -> self.onMySpendClicked(clicked));
			setupTabs();
			applyMediumBoldStyle();
		} catch (LandingScreenActivity$ArrayOutOfBoundsException ex) {
		}
	}

private void trackScreenView() {

		// Without a session id nothing is tracked, and no controller is created.
		if (SessionCookieManager.getSessionId(this).equalsIgnoreCase("")) {
			return;
		}
		// Created lazily so the tracking request can be sent even when no earlier request has
		// needed this controller.
		if (apiController == null) {
			apiController = new TransactionController(this, this);
		}
		Map<String, Object> params = new HashMap<>();
		String dispatchFlag = "";
		int parsed = Integer.parseInt("");
		TransactionController target = null;
		String skippedFlag = "";
		int step;
		String flag;
		if (parsed != 0) {
			flag = "";
			step = 8;
			params = null;
		} else {
			params.put(XorIntKeyStringDecoder.decode(-25, ""), XorIntKeyStringDecoder.decode(68, ""));
			step = 9;
			flag = "";
		}
		int finalStep = 0;
		int step2;
		if (step != 0) {
			params.put(XorIntKeyStringDecoder.decode(3, ""), 0);
			flag = "";
			step2 = 0;
		} else {
			step2 = step + 8;
		}
		if (Integer.parseInt(flag) != 0) {
			step2 += 4;
		} else {
			params.put(XorIntKeyStringDecoder.decode(671, ""), 0);
			step2 += 5;
			flag = "";
		}
		int step3;
		if (step2 != 0) {
			params.put(XorIntKeyStringDecoder.decode(495, ""), 2);
			flag = "";
			step3 = 0;
		} else {
			step3 = step2 + 8;
		}
		LandingScreenActivity activity;
		int keySeed;
		if (Integer.parseInt(flag) != 0) {
			step3 += 5;
			activity = null;
			keySeed = 0;
		} else {
			step3 += 8;
			activity = this;
			keySeed = 25;
			flag = "";
		}
		int defaultKey = 1;
		String prefsName;
		int prefsKey;
		if (step3 != 0) {
			prefsName = "";
			flag = "";
			prefsKey = keySeed * 29;
			step3 = 0;
		} else {
			step3 += 11;
			prefsName = null;
			prefsKey = 1;
		}
		int valueSeed;
		String decodedPrefsName;
		if (Integer.parseInt(flag) != 0) {
			step3 += 11;
			valueSeed = 256;
			decodedPrefsName = null;
		} else {
			decodedPrefsName = XorIntKeyStringDecoder.decode(prefsKey, prefsName);
			step3 += 7;
			flag = "";
			valueSeed = 789;
		}
		int valueKey;
		String valueName;
		if (step3 != 0) {
			valueKey = valueSeed / 138;
			valueName = "";
			flag = "";
			step3 = 0;
		} else {
			step3 += 13;
			valueKey = 1;
			valueName = null;
		}
		int days;
		if (Integer.parseInt(flag) != 0) {
			step3 += 10;
			days = 1;
		} else {
			days = TransactionDetailHelper.getIntPreference(activity, decodedPrefsName, XorIntKeyStringDecoder.decode(valueKey, valueName));
			step3 += 13;
			flag = "";
		}
		if (step3 != 0) {
			params.put(XorIntKeyStringDecoder.decode(3127, ""), DateUtils.getDateMillisDaysAgo(days));
			flag = "";
		} else {
			finalStep = step3 + 7;
		}
		if (Integer.parseInt(flag) != 0) {
			finalStep += 12;
			skippedFlag = flag;
		} else {
			params.put(XorIntKeyStringDecoder.decode(6, ""), DateUtils.getCurrentDateMillis());
			finalStep += 7;
		}
		if (finalStep != 0) {
			target = apiController;
		} else {
			dispatchFlag = skippedFlag;
		}
		target.dispatch(XorIntKeyStringDecoder.decode(Integer.parseInt(dispatchFlag) == 0 ? 163 : defaultKey, ""), params);
	}

/**
 * Re-applies the spend-link section in show-only mode and rechecks the credit wellness card.
 * onUpdateComplete runs it on the UI thread.
 */
private void refreshSpendSection() {try{        this.updateSpendLinkSection(true);
        this.updateCreditWellnessCard();}catch(LandingScreenActivity$ArrayOutOfBoundsException err){}
    }

    private void resetTabs() {
		TabLayout tabs = this.tabLayout;
		String flag = "";
		int parsed = Integer.parseInt("");
		boolean skip = true;
		int step;
		float offset;
		String skippedFlag;
		int position;
		boolean updateSelectedText;
		if (parsed != 0) {
			step = 9;
			offset = 1.0F;
			skippedFlag = "";
			position = 1;
			updateSelectedText = false;
		} else {
			offset = 0.0F;
			step = 14;
			skippedFlag = "";
			updateSelectedText = true;
			position = 0;
		}
		TabLayout target = null;
		LandingScreenActivity activity;
		if (step != 0) {
			tabs.setScrollPosition(position, offset, updateSelectedText);
			activity = this;
		} else {
			skip = false;
			flag = skippedFlag;
			activity = null;
		}
		if (Integer.parseInt(flag) == 0) {
			activity.skipNextOpen = skip;
			target = this.tabLayout;
		}
		target.getTabAt(0).select();
	}

	private void setTabContentDescriptions() {
		ViewGroup tabs = this.tabLayout;
		String flag = "";
		int parsed = Integer.parseInt("");
		String whenDescription = null;
		int step = 0;
		// The first child of the TabLayout holds the tab views
		ViewGroup tabStrip;
		if (parsed != 0) {
			tabStrip = null;
		} else {
			tabStrip = (ViewGroup) tabs.getChildAt(0);
		}
		View tab = tabStrip.getChildAt(0);
		int step2;
		String skippedFlag;
		String whatDescription;
		if (Integer.parseInt("") != 0) {
			step2 = 9;
			skippedFlag = "";
			whatDescription = null;
		} else {
			whatDescription = getString(R.string.tab_land_spend_what_content_desc);
			skippedFlag = "";
			step2 = 3;
		}
		if (step2 != 0) {
			tab.setContentDescription(whatDescription);
			// Get the second tab view
			tab = tabStrip.getChildAt(1);
		} else {
			step = step2 + 7;
			flag = skippedFlag;
		}
		if (Integer.parseInt(flag) != 0) {
			step += 6;
		} else {
			whenDescription = getString(R.string.tab_land_spend_when_content_desc);
			step += 8;
		}
		if (step != 0) {
			tab.setContentDescription(whenDescription);
			// Get the third tab view
			tab = tabStrip.getChildAt(2);
		}
		tab.setContentDescription(getString(R.string.tab_land_spend_where_content_desc));
	}

	private void showPendingApplicationCarousel() {
		try {
			String flag = "";
			CheckPendingApplicationsResponse.PendingApplicationInfo pendingApplication = DcsManager.getInstance().getPendingApplication();
			// The banner defaults to the "apply for a new card" text and is only changed when a
			// pending application exists.
			int bannerTitle = R.string.dcs_apply_for_new_card_title_text;
			int bannerDetail = R.string.dcs_apply_for_new_card_sub_title_text;
			int tilePosition = 1;

			// An unexpired pending application whose only journey start option equals the decoded
			// value gets the "finish setting up" text; any other pending application gets
			// "complete your application".
			if (pendingApplication != null && pendingApplication.hasPendingApplication() && !com.beltera.mcs.dcs.cardissuance.views.utils.DateUtils.isSessionExpired()) {
				List<String> journeyStartMenuOptionList = pendingApplication.getJourneyStartMenuOptionList();
				if (journeyStartMenuOptionList != null && journeyStartMenuOptionList.size() == 1 && journeyStartMenuOptionList.contains(XorIntKeyStringDecoder.decode(-59, ""))) {
					bannerTitle = R.string.dcs_finish_setting_up_title_text;
					bannerDetail = R.string.dcs_finish_setting_up_sub_title_text;
				} else {
					bannerTitle = R.string.dcs_complete_your_application_title_text;
					bannerDetail = R.string.dcs_complete_your_application_sub_title_text;
				}
			}

			CarouselController carousel = carouselManager;
			int step;
			String skippedFlag;
			int tileKey;
			if (Integer.parseInt("") != 0) {
				step = 11;
				skippedFlag = "";
				tileKey = 1;
			} else {
				skippedFlag = "";
				tileKey = 13;
				step = 10;
			}
			Context context = null;
			String tileId;
			if (step != 0) {
				tileId = XorIntKeyStringDecoder.decode(tileKey, "");
			} else {
				flag = skippedFlag;
				tileId = null;
			}
			if (Integer.parseInt(flag) != 0) {
				bannerTitle = 1;
			} else {
				tilePosition = 0;
				context = this;
			}
			carousel.updateTile(tileId, tilePosition, context.getString(bannerTitle), getString(bannerDetail));
		} catch(LandingScreenActivity$ArrayOutOfBoundsException err) {}
	}

	@Override
	public void setupViews() {
        // With no session id the screen requests nothing. onRestart and relaunchLandingPage use
        // the same empty-id check for "no session".
        if (SessionCookieManager.getSessionId(this).equalsIgnoreCase("")) {
            return;
        }
		if (controller == null) {
			controller = new ShareController(this, this);
		}

		boolean pendingSave = this.hasPendingSave;
		int finalStep = 0;
		// After a launch that asked for a pending save, only the card data is requested and the
		// flag is cleared, so only the first setupViews after that launch takes this path.
		if (pendingSave) {
			requestCardData();
			this.hasPendingSave = false;
		} else {
			Intent intent = getIntent();
			String flag = "";
			int parsed = Integer.parseInt("");
			int defaultKey = 1;
			int step;
			int extraKey;
			if (parsed != 0) {
				step = 10;
				extraKey = 1;
			} else {
				extraKey = 105;
				step = 9;
			}
			BaseController target = null;
			if (intent.getIntExtra(step != 0 ? XorIntKeyStringDecoder.decode(extraKey, "") : null, -1) != 1) {
				Map<String, Object> params = new HashMap<>();
				int parsed1 = Integer.parseInt("");
				int messageStep = 8;
				String skippedFlag = "";
				int step2;
				String flag2;
				if (parsed1 != 0) {
					flag2 = "";
					params = null;
					step2 = 12;
				} else {
					params.put(XorIntKeyStringDecoder.decode(-10, ""), ActionMaskHelper.getAvailableActionMask(getApplicationContext()));
					step2 = 8;
					flag2 = "";
				}
				BaseController maskTarget;
				if (step2 != 0) {
					maskTarget = controller;
					flag2 = "";
					step2 = 0;
				} else {
					step2 += 7;
					maskTarget = null;
				}
				int step3;
				int eventKey;
				if (Integer.parseInt(flag2) != 0) {
					step3 = step2 + 5;
					eventKey = 1;
				} else {
					step3 = step2 + 4;
					flag2 = "";
					eventKey = 6;
				}
				String eventName;
				int step4;
				if (step3 != 0) {
					eventName = XorIntKeyStringDecoder.decode(eventKey, "");
					step4 = 0;
					flag2 = "";
				} else {
					step4 = step3 + 12;
					eventName = null;
				}
				int step5;
				Map<String, Object> actionMaskMap;
				if (Integer.parseInt(flag2) != 0) {
					step5 = step4 + 5;
					actionMaskMap = null;
				} else {
					maskTarget.dispatch(eventName, params);
					actionMaskMap = new HashMap<>();
					step5 = step4 + 14;
				}
				if (step5 != 0) {
					actionMaskMap.put(XorIntKeyStringDecoder.decode(19, ""), ActionMaskHelper.getActionMask());
				} else {
					actionMaskMap = null;
				}

				if (!OnDotAppUtils.isDeviceRooted((Context) this) && CachedListStore.getInstance(this)
						.isSupported(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 108, ""))) {
					controller.dispatch(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : -67, ""), actionMaskMap);
				}

				if (fromNotification) {
					Context context;
					int step6;
					if (Integer.parseInt("") != 0) {
						context = null;
						step6 = 6;
					} else {
						fromNotification = false;
						context = getApplicationContext();
						step6 = 8;
					}
					CachedListStore store;
					int featureKey;
					int keyOffset;
					if (step6 != 0) {
						store = CachedListStore.getInstance(context);
						featureKey = -12;
						keyOffset = -1;
					} else {
						featureKey = 0;
						keyOffset = 1;
						store = null;
					}
					if (store.isSupported(XorIntKeyStringDecoder.decode(featureKey - keyOffset, ""))
							&& !MCSUserModel.getSharedInstance(this).systemMessageAlreadyDisplayed()) {
						controller.dispatch(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 143, ""), null);
					} else {
						Map<String, Object> params2 = new HashMap<>();
						String securityFlag;
						int[] indexes;
						int securityStep;
						if (Integer.parseInt("") != 0) {
							securityFlag = "";
							params2 = null;
							indexes = null;
							securityStep = 13;
						} else {
							indexes = new int[4];
							securityFlag = "";
							securityStep = 14;
						}
						int firstIndex;
						int[] indexesRef;
						if (securityStep != 0) {
							securityStep = 0;
							firstIndex = 0;
							securityFlag = "";
							indexesRef = indexes;
						} else {
							securityStep += 7;
							firstIndex = 1;
							indexesRef = null;
						}
						int secondIndex;
						if (Integer.parseInt(securityFlag) != 0) {
							securityStep += 6;
							secondIndex = 0;
						} else {
							indexesRef[firstIndex] = 0;
							securityStep += 7;
							secondIndex = 1;
							securityFlag = "";
							indexesRef = indexes;
						}
						if (securityStep != 0) {
							indexesRef[secondIndex] = 1;
							securityStep = 0;
							securityFlag = "";
							indexesRef = indexes;
						} else {
							securityStep += 4;
						}
						if (Integer.parseInt(securityFlag) != 0) {
							securityStep += 13;
						} else {
							indexesRef[2] = 5;
							securityStep += 10;
							securityFlag = "";
						}
						int lastIndex;
						int lastValue;
						int[] lastRef;
						if (securityStep != 0) {
							securityStep = 0;
							securityFlag = "";
							lastIndex = 3;
							lastValue = 11;
							lastRef = indexes;
						} else {
							securityStep += 14;
							lastValue = 0;
							lastIndex = 1;
							lastRef = null;
						}
						int securityXValue;
						if (Integer.parseInt(securityFlag) != 0) {
							securityStep += 7;
							securityXValue = 1;
						} else {
							lastRef[lastIndex] = lastValue;
							securityXValue = OnDotApiUtils.sumValues(indexes);
							securityStep += 3;
							securityFlag = "";
						}
						if (securityStep != 0) {
							params2.put(XorIntKeyStringDecoder.decode(1911, ""), securityXValue);
							securityStep = 0;
							securityFlag = "";
						} else {
							securityStep += 11;
						}
						BaseController securityTarget;
						if (Integer.parseInt(securityFlag) != 0) {
							securityStep += 8;
							securityTarget = null;
						} else {
							securityTarget = controller;
							securityStep += 2;
						}
						securityTarget.dispatch(XorIntKeyStringDecoder.decode(securityStep != 0 ? 4 : 1, ""), params2);
					}

					MCSUserModel instance = MCSUserModel.getSharedInstance(this);
					String marketingFlag;
					Map<String, Object> marketingParams;
					if (Integer.parseInt("") != 0) {
						marketingFlag = "";
						marketingParams = null;
						messageStep = 11;
					} else {
						instance.systemMessageAlreadyDisplayed(false);
						marketingParams = new HashMap<>();
						marketingFlag = "";
					}
					if (messageStep != 0) {
						marketingParams.put(XorIntKeyStringDecoder.decode(97, ""), Boolean.TRUE);
						messageStep = 0;
						marketingFlag = "";
					} else {
						messageStep += 15;
						marketingParams = null;
					}
					if (Integer.parseInt(marketingFlag) != 0) {
						messageStep += 15;
						skippedFlag = marketingFlag;
					} else {
						marketingParams.put(XorIntKeyStringDecoder.decode(65, ""), null);
						messageStep += 11;
					}
					if (messageStep != 0) {
						marketingParams.put(XorIntKeyStringDecoder.decode(3, ""), null);
					} else {
						finalStep = messageStep + 4;
						flag = skippedFlag;
					}
					if (Integer.parseInt(flag) != 0) {
						finalStep += 7;
					} else {
						target = controller;
						finalStep += 15;
					}
					target.dispatch(XorIntKeyStringDecoder.decode(finalStep != 0 ? 32 : defaultKey, ""), marketingParams);
				}

				// Track Screen Viewed Event
				trackScreenView();

				// Start Card Issuance Data Loading
				startCardIssuance(this, this);
			}
		}
	}
	private FrameLayout nestedScrollFrame;

	/**
	 * Decides, once the cards are known, whether to ask about the primary device. It does nothing
	 * while finishing or without cards. Clearing isSpendInsightsVisible stops onDataLoaded from
	 * calling it again.
	 */
	public void restorePendingCard(String cardId) {
		if (isFinishing() || cards == null || cards.isEmpty()) return;

		isSpendInsightsVisible = false;
		SharedPreferences prefs = getSharedPreferences(
				XorIntKeyStringDecoder.decode(101, ""), Context.MODE_PRIVATE);
		// The stored value is read under a key built from a decoded prefix plus another value from
		// the same preferences file.
		String storedValue = prefs.getString(
				XorIntKeyStringDecoder.decode(121, "")
						+ prefs.getString(XorIntKeyStringDecoder.decode(1239, ""), ""), "");

		// The dialog appears only when cardId does not match the current user and the stored value
		// is not the decoded marker. Otherwise the request is sent and the configuration reloaded
		// directly.
		if (!matchesCurrentUser(cardId) && !storedValue.equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, ""))) {
			showPrimaryDeviceDialog();
		} else {
			if (controller != null) {
				String key = XorIntKeyStringDecoder.decode(3, "");
				controller.dispatch(key, null);
			}
			requestConfig();
		}
	}

	@Override
	public void loadData() {
		// Inflates the landing layout. The intent extras below are turned into flags before
		// initViews and setupViews read them.
		setContentView2(
				((LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(5, "")))
						.inflate(
								R.layout.activity_landing_screen,
								null));

		if (getIntent() != null && getIntent().getExtras() != null) {
			hasPendingSave = getIntent().getExtras().getBoolean(
					XorIntKeyStringDecoder.decode(5, ""), false);
		}

		if (getIntent().getBooleanExtra(
				XorIntKeyStringDecoder.decode(189, ""), false))
			toggleDrawer();

		nestedScrollFrame = findViewById(R.id.landing_screen_nested_scroll);

		if (getIntent().getBooleanExtra(
				XorIntKeyStringDecoder.decode(39, ""),
				false)) {
			// A notification launch sets dataLoaded, which lets loadCardsIfNeeded check the cards
			// provider when the card list comes back empty.
			fromNotification = true;
			dataLoaded = true;
		}
		if (getIntent().getBooleanExtra(
				XorIntKeyStringDecoder.decode(82, ""),
				false)) {
			isProvisioning = true;
			// Increment the per-subscriber counter stored in preferences
			SharedPreferences prefs = getSharedPreferences(
					XorIntKeyStringDecoder.decode(4, ""),
					Context.MODE_PRIVATE);
			// Reads a per-subscriber count that defaults to 0 and writes it back increased by one.
			// Example: a stored 2 becomes 3.
			int numTimes = prefs.getInt(
					XorIntKeyStringDecoder.decode(138, "")
							+ MCSUserModel.getSharedInstance(this)
							.getUniqueSubscriberCredentials(), 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(
					new StringBuilder()
							.append(XorIntKeyStringDecoder.decode(1431, ""))
							.append(MCSUserModel.getSharedInstance(this)
									.getUniqueSubscriberCredentials())
							.toString(),
					numTimes + 1).apply();
		}
		if (getIntent().getBooleanExtra(
				XorIntKeyStringDecoder.decode(1323, ""),
				false))
			hasTransactionsToShow = true;

		// Touches on the nested scroll frame are consumed while isFirstLoad is true.
		nestedScrollFrame.setOnTouchListener((v, event) -> isTouchEnabled(v, event));

		shimmerLayout = findViewById(
				R.id.spend_insight_shimmer_container);

		setupTitleBarWithOptions(true, true, true,
				getString(R.string.app_appName_value));
		isNetworkLoaded = isFeatureSupported();

		// initViews must run before setupViews, because the requests made there report back into
		// lists and sections that initViews creates.
		initViews();

		// A provisioning launch starts with the shimmer running and the insights flags set, so the
		// page waits for the first insights result.
		if (isProvisioning) {
			isInsightsVisible = true;
			isAnimating = true;
			resetShimmerAndScroll();
		}

		setupViews();

		// hasAccounts is still false here unless an earlier call set it, so the graph placeholder
		// is usually hidden on first load.
		if (!hasAccounts) {
			shimmerLayout.findViewById(R.id.spend_graph_shimmer_container)
					.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoading() {
		try {
			showLoadingDialog();
		} catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
		}
	}

	@Override
	public void onDataLoaded(int dataKey, Object data) {
		// While busy, every data delivery is dropped, including accounts and click-to-call models.
		if (busy) {
			return;
		}
		if (dataKey == 1) {
			cards = (ArrayList<OndotCard>) data;
			// DcsManager receives the same card list so the card issuance flow sees the cards
			// shown here.
			DcsManager.getInstance().setCards(cards);

			OndotCard earliest = findEarliestDueCard();
			carouselManager.addCard(earliest);
			// The supported-feature JSON of the earliest-due card fills the feature store. If
			// parsing throws IOException, extractList receives null.
			if (earliest != null && earliest.getSupportedFeature() != null) {
				Map<String, Object> metaParams = null;
				try {
					metaParams = JsonUtils.parseJsonMap(earliest.getSupportedFeature());
				} catch (IOException ignored) {
				}
				List<Object> fabKeys = SupportedFeatureStore.extractList(metaParams);
				SupportedFeatureStore.getInstance(this).saveEntries(fabKeys);
			}
			carouselManager.reloadCards(this, cards);

			refreshAccountAndCardLists(false, true);
			loadDigitalWalletsIfReady();

			// The payment tile uses the due-date labels of the carousel's current card. When the
			// third label exists and is not empty, the past-due icon replaces the payoff icon.
			if (SupportedFeatureStore.getInstance(this).containsFeature(XorStringDecoder.decode("", 4))) {
				String[] labels = DueDateLabels.getDueDateLabels(this, carouselManager.getCurrentCard());
				if (labels != null) {
					int icon = R.drawable.tile_payment_payoff;
					String title = labels.length > 0 ? labels[0] : null;
					String subtitle = labels.length > 1 ? labels[1] : null;
					String d = labels.length > 2 ? labels[2] : null;
					if ((d != null) && (!TextUtils.isEmpty(d))) {
						icon = R.drawable.tile_payment_past_due;
					}
					carouselManager.updateTile(XorStringDecoder.decode("", 202), icon, title, subtitle);
				}
			}

			// Collects one key per card for the insights request and copies the cards into
			// allCards, which the insight listeners and getDefaultCurrencySymbol use.
			ArrayList<Integer> cardList = new ArrayList<>();
			allCards = new ArrayList<>();
			for (Object item : cards) {
				OndotCard card = (OndotCard) item;
				cardList.add(AmountFormatter.toCardKey(card.getcardId()));
				allCards.add(card);
			}
			// No cards means no insights to load, so updateInsightViews ends the shimmer right
			// away. While waiting for sign-in with accounts enabled the keys go to
			// submitSelection; otherwise the background insights task starts.
			if (cardList.isEmpty()) {
				if (cards != null && cards.isEmpty() && !isDestroyed()) {
					updateInsightViews();
				}
			} else if (hasAccounts && awaitingSignIn) {
				submitSelection(cardList);
			} else {
				startBackgroundLoad();
			}
			// A card id saved from an earlier server reply is restored once, and only while the
			// cached feature is on.
			if (isSpendInsightsVisible && !pendingCardId.isEmpty()) {
				if (CachedListStore.getInstance(this).isSupported(XorStringDecoder.decode("", 1239))) {
					restorePendingCard(pendingCardId);
				}
			}
		} else if (dataKey == 0) {
			accounts = (ArrayList<OndotAccount>) data;
			refreshAccountAndCardLists(true, false);
		} else if (dataKey == 3) {
			// These models are only used when rows are rebuilt, so rows built before this arrives
			// do not include them.
			clickToCallModels = (List<ClickToCallModel>) data;
		}

		// Zero or one loaded card gives the singular "spend on card" header. A null card list, or
		// more than one card, gives the plural.
		if (headerTextView != null && cards != null && cards.size() <= 1) {
			headerTextView.setText(R.string.spend_on_card);
		} else if (headerTextView != null) {
			headerTextView.setText(R.string.spend_on_cards);
		}
	}

	@Override
	public void onResult(int dataKey, Object data, int from, String bluetoothData) {
		// Only loader id 102 carries transactions. A non-empty list shows the "view all" label and
		// refreshes the rows on the main thread. An empty list only hides the label, and the
		// adapter keeps its previous rows.
		if (dataKey == 102) {
			ArrayList<OndotTransaction> transactionList = (ArrayList<OndotTransaction>) data;
			transactions = transactionList;

			if (transactionList != null && !transactionList.isEmpty()) {
				emptyStateView.setVisibility(View.VISIBLE);
				new Handler(Looper.getMainLooper()).post(() -> refreshTransactionLists());
			} else {
				emptyStateView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPendingApplicationSelected(CheckPendingApplicationsResponse.PendingApplicationInfo pendingApplicationInfo) {
		showPendingApplicationCarousel();
	}

	@Override
	public void showCreditScoreStatus(CreditScoreStatus creditScoreStatus) {
		try{
			Intent intent = ViewCreditScoreActivity.createIntent(this, creditScoreStatus);
			startActivity(intent);
		}catch (LandingScreenActivity$ArrayOutOfBoundsException e){}
	}

	/**
	 * updateInsightViews tells this listener whether to select the default month.
	 */
	public void setInsightListener(PieChartClickListener listener) {
		try {
			this.cardIssuanceListener = listener;
		} catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
		}
	}

	@Override
	public void onMerchantInsight(MerchantTypeInsight merchantTypeInsight) {

	}

	/**
	 * This second insights listener receives the same onCardInsightsLoaded calls as
	 * insightsListener.
	 */
	public void setMySpendCallback(MySpendActivity.InsightsSelectionListener listener) {
		try {
			this.cardsListener = listener;
		} catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
		}
	}

	/**
	 * Every month change updates the header, but only an updated selection requests that month's
	 * merchant transactions.
	 */
	@Override
	public void onMonthSelected(boolean updated, MonthlyInsight monthlyInsight) {
		bindMonthlyInsight(monthlyInsight);
		if (updated) {
			loadMerchantTransactionIds(monthlyInsight);
		}
	}

	@Override
	public void onCentroidsRequested(boolean success, List<CentroidRequest> names, int count) {}

	@Override
	public void hideLoading() {
		dismissLoadingDialog();
	}

	public void clearMySpendCallback(MySpendActivity.InsightsSelectionListener listener) {
	}

    // Shows one dialog per item
    public void showItemDialogs(List<String> items, String pendingType) {
        for(int i=0; i< items.size(); i++){
            OnDotDialogUtils.showAlertDialog(this, getString(R.string.app_appName_value), items.get(i), new RemoveItemTask(this, items, i, pendingType));
        }
	}

    @Override
    public void onMonthChanged(boolean monthInfoReceived, MonthlyInsight insight) {
    }

    // Resets the user session and restarts the landing page
    public void relaunchLandingPage(boolean flag, boolean notifyServer, String firstExtra, String secondExtra) {
        if (sessionController == null) {
            sessionController = new UserSessionController(this, this);
        }
        boolean hasNoSession = SessionCookieManager.getSessionId(this).equalsIgnoreCase("");
        if (!hasNoSession && notifyServer) {
            sessionController.sendRequest(XorStringDecoder.decode("", 1363), null);
        }
        MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(this);
        sharedInstance.resetValues();
        clearLocalData();

        Intent intent = new Intent(this, LandingPageActivity.class);
        intent.putExtra(XorStringDecoder.decode("", 627), BaseActivity.redirectSource);
        // The new screen receives the redirect source, the code 404, the flag, and the two
        // optional extras, each only when it is not null.
        intent.putExtra(XorStringDecoder.decode("", 5), 404);
        intent.putExtra(XorStringDecoder.decode("", 305), flag);
        if (firstExtra != null) {
            intent.putExtra(XorStringDecoder.decode("", 969), firstExtra);
        }
        if (secondExtra != null) {
            intent.putExtra(XorStringDecoder.decode("", 783), secondExtra);
        }
        startActivity(intent);
        finish();
    }

    /**
     * This listener, like cardsListener, receives every onCardInsightsLoaded call made from
     * updateInsightViews.
     */
    public void setInsightsSelectionListener(MySpendActivity.InsightsSelectionListener insightsListener) {
        try {
            this.insightsListener = insightsListener;
        }
        catch(ArrayOutOfBoundsException ae){

        }
    }

    @Override
    public void onWhenInsight(boolean resync, MonthlyInsight insight) {
        try {
            bindMonthlyInsight(insight);
        }
        catch(ArrayOutOfBoundsException ae){

        }
    }

    @Override
    public void onRefresh() {
        // A refresh only redraws the pending-application banner in the carousel.
        showPendingApplicationCarousel();
    }

    public void onCancelled() {
    }

    @Override
	public void onBackPressed() {
		// After the default back handling the app is marked as not in the foreground, and
		// refreshOnResume runs while a session is still active.
		super.onBackPressed();
			MCSApplicationInstance.setInForeground(false);
			if (OnDotAppUtils.isSessionActive()) {
				refreshOnResume();
            }
    }
    
    @Override
    public void onClick(View view) {
		// The top-bar right button reloads the card data, and the journey layout starts the card
		// issuance flow.
		if (view.getId() == R.id.image_main_top_bar_right_button) {
			isConfigChanging = false;
			requestCardData();
		}else if (view.getId() == R.id.dcs_journey_layout) {
				startCardIssuance();
		}
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

		logger.logError(XorStringDecoder.decode("", 62), XorStringDecoder.decode("", -63));

		// pendingItems is created here, before any transaction result can reach
		// refreshTransactionLists.
		pendingItems = new ArrayList<>();

        Intent intent = getIntent();
        // A launch flagged for unmanaged cards goes straight to that screen.
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of it, and this
        // activity finishes before registering anything.
        if(intent.getBooleanExtra(XorStringDecoder.decode("", 116), false)) {
        	Intent unmanagedIntent = UnmanagedCardsInfoActivity.createIntent(this);
        	unmanagedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(unmanagedIntent);
        	finish();
        	return;
        }

        int navigationRequestCode = getIntent().getIntExtra(XorStringDecoder.decode("", 138), -1);
        // Unless the navigation code is 1, the transaction loader (id 102) and the spend-insights
        // loader start here.
        if(navigationRequestCode != 1){
            InsightLoader insightLoader = new InsightLoader();
            insightLoader.startLoader(102, this, this);
        	insightsController = new SpendInsightsLoader();
            insightsController.attachFragment(this);
        }
        // The receiver is registered once and reloads card data on each matching broadcast.
        // onDestroy unregisters it.
        if(accountReceiver ==null) {
			accountReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					try {
						requestCardData();
					}
					catch(ArrayOutOfBoundsException ae){

					}
				}
			};
			registerReceiver(accountReceiver, new IntentFilter(XorStringDecoder.decode("", 12)));
		}

		// isProvisioning and hasTransactionsToShow are set in loadData, so this check sees them
		// only if loadData has already run by this point.
		if(PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
			if(isProvisioning || hasTransactionsToShow) {
				PushActionHandler.getSharedInstance().sendBroadCast(this);
			}
		}
    }

    @Override
    public void onData(Map<String, Object> rs) {
        // Every reply first closes the loading dialog. A null or empty map is then ignored.
        dismissLoadingDialog();
        if (rs != null && rs.size() != 0) {
            logger.logDebug(StringCipher.decode(4, ""), StringCipher.decode(53, "") + rs);

            // The reply type selects one branch; unknown types fall through to the generic message
            // handling at the end.
            String responseType = getDynamicLinkValue(rs);

            if (responseType.equals(StringCipher.decode(1089, ""))) {
                // The update-complete reply runs onUpdateComplete with a null state, which
                // refreshes the flags but returns before any state-specific loading, and then
                // passes the reply to the parent class.
                refreshPending = false;
                onUpdateComplete(null);
                super.onData(rs);
            } else if (rs.containsKey(StringCipher.decode(81, "")) && StringCipher.decode(177, "").equalsIgnoreCase((String) rs.get(StringCipher.decode(4, "")))) {
                for (Object item : (ArrayList) rs.get(StringCipher.decode(69, ""))) {
                    if (item != null) {
                        onPaymentProfileLoaded(item);
                    }
                }
            } else if (responseType.equals(StringCipher.decode(5, ""))) {
                // This reply type triggers a follow-up request whose four flag indexes are packed
                // by getBitMask into a single value.
                Map<String, Object> params = new HashMap<>();
                // Request flags are packed into a single value
                int[] flags = new int[4];
                flags[0] = 0;
                flags[1] = 1;
                flags[2] = 11;
                flags[3] = 5;
                params.put(StringCipher.decode(3213, ""), OnDotApiUtils.getBitMask(flags));
                controller.dispatch(StringCipher.decode(5, ""), params);
            } else if (responseType.equals(StringCipher.decode(3, ""))) {
                List list = (List) rs.get(StringCipher.decode(4, ""));
                if (list != null && !list.isEmpty()) {
                    for (Map item : (List<Map>) list) {
                        // Each list item may carry a boolean that is stored in preferences, and a
                        // details map whose value becomes the pending card id and is also saved.
                        if (item != null
                                && item.containsKey(StringCipher.decode(39, ""))
                                && item.get(StringCipher.decode(4, "")) != null) {
                            SharedPreferences.Editor editor = getSharedPreferences(StringCipher.decode(1519, ""), Context.MODE_PRIVATE).edit();
                            editor.putBoolean(StringCipher.decode(64, ""),
                                    (Boolean) item.get(StringCipher.decode(18, ""))).apply();
                        }
                        if (item != null
                                && item.containsKey(StringCipher.decode(68, ""))
                                && item.get(StringCipher.decode(1173, "")) != null) {
                            Map details = (Map) item.get(StringCipher.decode(4, ""));
                            if (details != null
                                    && details.containsKey(StringCipher.decode(5, ""))
                                    && details.get(StringCipher.decode(1131, "")) != null) {
                                if (!TextUtils.isEmpty(details.get(StringCipher.decode(-4, "")).toString())) {
                                    pendingCardId = details.get(StringCipher.decode(1485, "")).toString();
                                    SharedPreferences sharedPreferences = getSharedPreferences(StringCipher.decode(101, ""), Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString(StringCipher.decode(22, ""), pendingCardId).apply();
                                }
                                // When cached items exist, their dialogs are shown and the card
                                // detail is skipped for this item. Otherwise the card with the
                                // pending id opens directly.
                                List<String> cachedList = CachedListStore.getInstance(getApplicationContext()).getItems();
                                if (cachedList != null && !cachedList.isEmpty()) {
                                    showItemDialogs(CachedListStore.getInstance(getApplicationContext()).getItems(), pendingCardId);
                                    continue;
                                }
                                carouselManager.openCardDetails(this, findCardById(AmountFormatter.toCardReference(pendingCardId)));
                            }
                        }
                    }
                }
            } else if (responseType.equals(StringCipher.decode(6, ""))) {
                Map<String, Object> responseData = getNestedMap(rs);

                if (responseData == null) {
                    return;
                }

                String message = "";
                int substate = -1;
                // The substate and the message are read defensively; a wrong value type is logged
                // and the values read so far are kept.
                try {
                    if (responseData.containsKey(StringCipher.decode(777, ""))) {
                        substate = Integer.parseInt(responseData.get(StringCipher.decode(-35, "")).toString());
                    } else {
                        substate = -1;
                    }

                    if (responseData.containsKey(StringCipher.decode(-19, "")) && responseData.get(StringCipher.decode(5, "")) != null) {
                        String context = responseData.get(StringCipher.decode(72, "")).toString();

                        message = AssetStrings.getInstance().getJoinedText(getApplicationContext(), context, null);

                        if (responseData.containsKey(StringCipher.decode(61, "")) && message.contains(StringCipher.decode(105, ""))) {
                            message = AssetStrings.formatTemplate(message, responseData.get(StringCipher.decode(4, "")));
                        }
                    } else if (responseData.containsKey(StringCipher.decode(54, "")) && responseData.get(StringCipher.decode(-6, "")) != null) {
                        message = responseData.get(StringCipher.decode(-22, "")).toString();
                    }
                } catch (ClassCastException e) {
                    logger.logError(StringCipher.decode(186, ""), e.getMessage());
                }

                // Substate 0 marks the screen as waiting, reloads through setupViews and schedules
                // handleRetryUnlock after the passcode-unlock delay. Any other value except -1 and
                // 2 ends silently. Example: 1 shows nothing, while -1 or 2 fall through and show
                // the message when it is not empty.
                if (substate != -1 && substate != 2) {
                    if (substate == 0) {
                        isWaiting = true;
                        setupViews();
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(
                                () -> handleRetryUnlock(),
                                getResources().getInteger(R.integer.app_global_retryRequestTimePasscodeUnlock_value));
                    }
                    return;
                }

                if (message.length() <= 0) {
                    return;
                }

                showMessage(message, false);
            } else if (responseType.equals(StringCipher.decode(-69, ""))) {
                // Same follow-up pattern as above, with three flag indexes packed by getBitMask.
                Map<String, Object> params = new HashMap<>();
                // Request flags are packed into a single value
                int[] flags = new int[3];
                flags[0] = 0;
                flags[1] = 1;
                flags[2] = 11;
                params.put(StringCipher.decode(6, ""), OnDotApiUtils.getBitMask(flags));
                controller.dispatch(StringCipher.decode(2145, ""), params);
            } else if (responseType.equals(StringCipher.decode(67, ""))) {
                resetSession();
            } else if (responseType.equals(StringCipher.decode(18, ""))) {
                Map<String, Object> responseData = getNestedMap(rs);

                if (responseData == null) {
                    return;
                }

                // Only status 4 shows the partial-success card list message; a missing status
                // counts as -1.
                if ((responseData.containsKey(StringCipher.decode(605, ""))
                        ? Integer.parseInt(responseData.get(StringCipher.decode(5, "")).toString()) : -1) == 4) {
                    showMessage(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);
                }
            } else if (responseType.equals(StringCipher.decode(48, ""))) {
                processFraudAlerts(rs, this);
            } else {
                Map<String, Object> responseData = getNestedMap(rs);

                if (responseData == null) {
                    return;
                }

                // Generic handling: status 0 and status 1 show nothing. Any other status shows the
                // direct message, or else a configured text filled from the reply, when that text
                // is not empty.
                int code = Integer.parseInt(responseData.get(StringCipher.decode(5, "")).toString());
                if (code == 0) {
                    return;
                }

                String ds = "";

                try {
                    if (responseData.containsKey(StringCipher.decode(102, ""))
                            && responseData.get(StringCipher.decode(51, "")) != null && responseData.get(StringCipher.decode(4, "")).toString().length() > 0) {
                        ds = responseData.get(StringCipher.decode(-13, "")).toString();
                    } else if (responseData.containsKey(StringCipher.decode(169, ""))
                            && responseData.get(StringCipher.decode(111, "")) != null) {

                        String context = responseData.get(StringCipher.decode(3, "")).toString();

                        ds = AssetStrings.getInstance().getJoinedText(getApplicationContext(), context, getApplicationContext().getString(R.string.app_default_group_id));

                        if (responseData.containsKey(StringCipher.decode(4, "")) && ds.contains(StringCipher.decode(84, ""))) {
                            ds = AssetStrings.formatTemplate(ds, responseData.get(StringCipher.decode(5, "")));
                        }
                    }
                } catch (ClassCastException e) {
                    logger.logError(StringCipher.decode(88, ""), e.getMessage());
                }

                if (ds.length() <= 0 || code == 1) {
                    return;
                }

                showMessage(ds, false);
            }
        }
    }
    private RelativeLayout relativeLayout;
    private View containerView;
    private TextView textView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is cleared so later code finds it null and creates a new one, and the
        // receiver registered in onCreate is removed.
        controller = null;
        if (accountReceiver != null) {
            unregisterReceiver(accountReceiver);
        }
    }

    @Override
    public void onError() {
        // On a load error the shimmer stops and scrolling is re-enabled, just as after a
        // successful insights update.
        super.onError();
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        isFirstLoad = false;
        isInsightsVisible = false;
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(McsApiResponse<?> response) {
        dismissLoadingDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            logger.logError(XorStringDecoder.decode("", 14), XorStringDecoder.decode("", 5) + view.getTag());
        }
        // The tapped view's tag tells the lists apart: one tag marks transaction rows, another
        // marks wallet rows, and everything else is treated as a summary row.
        if (view != null && view.getTag() != null && view.getTag().equals(getString(R.string.PARAM_2))) {
            Intent intent = new Intent(LandingScreenActivity.this, TransactionDetailActivity.class);
            OndotTransaction transaction = (OndotTransaction) parent.getAdapter().getItem(position);
            // The detail screen gets every transaction id, so it can move between transactions,
            // plus the tapped transaction's id and date.
            intent.putExtra(XorStringDecoder.decode("", 1767), this.pendingItems);
            intent.putExtra(XorStringDecoder.decode("", -2), true);
            intent.putExtra(XorStringDecoder.decode("", 141), true);
            intent.putExtra(XorStringDecoder.decode("", 48), transaction.getTransactionId());
            intent.putExtra(XorStringDecoder.decode("", -45), transaction.getTransDate());
            intent.putExtra(XorStringDecoder.decode("", -18), XorStringDecoder.decode("", 4));
            startActivity(intent);
        } else if (view != null && view.getTag() != null && view.getTag().toString().equals(getString(R.string.PARAM_4))) {
            logger.logError(XorStringDecoder.decode("", 1575), XorStringDecoder.decode("", 4) + view.getTag());
            // A wallet row opens provisioning only while handleWalletTokens has marked its card as
            // addable.
            DigitalWalletModel digitalWalletModel =
                    (DigitalWalletModel) parent.getAdapter().getItem(position);
            /**
             * Invoke this method only if card eligible to be added to push
             */
            if (digitalWalletModel.isCardCanAddToPush()) launchGooglePay(digitalWalletModel);
        } else if (cardItems != null) {
            // Header rows do not open a detail screen
            SummaryListAdapter.SummaryItem selectedItem =
                    (SummaryListAdapter.SummaryItem) parent.getAdapter().getItem(position);
            if (selectedItem != null && !selectedItem.isHeader()) {
                SummaryRowAdapter summaryRowAdapter = (SummaryRowAdapter) selectedItem;
                // Selectable rows hold cards and open the card detail (request 1001) with every
                // card id; other rows hold accounts and open the account detail.
                if (summaryRowAdapter.isSelectable()) {
                    OndotCard selectedCard = summaryRowAdapter.getCard();
                    Intent intent = new Intent(getApplicationContext(), CardDetailFragmentActivity.class);
                    intent.putExtra(XorStringDecoder.decode("", 10), getCardIds());
                    intent.putExtra(XorStringDecoder.decode("", 2), CachedListStore.getInstance(this).isSupported(XorStringDecoder.decode("", 95)));
                    intent.putExtra(XorStringDecoder.decode("", 5), selectedCard.getcardId());
                    getNavigationHelper().launch(intent, 1001, this);
                } else {
                    OndotAccount selectedAccount = summaryRowAdapter.getAccount();
                    Intent intent = new Intent(getApplicationContext(), AccountDetailActivity.class);
                    intent.putExtra(XorStringDecoder.decode("", 4), selectedAccount.getAccountReferenceId());
                    intent.putExtra(XorStringDecoder.decode("", 3), getAccountReferenceIds());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The token callback is dropped while paused; onResume registers it again and repeats the
        // token check.
        if (this.paymentTokenHelper != null) {
            this.paymentTokenHelper.unregisterCallback();
        }
        // Clearing these flags means MySpend, opened from a later tab tap, receives false for the
        // animation flag.
        this.isInsightsVisible = false;
        isAnimating = false;
        cancelPendingRequests();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A one-off single-thread scheduler runs the announcement once, 1000 ms after resume, on
        // the UI thread. shutdown still lets the already scheduled task run, because delayed tasks
        // execute after shutdown by default, and then the thread ends.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(
                () -> runOnUiThread(this::announceForAccessibility), 1000, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        // Request 200 is the wallet screen; a successful result stores the issuer token id for the
        // next token check.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
                this.pendingIssuerTokenId = data.getStringExtra(XorIntKeyStringDecoder.decode(0x3, ""));
            }
        } else if(requestCode == 102)
        {
            String alertTitle = null;
            String message = null;
            String defaultCardText;
            // Request 102 reports a default-card change. Example: cardNumber "4111111111111234"
            // gives "1234" in the success message. On confirm, a successful change also triggers
            // the rating prompt.
            if (resultCode == RESULT_OK) {
                defaultCardText = AssetStrings.lookupText(getApplicationContext(), cardType,cardGroupId);

                String notificationValue = getResources().getString(R.string.app_text_card__is_set_as_default);
                message = String.format(notificationValue, defaultCardText, cardNumber.substring(cardNumber.length() - 4));
            }
            else
            {
                message = getResources().getString(R.string.app_text_card__could_not_set_as_default);
            }
            OnDotDialogUtils.showDialog(this, new DialogCallback() {
                @Override
                public void onConfirm() {
                    if(resultCode == RESULT_OK)
                    {
                        AppRatingPromptHandler.getInstance(LandingScreenActivity.this).showRatingPrompt(AppRatingPromptEvent.DEFAULT_CARD_CHANGED,true);
                    }
                }
            }, alertTitle != null ? alertTitle : getString(R.string.app_appName_value), message,
                    getString(R.string.app_global_ok_text), null,null);
        }
        else if(OndotConstants.isPendingRefresh())
        {
            OndotConstants.setPendingRefresh(false);
            checkLocationPermissions(true, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 is the permission asked for in askForPermission. When the permission is
        // denied and the system says no rationale should be shown, the denial is final; otherwise
        // the rationale is shown.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ClickToCallManager.getInstance().onPermissionGranted();
            }
            else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, XorIntKeyStringDecoder.decode(0xf, ""))) {
                    ClickToCallManager.getInstance().onPermissionDenied();
                }
                else {
                    ClickToCallManager.getInstance().showPermissionRationale();
                }
            }
        }
    }

    /**
     * Handler method to receive the response from the API call
     */
    @Override
    public void onResponse(Map<String, Object> responseObject) {
        // The loading dialog is closed first. One workflow type reloads the configuration, two
        // others are ignored, and for the rest a message is shown only when the reply's integer
        // value is not zero.
        dismissLoadingDialog();
        Map<String, Object> data = getNestedMap2(responseObject);
        boolean appliedSuccess = getIntValue(data) != 0;
        String message = "";
        String workflowTypeRef = getDynamicLinkValue(responseObject);
        if (workflowTypeRef.equalsIgnoreCase(XorStringDecoder.decode("", 517))) {
            loadConfig(false);
            return;
        } else if (workflowTypeRef.equalsIgnoreCase(XorStringDecoder.decode("", 62)) ||
                workflowTypeRef.equalsIgnoreCase(XorStringDecoder.decode("", -8))) {
            return;
        }
        try {
            // The message is the reply's direct text when present; otherwise it is a configured
            // text, filled from the reply when the text contains the placeholder.
            if (data != null && appliedSuccess) {
                if (data.containsKey(XorStringDecoder.decode("", 3)) && data.get(XorStringDecoder.decode("", 4)) != null && data.get(XorStringDecoder.decode("", -84)).toString().length() > 0) {
                    message = data.get(XorStringDecoder.decode("", 203)).toString();
                } else if (data.containsKey(XorStringDecoder.decode("", 29)) && data.get(XorStringDecoder.decode("", 5)) != null) {
                    message = AssetStrings.getInstance().getJoinedText(getApplicationContext(), data.get(XorStringDecoder.decode("", -63)).toString(), null);
                    if (data.containsKey(XorStringDecoder.decode("", 6)) && message.contains(XorStringDecoder.decode("", 6))) {
                        message = AssetStrings.formatTemplate(message, data.get(XorStringDecoder.decode("", -68)));
                    }
                }
            }
        } catch (ClassCastException ex) {
            logger.logError(XorStringDecoder.decode("", 171), XorStringDecoder.decode("", 4) + ex);
        }
        if (message.length() > 0) {
            showMessage(message, false);
        }
    }
    private ListView accountList;

    @Override
    protected void onResume() {
        super.onResume();

        logger.logError(XorIntKeyStringDecoder.decode(-78, ""), XorIntKeyStringDecoder.decode(36, ""));

        // Restarts loader 102 on insightsController2 unless it is already loading.
        if (insightsController2 != null) {
            if (!insightsController2.isLoading()) {
                insightsController2.initLoader(102);
            }
        }

        // Returning to the screen may follow a wallet provisioning round-trip, so the token
        // callback is registered again and the wallet cards are checked again.
        if (isNetworkLoaded && paymentTokenHelper != null) {
            paymentTokenHelper.registerCallback();

            verifyDigitalWalletCards(digitalWalletAdapter.getItems());
        }

        // Relaunch request: an expired session is reported and reset, and an active one relaunches
        // the landing page, asking the server to end the session unless the passcode extra is set.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(XorIntKeyStringDecoder.decode(5, ""))) {
            if (getIntent().getIntExtra(XorIntKeyStringDecoder.decode(42, ""), -1) == 1) {
                boolean showPasscode = !getIntent().getBooleanExtra(XorIntKeyStringDecoder.decode(113, ""), false);

                if (OnDotAppUtils.isSessionExpired()) {
                    SessionManager.getInstance().notifySessionTimeout();
                    resetSession();
                } else {
                    relaunchLandingPage(getIntent().getBooleanExtra(XorIntKeyStringDecoder.decode(-33, ""), false), showPasscode, getIntent().getStringExtra(XorIntKeyStringDecoder.decode(44, "")), getIntent().getStringExtra(XorIntKeyStringDecoder.decode(715, "")));
                }
            }

        } else if (getIntent().hasExtra(XorIntKeyStringDecoder.decode(897, "")) && getIntent().getExtras().getInt(XorIntKeyStringDecoder.decode(-45, "")) == 500) {
            // Opened from a push notification
            PushNavHander.getSharedInstance(this).resetValues();
            PushNavHander.getSharedInstance(this).setNavigatingViaPush(true);

            // The push key is stored only when present and non-empty, and the id only when the key
            // was stored.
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
                getNavigationHelper().launch(intent, 1007, this);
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

        // With card issuance enabled the issuance data is reloaded; otherwise the carousel only
        // refreshes the pending-application banner.
        if (DcsManager.getInstance().isCardIssuanceEnabled()) {
            startCardIssuance(this, this);
        } else {
            showPendingApplicationCarousel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Marks the restart, and refreshes the server session when one exists.
        isRestarted = true;
        logger.logError(XorStringDecoder.decode("", 1887), XorStringDecoder.decode("", 5));

        if (!SessionCookieManager.getSessionId(this).equalsIgnoreCase("")) {
            SessionManager.getInstance().refreshSession(this);
        }
    }

    @Override
    public void onUpdateComplete(final String str) {
        // Runs after a state update. It resets the refresh control, re-reads both cached feature
        // flags, and ends the shimmer when accounts are unavailable.
        updateProgressView(View.VISIBLE, View.INVISIBLE, R.drawable.refresh_icon, XorIntKeyStringDecoder.decode(81, ""));

        hasAccounts = isOtherFlagSet();
        isNetworkLoaded = isFeatureSupported();

        SpendInsightsPagerAdapter adapter = insightsAdapter;
        if (adapter != null) {
            androidx.fragment.app.Fragment fragment = adapter.getFragment(0);

            if (viewPager.getCurrentItem() == 0 && fragment != null) {
                ((SpendCategoryFragment) fragment).setDefaultMonthSelected(isAnimating);
            }
        }

        if (!hasAccounts) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            isInsightsVisible = false;
            isFirstLoad = false;
        }
        AgentHooks.setTracedClickListener(actionView, LandingScreenActivity.this);
        // A null state stops here, so the state-specific loading and the spend-section refresh
        // below are skipped.
        if (str == null) {
            return;
        }
        try {

            // The first state starts loader 0. The second starts loader 1, marks that sign-in is
            // awaited and checks the cards after 500 ms. The third clears the wait, expands the
            // view, shows the empty state and loads insights when accounts are available.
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

                // A missing adapter leaves the fragment unset
                androidx.fragment.app.Fragment fragment = insightsAdapter != null ? insightsAdapter.getFragment(0) : null;
                if (viewPager.getCurrentItem() == 0 && fragment != null) {
                    ((SpendCategoryFragment) fragment).setShowEmptyState(true);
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
        // Requests one permission with request code 1, which onRequestPermissionsResult handles.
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

            // A new session repeats the wallet token check for the cards already in the wallet
            // list.
            verifyDigitalWalletCards(digitalWalletAdapter.getItems());
        } catch (LandingScreenActivity$ArrayOutOfBoundsException re) {

        }
    }}
