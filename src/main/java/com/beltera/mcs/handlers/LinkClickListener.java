package com.beltera.mcs.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.LinkListener;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.TellMeMoreRegistration;

/**
 * Opens what a link of a workflow form points to: "contact us" leaves the workflow for the contact screen,
 * "having trouble" opens the help screen over it.
 */
public class LinkClickListener implements LinkListener {
	private DynamicWorkflowActivity activity;

	public LinkClickListener(DynamicWorkflowActivity activity, StateModel stateModel) {
		this.activity = activity;
	}

	@Override
	public void onLink(View sender, LinkType type, Bundle parameters) {
		if (activity == null || type == null) {
			return;
		}
		if (type == LinkType.CONTACT_US) {
			activity.exitWorkflow();
			activity.startActivity(new Intent(activity, ContactUs.class));
		} else if (type == LinkType.HAVING_TROUBLE) {
			activity.startActivity(new Intent(activity, TellMeMoreRegistration.class));
		}
	}
}
