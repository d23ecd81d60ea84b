package com.beltera.mcs.spendinsights.view;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdapter;
import com.beltera.mcs.spendinsights.adapter.TransactionAdapter;
import com.beltera.mcs.spendinsights.controller.InsightLoader;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener2;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.carousel.CarouselController;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import util.AgentHooks;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Landing screen with card, account, transaction, credit wellness and digital wallet sections plus
 * a carousel. It implements the listener interfaces itself, so all of their callbacks arrive here.
 */
public class LandingScreenActivity extends BaseActivity
        implements View.OnClickListener, InsightListener, InsightsRefreshListener, AdapterView.OnItemClickListener, InsightsResponseListener, InsightsActionListener2, InsightsActionListener, CreditWellnessView, PendingApplicationsListener, WorkflowListener, ClickToCallManager.ClickToCallListener

{
    /* Main view lists Start */
    ListAdapter cardListAdapter;
    ArrayList<SummaryListAdapter.SummaryItem> cardItems;

    ListAdapter accountListAdapter;
    ArrayList<SummaryListAdapter.SummaryItem> accountItems;
    /* Main view Lists end */

    /* Card loading Start */
    ArrayList<OndotCard> cards;
    /* Card loading End */

    /* Transactions Start */
    private ArrayList<OndotTransaction> transactions;
    private TransactionAdapter transactionAdapter;
    /* Transcations end */

    /* Digital wallet start */
    private ListView walletListView;
    private TextView emptyStateTextView;
    private DigitalWalletListAdapter digitalWalletAdapter;
    private CardView digitalWalletSection;
    /* Digital wallet end */

    private InsightLoader insightLoader;

    private boolean dataLoaded = false;

    //Used to control the carousel
    private final CarouselController carouselManager = CarouselController.getInstance();

    /* Custom views start */
    private CardView cardSection;
    private CardView accountSection;
    private ListView transactionListView;
    private ListView accountListView;
    private CardView creditWellnessCard;
    private ListView cardList;
    /* Custom views end */

    /* Empty state views start */
    private TextView transactionNoDataLabel;
    private TextView cardNoDataLabel;
    /* Empty state views end */

    CreditWellnessPresenter creditWellnessHelper;

    private TextView emptyStateView, accountSectionTitle;

    private GooglePayTokenManager paymentTokenHelper;
    private View headerView;

    /**
     * Each section reuses the same child ids, so child views are looked up inside their own
     * section rather than on the activity.
     */
    private void initViews() {

        cardSection = (CardView) findViewById(R.id.landing_card_list_section);
        cardList = cardSection.findViewById(R.id.landing_screen_common_list_view);
        ((TextView) cardSection.findViewById(R.id.landing_screen_section_title)).setText(R.string.app_global_cardsTitle_text);
        cardNoDataLabel = cardSection.findViewById(R.id.no_data_lb);

        cardItems = new ArrayList<>();
        cardListAdapter = new SummaryListAdapter(cardItems);
        cardList.setAdapter(cardListAdapter);
        // Item clicks from every list on this screen go to the same onItemClick, which has to tell
        // the lists apart by the parent view it receives.
        AgentHooks.setTracedItemClickListener(cardList, this);
        // Only the list container is left out for accessibility services. This flag does not hide
        // its rows.
        cardList.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        accountSection = (CardView) findViewById(R.id.landing_account_list_section);
        accountListView = accountSection.findViewById(R.id.landing_screen_common_list_view);
        accountSectionTitle = accountSection.findViewById(R.id.landing_screen_section_title);
        accountSectionTitle.setText(R.string.app_global_accountsTitle_text);
        // The accounts section is always made visible here.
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

        // Tapping this label runs the refresh handler.
        AgentHooks.setTracedClickListener(emptyStateView, v -> onRefreshClick(v));

        transactions = new ArrayList<>();
        transactionAdapter = new TransactionAdapter(this, transactions);
        transactionListView.setAdapter(transactionAdapter);
        AgentHooks.setTracedItemClickListener(transactionListView, this);
        // Sets the transaction empty-state label right after the adapter is attached, while the
        // list is still empty.
        updateListState(transactionListView, transactionNoDataLabel);

        creditWellnessCard = findViewById(R.id.landing_fico_score_section);
        // Keeps an existing presenter if views are set up again.
        if (creditWellnessHelper == null) {
            creditWellnessHelper = new CreditWellnessPresenter(this, this);
        }
        AgentHooks.setTracedClickListener(creditWellnessCard, view -> onCreditWellnessClick(view));
        updateCreditWellnessCard();

        digitalWalletSection = findViewById(R.id.landing_digital_wallet_section);
        emptyStateTextView = digitalWalletSection.findViewById(R.id.no_data_lb);
        emptyStateTextView.setText(getString(R.string.landing_page_digital_wallet_no_cards_to_add));
        walletListView = digitalWalletSection.findViewById(R.id.landing_screen_common_list_view);

        paymentTokenHelper = new GooglePayTokenManager(this);
        digitalWalletAdapter = new DigitalWalletListAdapter(this);
        walletListView.setAdapter(digitalWalletAdapter);
        AgentHooks.setTracedItemClickListener(walletListView, this);
        // The wallet section starts hidden.
        digitalWalletSection.setVisibility(View.GONE);
        ((TextView) digitalWalletSection.findViewById(R.id.landing_screen_section_title)).setText(R.string.landing_page_digital_wallet_title);
        ((TextView) digitalWalletSection.findViewById(R.id.landing_screen_section_sub_title)).setVisibility(View.VISIBLE);

        // The carousel controller is a shared instance. It gets the application context, not the
        // activity, so it can outlive this screen without holding a reference to it.
        carouselManager.initialize(false, getApplicationContext(),
                this.findViewById(R.id.id_carousel_view));

        carouselManager.setTileClickListener((view, tiles, index) -> handleTileClick(view, tiles, index));
        // The earliest-due card is added before the carousel is reloaded with the full card list.
        carouselManager.addCard(findEarliestDueCard());
        carouselManager.reloadCards(getApplicationContext(), cards);

        LinearLayout dynamicLinkLayout = (LinearLayout) findViewById(R.id.dynamic_link_section);
    }

    /**
     * Orders cards by the natural order of their payment due dates, so earlier dates come first.
     * If either date is null the pair counts as equal, and a stable sort leaves those cards in
     * their original relative order.
     */
    public class PaymentDueDateComparator implements Comparator {
        public int comparePaymentDueDates(OndotCard card1, OndotCard card2) {
            try {
                if (card1.getPaymentDueDate() != null && card2.getPaymentDueDate() != null) {
                    return card1.getPaymentDueDate().compareTo(card2.getPaymentDueDate());
                }
            } catch (ArrayOutOfBoundsException e) {
                return 0;
            }
            return 0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            try {
                return comparePaymentDueDates((OndotCard) o1, (OndotCard) o2);
            } catch (ArrayOutOfBoundsException e) {
                return 0;
            }
        }
    }
}
