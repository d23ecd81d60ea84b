package com.beltera.mcs.spendinsights.view;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdapter;
import com.beltera.mcs.spendinsights.adapter.SummaryRowAdapter;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener2;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.views.AccountDetailActivity;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener,
        InsightListener, InsightsRefreshListener, AdapterView.OnItemClickListener,
        InsightsResponseListener, InsightsActionListener2, InsightsActionListener, CreditWellnessView,
        PendingApplicationsListener, WorkflowListener, ClickToCallManager.ClickToCallListener {

    private BroadcastReceiver accountReceiver;

    private SpendInsightsPagerAdapter insightsAdapter;
    private String pendingIssuerTokenId;
    private GooglePayTokenManager paymentTokenHelper;
    private boolean isFirstLoad = true;
    private int retryCount = 0;
    private String cardNumber = "";
    private String cardType;
    private String cardGroupId;
    private ArrayList<String> pendingItems;
    private ShimmerFrameLayout shimmerLayout;
    private TabLayout tabLayout;
    private RelativeLayout relativeLayout;
    private View containerView;
    private TextView textView;
    ArrayList<SummaryListAdapter.SummaryItem> cardItems;
    protected boolean isInsightsVisible = false;
    private boolean isAnimating = false;

    /**
     * Orders cards by their payment due date; cards without a due date compare as equal.
     */
    public class DueDateComparator implements Comparator {
        public int compareByDueDate(OndotCard card, OndotCard otherCard) {
            try {
                if (card.getPaymentDueDate() != null && otherCard.getPaymentDueDate() != null) {
                    return card.getPaymentDueDate().compareTo(otherCard.getPaymentDueDate());
                }
            } catch (LandingScreenActivity$ArrayOutOfBoundsException ex) {}
            return 0;
        }

        @Override
        public int compare(Object o, Object o1) {
            try {
                return compareByDueDate((OndotCard) o, (OndotCard) o1);
            } catch (LandingScreenActivity$ArrayOutOfBoundsException ex) {
                return 0;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller = null;
        if (accountReceiver != null) {
            unregisterReceiver(accountReceiver);
        }
    }

    @Override
    public void onError() {
        super.onError();
        shimmerLayout.f();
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
        if (view != null && view.getTag() != null && view.getTag().equals(getString(R.string.PARAM_2))) {
            Intent intent = new Intent(LandingScreenActivity.this, TransactionDetailActivity.class);
            OndotTransaction transaction = (OndotTransaction) parent.getAdapter().getItem(position);
            intent.putExtra(XorStringDecoder.decode("", 1767), this.pendingItems);
            intent.putExtra(XorStringDecoder.decode("", -2), true);
            intent.putExtra(XorStringDecoder.decode("", 141), true);
            intent.putExtra(XorStringDecoder.decode("", 48), transaction.getTransactionId());
            intent.putExtra(XorStringDecoder.decode("", -45), transaction.getTransDate());
            intent.putExtra(XorStringDecoder.decode("", -18), XorStringDecoder.decode("", 4));
            startActivity(intent);
        } else if (view != null && view.getTag() != null && view.getTag().toString().equals(getString(R.string.PARAM_4))) {
            logger.logError(XorStringDecoder.decode("", 1575), XorStringDecoder.decode("", 4) + view.getTag());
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
                if (summaryRowAdapter.isSelectable()) {
                    OndotCard selectedCard = summaryRowAdapter.getCard();
                    Intent intent = new Intent(getApplicationContext(), CardDetailFragmentActivity.class);
                    intent.putExtra(XorStringDecoder.decode("", 10), getCardIds());
                    intent.putExtra(XorStringDecoder.decode("", 2), CachedListStore.getInstance(this).isSupported(XorStringDecoder.decode("", 95)));
                    intent.putExtra(XorStringDecoder.decode("", 5), selectedCard.getcardId());
                    getNavigationHelper().startForResult(intent, 1001, this);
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
        if (this.paymentTokenHelper != null) {
            this.paymentTokenHelper.unregisterCallback();
        }
        this.isInsightsVisible = false;
        isAnimating = false;
        cancelPendingRequests();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(
                this::announceForAccessibility, 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
                this.pendingIssuerTokenId = data.getStringExtra(XorIntKeyStringDecoder.decode(0x3, ""));
            }
        } else if(requestCode == 102)
        {
            String alertTitle = null;
            String message = null;
            String defaultCardText;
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
}
