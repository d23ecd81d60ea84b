package com.beltera.mcs.spendinsights.view;

import android.content.Intent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.beltera.mcs.controller.ShareController;
import com.beltera.mcs.controller.TransactionController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdapter;
import com.beltera.mcs.spendinsights.adapter.TransactionAdapter;
import com.beltera.mcs.spendinsights.controller.SpendInsightsLoader;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener2;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.interfaces.PieChartClickListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.utils.AppPreferences;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import instrumentation.ListenerHooks;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, InsightListener,InsightsRefreshListener, AdapterView.OnItemClickListener,InsightsResponseListener,InsightsActionListener2,InsightsActionListener, CreditWellnessView, PendingApplicationsListener, WorkflowListener, ClickToCallManager.ClickToCallListener {
	private View bottomDividerCarousel;
	private View bottomDividerSpendLink;
	private TextView spendOnCardsText;
	private ShimmerFrameLayout shimmerLayout;
	private RelativeLayout contentLayout;
	private TransactionAdapter transactionAdapter;
	private ListView transactionListView;
	private SpendInsightsLoader insightsController;
	private long lastRefreshTime = 0L;
	private boolean skipNextOpen = false;
	private boolean dataRequested = false;
	private boolean hasLoaded = false;
	private boolean dataLoaded = false;
	private boolean isProvisioning = false;
	private boolean awaitingSignIn = false;
	private boolean isFirstLoad = true;
	private boolean hasTransactionsToShow = false;
	private int retryCount = 0;
	private TextView transactionNoDataLabel;
	TransactionController transactionController;
	private AppPreferences appPreferences;

	protected boolean isInsightsVisible = false;
	private boolean isAnimating = false;
	private boolean expanded = false;

	private ArrayList<OndotTransaction> transactions;
	private ArrayList<String> pendingItems;

	private CardView cardSection;
	private CardView accountSection;
	private ListView cardList;
	private ListView accountListView;

	ArrayList<SummaryListAdapter.SummaryItem> cardItems;
	ArrayList<SummaryListAdapter.SummaryItem> accountItems;
	ListAdapter cardListAdapter;
	ListAdapter accountListAdapter;
	ArrayList<OndotCard> cards;
	private TextView cardNoDataLabel;
	private TextView accountSectionTitle;
	private List<PerCardInsight> perCardInsights;
	private AggregatedInsights aggregatedInsights;
	private List<OndotCard> allCards;
	private MySpendActivity.InsightsSelectionListener cardsListener;
	private MySpendActivity.InsightsSelectionListener insightsListener;
	private PieChartClickListener cardIssuanceListener;
	private TextView monthTextView;
	private TextView totalSpendLabel;
	private SpendInsightsPagerAdapter insightsAdapter;
	private MySpendViewPager viewPager;
	private TabLayout tabLayout;

	private boolean isWaiting;
	private boolean isRetryRequested;

	public class PaymentDueDateComparator implements Comparator
	{
		public int compareCards(OndotCard card1, OndotCard card2)
		{
			try {
				if (card1.getPaymentDueDate() != null && card2.getPaymentDueDate() != null)
					return card1.getPaymentDueDate().compareTo(card2.getPaymentDueDate());
			}
			catch(ArrayOutOfBoundsException ex)
			{

			}
			return 0;
		}

		@Override
		public int compare(Object obj1,Object obj2)
		{
			try {
				return compareCards((OndotCard)obj1, (OndotCard)obj2);
			}
			catch(ArrayOutOfBoundsException ex)
			{
				return 0;
			}
		}
	}

	private void onLayoutClicked(View view) {
		openTransactions();
	}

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
		ListenerHooks.setOnClickListener(allCardsContainer, v -> onLayoutClicked(v));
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

	private boolean isFeatureSupported() {
		return CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", -64));
	}

	private boolean isOtherFlagSet() {
		return CachedListStore.getInstance(getApplicationContext()).isSupported(XorIntKeyStringDecoder.decode(4, ""));
	}

	private void handleRetryUnlock() {
		if (getResources().getInteger(R.integer.app_global_retryRequestTimePasscodeUnlock_value) != 0) {
			setupViews();
			isRetryRequested = true;
		}
	}

	private void refreshTransactionLists() {
		for (OndotTransaction tx : transactions) {
			buildCardTypeLabel(tx);
			pendingItems.add(tx.getTransactionId());
		}

		transactionAdapter.setTransactions(transactions);

		ListenerHooks.setOnItemClickListener(transactionListView, this);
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

	private void announceForAccessibility() {
		if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) {
			messageView.requestFocus();
			messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		}
	}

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

	private void refreshFirstList() {
		cardSection.setVisibility(View.VISIBLE);
		((SummaryListAdapter) cardListAdapter).setItems(cardItems);
		((SummaryListAdapter) cardListAdapter).notifyDataSetChanged();

		updateListState(cardList, cardNoDataLabel);
	}

	private void refreshSecondList() {
		accountSection.setVisibility(View.VISIBLE);
		((SummaryListAdapter) accountListAdapter).setItems(accountItems);
		((SummaryListAdapter) accountListAdapter).notifyDataSetChanged();

		updateListState(accountListView, accountSectionTitle);
	}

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

	private void updateInsightViews() {
		if (isWaiting && isRetryRequested) {
			isWaiting = false;
			isRetryRequested = false;
			if (cardIssuanceListener != null)
				cardIssuanceListener.onRefreshStateChanged(false);
		} else {
			if (cardIssuanceListener != null)
				cardIssuanceListener.onRefreshStateChanged(isInsightsVisible);
		}

		// A single card's insights are shown for that card; otherwise for all cards
		if (perCardInsights == null || perCardInsights.isEmpty() || perCardInsights.size() > 1) {
			if (insightsListener != null)
				insightsListener.onInsightsLoaded(true, null, allCards, perCardInsights, aggregatedInsights);
			if (cardsListener != null)
				cardsListener.onInsightsLoaded(true, null, allCards, perCardInsights, aggregatedInsights);
		} else {
			PerCardInsight note = perCardInsights.get(0);
			OndotCard card = findCardById(note.getCardReferenceId());
			if (card == null) {
				card = new OndotCard();
				card.setcardId(String.valueOf(note.getCardReferenceId()));
			}
			if (insightsListener != null)
				insightsListener.onInsightsLoaded(false, card, allCards, perCardInsights, aggregatedInsights);
			if (cardsListener != null)
				cardsListener.onInsightsLoaded(false, card, allCards, perCardInsights, aggregatedInsights);
		}

		shimmerLayout.f();
		shimmerLayout.setVisibility(View.GONE);
		isInsightsVisible = false;
		isFirstLoad = false;
	}

	private void openUnmanagedCardsInfo() {
		dataLoaded = false;
		startActivity(UnmanagedCardsInfoActivity.createIntent(this));
		finish();
	}

	private void openCardDetail(boolean fromSummary) {
		Intent intent = new Intent(this, CardDetailFragmentActivity.class);
		intent.putExtra(XorIntKeyStringDecoder.decode(129,""), fromSummary);
		intent.putExtra(XorIntKeyStringDecoder.decode(61,""), fromSummary);
		intent.putExtra(XorIntKeyStringDecoder.decode(29,""), getIntent().getBooleanExtra(XorIntKeyStringDecoder.decode(5,""), false));
		startActivity(intent);
		finish();
	}

	private void requestCardData() {
		if (controller == null)
			controller = new ShareController(this, this);
		controller.dispatch(XorStringDecoder.decode("", 33 * 55), null);
	}

}
