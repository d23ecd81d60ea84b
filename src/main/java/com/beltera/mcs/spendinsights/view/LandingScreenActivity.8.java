package com.beltera.mcs.spendinsights.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdapter;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsCallbackListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.interfaces.PieChartClickListener;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.DueDateLabels;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.carousel.CarouselController;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import com.beltera.mcs.views.creditwellness.viewcreditscore.ViewCreditScoreActivity;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity implements
		View.OnClickListener, InsightListener,
		InsightsRefreshListener, AdapterView.OnItemClickListener,
		InsightsResponseListener, InsightsCallbackListener, InsightsActionListener, CreditWellnessView,
		PendingApplicationsListener, WorkflowListener, ClickToCallManager.ClickToCallListener {

	ArrayList<SummaryListAdapter.SummaryItem> cardItems;
	private TextView emptyStateView;
	private ArrayList<OndotTransaction> transactions;
	private BroadcastReceiver accountReceiver;
	private List<OndotCard> allCards;
	private ShimmerFrameLayout shimmerLayout;
	private View headerView;
	private TextView headerTextView;
	private FrameLayout nestedScrollFrame;
	private TextView graphContainer;
	private SpendInsightsPagerAdapter insightsAdapter;
	private MySpendActivity.InsightsSelectionListener cardsListener;
	private PieChartClickListener cardIssuanceListener;
	ArrayList<OndotAccount> accounts;
	ArrayList<OndotCard> cards;
	List<ClickToCallModel> clickToCallModels;
	ArrayList<SummaryListAdapter.SummaryItem> accountItems;
	private boolean hasPendingSave = false;
	private boolean fromNotification = false;
	private boolean dataLoaded = false;
	private boolean isProvisioning = false;
	private boolean hasTransactionsToShow = false;
	private boolean awaitingSignIn = false;
	private int retryCount = 0;
	private boolean isSpendInsightsVisible = true;
	private String pendingCardId = "";
	private boolean hasAccounts = false;
	private boolean isNetworkLoaded = false;
	protected boolean isInsightsVisible = false;
	private boolean isAnimating = false;
	private final CarouselController carouselManager = CarouselController.getInstance();

	/**
	 * Orders cards by their payment due date.
	 */
	public class PaymentDueDateComparator implements Comparator<Object> {
		public int comparePaymentDueDates(OndotCard card1,
										  OndotCard card2) {
			try {
				if (card1.getPaymentDueDate() != null
						&& card2.getPaymentDueDate() != null) {
					return card1.getPaymentDueDate().compareTo(
							card2.getPaymentDueDate());
				}
			} catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
			}
			return 0;
		}

		@Override
		public int compare(Object object1, Object object2) {
			try {
				return comparePaymentDueDates((OndotCard) object1,
						(OndotCard) object2);
			} catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
			}
			return 0;
		}
	}

	public void restorePendingCard(String cardId) {
		if (isFinishing() || cards == null || cards.isEmpty()) return;

		isSpendInsightsVisible = false;
		SharedPreferences prefs = getSharedPreferences(
				XorIntKeyStringDecoder.decode(101, ""), 0);
		String storedValue = prefs.getString(
				XorIntKeyStringDecoder.decode(121, "")
						+ prefs.getString(XorIntKeyStringDecoder.decode(1239, ""), ""), "");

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
		setContentLayout(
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

		nestedScrollFrame.setOnTouchListener((v, event) -> isTouchEnabled(v, event));

		shimmerLayout = findViewById(
				R.id.spend_insight_shimmer_container);

		setupTitleBarWithOptions(true, true, true,
				getString(R.string.app_appName_value));
		isNetworkLoaded = isSpendInsightsEnabled();

		initViews();

		if (isProvisioning) {
			isInsightsVisible = true;
			isAnimating = true;
			resetShimmerAndScroll();
		}

		finishViewSetup();

		if (!hasAccounts) {
			shimmerLayout.findViewById(R.id.spend_graph_shimmer_container)
					.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoading() {
		try {
			showLoadingDialog(this);
		} catch (LandingScreenActivity$ArrayOutOfBoundsException e) {
		}
	}

	@Override
	public void onDataLoaded(int dataKey, Object data) {
		if (busy) {
			return;
		}
		if (dataKey == 1) {
			cards = (ArrayList<OndotCard>) data;
			DcsManager.getInstance().setCards(cards);

			OndotCard earliest = findEarliestDueCard();
			carouselManager.addCard(earliest);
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

			ArrayList<Integer> cardList = new ArrayList<>();
			allCards = new ArrayList<>();
			for (Object item : cards) {
				OndotCard card = (OndotCard) item;
				cardList.add(AmountFormatter.toCardKey(card.getcardId()));
				allCards.add(card);
			}
			if (cardList.isEmpty()) {
				if (cards != null && !cards.isEmpty() && !isDestroyed()) {
					updateInsightViews();
				}
			} else if (hasAccounts && awaitingSignIn) {
				loadInsightsForCards(cardList);
			} else {
				startBackgroundLoad();
			}
			if (isSpendInsightsVisible && !pendingCardId.isEmpty()) {
				if (CachedListStore.getInstance(this).isSupported(XorStringDecoder.decode("", 1239))) {
					restorePendingCard(pendingCardId);
				}
			}
		} else if (dataKey == 0) {
			accounts = (ArrayList<OndotAccount>) data;
			refreshAccountAndCardLists(true, false);
		} else if (dataKey == 3) {
			clickToCallModels = (List<ClickToCallModel>) data;
		}

		if (cards != null && cards.size() <= 1) {
			headerTextView.setText(R.string.spend_on_card);
		} else {
			headerTextView.setText(R.string.spend_on_cards);
		}
	}

	@Override
	public void onMessageReceived(int dataKey, Object data, int from, String bluetoothData) {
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

	public void setInsightListener(PieChartClickListener listener) {
		try {
			this.cardIssuanceListener = listener;
		} catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
		}
	}

	@Override
	public void onMerchantInsight(MerchantTypeInsight merchantTypeInsight) {

	}

	public void setMySpendCallback(MySpendActivity.InsightsSelectionListener listener) {
		try {
			this.cardsListener = listener;
		} catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
		}
	}

	@Override
	public void onMonthlyInsight(boolean updated, MonthlyInsight monthlyInsight) {
		bindMonthlyInsight(monthlyInsight);
		if (updated) {
			loadMerchantTransactionIds(monthlyInsight);
		}
	}

	@Override
	public void onCentroidsLoaded(boolean success, List<CentroidRequest> names, int count) {}

	@Override
	public void hideLoading() {
		dismissLoadingDialog();
	}

	public void clearMySpendCallback(MySpendActivity.InsightsSelectionListener listener) {
	}
}
