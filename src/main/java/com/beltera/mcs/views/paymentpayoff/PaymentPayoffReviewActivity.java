/*
 * Builds a payment review page from the current workflow state and routes each state parameter to
 * its own labelled slot in the layout. onCreate creates the widget factory and presenter, binds
 * the slot containers and buttons, then builds the page from stateModel, because building writes
 * into those containers and uses the factory. A header chosen by a check on the page reference
 * sets the icon, title and pay button text. Every widget created is also kept in summaryWidgets,
 * which onStop hands back to WidgetFactory.release. Cancel leaves the workflow, and submit passes
 * the state model to the presenter.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.assets.CardDataRepository;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.interfaces.PairCallback;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffPresenter;
import com.beltera.mcs.views.paymentpayoff.support.PayoffListener;
import com.beltera.mcs.views.paymentpayoff.support.StateParameterMapper;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;

public class PaymentPayoffReviewActivity extends DynamicWorkflowActivity
		implements PayoffListener, PairCallback {

	/**
	 * Bound in styleButtons, so its label is first the default pay text, which buildPageContent
	 * may later overwrite.
	 */
	private Button payButton;
	private LinearLayout iconContainer;
	private LinearLayout titleContainer;
	private LinearLayout fiNameContainer;
	private LinearLayout accountMaskContainer;
	private LinearLayout cardContainer;
	private LinearLayout accountContainer;
	private LinearLayout payoffTypeContainer;
	private LinearLayout frequencyContainer;
	private LinearLayout startDateContainer;
	private LinearLayout memoContainer;
	private LinearLayout infoLabelContainer;
	private LinearLayout disclosureContainer;

	/**
	 * Holds every widget made for the state parameters, including ones with no slot on the page,
	 * so onStop can release them all together.
	 */
	private WidgetContainer summaryWidgets;

	CardSummaryModel cardSummary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before buildPageContent, which calls flowHelper.createWidget for every header
		// and parameter widget.
		initHelpers();
		// Must also come before buildPageContent, since that method writes into these containers
		// and into payButton.
		bindViews();
		buildPageContent(stateModel);

		// Runs a second time, because styleButtons already loaded the card summary during
		// bindViews.
		loadCardSummary2();
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();

			WidgetFactory.release(summaryWidgets);
		} catch (PaymentPayoffReviewActivity$IOException e) {
		}
	}

	private void buildPageContent(StateModel stateData) {

		// Assigned before the null check so summaryWidgets is never null in onStop, even when
		// there is no state to show.
		summaryWidgets = new WidgetContainer();

		if (stateData == null) {
			return;
		}

		// Header icon, title and button text depend on the kind of payment page
		if (stateData.getPageReference() != null
				&& stateData.getPageReference()
						.contains(XorStringDecoder.decode("bqqiwipUyi{gjg", 589 / 171))) {
			payButton.setText(R.string.app_text_button_schedule);
			iconContainer
					.addView(flowHelper
							.createWidget(StateParameterMapper.create(
									StateParameterType.ICON.getType(),
									StateParameterName.PAYMENT_AUTO_PAY_ICON.getName(), null, null))
							.getView());
			titleContainer
					.addView(flowHelper
							.createWidget(StateParameterMapper.create(
									StateParameterType.BOLD_LABEL.getType(),
									XorStringDecoder.decode("bqqiwipUyi{gjg", 303 / 83),
									getString(R.string.app_text_review_details), null))
							.getView());
		} else if (stateData.getPageReference() != null
				&& stateData.getPageReference()
						.contains(XorStringDecoder.decode("dtoz}wnDnxhv%6", -2 - -54))) {
			// Only this branch replaces the title bar text set in loadData.
			setupTitleBarWithOptions(true, false, true,
					getString(R.string.app_text_one_time_payment_only));
			payButton.setText(R.string.app_text_pay_button);
			iconContainer
					.addView(flowHelper
							.createWidget(StateParameterMapper.create(
									StateParameterType.ICON.getType(),
									StateParameterName.PAYMENT_PAY_ICON.getName(), null, null))
							.getView());
			titleContainer
					.addView(flowHelper
							.createWidget(StateParameterMapper.create(
									StateParameterType.BOLD_LABEL.getType(),
									XorStringDecoder.decode("{mtcj~eMaqc\u007fro", 19 * 41),
									getString(R.string.app_text_review_details), null))
							.getView());
		}

		List<StateParameterModel> parameters = stateData.getStateParameterList();

		List<WidgetView> widgetViews = new ArrayList<>();

		if (parameters != null) {
			for (StateParameterModel paramData : parameters) {
				// Each raw parameter is remapped with this activity as context before its widget
				// is built; the widget is kept in the list even when addParameterView gives it no
				// slot.
				StateParameterModel dataModel = StateParameterMapper.create(this, paramData);
				WidgetView widget = flowHelper.createWidget(dataModel);
				addParameterView(widget, dataModel);
				widgetViews.add(widget);
			}
		}

		summaryWidgets.setWidgets(widgetViews);
	}

	private void addParameterView(WidgetView widget, StateParameterModel param) {
		StateParameterName paramType;
		try {
			// A key with no matching StateParameterName gives null, and that widget is never
			// placed on the page.
			paramType = StateParameterName.get(param.getStateParamKey());

			if (paramType == null) {
				return;
			}

			if (widget != null) {
				switch (paramType) {
				case FUNDING_ACC_FI_NAME:
					fiNameContainer.addView(widget.getView());
					break;
				case FUNDING_ACC_TYPE:
					accountMaskContainer.addView(widget.getView());
					break;
				case FUNDING_ACCOUNT_ID:
					accountContainer.addView(widget.getView());
					break;
				case PAYMENT_AMOUNT_TYPE:
				case OTPIONAL_AMOUNT:
					// The amount type or optional amount is shown only when the slot is empty.
					// Example: if a visible FIXED_AMOUNT widget arrives first, a later
					// PAYMENT_AMOUNT_TYPE finds one child and is skipped.
					if (widget.getView() != null
							&& payoffTypeContainer.getChildCount() <= 0) {

						payoffTypeContainer.removeAllViews();
						payoffTypeContainer.addView(widget.getView());
					}
					break;
				case FIXED_AMOUNT:
					// A visible fixed amount always replaces whatever is in the slot. Example:
					// PAYMENT_AMOUNT_TYPE arrives first and is added, then a visible FIXED_AMOUNT
					// clears it and takes its place.
					if (widget.getView() != null
							&& widget.getView().getVisibility() == View.VISIBLE) {
						payoffTypeContainer.removeAllViews();
						payoffTypeContainer.addView(widget.getView());
					}
					break;
				case PAYMENT_FREQUENCY:
					frequencyContainer.addView(widget.getView());
					break;
				case DATE_OF_MAKE_PAYMENT:
				case AUTO_PAY_START_DATE:
					startDateContainer.addView(widget.getView());
					break;
				case AUTO_PAY_DISCLOSURE:
				case HYBRID_PAYMENT_DISCLOSURE:
					disclosureContainer.addView(widget.getView());
					break;
				case PAYMENT_DISCLOSURE_INFO_LABEL:
					infoLabelContainer.addView(widget.getView());
					break;
				case PAYMENT_MEMO:
					memoContainer.addView(widget.getView());
					break;
				case CARD_MASKED_ID:
					cardContainer.addView(widget.getView());
					break;
				}
			}
		} catch (PaymentPayoffReviewActivity$IOException e) {
		}
	}

	@Override
	public void setupViews() {

	}

	@Override
	public void loadData() {
		// If the system service is unavailable, no layout is inflated and the method stops before
		// touching the title bar or message view.
		LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("r~ynww[lhadh~n~", 30));
		if (inflater == null) {
			return;
		}
		View contentView = inflater
				.inflate(R.layout.layout_payment_review_page, null);
		setContentView2(contentView);

		setupTitleBarWithOptions(true, false, true,
				getString(R.string.app_text_autopay_title));

		// Giving the message view focus and sending a focus event moves accessibility services to
		// the message first.
		messageView.setFocusable(true);
		messageView.requestFocus();
		messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		messageView
				.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

		// Passing null removes any click listener from actionView on this page.
		AgentHooks.setOnClickListener(actionView, null);
	}

	@Override
	public void showLoading() {
		try {
			showLoading(this);
		} catch (PaymentPayoffReviewActivity$IOException e) {
		}
	}

	@Override
	public void onResult(Object obj, Object other) {

	}

	@Override
	public void hideLoading() {
		dismissLoadingDialog();
	}

	private void initHelpers() {
		// Each helper is created only when missing, so repeated calls keep the existing factory
		// and presenter.
		if (flowHelper == null) {
			flowHelper = new WidgetFactory(this);
		}

		if (paymentPayoffSupport == null) {

			// This activity is passed as both constructor arguments.
			paymentPayoffSupport = new PaymentPayoffPresenter(this, this);
		}
	}

	private void bindViews() {
		iconContainer = (LinearLayout) findViewById(R.id.layout_payment_icon);
		titleContainer = (LinearLayout) findViewById(R.id.layout_payment_title);
		fiNameContainer = (LinearLayout) findViewById(R.id.layout_payment_account_fi_name);
		accountMaskContainer = (LinearLayout) findViewById(R.id.layout_payment_account_mask);
		cardContainer = (LinearLayout) findViewById(R.id.layout_payment_card);
		accountContainer = (LinearLayout) findViewById(R.id.layout_payment_account);
		payoffTypeContainer = (LinearLayout) findViewById(R.id.layout_payment_payoff_type);
		frequencyContainer = (LinearLayout) findViewById(R.id.layout_payment_frequency);
		startDateContainer = (LinearLayout) findViewById(R.id.layout_payment_date_of_start);
		memoContainer = (LinearLayout) findViewById(R.id.layout_payment_note);
		infoLabelContainer = (LinearLayout) findViewById(R.id.layout_info_label);
		disclosureContainer = (LinearLayout) findViewById(R.id.layout_payment_hyperlink);

		styleButtons();
	}

	private void styleButtons() {
		LinearLayout layout_button = (LinearLayout) findViewById(R.id.buttonContainer);
		// The button bar is made transparent so the page background shows behind the cancel and
		// pay buttons.
		layout_button.setBackgroundColor(ContextCompat
				.getColor(this, R.color.Transparent));

		Button btn = (Button) findViewById(R.id.buttonCancel);
		btn.setText(R.string.app_global_cancel_text);
		btn.setAllCaps(false);
		// Both buttons share this activity as listener, and onClick tells them apart by view id.
		AgentHooks.setOnClickListener(btn, this);

		payButton = (Button) findViewById(R.id.buttonSubmit);
		payButton.setText(R.string.app_text_pay_button);
		payButton.setAllCaps(false);
		AgentHooks.setOnClickListener(payButton, this);

		loadCardSummary2();
	}

	void loadCardSummary2() {
		// The repository is built before the stateModel check, so it is created even when the
		// method then returns early.
		CardDataRepository cardDataRepos = new CardDataRepository(this,
				AssetStrings.getInstance());
		if (stateModel == null) {
			return;
		}
		// The cast assumes the stored value for this card reference and group is a
		// CardSummaryModel.
		cardSummary = (CardSummaryModel) cardDataRepos.fetchValue(
				stateModel.getCardReferenceId(), stateModel.getGroupId());

		// When no summary is found, currencySymbol keeps whatever value it already had.
		if (cardSummary != null) {
			currencySymbol = cardSummary.getCurrencySymbol();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Clicks from any view other than the two buttons are ignored.
			if (v.getId() == R.id.buttonCancel) {
				onCancelClicked();
			} else if (v.getId() == R.id.buttonSubmit) {
				onSubmitClicked();
			}
		} catch (PaymentPayoffReviewActivity$IOException e) {
		}
	}

	private void onCancelClicked() {
		exitWorkflow();
	}

	private void onSubmitClicked() {
		try {
			// The whole current state model goes to the presenter, which reports back through the
			// PayoffListener methods of this activity.
			paymentPayoffSupport.submit(stateModel);
		} catch (PaymentPayoffReviewActivity$IOException e) {
		}
	}
}
