/*
 * Base screen for dynamic workflow steps: it reads the StateModel from the launching intent,
 * validates the widget container on submit and hands the collected values to the credit wellness
 * presenter, and turns Back or Cancel into a workflow step back. Listener callbacks mostly dismiss
 * the loading dialog, while onData may raise an error dialog built from the nested response map.
 * startRequest stores its params, fires a controller action and registers a one-shot receiver that
 * passes those params to the workflow response handler. Subclasses must set widgetContainer and
 * creditWellnessView before the submit button is used.
 */
package com.beltera.mcs.dynamicworkflow.views.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.R.ViewIds;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.assets.CardDataRepository;
import com.beltera.mcs.controller.ButtonActionController;
import com.beltera.mcs.dynamicworkflow.core.WorkflowIntents;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowManager;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.FormActions;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValidatableWidget;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import com.beltera.mcs.views.paymentpayoff.support.PayoffListener;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffPresenter;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public abstract class DynamicWorkflowActivity extends BaseActivity implements WorkflowListener, View.OnClickListener, CreditWellnessView {

    /**
     * Only assigned in initPaymentPayoff, which replaces it with a new factory on every call.
     */
    protected WidgetFactory flowHelper;
    /**
     * Filled from the intent by onCreate or loadData only while null, so a model a subclass
     * assigns earlier is kept.
     */
    protected StateModel stateModel;
    /**
     * Starts as the resource default and is replaced only when loadCardSummary finds a card.
     */
    protected String currencySymbol;
    /**
     * Non-null exactly while a receiver from startRequest is registered and has not yet fired.
     */
    private BroadcastReceiver responseReceiver;

    private ButtonActionController requestController;
    /**
     * Read when the broadcast arrives, not when it is registered, so the most recent startRequest
     * call decides which params reach the response handler.
     */
    private Map<String, Object> pendingParams;
    /**
     * Used by submitWorkflow without a null check, so a subclass has to assign it before a valid
     * submit.
     */
    protected CreditWellnessPresenter creditWellnessView;
    protected PaymentPayoffPresenter paymentPayoffSupport;

    protected WidgetContainer widgetContainer; // main widget container
    /**
     * When true, onStop releases widgetContainer through WidgetFactory; a subclass sets it false
     * to keep its widgets across a stop.
     */
    protected boolean shouldReleaseWidgets = true; // allow-recycling

    @Override
    public void setupViews() {
        // optional override
    }

    /**
     * Same null-guarded lookup as onCreate, so whichever runs first supplies the model and the
     * other leaves it alone.
     */
    @Override
    public void loadData() {
        if (stateModel == null) {
            stateModel = WorkflowIntents.getStateModel(getIntent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currencySymbol = getString(R.string.default_currency);

        if (stateModel == null) {
            stateModel = WorkflowIntents.getStateModel(getIntent());
        }
    }

    protected void loadCardSummary() {

        CardSummaryModel cardSummary = (CardSummaryModel) new CardDataRepository(this, AssetStrings.getInstance()).fetchValue(stateModel.getCardReferenceId(), stateModel.getGroupId());
        // With no stored summary for this card and group, the views and the default currency stay
        // as they are.
        if (cardSummary == null)
            return;

        String maskedCard = cardSummary.getUsername();

        ViewFlipper flipper = (ViewFlipper) findViewById(R.ViewIds.vfUserNames);
        OnDotAppUtils.setUserNames(this, maskedCard, flipper, null, true);

        TextView txtCardNumber = (TextView) findViewById(ViewIds.txtCardNumber);
        txtCardNumber.setText(cardSummary.getCrdTypeWithNo1());

        currencySymbol = cardSummary.getCurrencySymbol();
    }

    /**
     * Clicks on any view other than the submit and cancel buttons are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.buttonSubmit) {
            submitWorkflow();
        } else if (v.getId() == ViewIds.buttonCancel) {
            handleCancel();
        }
    }

    private void handleCancel() {
        exitWorkflow();
    }

    private void submitWorkflow() {

        if (widgetContainer != null) {

            // Focus moves before the validity check, so on failure the user lands on the first bad
            // field and nothing is submitted; a null container makes the whole submit a no-op.
            widgetContainer.focusFirstInvalid(); // throw focus on first invalid

            if (widgetContainer.isValid()) {
                // hide keyboard
                hideKeyboard();
                // Values are copied into stateModel first so the presenter receives the filled-in
                // model.
                FormActions.collectValues(widgetContainer, stateModel);
                creditWellnessView.submitState(stateModel);
            }
        }
    }

    /**
     * Returns the display value of the map with a null second argument, or null if that lookup
     * throws, which onData treats as no message.
     */
    private String buildRequestParams(Map<String, Object> inputMap){
        try {
            return getDisplayValue(inputMap, (String) null);
        } catch (BaseWorkFlowActivity$IOException e) {
        }

        return null;
    }

    @Override
    public void onData(Map<String, Object> inputMap) {

        // get nested data
        Map<String, Object> nestedMap = getNestedMap(inputMap);
        int dynamicFlag = getIntValue(nestedMap);

        // handle logout action
        if (handleLogoutAction(getDynamicLinkValue(inputMap))) {
            return;
        }

        // A zero flag means no error; any other value looks for a message.
        if (dynamicFlag != 0) {

            String errorMessage = buildRequestParams(nestedMap);

            // A null or empty message suppresses the dialog even when the flag is set.
            if (!TextUtils.isEmpty(errorMessage)) {
                showErrorDialog(getStringValue(nestedMap), errorMessage, false);
            }
        }
    }

    /**
     * Walks the list backwards and gives IME_ACTION_DONE only to the last ValidatableWidget; for
     * [A, label, B] with A and B validatable, only B gets it. An empty list or one with no such
     * widget changes nothing.
     */
    protected void applyImeOptions(List<WidgetView> flowView) {
        try {
            ListIterator<WidgetView> li = flowView.listIterator(flowView.size());
            WidgetView widget;
            while (li.hasPrevious()) {
                widget = li.previous();
                if (widget instanceof ValidatableWidget) {
                    ((ValidatableWidget) widget).setSoftKeyboardImeOptions(EditorInfo.IME_ACTION_DONE);
                    break;
                }
            }

        } catch (BaseWorkFlowActivity$IOException e) {
        }
    }

    /**
     * Steps the workflow back and then calls the superclass back handling directly, since calling
     * this class's onBackPressed would call exitWorkflow again.
     */
    public void exitWorkflow() {
        try {

            WorkflowManager.goBack();
            super.onBackPressed();

        } catch (BaseWorkFlowActivity$IOException e) {
        }
    }

    @Override
    public void onBackPressed() {
        exitWorkflow();
    }

    @Override
    public void showLoading() {
        try {
            showLoading(DynamicWorkflowActivity.this);
        } catch (BaseWorkFlowActivity$IOException e) {
        }
    }

    @Override
    public void showCreditScoreStatus(CreditScoreStatus creditScoreStatus) {


    }

    /**
     * The presenter is created once, so the listener passed on later calls is not used.
     */
    protected void initPaymentPayoff(PayoffListener listener){
        flowHelper = new WidgetFactory(this);

        if (paymentPayoffSupport == null){
            paymentPayoffSupport = new PaymentPayoffPresenter(this, listener);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onError() {
        try {
            dismissLoadingDialog();
            // The dialog is dismissed before the superclass handles the error.
            super.onError();
        } catch (BaseWorkFlowActivity$IOException e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        dismissLoadingDialog();

        // allow-recycling
        if (shouldReleaseWidgets) {
            WidgetFactory.release(widgetContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters a receiver whose broadcast never arrived, so it does not outlive the
        // activity.
        super.onDestroy();

        try {
            // A receiver that unregistered itself in onReceive has already cleared the field.
            if (responseReceiver != null) {
                unregisterReceiver(responseReceiver);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void progressedToNextState(String nextState) {
        dismissLoadingDialog();
    }

    public void showServerUnreachableDialog() {

        // Only the OK button is given a label; pressing it finishes this activity, and the other
        // two callbacks do nothing.
        OnDotDialogUtils.showAlertDialog(DynamicWorkflowActivity.this, new DialogCallback() {
            @Override
            public void onPositive() {
                try {
                    finish();
                } catch (BaseWorkFlowActivity$IOException e) {
                }
            }

            @Override
            public void onNegative() {
            }

            @Override
            public void onNeutral() {
            }
        }, getString(com.beltera.mcs.R.string.app_appName_value),
                getString(com.beltera.mcs.R.string.app_global_serverUnreachable_text),
                getString(com.beltera.mcs.R.string.app_global_ok_text), null, null);

    }

    @Override
    public void onError(int errorIndex, String errorMessage) {
        // Both detailed overloads drop their arguments and fall back to the plain onError.
        onError();
    }

    @Override
    public void onError(McsApiResponse<?> response) {
        onError();
    }

    @Override
    public void onResponse(Map<String, Object> inputMap) {
        dismissLoadingDialog();

    }

    /**
     * Each call stores the params and fires the controller action again, even while an earlier
     * receiver is still waiting.
     */
    public void startRequest(Map<String, Object> params) {
        this.pendingParams = params;

        if (requestController == null){
            requestController = new ButtonActionController(this, this);
        }
        requestController.performAction(XorStringDecoder.decode("uv``erjpt}s", 50), null);
        // The receiver is created and registered when none is registered; while it is, later
        // calls only refresh pendingParams and repeat the action.
        if (responseReceiver == null) {
            responseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Uses pendingParams as they stand when the broadcast arrives.
                    WorkflowManager.getResponseHandler(DynamicWorkflowActivity.this, DynamicWorkflowActivity.this).onResponse(pendingParams);
                    try {
                        unregisterReceiver(responseReceiver);
                    } catch (Exception ex) {

                    }
                    // Clearing the field lets the next startRequest register a fresh receiver and
                    // makes onDestroy skip the unregister.
                    responseReceiver = null;
                }
            };
            // The permission argument limits which senders this receiver accepts, and the null
            // handler delivers onReceive on the main thread.
            registerReceiver(responseReceiver,
                    new IntentFilter(XorStringDecoder.decode("2=>z:837-)\"/);2s/`qekbnfnUj\u007f~k{cNgcptbr|", 113)),
                    getPackageName() + XorStringDecoder.decode("5lxlrirqjkk(EZFKOOL][", 1947), null);
        }
    }
}
