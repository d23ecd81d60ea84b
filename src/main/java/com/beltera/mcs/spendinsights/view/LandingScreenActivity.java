package com.beltera.mcs.spendinsights.view;

import android.content.BroadcastReceiver;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.ShareController;
import com.beltera.mcs.controller.TransactionController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdapter;
import com.beltera.mcs.spendinsights.adapter.TransactionListAdapter;
import com.beltera.mcs.spendinsights.controller.InsightLoader;
import com.beltera.mcs.spendinsights.controller.SpendInsightsLoader;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener2;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.interfaces.PieChartClickListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.carousel.CarouselController;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity
        implements View.OnClickListener,
        InsightListener,
        InsightsRefreshListener,
        AdapterView.OnItemClickListener,
        InsightsResponseListener,
        InsightsActionListener2,
        InsightsActionListener,
        CreditWellnessView,
        PendingApplicationsListener,
        WorkflowListener,
        ClickToCallManager.ClickToCallListener {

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
    private String pendingIssuerTokenId;
    private TextView headerTextView;
    private ArrayList<String> pendingItems;
    private CardView accountSection;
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
    private long lastRefreshTime = 0L;
    private boolean hasPendingSave = false;
    private boolean fromNotification = false;
    private boolean dataLoaded = false;
    private boolean isProvisioning = false;
    private boolean hasTransactionsToShow = false;
    private boolean awaitingSignIn = false;
    private boolean hasAccounts = false;
    private boolean hasLoaded = false;
    private boolean isFirstLoad = true;
    private boolean cardsInitialized = false;
    private int retryCount = 0;
    private boolean isSpendInsightsVisible = true;
    private String pendingCardId = "";
    private boolean dataRequested = false;
    private boolean isNetworkLoaded = false;
    private String selectedCardNumber = "";
    private boolean skipNextOpen = false;
    protected boolean isInsightsVisible = false;
    private boolean isAnimating = false;
    private boolean expanded = false;
    private final CarouselController carouselManager = CarouselController.getInstance();

    /**
     * Builds the wallet list only when there is at least one card, Google Pay is installed and
     * network data has loaded. Otherwise nothing changes, and the wallet section keeps its current
     * state.
     */
    private void loadDigitalWalletsIfReady() {
        if (cards != null && !cards.isEmpty() && GooglePayTokenManager.isGooglePayInstalled(this) && isNetworkLoaded) {
            buildDigitalWalletList();
        }
    }

    /**
     * Collects the wallet-eligible cards into list rows. Ineligible cards and cards with a null
     * number are left out.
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
                        // Spaces are stripped first, so the length check and the last-four cut
                        // count digits only. For example, "4111 1111 1111 1234" becomes 16 digits
                        // and then "1234". A number of five characters or fewer is kept whole.
                        cardNumber = cardNumber.replace(" ", "");
                    }
                    // keep only the last four digits
                    if (cardNumber != null && cardNumber.length() > 5) {
                        cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                    }
                    // The label is the card-type text, then the number prefix, then the shortened
                    // number.
                    StringBuilder sb = new StringBuilder();
                    String str;
                    if (Integer.parseInt("0") != 0) {
                        str = null;
                    } else {
                        str = AssetStrings.lookupText(getApplicationContext(), c.getcardType(), c.getCardGroupId());
                        sb.append(str);
                    }
                    sb.append(Integer.parseInt("0") != 0 ? null : getString(R.string.app_card_number_prefix_text));
                    sb.append(cardNumber);
                    if (Integer.parseInt("0") == 0) {
                        str = sb.toString();
                    }
                    walletItem.setcardId(c.getcardId());
                    // The row keeps the full card number, while the display label holds only the
                    // shortened one.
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
        // With no eligible cards, the section is hidden and verification is skipped. The adapter
        // keeps whatever items it held before.
        if (walletItems.isEmpty()) {
            digitalWalletSection.setVisibility(View.GONE);
            return;
        }

        this.digitalWalletAdapter.setItems(walletItems);
        // Verification runs on the items read back from the adapter after they are set.
        verifyDigitalWalletCards(this.digitalWalletAdapter.getItems());
    }

    private void setupTabs() {
        // The pager adapter is marked as not loading before it is attached to the view pager.
        this.insightsPagerAdapter = new SpendInsightsPagerAdapter(this, null, this, this, this, true, null);
        if (Integer.parseInt("0") == 0) {
            this.insightsPagerAdapter.setLoading(false);
        }
        this.viewPager.setAdapter(Integer.parseInt("0") != 0 ? null : this.insightsPagerAdapter);
        // Tabs are added in the order what, when, where, so positions 0, 1 and 2 reach openMySpend
        // in that order. Changing the order changes which view each position opens.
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
        // Content descriptions are set only once all three tabs exist.
        if (Integer.parseInt("0") == 0) {
            setTabContentDescriptions();
        }
        // The listener is registered after the three tabs are added. TabLayout selects the first
        // tab it is given while adding it, so that automatic selection does not call openMySpend.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab skips the debounce and leaves lastRefreshTime as it
                // is.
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
     * A null saved id never matches, and the current user is not looked up in that case.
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

    private void fetchInsights() {
        Map<String, Object> params = buildRequestParams();
        // The controller is created on first use and then reused by every request from this
        // screen.
        if (controller == null) {
            controller = new ShareController(this, this);
        }
        controller.dispatch(Integer.parseInt("0") != 0 ? null : XorStringDecoder.decode(")>((-:2(,%+", (-27) - 11), params);
    }

    private void requestWithParam(String paramVal) {
        if (controller == null) {
            controller = new ShareController(this, this);
        }
        Map<String, Object> params = Integer.parseInt("0") != 0 ? null : new HashMap<>();
        if (Integer.parseInt("0") == 0) {
            params.put(XorIntKeyStringDecoder.decode(154, "yznyLzfdpfjfcNl"), paramVal);
        }
        controller.dispatch(Integer.parseInt("0") != 0 ? null : XorIntKeyStringDecoder.decode(167, "wipgnby^ni~tuDgyqqu\u007f"), params);
        // The loading indicator is shown only for this request and only after it has been
        // dispatched. fetchInsights does not show it.
        showLoading(this);
    }

    /**
     * Orders cards by payment due date. Both arguments must be OndotCard instances, because the
     * raw compare casts them.
     */
    public class PaymentDueDateComparator implements Comparator {
        public int comparePaymentDueDates(OndotCard c1, OndotCard c2) {
            try {
                // A card with no due date compares equal to any other card, so its place in a
                // sorted list depends on the sort's stability and on the input order.
                if (c1.getPaymentDueDate() == null || c2.getPaymentDueDate() == null) {
                    return 0;
                }
                return c1.getPaymentDueDate().compareTo(c2.getPaymentDueDate());
            } catch (ArrayOutOfBoundsException e) {
                return 0;
            }
        }

        @Override
        public int compare(Object object, Object o2) {
            try {
                return comparePaymentDueDates((OndotCard) object, (OndotCard) o2);
            } catch (ArrayOutOfBoundsException e) {
                return 0;
            }
        }
    }
}
