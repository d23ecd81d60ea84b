package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.TransactionController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.spendinsights.adapter.HeaderListItem;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryRowAdapter;
import com.beltera.mcs.spendinsights.controller.SpendInsightsLoader;
import com.beltera.mcs.spendinsights.database.InsightsDatabaseTask;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener2;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.utils.AppConfig;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, InsightListener, InsightsRefreshListener, AdapterView.OnItemClickListener, InsightsResponseListener, InsightsActionListener2, InsightsActionListener, CreditWellnessView, PendingApplicationsListener, WorkflowListener, ClickToCallManager.ClickToCallListener {
    TransactionController apiController;

    private SpendInsightsLoader insightsController;

    private TextView monthTextView;

    private GooglePayTokenManager paymentTokenHelper;

    ArrayList<OndotCard> cards;
    ArrayList<OndotAccount> accounts;
    List<ClickToCallModel> clickToCallModels;
    private List<OndotCard> allCards;

    private CardView cardSection;
    private CardView accountSection;

    private TabLayout tabLayout;
    private TextView headerTextView;
    private RelativeLayout contentLayout;

    ArrayList<SummaryListAdapter.SummaryItem> accountItems;
    ArrayList<SummaryListAdapter.SummaryItem> cardItems;

    private boolean hasLoaded = false;

    private boolean dataRequested = false;

    private TextView graphContainer;

    private boolean hasPendingSave = false;

    CreditWellnessPresenter creditWellnessHelper;

    private boolean fromNotification = false;

    private boolean dataLoaded = false;
    private View headerView;
    private FrameLayout contentFrame2;
    private boolean isProvisioning = false;
    private boolean isFirstLoad = true;
    private boolean awaitingSignIn = false;
    private int retryCount = 0;

    public class PaymentDueDateComparator implements Comparator {
        public int comparePaymentDueDates(OndotCard var1, OndotCard var2) {
            try {
                if (var1.getPaymentDueDate() != null && var2.getPaymentDueDate() != null) {
                    return var1.getPaymentDueDate().compareTo(var2.getPaymentDueDate());
                } else {
                    return 0;
                }
            } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
                return 0;
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            try {
                return this.comparePaymentDueDates((OndotCard) o1, (OndotCard) o2);
            } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
                return 0;
            }
        }
    }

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


   private void refreshAccountAndCardLists(final boolean modifyAccount, final boolean modifyCard ) {

       if(busy) return;

       if(modifyAccount || modifyCard) {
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

                   SummaryRowAdapter adapter = new SummaryRowAdapter(LandingScreenActivity.this, true, clickToCallModels, LandingScreenActivity.this);
                   adapter.setCard(card);
                   cardItems.add(adapter);
               }

               new Handler(getMainLooper()).post(() -> refreshFirstList());

           } else {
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




    private boolean isTouchEnabled(View v, MotionEvent event) {
        return isFirstLoad;
    }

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

        List<DigitalWalletModel> walletCards = digitalCards;
        paymentTokenHelper.fetchTokens(requestedTokens, (success, err, tokenMap) -> handleWalletTokens(walletCards, success, err, tokenMap));
    }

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

    private String getDefaultCurrencySymbol() {
        String currencySymbol = getString(R.string.default_currency);
        if (allCards != null && !allCards.isEmpty())
            currencySymbol = allCards.get(0).getCurrencySymbol();
        return currencySymbol;
    }

    private void startBackgroundLoad() {
        OnDotAsyncTask<Context, Integer, Object> task = new InsightsDatabaseTask(100, (type, result, code, message) -> onInsightsResponse(type, result, code, message));
        task.execute(this);
    }

    private void onRefreshClick(View v) {
        openTransactions();
    }

    private void applyMediumBoldStyle() {
        // title text of the first tab
        TextViewCompat.setTextAppearance((TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1), R.style.text_my_spend_medium_bold);
    }

    private void onCreditWellnessClick(View v) {
        try {
            creditWellnessHelper.showCreditWellness();
        } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
        }
    }
}
