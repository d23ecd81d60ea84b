/*
 * Navigation listener for a dynamic workflow screen that reacts only to the manage-funding-account
 * navigation type and opens PaymentFundingAccountListActivity from the held activity. The card
 * reference id from the state model travels to the new screen as an intent extra. Other navigation
 * types are ignored.
 */
package com.beltera.mcs.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.NavigationType;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.NavigationListener;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.views.paymentpayoff.PaymentFundingAccountListActivity;

public class FundingAccountNavigationHandler implements NavigationListener {
	private DynamicWorkflowActivity activity;
	private StateModel stateModel;

	public FundingAccountNavigationHandler(DynamicWorkflowActivity activity, StateModel stateModel) {
		this.activity = activity;
		this.stateModel = stateModel;
	}

	@Override
	public void onNavigate(View sender, NavigationType navigationType, Bundle bundle) {
		if (navigationType == NavigationType.NAVIGATION_TYPE_MANAGE_FUNDING_ACCOUNT) {
			openFundingAccountList();
		}
	}

	private void openFundingAccountList() {
		Intent intent;
		intent = new Intent(activity, PaymentFundingAccountListActivity.class);

		// Without a state model or card reference id nothing happens: the payment profile call is
		// skipped and no activity starts.
		if (stateModel != null && stateModel.getCardReferenceId() != null) {
			String cardReferenceId = stateModel.getCardReferenceId();
			intent.putExtra(XorStringDecoder.decode("", 329), cardReferenceId);
			// Runs on the shared PaymentProfileModel before startActivity, so that state is set
			// before the new screen launches.
			PaymentProfileModel.getInstance().isNavigateToPaymentPay(XorStringDecoder.decode("", 91));
			activity.startActivity(intent);
		}
	}

}
