package com.beltera.mcs.spendinsights.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.IndexedStringDecoder;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.spendinsights.adapter.DigitalWalletListAdapter;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryAdapter;
import com.beltera.mcs.spendinsights.controller.InsightLoader;
import com.beltera.mcs.spendinsights.controller.SpendInsightsLoader;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsCallback;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.SpendInsightResponse;
import com.beltera.mcs.spendinsights.model.SpendInsightsResponseDataList;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.carousel.CarouselController;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, InsightListener, InsightsRefreshListener,
        AdapterView.OnItemClickListener, InsightsResponseListener, InsightsCallback, InsightsActionListener, CreditWellnessView, PendingApplicationsListener,
        WorkflowListener, ClickToCallManager.ClickToCallListener
{
    private ListView transactionListView;
    private ListView walletListView;
    private ArrayList<SummaryAdapter.SummaryItem> cardItems;
    private TextView emptyStateTextView;
    private int retryCount = 0;
    private SpendInsightsLoader insightsController;
    private InsightLoader insightsController2;
    private List<PerCardInsight> perCardInsights;
    private AggregatedInsights aggregatedInsights;
    private DigitalWalletListAdapter digitalWalletAdapter;
    private CardView digitalWalletSection;
    private String cardType, cardGroupId, cardNumber = "";
    private GooglePayTokenManager paymentTokenHelper;
    private String pendingIssuerTokenId;
    private TabLayout tabLayout;
    private SpendInsightsPagerAdapter insightsAdapter;
    CreditWellnessPresenter creditWellnessHelper;

    public class PaymentDueDateComparator implements Comparator
    {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            return comparePaymentDueDates((OndotCard) lhs, (OndotCard) rhs);
        }

        public int comparePaymentDueDates(OndotCard card1, OndotCard card2)
        {
            if (card1.getPaymentDueDate() != null && card2.getPaymentDueDate() != null)
            {
                return card1.getPaymentDueDate().compareTo(card2.getPaymentDueDate());
            }

            return 0;
        }
    }

    /**
     * Check the adapter item size and show or hide respective prompt.
     * 
     * @param listView the list view to check.
     * @param emptyTextView empty prompt.
     */
    private void updateListState(ListView listView, TextView emptyTextView)
    {
        Adapter ontheListalAdapter = listView.getAdapter();

        if (ontheListalAdapter == null)
        {
            return;
        }

        emptyTextView.setVisibility(View.GONE);
        if (ontheListalAdapter.getCount() == 0)
        {
            listView.setVisibility(View.GONE);

            if (listView.equals(transactionListView))
            {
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
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        View view = null;

        for (int i = 0; i < ontheListalAdapter.getCount(); i++)
        {
            view = ontheListalAdapter.getView(i, view, listView);

            if (i == 0)
            {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (ontheListalAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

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

        String cardNumber = ondotTransaction.getCrdNoMask().substring(ondotTransaction.getCrdNoMask().length() - 4, ondotTransaction.getCrdNoMask().length());
        ondotTransaction.setCardTypeLabel(AssetStrings.lookupText(getApplicationContext(), accountId, groupId) + getString(R.string.app_card_number_prefix_text) + cardNumber);
    }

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

        getActivityResultHelper().startActivityForResult(intent, 200, this);

        logger.logError(StringDecoder.decode("", 19), new StringBuilder().append(StringDecoder.decode("", 92)).append(cardItem.getcardId()).append(cardItem.getcardType()).append(cardItem.getcardUserName())
                .append(cardItem.getCardGroupId()).toString());
    }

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

    private void onPaymentProfileLoaded(Object responseData)
    {
        PaymentProfileModel paymentProfileModel = PaymentProfileModel.getInstance();
        paymentProfileModel.parseResponseDataList((HashMap) responseData);
        openPaymentPortfolio();
    }

    private void onWalletTokensLoaded(List walletItems, boolean hasTokenError, Exception tokenError, List tokenList)
    {
        handleWalletTokens(hasTokenError, tokenError, tokenList, walletItems);
    }

    private void handleWalletTokens(boolean hasTokenError, Exception responseError, List<WalletToken> tokenList, List<DigitalWalletModel> digitalWalletModels)
    {
        if (hasTokenError && tokenList != null && digitalWalletModels != null)
        {
            for (int i = 0; i < digitalWalletModels.size(); i++)
            {
                DigitalWalletModel cardItem = digitalWalletModels.get(i);
                String cardNumber = cardItem.getCrdNo();
                String lastFourDigits = GooglePayTokenManager.lastFourDigits(cardNumber);

                WalletToken token = GooglePayTokenManager.findAndRemoveToken(tokenList, lastFourDigits);
                boolean canAddToGooglePay = true;
                if (token != null)
                {
                    canAddToGooglePay = token.getTokenState() == 1;
                    if (!canAddToGooglePay)
                    {
                        if (!token.isDefaultToken() && TextUtils.equals(pendingIssuerTokenId, token.getIssuerTokenId()))
                        {
                            paymentTokenHelper.processPendingToken(pendingIssuerTokenId, token.getTokenServiceProvider(), this);
                            pendingIssuerTokenId = null;
                        }
                    }
                }

                cardItem.setCardCanAddToPush(canAddToGooglePay);
                CarouselController.getInstance().setCanAddToPush(canAddToGooglePay, cardNumber);
            }

            digitalWalletAdapter.setItems(digitalWalletModels);
        }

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

    private void cancelPendingRequests()
    {
        if (insightsController != null)
        {
            insightsController.cancel();
        }

        if (insightsController2 != null)
        {
            insightsController2.sendRequest(102, this);
        }
    }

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
}
