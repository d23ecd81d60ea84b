/*
 * Shows a dynamic-workflow form for replacing a payment account, with Cancel and Replace buttons.
 * onCreate creates the presenter and widget factory, then builds the views; loadData fills the
 * inherited stateModel from the launching intent. populateWidgets turns each state parameter into
 * a widget placed in containerLayout. On submit, the widgets are validated and their values are
 * written back into stateModel, which is handed to the presenter. The presenter reports progress
 * back through the PayoffListener loading callbacks.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.core.WorkflowIntents;
import com.beltera.mcs.dynamicworkflow.views.FormActions;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.views.paymentpayoff.support.PayoffListener;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffPresenter;
import com.beltera.mcs.views.paymentpayoff.support.StateParameterMapper;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentPayoffReplaceAccount extends DynamicWorkflowActivity implements PayoffListener {

	/**
	 * Set in setupButtons; addWidgetView appends to it, so it must be looked up before
	 * populateWidgets runs.
	 */
	private LinearLayout containerLayout;
	/**
	 * Stays null until populateWidgets runs, and while it is null onSubmit does nothing.
	 */
	private WidgetContainer widgetGroup;
	private Button submitButton;

	// Activity Lifecycle
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Presenters come first because populateWidgets builds widgets through flowHelper.
		initPresenters();
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Widgets are released on every stop through the same factory class that builds them.
		WidgetFactory.release(widgetGroup);
	}

	@Override
	public void setupViews() {
	}

	@Override
	public void loadData() {
		// The same stateModel object later receives the collected form values and is submitted.
		stateModel = WorkflowIntents.getStateModel(getIntent());
		LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(29 - -34, ""));
		// Fails at once with a NullPointerException if no inflater is returned.
		Objects.requireNonNull(inflater);
		View view = inflater.inflate(R.layout.layout_payment_replace_account, null);
		setContentView2(view);
		showReplaceOption(getString(R.string.app_text_one_time_payment_option));
	}

	//View Setup

	private void showReplaceOption(String option) {
		setupTitleBarWithOptions(true, false, true, option);
	}

	private void addWidgetView(WidgetView widgetView, StateParameterModel stateParameterModel) {
		// A null widget adds nothing to the layout.
		if (widgetView != null) {
			containerLayout.addView(widgetView.getView());
		}
	}

	private void populateWidgets() {

		widgetGroup = new WidgetContainer();

		// With no state model, widgetGroup stays an empty container with no widgets set.
		if (stateModel != null) {
			List<StateParameterModel> parameterModels = stateModel.getStateParameterList();

			List<WidgetView> widgetViews = new ArrayList<>();

			if(parameterModels != null) {
				for (StateParameterModel model : parameterModels) {
					// Each parameter is mapped first, and the widget is built from the mapped
					// model; widget order follows the parameter list.
					StateParameterModel mapped = StateParameterMapper.create
						(this, model);
					WidgetView temp = flowHelper.createWidget(mapped);
					addWidgetView(temp, mapped);
					widgetViews.add(temp);
				}
			}

			widgetGroup.setWidgets(widgetViews);
		}
	}

	private void setupButtons() {
		containerLayout = (LinearLayout) this.findViewById(R.id.container_layout);

		Button cancelButton = (Button) findViewById(R.id.buttonCancel);

		cancelButton.setText(R.string.app_global_cancel_text);
		cancelButton.setAllCaps((false));
		// Both buttons share this activity as their listener, and onClick tells them apart by view
		// id.
		AgentHooks.setTracedClickListener(cancelButton, this);

		submitButton = (Button) findViewById(R.id.buttonSubmit);
		submitButton.setText(R.string.app_text_replace_button);
		submitButton.setAllCaps((false));
		AgentHooks.setTracedClickListener(submitButton, this);
	}

	private void initViews() {
		setupButtons();
		populateWidgets();
	}

	private void initPresenters() {
		// Instances that are already set are kept, and only missing ones are created.
		if (paymentPayoffSupport == null) {
			paymentPayoffSupport = new PaymentPayoffPresenter(this, this);
		}
		if (flowHelper == null) {
			flowHelper = new WidgetFactory(this);
		}
	}


	//User Actions

	private void onCancel() {
		exitWorkflow();
	}

	private void onSubmit() {
		if (widgetGroup != null) {
			// Moves focus to the first invalid field before checking validity, so the user lands
			// on the problem; anything invalid stops the submission.
			widgetGroup.focusFirstInvalid();
			if (widgetGroup.isValid()) {
				hideKeyboard();
				// Values are copied into stateModel before the submit, so the presenter receives
				// the user's input.
				FormActions.collectValues(widgetGroup, this.stateModel);
				paymentPayoffSupport.submit(stateModel);
			}
		}
	}


	//Listeners


	@Override
	public void showLoading() {
		showLoading(this);
	}

	@Override
	public void hideLoading() {
		dismissLoadingDialog();
	}

	@Override
	public void onClick(View v) {
		// Any view id other than these two buttons is ignored.
		if (v.getId() == R.id.buttonCancel) {
			onCancel();
		} else if (v.getId() == R.id.buttonSubmit) {
			onSubmit();
		}
	}
}
