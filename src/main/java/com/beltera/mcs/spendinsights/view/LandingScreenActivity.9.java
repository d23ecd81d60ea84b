package com.beltera.mcs.spendinsights.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.UserSessionController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.spendinsights.adapter.SummaryListAdapter;
import com.beltera.mcs.spendinsights.controller.InsightLoader;
import com.beltera.mcs.spendinsights.controller.SpendInsightsLoader;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsUpdateListener;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener, InsightListener, InsightsRefreshListener, AdapterView.OnItemClickListener, InsightsResponseListener, InsightsUpdateListener, InsightsActionListener, CreditWellnessView, PendingApplicationsListener, WorkflowListener, ClickToCallManager.ClickToCallListener {
    private BroadcastReceiver accountReceiver;
    private SpendInsightsLoader insightsController;
    private TextView cardNoDataLabel;
    private ArrayList<String> pendingItems;
    private MySpendViewPager viewPager;
    private TabLayout tabLayout;
    private MySpendActivity.InsightsSelectionListener insightsListener;
    ArrayList<SummaryListAdapter.SummaryItem> cardItems;
    private boolean dataLoaded = false;
    private boolean dataRequested = false;
    private boolean isProvisioning = false;
    private boolean hasTransactionsToShow = false;
    private int retryCount = 0;


    public class PaymentDueDateComparator implements Comparator {
        public int comparePaymentDueDates(OndotCard card1, OndotCard card2) {
            try {
                if (card1.getPaymentDueDate() == null || card2.getPaymentDueDate() == null) {
                    return 0;
                }

                return card1.getPaymentDueDate().compareTo(card2.getPaymentDueDate());
            }
            catch(ArrayOutOfBoundsException ae){

            }
            return 0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            try {
                return comparePaymentDueDates((OndotCard) o1, (OndotCard) o2);
            }
            catch(ArrayOutOfBoundsException ae){

            }
            return 0;
        }
    }

    // Shows one dialog per item
    public void showItemDialogs(List<String> items, String pendingType) {
        for(int i=0; i< items.size(); i++){
            OnDotDialogUtils.showAlertDialog(this, getString(R.string.app_appName_value), items.get(i), new RemoveItemTask(this, items, i, pendingType));
        }
	}

    @Override
    public void onInsightLoaded(boolean monthInfoReceived, MonthlyInsight insight) {
    }

    // Resets the user session and restarts the landing page
    public void relaunchLandingPage(boolean flag, boolean notifyServer, String firstExtra, String secondExtra) {
        if (sessionController == null) {
            sessionController = new UserSessionController(this, this);
        }
        boolean hasNoSession = SessionCookieManager.getCookie(this).equalsIgnoreCase("");
        if (!hasNoSession && notifyServer) {
            sessionController.sendRequest(XorStringDecoder.decode("", 1363), null);
        }
        MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(this);
        sharedInstance.resetValues();
        clearLocalData();

        Intent intent = new Intent(this, LandingPageActivity.class);
        intent.putExtra(XorStringDecoder.decode("", 627), BaseActivity.redirectSource);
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

    public void setInsightsSelectionListener(MySpendActivity.InsightsSelectionListener insightsListener) {
        try {
            this.insightsListener = insightsListener;
        }
        catch(ArrayOutOfBoundsException ae){

        }
    }

    @Override
    public void onInsightUpdated(boolean resync, MonthlyInsight insight) {
        try {
            bindMonthlyInsight(insight);
        }
        catch(ArrayOutOfBoundsException ae){

        }
    }

    @Override
    public void onRefresh() {
        showPendingApplicationCarousel();
    }

    @Override
    public void onCancelled() {
    }

    @Override
	public void onBackPressed() {
		super.onBackPressed();
			MCSApplicationInstance.setInForeground(false);
			if (OnDotAppUtils.isSessionActive()) {
				refreshOnResume();
            }
    }
    
    @Override
    public void onClick(View view) {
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

		pendingItems = new ArrayList<>();

        Intent intent = getIntent();
        if(intent.getBooleanExtra(XorStringDecoder.decode("", 116), false)) {
        	Intent unmanagedIntent = UnmanagedCardsInfoActivity.createIntent(this);
        	unmanagedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(unmanagedIntent);
        	finish();
        	return;
        }

        int navigationRequestCode = getIntent().getIntExtra(XorStringDecoder.decode("", 138), -1);
        if(navigationRequestCode != 1){
            InsightLoader insightLoader = new InsightLoader();
            insightLoader.newLoader(102, this,  this);
        	insightsController = new SpendInsightsLoader();
            insightsController.attachFragment(this);
        }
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

		if(PushActionHandler.getSharedInstance().isNavigatingViaPush()) {
			if(isProvisioning || hasTransactionsToShow) {
				PushActionHandler.getSharedInstance().sendBroadCast(this);
			}
		}
    }
}
