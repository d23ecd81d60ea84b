/*
 * Runs the spend insights screen: a three-page pager (what, when, where) under tabs, a card
 * dropdown, a month and total header and a shimmer placeholder, and routes data between them and
 * background work. Cards come from a content provider query once the what-page listener is
 * registered; insights then load on a thread pool and reach the page listeners through
 * notifyTabListeners. Insight callbacks such as onMonthSelected reload loaders 101, 104 or 105,
 * whose results come back through onResult and go only to the callback of the tab still selected,
 * while centroid requests go out over the network, return through onData and reach the cluster
 * listener as result 106. The fields selectedTab, selectedCard, cards and the two insight
 * collections carry the state all these paths share, and updateCardVisibility reads them to block
 * a tab or card without data by showing a popup.
 */
package com.beltera.mcs.spendinsights.view;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import util.AgentHooks;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.CardsAdapter;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.controller.ClusterSession;
import com.beltera.mcs.spendinsights.controller.InsightLoader;
import com.beltera.mcs.spendinsights.controller.InsightRequestController;
import com.beltera.mcs.spendinsights.database.InsightsLoadTask;
import com.beltera.mcs.spendinsights.database.CentroidLoadTask;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.WhereInsightsListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.interfaces.MySpendListener;
import com.beltera.mcs.spendinsights.interfaces.RefreshListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.CentroidRequestRoot;
import com.beltera.mcs.spendinsights.model.LocationCluster;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.spendinsights.utils.StringTables;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The activity is its own listener for clicks, card picks, tab and page changes, tab touches and
 * the insight callbacks, so the adapter, the loaders and the request controller are all handed
 * this activity rather than separate handler objects.
 */
public class MySpendActivity extends BaseActivity implements
        View.OnClickListener,
        CardsAdapter.CardSelectionListener,
        TabLayout.OnTabSelectedListener,
        InsightsActionListener, WhereInsightsListener,
        InsightListener, InsightsResponseListener,
        ViewPager.OnPageChangeListener,
        View.OnTouchListener {

    private MySpendViewPager viewPager;
    private TabLayout tabLayout;
    private TrendGraphData trendGraphData;
    private SpendInsightsPagerAdapter pagerAdapter;
    private RecyclerView cardsRecycler;
    private LinearLayout outerClickLayout, spentOnCardLayout;
    private ShimmerFrameLayout shimmerLayout;
    private ScrollView shimmerScroll;
    private TextView selectedCardText, totalSpendText, dateText;
    /**
     * Card id given to the synthetic all-cards entry built in updateCardSummary and the first tag
     * of the header text; comparing a card id against it decides whether the aggregated or the
     * per-card insights apply.
     */
    private String allCardsId = XorIntKeyStringDecoder.decode(89, "");
    /**
     * Index of the active tab: 0 what, 1 when, 2 where, matching the content descriptions set in
     * setupTabs and the branches of showEmptyDialog. Tab, page and touch events write it, and most
     * result and empty-data checks read it.
     */
    private int selectedTab=0;
    /**
     * Runs the transaction loaders; started in onCreate, reloaded with transaction ids per month,
     * and destroyed in onDestroy.
     */
    private InsightLoader controller2;
    private CardsAdapter cardsAdapter;
    /**
     * Cards read from the provider. With more than one card, updateCardSummary inserts the
     * all-cards entry at index 0 of this same list, so index 0 then holds the aggregate rather
     * than a real card.
     */
    private List<OndotCard> cards = new ArrayList<>();
    private OndotCard selectedCard;
    /**
     * Page listeners given the current card and insight state by notifyTabListeners, one per tab.
     */
    private InsightsSelectionListener whatListener, whereListener, whenListener;
    /**
     * Callbacks given loader results by onResult for the what, where and when tabs.
     */
    private MySpendListener whatCallback, whereCallback, whenCallback;
    private ClusterListener clusterListener;
    private RefreshListener refreshListener;
    /**
     * Tab to open once insights have loaded, read from the launching intent; 1 or 2 go through
     * restoreSelectedTab, any other value keeps the what tab.
     */
    private int initialTab = 0;
    /**
     * Card id passed by the caller; selectInitialCard uses it only when hasExtraCard is set.
     */
    protected String extraCardId;
    /**
     * When the intent sets this, loadCards does not submit the card references.
     */
    private boolean openedFromNotification = false;
    /**
     * Taken from the first entry of the insights response; both stay null until onInsightsLoaded
     * gets a non-empty response.
     */
    private List<PerCardInsight> perCardInsights;
    private AggregatedInsights aggregatedInsights;
    protected boolean loading = false;
    private boolean hasExtraCard=false;
    /**
     * Transactions keyed by mode followed by month number; see getCachedTransactions.
     */
    private Map<String, List<OndotTransaction>> transactionCache;
    /**
     * The empty-data dialog last created; showEmptyDialog checks it so that a second dialog is not
     * stacked on a visible one.
     */
    private AlertDialog popupDialog;

    /**
     * View setup is done in loadData, so this hook has no work.
     */
    @Override
    public void setupViews() {}

    @Override
    public void loadData() {
        // The system service looked up here is cast to LayoutInflater; requireNonNull makes a
        // missing service fail at once instead of at inflate.
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(147, ""));
        Objects.requireNonNull(inflater);
        View rootView = inflater.inflate(R.layout.activity_myspend, null);
        setContentView2(rootView);

        // The cache is created anew on each loadData call, so cached transactions do not carry
        // over a reload of the screen.
        transactionCache = new HashMap<String, List<OndotTransaction>>();

        showTitle();

        // Extras decide whether the screen is tied to one card fixed by the caller and which card
        // id that is.
        if(getIntent()!=null) {
            if(getIntent().getExtras() != null) {
                hasExtraCard = getIntent().getExtras().getBoolean(XorIntKeyStringDecoder.decode(306/58, ""));
                extraCardId = getIntent().getExtras().getString(XorIntKeyStringDecoder.decode(43 + 116, ""));
            }
        }

        viewPager = findViewById(R.id.myspend_viewpager);
        // The adapter gets the activity in three listener positions, a false flag and a string
        // extra from the intent; the extra-card flag is handed on right after.
        pagerAdapter = new SpendInsightsPagerAdapter(this,
                trendGraphData,
                this,
                this,
                this,
                false,getIntent().getStringExtra(XorIntKeyStringDecoder.decode(62, "")));
        pagerAdapter.setHasExtraCard(hasExtraCard);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.color_hyperlinks_text));

        cardsRecycler = findViewById(R.id.recyclerview_cards);
        spentOnCardLayout = findViewById(R.id.ll_spent_on_card);
        outerClickLayout = findViewById(R.id.ll_outer_click);
        // The outer layer is shown together with the card dropdown, and a tap on it closes both in
        // onClick.
        AgentHooks.setOnClickListener(outerClickLayout, this);
        selectedCardText = findViewById(R.id.txt_all_cards);
        // The tag holds the id of the card shown in the header; onCardSelected compares against it
        // to ignore a pick of the card already shown.
        selectedCardText.setTag( allCardsId );
        AgentHooks.setOnClickListener(selectedCardText, this);
        dateText = findViewById(R.id.txt_date);
        totalSpendText = findViewById(R.id.total_spend_lb);

        shimmerLayout = findViewById(R.id.shimmer_view_container);
        shimmerScroll = findViewById(R.id.shimmer_scroll);
        // The placeholder starts hidden and is shown below only if the intent asks for the loading
        // state; hideLoading clears it when insights arrive or an error is reported.
        shimmerLayout.setVisibility(View.GONE );
        shimmerScroll.setVisibility(View.GONE);

        if(getIntent()!=null) {
            if(getIntent().getExtras() != null) {
                // The loading flag is read again here, after the shimmer views exist, since
                // onCreate reads it before the content view is set.
                loading = getIntent().getExtras().getBoolean(XorIntKeyStringDecoder.decode(678/157, ""));
            }
        }

        if(loading){
            showLoading();
        }
        // A null insight makes the header show the current month and year until a month insight is
        // selected.
        updateMonthHeader(null);
        // setupTabs relies on viewPager and pagerAdapter set above.
        setupTabs();
        setupCardsList();

        tabLayout.addOnTabSelectedListener(this);
        // Reports the opening of this screen to the rating prompt handler, which may show a
        // prompt.
        AppRatingPromptHandler.getInstance(this).showRatingPrompt( AppRatingPromptEvent.SPEND_INSIGHTS_OPENED, true );

    }

    private void setupTabs( ){
        // Iterate over all tabs and set the custom view
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab!=null) {
                // Each tab gets a plain TextView as custom view carrying the tab's text;
                // setTabTextAppearance later restyles the labels on selection changes.
                TextView tabTextView = new TextView(this);
                tab.setCustomView(tabTextView);
                // These layout params are the ones given when setCustomView adds the view to the
                // tab, so they exist only after that call.
                tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.setText(tab.getText());
                if(i == 0) {
                    // first tab is selected by default
                    tabTextView.setTypeface(null, Typeface.BOLD);
                }
            }
        }

        // Binding to the pager keeps tab and page selection in step; the activity also listens to
        // page changes to refresh the month header.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);

        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0).setContentDescription(getString(R.string.tab_spend_what_content_desc));

        ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
        View viewGroup2 = viewGroup.getChildAt(1);
        // The Integer tag is the tab index that onTouch copies into selectedTab, so the empty-data
        // check runs on touch down before the tab switches.
        viewGroup2.setTag( Integer.valueOf(1));
        viewGroup2.setContentDescription(getString(R.string.tab_spend_when_content_desc));
        viewGroup2.setOnTouchListener(this);

        setupWhereTab();
        // Keeping every page within the offscreen limit keeps all pages attached while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    private void setupWhereTab() {
        // Same wiring as the when tab, for the tab view at index 2.
        View v = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2);
        v.setTag(Integer.valueOf(2));
        v.setContentDescription(getString(R.string.tab_spend_where_content_desc));
        v.setOnTouchListener(this);
    }

    private void setupCardsList(){
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        cardsRecycler.setLayoutManager(layoutManager);
        // The adapter reports picks back through onCardSelected; its card list is filled later by
        // updateCardSummary, and only when there is more than one card.
        cardsAdapter = new CardsAdapter( getApplicationContext(), this);
        cardsRecycler.setAdapter( cardsAdapter );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_all_cards) {
            // The header text toggles the dropdown; on opening, focus and selection events are
            // sent so screen readers move into the list.
            if(cardsRecycler.getVisibility() != View.VISIBLE) {
                cardsRecycler.setVisibility(View.VISIBLE);
                cardsRecycler.sendAccessibilityEvent( AccessibilityEvent.TYPE_VIEW_FOCUSED);
                OnDotAppUtils.requestAccessibilityFocus(this, cardsRecycler);
                cardsRecycler.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                outerClickLayout.setVisibility(View.VISIBLE);
            } else {
                cardsRecycler.setVisibility(View.GONE);
                outerClickLayout.setVisibility(View.GONE);
            }
        } else if( v.getId() == R.id.ll_outer_click ) {
            cardsRecycler.setVisibility(View.GONE);
            outerClickLayout.setVisibility(View.GONE);
        }
    }

    private void showTitle() {
        setupTitleBarWithOptions(true, true, false,
                getString( R.string.spend_insights_title ));
    }

    @Override
    public void onData(Map<String, Object> responseMap) {

        if (responseMap == null) {
            return;
        }

        // Fields of the response are read through base-class helpers; a missing nested map ends
        // handling before super.onData runs.
        Map data = getNestedMap2( responseMap );
        if( data == null ) {
            return;
        }

        // A non-zero status value counts as success.
        boolean success = getIntValue( data ) != 0;

        // The link value tells which request this response answers: one value is the centroid
        // response, handed with the session's stored requests to CentroidLoadTask, which delivers
        // a cluster to loadClusterDetails; another, on success only, asks the refresh listener to
        // reload.
        String fromLink = getDynamicLinkValue( responseMap );
        if( XorIntKeyStringDecoder.decode(-34, "").equals(fromLink) ) {
            new CentroidLoadTask(ClusterSession.getInstance().getRequests(), responseMap, this::loadClusterDetails).execute();


        } else if( XorIntKeyStringDecoder.decode(31, "").equals(fromLink) ){
            if (success) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        }
        // The base class sees every response that got past the null checks, whatever its link
        // value.
        super.onData(responseMap);
    }

    private static void dismissDialog(View view) {
        // The OK button carries its dialog as tag; a missing tag casts to null and the resulting
        // NullPointerException is ignored.
        try { ((AlertDialog)view.getTag()).dismiss(); } catch (NullPointerException npe) { }
    }

    private void showEmptyDialog( int selectedTab ) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( this, R.style.CustomAlertDialog);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate( R.layout.layout_dialog_spendactivity, null);
        TextView detailTxt = dialogView.findViewById( R.id.trend_dialog_detail);
        // Tab 2 shows the where logo and location message, tab 1 the when logo and message; any
        // other value keeps the layout's own text with the where logo hidden.
        if( selectedTab == 2 ) {
            dialogView.findViewById( R.id.empty_popup_logo_when).setVisibility( View.GONE );
            dialogView.findViewById( R.id.empty_popup_logo_where).setVisibility( View.VISIBLE );
            detailTxt.setText( getString( R.string.no_transaction_for_any_month_location_cluster) );
        } else if( selectedTab == 1 ) {
            dialogView.findViewById( R.id.empty_popup_logo_where).setVisibility( View.GONE );
            dialogView.findViewById( R.id.empty_popup_logo_when).setVisibility( View.VISIBLE );
            detailTxt.setText( getString( R.string.no_transaction_for_any_month_when_cluster) );
        } else {
            dialogView.findViewById( R.id.empty_popup_logo_where).setVisibility( View.GONE );
        }
        dialogBuilder.setView(dialogView);

        dialogView.setTag( Integer.valueOf(selectedTab) );

        // The view is built first but dropped when the previous dialog is still showing, so
        // repeated touches on an empty tab give one dialog at a time.
        if( popupDialog != null && popupDialog.isShowing() ) {
            return;
        }
        popupDialog = dialogBuilder.create();

        TextView okBtn = dialogView.findViewById( R.id.trend_dialog_ok);
        // The tag links the button to the dialog created just above, for dismissDialog.
        okBtn.setTag( popupDialog);
        AgentHooks.setOnClickListener( okBtn, view -> {
            dismissDialog(view);
        });
        // Touches outside the dialog do not close it, so the OK button is the way out.
        popupDialog.setCanceledOnTouchOutside(false);
        // Showing is skipped once the activity is finishing.
        if( ! isFinishing() ) {
            popupDialog.show();
        }

    }

    /**
     * Wraps the request list in the root object that requestCentroids serializes with Gson.
     */
    private CentroidRequestRoot buildCentroidRequestRoot(List<CentroidRequest> centroidRequests) {
        try {
            CentroidRequestRoot request = new CentroidRequestRoot();

            request.setCentroidRequest(centroidRequests);
            return request;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Sends the current card and insight state to the page listener of one tab, or of all three
     * when pos is -1; a tab whose listener is not registered yet is skipped.
     */
    private void notifyTabListeners(Integer pos) {
        boolean isAllCards = true;
        if(selectedCard!=null) {
            // All-cards mode holds when no card is selected or when the selected card's number
            // equals the fixed string; the flag goes to the pages with both insight sets.
            isAllCards = XorIntKeyStringDecoder.decode(6, "").equalsIgnoreCase(selectedCard.getCrdNo());
        }
        if(whatListener!=null && (pos==0 || pos==-1)){
            whatListener.onCardInsightsLoaded( isAllCards,
                    selectedCard,
                    cards,
                    perCardInsights,
                    aggregatedInsights);
        }
        if(whenListener!=null  && (pos==1 || pos==-1)){
            whenListener.onCardInsightsLoaded(isAllCards,
                    selectedCard,
                    cards,
                    perCardInsights,
                    aggregatedInsights);
        }
        if(whereListener!=null && (pos==2 || pos==-1)){
            whereListener.onCardInsightsLoaded(isAllCards,
                    selectedCard,
                    cards,
                    perCardInsights,
                    aggregatedInsights);
        }
    }

    /**
     * Set from outside the activity; onResult hands loader 101 results to it while tab 0 is
     * selected.
     */
    public void setWhatCallback(MySpendListener whatCallback) {
        try {
            this.whatCallback = whatCallback;

        } catch (NullPointerException npe) {
        }
    }

    /**
     * Receives loader 104 results from onResult while tab 1 is selected.
     */
    public void setWhenCallback(MySpendListener whenCallback) {
        try {
            this.whenCallback = whenCallback;

        } catch (NullPointerException npe) {
        }
    }

    /**
     * Receives loader 105 results from onResult while tab 2 is selected.
     */
    public void setWhereCallback(MySpendListener whereCallback) {
        try {
            this.whereCallback = whereCallback;

        } catch (NullPointerException npe) {
        }
    }

    /**
     * Called by onData when the refresh response reports success.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        try {
            this.refreshListener = refreshListener;

        } catch (NullPointerException npe) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Loaders 101 and 104 start here with the activity passed in both positions; 105 is only
        // reloaded later and 106 is used only as a result id, yet all four are destroyed in
        // onDestroy.
        controller2 = new InsightLoader();
        controller2.startLoader(101, this, this);
        controller2.startLoader(104, this, this);
        // These extras are read before any layout exists; the loading flag is read again in
        // loadData, where the shimmer views are available.
        if( getIntent() != null && getIntent().getExtras() != null ) {
            initialTab = getIntent().getExtras().getInt(XorStringDecoder.decode("", 4));
            openedFromNotification = getIntent().getExtras().getBoolean(XorStringDecoder.decode("", -1));
            loading = getIntent().getExtras().getBoolean(XorStringDecoder.decode("", 6));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending tasks are cancelled before the loaders are destroyed; any exception during this
        // teardown is logged at debug level and swallowed.
        try {
            controller2.cancelTasks();
            controller2.destroyLoader(101, this);
            controller2.destroyLoader(104, this);
            controller2.destroyLoader(105, this);
            controller2.destroyLoader(106, this);
        } catch (Exception e) {
            logger.logDebug( XorIntKeyStringDecoder.decode( -4 - 26, ""), e.getMessage());
        }

    }

    @Override
    public void onMonthChanged(boolean showProgress, MonthlyInsight insight) {
        try {
            // A month change with progress while the where tab is active reloads loader 105 for
            // that month; any other case only updates the header.
            if (showProgress && selectedTab == 2) {
                showMonthInsight(105, true, insight);

            } else {
                updateMonthHeader(insight);
            }
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onWhenInsight(boolean showProgress, MonthlyInsight insight) {
        // The header always follows the month; transactions are fetched only when progress is
        // requested and the when tab is active.
        updateMonthHeader(insight);
        if( showProgress ) {
            if( selectedTab == 1 ) {
                showInsightTransactions( insight );
            }
        }
    }

    @Override
    public void onMonthSelected(boolean b, MonthlyInsight monthlyInsight) {
        // On the what tab this reloads loader 101 or, with b false, answers at once through
        // onResult with a null result; on other tabs it only updates the header.
        if(selectedTab == 0) {
            showMonthInsight(101, b, monthlyInsight);
        } else {
            updateMonthHeader(monthlyInsight);
        }
    }

    public void showInsightTransactions( MonthlyInsight insight ) {
        try {
            // No insight or no summary means there is nothing to load.
            if( insight == null || insight.getInsights() == null) {
                return;
            }

            String cardId = selectedCard==null?null:selectedCard.getcardId();

            List<Long> transacIds = insight.getInsights().getTransactionIds();
            // The loader is reloaded in both branches so the when page gets a result for the
            // month, but the monthly insight request goes out only when ids exist and the count is
            // non-zero; a month with 0 transactions reloads the loader and sends no request.
            if( transacIds != null && insight.getInsights().getNumberOfTransactions() != 0 ) {
                controller2.reloadLoader(104,
                        insight.getInsights().getTransactionIds(),
                        insight.getMonthNumber(),
                        cardId,
                        this);
                requestMonthlyInsight(insight, insight.getInsights().getTransactionIds());
            } else {
                controller2.reloadLoader(104,
                        insight.getInsights().getTransactionIds(),
                        insight.getMonthNumber(),
                        cardId,
                        this);
            }
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
        super.onConfigurationChanged(newConfig);
        // Any configuration change delivered here rebuilds the whole screen through
        // restartActivity instead of adjusting the current views.
        restartActivity();
        } catch (NullPointerException npe) {
        }
    }

    protected List<OndotTransaction> getCachedTransactions(int mode, String monthNum) {

        // Looks up by the key mode followed by month, e.g. mode 104 and month "3" give "1043";
        // returns null when nothing is stored or the cache does not exist yet.
        List<OndotTransaction> transactions = null;
        if( transactionCache != null ) {

            transactions = transactionCache.get(new StringBuilder().append(mode).append(monthNum).toString() );
        }
        return transactions;
    }

    protected void cacheTransactions(int mode, String monthNum, List<OndotTransaction> transactions) {
        // Uses the same key format as getCachedTransactions, creating the map if loadData has not
        // run; an existing entry for the key is replaced.
        if( transactionCache == null ) {
            transactionCache = new HashMap<String, List<OndotTransaction>>();
        }
        transactionCache.put(new StringBuilder().append(mode).append(monthNum).toString(), transactions);
    }

    @Override
    public void onCardSelected(final OndotCard selectedCard) {

        if(selectedCard == null) return;
        // The tab is read from the TabLayout so the empty-data check below tests the tab on
        // screen.
        selectedTab = tabLayout.getSelectedTabPosition();

         // If the card has no data for this tab, updateCardVisibility has already shown the dialog
         // and closed the dropdown, and the previous selection stays.
         boolean didHandle = updateCardVisibility(selectedCard);
        if( didHandle ) {
            return;
        }

        cardsRecycler.setVisibility(View.GONE);
        outerClickLayout.setVisibility(View.GONE);

        // The field changes before the same-card check, so a repeated pick still sets selectedCard
        // though nothing else changes.
        this.selectedCard = selectedCard;
        // The header label is built from the card number through AmountFormatter's extraction and
        // formatting, with spaces removed.
        String selectedCardName = AmountFormatter.extractCardNumber(selectedCard.getCrdNo());
            selectedCardName = AmountFormatter.formatCardNumber(selectedCardName).replace("", "");
        if( selectedCardName.contains("") ) {
            selectedCardName = selectedCardName.replace(" ", "");
        }
        // A tag equal to this card's id, ignoring case, means the card is already shown, so the
        // pages are not notified again.
        if( selectedCardText.getTag().toString().equalsIgnoreCase(selectedCard.getcardId()) ) {
            return;
        }
        // Only the current tab's listener hears of the new card; other tabs get the state when
        // selected, through onTabSelected.
        notifyTabListeners(selectedTab);

        selectedCardText.setText(selectedCardName);
        // The accessibility text depends on whether the label equals a fixed string; otherwise it
        // wraps the masked-card phrase and the label joined with commas.
        if (selectedCardName.equalsIgnoreCase(XorIntKeyStringDecoder.decode(11, ""))) {
            selectedCardText.setContentDescription(XorIntKeyStringDecoder.decode(5, ""));
        } else {
            selectedCardText.setContentDescription(new StringBuilder()
                    .append(XorIntKeyStringDecoder.decode(1833, ""))
                    .append(getString(R.string.card_number_masked_accessibility))
                    .append(XorIntKeyStringDecoder.decode(775 / 189, ""))
                    .append(CommaJoiner
                            .joinWithCommas(selectedCardName).replace("", ""))
                    .append(XorIntKeyStringDecoder.decode(74 + 84, ""))
                    .toString());
        }
        // The tag is updated last, after notification, so the next pick compares against this
        // card.
        selectedCardText.setTag(selectedCard.getcardId() );
    }

    private int getCurrentMonth(){
        try {


        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so adding 1 gives 1 to 12; e.g. March gives 2 + 1 = 3, the
        // value updateMonthHeader compares with getMonthNumber.
        int month = calendar.get(Calendar.MONTH);
        return month + 1;
        } catch (NullPointerException npe) {
            return 0;
        }
    }


    private void showMonthInsight(int loaderId , boolean showProgress, MonthlyInsight monthlyInsight){
        updateMonthHeader( monthlyInsight );

        // With progress the month's transactions are loaded; without it onResult is called with a
        // null result, which the tab's callback receives as an empty list, and an empty card
        // reference when no card is selected.
        if( showProgress ) {
            fetchMonthTransactions( monthlyInsight, loaderId );
        } else {
            onResult(loaderId, null, monthlyInsight.getMonthNumber(), selectedCard==null?"":selectedCard.getcardId());
        }
    }

    private void fetchMonthTransactions( MonthlyInsight monthlyInsight, Integer loaderId) {
        if( monthlyInsight == null || monthlyInsight.getInsights() == null ) {
            return;
        }

        // Ids are gathered from every merchant-type insight of the month, skipping null entries
        // and entries without a summary.
        ArrayList<Long> ids = new ArrayList<>();

        if( monthlyInsight.getMerchantTypeInsights() != null && !monthlyInsight.getMerchantTypeInsights().isEmpty() ) {
            for( MerchantTypeInsight merchantTypeInsight : monthlyInsight.getMerchantTypeInsights() ) {
                if( merchantTypeInsight == null || merchantTypeInsight.getInsights() == null  ) {
                    continue;
                }

                ids.addAll(merchantTypeInsight.getInsights().getTransactionIds());
            }
        }

        String cardId = selectedCard==null?null:selectedCard.getcardId();

        // An empty id list still reloads the loader so the page gets its empty result, but no
        // monthly insight request is sent.
        if( ids.isEmpty() ) {
            controller2.reloadLoader(loaderId.intValue(), ids,
                    monthlyInsight.getMonthNumber(),
                    cardId,
                    this);
            return;
        }

        controller2.reloadLoader(loaderId.intValue(), ids,
                monthlyInsight.getMonthNumber(),
                cardId,
                this);

        requestMonthlyInsight(monthlyInsight, ids);
    }


    private void requestCentroids(int targetSetId, List<CentroidRequest> centroidRequests) {
        try {


        String cardId = selectedCard == null ? null : selectedCard.getcardId();
        // 106 is the result id on which cluster data reaches the cluster listener, both here and
        // from loadClusterDetails.
        final int LOADER_ID = 106;
        // The requests are stored in the session first, since onData later hands these stored
        // requests to CentroidLoadTask together with the response.
        ClusterSession.getInstance().registerRequests( targetSetId, cardId, centroidRequests );

        InsightRequestController insightManager = new InsightRequestController(this,
                this);
        Map requestMap = new HashMap();

        // With nothing to ask, the session's current cluster is returned at once through onResult.
        if (centroidRequests == null || centroidRequests.isEmpty()) {
            onResult(LOADER_ID, ClusterSession.getInstance().getCluster(),
                    targetSetId,
                    cardId);
            return;
        }
        CentroidRequestRoot centroidRequestRoot = buildCentroidRequestRoot(centroidRequests);

        // The root object is turned into JSON and back into a generic map so it can be sent as
        // request fields; a null or empty map falls back to the session cluster as above.
        String centroidRequestJson = (new Gson()).toJson(centroidRequestRoot);
        Map reqMap = (Map) (new Gson()).fromJson(centroidRequestJson, (new TypeToken<HashMap<String, Object>>() {}.getType()));
        if( reqMap == null || reqMap.isEmpty() ) {
            onResult(LOADER_ID, ClusterSession.getInstance().getCluster(),
                    targetSetId,
                    cardId);
            return;
        }
        // One entry of the converted map is copied under a second key and sent; the response
        // arrives later in onData.
        requestMap.put( XorIntKeyStringDecoder.decode(-31, ""), reqMap.get( XorIntKeyStringDecoder.decode(777, "") ));
        insightManager.sendAccountRequest(requestMap);
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onCentroidsRequested(boolean showProgress,
                                     List<CentroidRequest> centroidRequests,
                                     int targetSetId ) {
        // Centroids are requested only when progress is wanted and the where tab is active; other
        // calls do nothing.
        if(showProgress && selectedTab == 2){
            requestCentroids( targetSetId, centroidRequests );
        }
    }


    @Override
    public void onMerchantInsight(MerchantTypeInsight insight) {
    }

    public void setClusterListener(InsightsSelectionListener whatCallback) {
        try {
            // Stores the listener in whatListener and starts loadCards, which is called only from
            // here in this class, so card and insight loading begin when this setter runs.
            this.whatListener = whatCallback;
            loadCards();

        } catch (NullPointerException npe) {
        }
    }

    public void setWhereListener(InsightsSelectionListener whereCallback) {
        try {
            // Called by notifyTabListeners for tab 2 or for all tabs.
            this.whereListener = whereCallback;

        } catch (NullPointerException npe) {
        }
    }

    public void setWhenListener(InsightsSelectionListener whenCallback) {
        try {
            // Called by notifyTabListeners for tab 1 or for all tabs.
            this.whenListener = whenCallback;

        } catch (NullPointerException npe) {
        }
    }

    public void setClusterEventListener(ClusterListener clusterListener) {
        try {
            // Receives cluster results sent under id 106 in onResult.
            this.clusterListener = clusterListener;

        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedTab = position;

        MonthlyInsight selectedInsight = null;

        // Each page type exposes its current month insight through its own getter; a page without
        // one, or a page of another type, leaves the header as it is.
        if( pagerAdapter.getItem(position) instanceof SpendWhenFragment) {
            selectedInsight = ((SpendWhenFragment) pagerAdapter.getItem(position)).getInsight();

            if( selectedInsight == null) {
                return;
            }
            selectedInsight = ((SpendWhenFragment) pagerAdapter.getItem(position)).getInsight();
        } else if( pagerAdapter.getItem(position) instanceof SpendCategoryFragment) {
            selectedInsight = ((SpendCategoryFragment) pagerAdapter.getItem(position)).getSelectedInsight();

            if( selectedInsight == null) {
                return;
            }
            selectedInsight = ((SpendCategoryFragment) pagerAdapter.getItem(position)).getSelectedInsight();
        } else if( pagerAdapter.getItem(position) instanceof SpendWhereFragment) {
            selectedInsight = ((SpendWhereFragment) pagerAdapter.getItem(position)).getInsight();

            if( selectedInsight == null) {
                return;
            }
            selectedInsight = ((SpendWhereFragment) pagerAdapter.getItem(position)).getInsight();
        } else {
            return;
        }

        updateMonthHeader(selectedInsight);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectedTab = tab.getPosition();
        // The card dropdown closes on a tab change.
        cardsRecycler.setVisibility(View.GONE);
        setTabTextAppearance( tab.getPosition(), R.style.text_my_spend_medium_bold );

        // The newly selected page gets the current card and insights, since earlier changes
        // notified only the tab active at that time.
        notifyTabListeners(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        try{
        setTabTextAppearance( tab.getPosition(), R.style.text_my_spend_medium );
        } catch (NullPointerException npe) {
        }

    }

    private void setTabTextAppearance(int position, int appearance) {
        // Restyles a label by reaching into the tab strip: the tab view at the index is cast to
        // LinearLayout and its child at index 1 is taken as the label. A missing strip or an index
        // past the strip's child count is ignored; e.g. position 3 with three tabs does nothing.
        if( tabLayout != null
                && tabLayout.getChildCount() > 0
                && tabLayout.getChildAt(0) != null
                && ((ViewGroup)tabLayout.getChildAt(0)).getChildCount() > position ) {
            LinearLayout customView = (LinearLayout) ((ViewGroup)tabLayout.getChildAt(0)).getChildAt(position);
            TextViewCompat.setTextAppearance((TextView) customView.getChildAt(1), appearance);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public ViewPager getPager() {
        return viewPager;
    }

    @Override
    protected void onPostResume() {
        try{
        super.onPostResume();
        // Focus is scheduled through the base class 1500 ms after resume.
        super.scheduleFocus(1500L);
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onError() {
        try{
        super.onError();
        // An error ends the loading state so the shimmer does not stay on screen.
        hideLoading();
        } catch (NullPointerException npe) {
        }
    }

    private void hideLoading() {
        // Called on error and after insights load; the flag and the shimmer are cleared together.
        loading = false;
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        shimmerScroll.setVisibility(View.GONE);
    }

    private void showLoading() {
        // Counterpart of hideLoading, used when the intent asks for the loading state.
        shimmerLayout.startShimmer();
        shimmerScroll.setVisibility(View.VISIBLE);
        shimmerLayout.setVisibility(View.VISIBLE);
    }

    private void updateMonthHeader(MonthlyInsight insight) {
        // The spent-on-card row starts hidden and returns only for an insight whose month number
        // equals the current month; only the month number is compared, e.g. month 3 shows it in
        // March but not in April.
        spentOnCardLayout.setVisibility(View.GONE);

        int currentMonth = getCurrentMonth();
        if( insight != null ) {
            if( insight.getInsights() != null ) {
                // The total is formatted in the currency chosen by getDisplayCurrency, then styled
                // according to the amount.
                totalSpendText.setText( AmountFormatter.formatAmountText(
                        OnDotAppUtils.formatAmount(this,
                        Double.valueOf((double) insight.getInsights().getTotalSpend()),
                        this.getDisplayCurrency())) );
                AmountFormatter.applyAmountStyle(totalSpendText,
                        insight.getInsights().getTotalSpend(),
                        R.color.color_app_text);
            }
            dateText.setText( getString( R.string.selected_date, insight.getMonth(), insight.getYear()));

            if( insight.getMonthNumber() == currentMonth )  {
                spentOnCardLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // Without an insight the label shows the current month's name and year.
            dateText.setText( getString( R.string.selected_date,
                    AmountFormatter.getMonthName(currentMonth),
                    Calendar.getInstance().get(Calendar.YEAR)));
        }
    }

    private void loadInsightsAsync() {
        // Loads insights on the shared thread pool with request code 100; the result goes to
        // onInsightsLoaded, which ignores other codes. Called from loadCards and from
        // onUpdateComplete.
        new InsightsLoadTask(100, (returnCode, result, mode, cardId) -> {
            onInsightsLoaded(returnCode, result, mode, cardId);
        }).executeOnExecutor(OnDotAsyncTask.THREAD_POOL_EXECUTOR, new Context[]{this});
    }

    private void onInsightsLoaded( int returnCode, Object result, int mode, String cardId ) {
        int LOADER_ID = 100;
        if( LOADER_ID == returnCode ) {
            SpendInsightResponse response = (SpendInsightResponse) result;
            if(response!=null) {
                List<SpendInsightsResponseDataList> responseDataList = response.getResponseDataList();
                // Only the first response entry is used; a null or empty response keeps the
                // previous insight fields.
                if (responseDataList != null && !responseDataList.isEmpty()) {
                    perCardInsights = responseDataList.get(0).getPerCardInsights();
                    aggregatedInsights = responseDataList.get(0).getAggregatedInsights();
                }
            }

            // An initial tab of 1 or 2 is restored; otherwise the what tab is styled, the intent's
            // card becomes the selection if found, and the active tab's page is told.
            if( initialTab==1 || initialTab==2 ){
                selectedTab = initialTab;
                restoreSelectedTab();
            } else {
                setTabTextAppearance( 0, R.style.text_my_spend_medium_bold );
                selectInitialCard();
                notifyTabListeners(selectedTab);

                updateSelectedCardHeader();
            }
            // The placeholder is removed on both paths.
            hideLoading();
        }
    }

    private void restoreSelectedTab() {
        try {
            int tab;
            // selectedTab already holds the intended tab, so updateCardVisibility tests that tab;
            // when it has no data for the card, the dialog shows and the screen stays on the what
            // tab, which is notified instead.
            if( initialTab == 1 ) {
                tab = 1;
                if( updateCardVisibility(selectedCard) ) {
                    selectedTab = 0;
                    notifyTabListeners(0);
                    setTabTextAppearance( 0, R.style.text_my_spend_medium_bold );
                    return;
                }
                setTabTextAppearance( 1, R.style.text_my_spend_medium_bold );
                // Moving the pager also selects the tab through setupWithViewPager, so
                // onTabSelected notifies that page.
                viewPager.setCurrentItem(tab);
            } else {
                tab = 2;
                if( initialTab != 2 ) {
                    return;
                }
                if( updateCardVisibility(selectedCard) ) {
                    notifyTabListeners(0);
                    setTabTextAppearance( 0, R.style.text_my_spend_medium_bold );
                    selectedTab = 0;
                    return;
                }
                setTabTextAppearance( 2, R.style.text_my_spend_medium_bold );
                viewPager.setCurrentItem(tab);
            }
            // Reached only after a pager move; the fallback paths return earlier with selectedTab
            // 0.
            selectedTab = tab;
        } catch (NullPointerException npe) {
        }
    }

    private void loadCards(){
        ContentResolver contentResolver = this.getContentResolver();
        // The URI is the provider's content URI followed by a fixed segment and the number 4.
        StringBuilder uri = new StringBuilder();
        uri.append(CardsProvider.CONTENT_URI);
        uri.append(XorIntKeyStringDecoder.decode(35 * 35, ""));
        uri.append( 4 );
        Cursor cards = contentResolver.query( Uri.parse( uri.toString() ),
                StringTables.getExtraStrings(), null, null, null);

        if(cards!=null){
            List<OndotCard> ondotCards = readCards( this, cards);
            // An empty or failed read keeps the previous card list and leaves the header as it is.
            if(ondotCards!=null && !ondotCards.isEmpty()) {
                this.cards = ondotCards;
                updateCardSummary(ondotCards);
            }
        }
        // Insights are requested whether or not any cards were read.
        loadInsightsAsync();
        // Unless the screen came from a notification, the reference of each card in this.cards,
        // which may now start with the all-cards entry, is submitted.
        if( ! openedFromNotification ) {
            ArrayList<Integer> merchIds = new ArrayList<>();
            if( this.cards != null && !this.cards.isEmpty() ) {
                for (OndotCard card : this.cards) {
                    merchIds.add(AmountFormatter.toCardReference(card.getcardId()));
                }
                submitSelection(merchIds);
            }
        }
    }

    private void updateCardSummary(List<OndotCard> cards) {
        if(selectedCardText==null){return;}

        if(cards!=null && !cards.isEmpty()){

            // A single card is shown fixed: the dropdown drawable is cleared, the header disabled
            // and that card becomes the selection; the dropdown adapter is not filled.
            if(cards.size() == 1){
                selectedCardText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                OndotCard selectedCard = cards.get(0);
                String cardNo = AmountFormatter.formatCardNumber(selectedCard.getCrdNo());
                cardNo = cardNo.replace( "", "");
                cardNo = cardNo.replace( " ", "");
                selectedCardText.setText( cardNo );
                selectedCardText.setTag( cards.get(0).getcardId() );
                selectedCardText.setEnabled( false );
                this.selectedCard = cards.get(0);
            } else {

                // Several cards get a synthetic all-cards entry with the first card's currency and
                // the summed monthly figures; e.g. spends of 120.50 and 79.50 give 200.00.
                String currency = cards.get(0).getCurrencySymbol();
                selectedCardText.setEnabled( true );
                OndotCard selectedCard = new OndotCard();
                selectedCard.setCardNumber( XorStringDecoder.decode("", 4) );
                selectedCard.setCurrencySymbol( currency );

                double spend=0, recurring=0, expenses=0;
                for( OndotCard card : cards ) {
                    spend+=card.getMonthlySpend();
                    recurring+=card.getMonthlyRecurring();
                    expenses+=card.getMonthlyDeposit();
                }

                selectedCard.setMonthlySpend( spend );
                selectedCard.setMonthlyRecurring( recurring );
                selectedCard.setMonthlyDeposit( expenses );

                // The entry goes into the caller's list, which is this.cards when called from
                // loadCards, so the activity's index 0 becomes the aggregate.
                cards.add(0, selectedCard);
                selectedCard.setcardId(allCardsId );
                cardsAdapter.setCards(cards);
                this.selectedCard = selectedCard;
            }
            // The accessibility text, set in both cases, replaces part of the label with the
            // masked-card phrase.
            selectedCardText.setContentDescription(new StringBuilder()
                    .append(XorStringDecoder.decode("", 153))
                    .append(selectedCardText.getText().toString()
                            .replace("", new StringBuilder()
                                    .append(getString(R.string.card_number_masked_accessibility))
                                    .append(XorStringDecoder.decode("", 96 + 11))
                                    .toString()))
                    .toString());
        } else {
            // Without cards the header text is hidden.
            selectedCardText.setVisibility(View.GONE);
        }
    }

    private String getDisplayCurrency() {
        // Default currency string when all cards is selected but no cards are known; first entry
        // of cards for the all-cards selection; the selected card's symbol otherwise; the dollar
        // string when nothing is selected and no cards are known.
        String currency = getString(R.string.default_currency);
        OndotCard card;
        if(selectedCard !=null) {
            if( allCardsId.equalsIgnoreCase(selectedCard.getcardId())) {
                if(cards==null || cards.isEmpty()) {
                    return currency;
                }
                card = cards.get(0);
            } else {
                card = selectedCard;
            }
        } else {
            if(cards==null || cards.isEmpty()) {
                return getString(R.string.dollar);
            }
            card = cards.get(0);
        }
        currency = card.getCurrencySymbol();
        return currency;
    }

    private void updateSelectedCardHeader() {
        // When the intent fixed a card, the header is locked and onCardSelected runs for it so the
        // active page gets that card; the header is made visible either way.
        if( hasExtraCard == true && selectedCard != null ) {
            selectedCardText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            selectedCardText.setEnabled(false);
            onCardSelected( selectedCard );
        }
        selectedCardText.setVisibility(View.VISIBLE);
    }

    private void selectInitialCard() {
        // Finds the first card whose id matches the intent's id, ignoring case; if none matches,
        // the current selection stays.
        if( hasExtraCard == false || extraCardId == null ) {
            return;
        }
        OndotCard selectedCard = null;
        for( OndotCard card: cards ) {
            String cardId = card.getcardId();
            if( cardId.equalsIgnoreCase(extraCardId)) {
                selectedCard = card;
                break;
            }
        }
        if( selectedCard != null ) {
            this.selectedCard = selectedCard;
        }
    }

    public static OndotCard readCard(Cursor cursor, Context context){
        try {


        OndotCard ondotCard;
        // Builds one card from the cursor's current row, looking each column up by name; the
        // on/off value is chosen from the status column, and a null status makes the whole read
        // return null.
        String cardId = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(4, "")));
        String cardNumber = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(53, "")));
        String cardUserName = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(94, "")));
        String cardType = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(287, "")));
        String cardStatus = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(855, "")));
        String isCardOn = XorIntKeyStringDecoder.decode(cardStatus.equalsIgnoreCase("") ? 35 : 429, "");

        String groupId = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-8, "")));
        String currencyCode = cursor.getString( cursor.getColumnIndex( XorIntKeyStringDecoder.decode( 138, "") ) );


        double monthlySpend = cursor.getDouble( cursor.getColumnIndex( XorIntKeyStringDecoder.decode( 6, ""))),
                monthlyRecurring = cursor.getDouble( cursor.getColumnIndex( XorIntKeyStringDecoder.decode( 31, ""))),
                monthlyExpenses = cursor.getDouble( cursor.getColumnIndex( XorIntKeyStringDecoder.decode( 155, "")));

        // The symbol is derived from the currency code together with the card group id.
        String currencySymbol = OnDotAppUtils.getCurrencySymbol( context,
                currencyCode,
                groupId );

        String homeCountryId = cursor.getString( cursor.getColumnIndex(XorIntKeyStringDecoder.decode(126, "")));

        int operationStatus=cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(4, "")));

        ondotCard = new OndotCard();
        ondotCard.init();
        ondotCard.setcardId(cardId );
        ondotCard.setCardNumber(cardNumber);
        ondotCard.setcardType(cardType);
        ondotCard.setcardUserName(cardUserName);
        ondotCard.setIsCardOn(isCardOn);
        ondotCard.setOperationalStatus(operationStatus);
        ondotCard.setCurrencySymbol( currencySymbol );
        ondotCard.setCardGroupId( groupId );

        ondotCard.setMonthlySpend( monthlySpend );
        ondotCard.setMonthlyRecurring( monthlyRecurring );
        ondotCard.setMonthlyDeposit( monthlyExpenses );
        ondotCard.setHomeCountryId(homeCountryId);
        return ondotCard;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    private List<OndotCard> readCards(Context context, Cursor cursor){
        try {


        // Reads all remaining rows and closes the cursor; a null or closed cursor gives an empty
        // list, and a row for which readCard returns null adds a null entry.
        if(cursor==null||cursor.isClosed()){
            return Collections.emptyList();
        }

        List<OndotCard> cards = new ArrayList<>();

        while(!cursor.isClosed()&&cursor.moveToNext()){
            cards.add(readCard(cursor, context));
        }

        if(!cursor.isClosed()){
            cursor.close();
        }
        return cards;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    private boolean updateCardVisibility(OndotCard selectedCard) {
        // Returns true, after showing the empty-data dialog and closing the dropdown, when the
        // card has nothing to show on the selected tab, else false. The what tab always passes,
        // while a null card fails on any tab.
        boolean shouldShowPopup = true;
        if( selectedCard != null ) {

            if( selectedTab == 1 ) {

                // For all cards on the when tab the aggregated summary decides first; one month
                // that is not the current month still counts as empty, e.g. only month 2 in March
                // gives the dialog, and no monthly data at all does too.
                if( selectedCard.getcardId().equals( allCardsId )) {
                    shouldShowPopup = AmountFormatter.getAggregatedSummary( aggregatedInsights ).isDefaultValue();

                    if( aggregatedInsights != null && aggregatedInsights.getMonthlyInsights() != null
                            && ! aggregatedInsights.getMonthlyInsights().isEmpty() ) {

                        if( aggregatedInsights.getMonthlyInsights().size() == 1 ) {
                            if( aggregatedInsights.getMonthlyInsights().get(0).getMonthNumber() != Calendar.getInstance().get( Calendar.MONTH ) + 1) {
                                shouldShowPopup = true;
                            }
                        }

                    } else {
                        shouldShowPopup = true;
                    }
                } else {
                    // For one card, missing per-card data means empty; otherwise the card's
                    // summary decides, and any entry for the card without monthly insights forces
                    // the dialog.
                    if( perCardInsights == null || perCardInsights.isEmpty()) {
                        shouldShowPopup = true;

                    } else {
                        // Card ids are parsed as integers to compare with the insights' card
                        // references.
                        shouldShowPopup = AmountFormatter.getCardSummary(Integer.parseInt(selectedCard.getcardId()), perCardInsights).isDefaultValue();

                        for(PerCardInsight insight : perCardInsights ) {
                            if( insight.getCardReferenceId() == Integer.parseInt(selectedCard.getcardId()) ) {
                                if( insight.getMonthlyInsights() == null || insight.getMonthlyInsights().isEmpty() ) {
                                    shouldShowPopup = true;
                                }
                            }
                        }
                    }
                }

                if( ! shouldShowPopup ) {
                    return false;
                }

                showEmptyDialog(1);
                cardsRecycler.setVisibility(View.GONE);
                outerClickLayout.setVisibility(View.GONE);
                return true;

            } else if( selectedTab == 2 ) {

                // On the where tab, all cards need at least one monthly insight.
                if( selectedCard.getcardId().equals( allCardsId )) {
                    shouldShowPopup = !(aggregatedInsights != null && aggregatedInsights.getMonthlyInsights() != null
                            && ! aggregatedInsights.getMonthlyInsights().isEmpty());

                } else {
                    // One card counts as empty unless an entry for it holds monthly insights.
                    shouldShowPopup = true;
                    if( perCardInsights != null && ! perCardInsights.isEmpty() ) {

                        // the last matching entry decides
                        for( PerCardInsight perCardInsight : perCardInsights ) {
                            if( perCardInsight != null ) {
                                if( perCardInsight.getCardReferenceId() == Integer.valueOf(selectedCard.getcardId())) {
                                    shouldShowPopup = ( perCardInsight.getMonthlyInsights() == null || perCardInsight.getMonthlyInsights().isEmpty() );
                                }
                            }


                        }
                    }
                }

                if( ! shouldShowPopup ) {
                    return false;
                }

                showEmptyDialog(2);
                cardsRecycler.setVisibility(View.GONE);
                outerClickLayout.setVisibility(View.GONE);
                return true;
            }
            return false;
        }
        showEmptyDialog(selectedTab);
        cardsRecycler.setVisibility(View.GONE);

        outerClickLayout.setVisibility(View.GONE);
        return true;
    }

    /** The tabs of the spend insights: what, when and where the money was spent. */
    public enum SpendFilter {
        WHAT,
        WHEN,
        WHERE
    }

    /**
     * Contract for the pages receiving card and insight state; notifyTabListeners calls it with
     * the same arguments for each tab it reaches.
     */
    public interface InsightsSelectionListener {
        void onCardInsightsLoaded( boolean isAllCards,
                                   OndotCard selectedCard,
                                   List<OndotCard> cards,
                                   List<PerCardInsight> perCardInsights,
                                   AggregatedInsights aggregatedInsights);
    }

    private void loadClusterDetails(LocationCluster cluster) {
        // Callback of CentroidLoadTask: stores the cluster in the session, attaches the session's
        // requests and forwards it as result 106, with the session's region index and label in the
        // type and card positions.
        ClusterSession.getInstance().setCluster(cluster);
        cluster.setCentroidRequestList( ClusterSession.getInstance().getRequests() );
        onResult( 106, cluster, ClusterSession.getInstance().getRegionIndex(), ClusterSession.getInstance().getRegionLabel());
    }

    @Override
    public void onUpdateComplete(String locationRef) {
        // After an update the progress view is switched; insights reload only when the reference
        // equals one fixed value.
        updateProgressView(View.VISIBLE, View.GONE, 0, null);
        String clusterRef = XorStringDecoder.decode("", -57 + 54);

        if( clusterRef.equalsIgnoreCase(locationRef)) {
            loadInsightsAsync();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // Touch listener of the when and where tab views: on touch down the tag becomes
            // selectedTab and the empty-data check runs, and returning true consumes the touch so
            // the tab does not switch. Other actions are not consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Object tag = v.getTag();
                selectedTab = (Integer) tag;
                return updateCardVisibility(selectedCard);
            }
        } catch (NullPointerException ex) { }
        return false;
    }

    @Override
    public void onResult(int targetSet, Object result, int transType, String cardRef) {

        // Ids 101, 104 and 105 go to the what, when and where callbacks only while that tab is
        // selected, otherwise they are dropped; 106 always goes to the cluster listener. A null
        // list becomes an empty list, while a null cluster is passed on as null.
        if( targetSet == 101 && selectedTab == 0 ) {
            List merchantTypeInsights = new ArrayList<>();
            if( result != null ) {
                merchantTypeInsights = (List) result;
            }

            if( whatCallback != null ) {
                whatCallback.onTransactionsLoaded( merchantTypeInsights, transType, cardRef );
            }

        } else if( targetSet == 104 && selectedTab == 1  ) {
            List transactions = new ArrayList<>();
            if( result != null ) {
                transactions = (List) result;
            }
            if( whenCallback != null ) {
                whenCallback.onTransactionsLoaded( transactions, transType, cardRef );
            }

        } else if( targetSet == 105 && selectedTab == 2  ) {
            List locationClusters = new ArrayList<>();
            if( result != null ) {
                locationClusters = (List) result;
            }
            if( whereCallback != null ) {
                whereCallback.onTransactionsLoaded( locationClusters, transType, cardRef );
            }


        } else if( targetSet == 106 ) {
            LocationCluster cluster = null;
            if( result != null ) {
                cluster = (LocationCluster) result;
            }
            if( clusterListener != null ) {
                clusterListener.onClusterLoaded(cluster, transType, cardRef);
            }
        }
    }
}
