/*
 * Runs the one-time-code step of a dynamic workflow. onCreate creates the widget factory and
 * presenter, wires the submit and cancel buttons, then turns each parameter of the current state
 * into a widget inside the OTP container. While doing so it remembers the OTP input and the hidden
 * regenerate field. Submit validates every widget, copies their values into stateModel, passes it
 * to the presenter and empties the OTP field. A result with request code 1151 and result code 1001
 * sets the hidden regenerate field and sends the state through the same collect-and-load path.
 */
package com.beltera.mcs.views.travelplan.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.FormActions;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.HiddenLabelField;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.LinkClickableView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;
import com.beltera.mcs.handlers.LinkClickListener;
import com.beltera.mcs.interfaces.PairCallback;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffPresenter;
import com.beltera.mcs.views.paymentpayoff.support.PayoffListener;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;

import app.secure.StringUtils;

public class OtpValidationActivity
        extends DynamicWorkflowActivity
        implements PayoffListener , PairCallback
{
    /**
     * Holds the widgets built for the current state; submit and refresh use it to validate and
     * collect values, so both check it for null before buildContent has run.
     */
    private WidgetContainer widgetContainer;
    /**
     * Set only when a parameter key maps to REGENERATE_MFA_OTP; the cast relies on the factory
     * returning a HiddenLabelField for that key, and refreshOtp does nothing while this is null.
     */
    private HiddenLabelField regenerateOtpField;
    /**
     * The last built edit field whose isOtpInput is true; submit empties it and onLinkHandled
     * fills it.
     */
    private DynamicEditTextLayout otpEditText;
    private LinearLayout otpFieldsLayout;

    /**
     * Besides setting the title bar, moves input and accessibility focus to messageView so it is
     * the first view announced, and removes the action view's click listener.
     */
    private void showPageTitle(String pageTitle)
    {
        setupTitleBarWithOptions(true, false, true, pageTitle);
        messageView.setFocusable(true);
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        AgentHooks.setClickListener(actionView, null);
    }

    private void addWidget(WidgetView widgetView, StateParameterModel stateParameterModel)
    {
        // A null widget from the factory is skipped here, but buildContent still puts it in the
        // container list.
        if (widgetView != null) {
            otpFieldsLayout.addView(widgetView.getView());
        }
    }

    /**
     * A fresh container is created on every call; with a null state it stays without widgets, so
     * submit then reaches isValid on an empty container.
     */
    private void buildContent(StateModel currentState) {
        widgetContainer = new WidgetContainer();
        if (currentState != null) {
            if (!StringUtils.isEmpty(currentState.getPageTitle())) {
                showPageTitle(currentState.getPageTitle());
            }
            List<StateParameterModel> fieldSpecifications =
                    currentState.getStateParameterList();
            List<WidgetView> widgetViews = new ArrayList<>();
            if (fieldSpecifications != null) {
                for (StateParameterModel fSpec: fieldSpecifications) {
                    StateParameterName stateParameterName =
                            StateParameterName.get(fSpec.getStateParamKey());
                    // Widgets are created and added in the order of the state's parameter list,
                    // which is also the on-screen order in otpFieldsLayout.
                    WidgetView widgetView = flowHelper.createWidget(fSpec);
                    if(stateParameterName == StateParameterName.REGENERATE_MFA_OTP) {
                        regenerateOtpField = (HiddenLabelField)widgetView;
                    }
                    if (widgetView instanceof LinkClickableView) {
                        ((LinkClickableView)widgetView).setLinkViewClickListener(new LinkClickListener(this, currentState));
                    }
                    if(widgetView instanceof DynamicEditTextLayout){
                        DynamicEditTextLayout editText = (DynamicEditTextLayout)widgetView;
                        if(editText.isOtpInput()){
                            otpEditText = editText;
                            // The OTP field's keyboard action is set to Done.
                            otpEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        }
                    }
                    addWidget(widgetView, fSpec);
                    widgetViews.add(widgetView);
                }
            }
            widgetContainer.setWidgets(widgetViews);
        }
    }

    private void initPresenters(){
        // Helpers are created only when absent, so repeated calls keep the existing instances;
        // buildContent depends on flowHelper being set first.
        if (flowHelper == null){
            flowHelper = new WidgetFactory(this);
        }
        if (paymentPayoffSupport == null){
            paymentPayoffSupport = new PaymentPayoffPresenter(this,this);
        }
    }

    private void bindViews(){
        otpFieldsLayout = findViewById(R.id.layout_otp_fields_container);

        Button mSubmitButton = findViewById(R.id.buttonSubmit);
        mSubmitButton.setText(R.string.app_global_submitButton_text);
        mSubmitButton.setAllCaps(false);
        // Both buttons pass this activity as listener, and onClick tells them apart by view id.
        AgentHooks.setClickListener(mSubmitButton, this);

        Button cancelButton = findViewById(R.id.buttonCancel);
        cancelButton.setText(R.string.app_global_cancel_text);
        cancelButton.setAllCaps(false);
        AgentHooks.setClickListener(cancelButton, this);
    }

    private void onCancelClicked(){
        exitWorkflow();
    }

    private void onSubmitClicked(){
        if(widgetContainer != null) {
            // Focus moves to the first invalid field before the check, so a failed submit leaves
            // the user on the field to correct.
            widgetContainer.focusFirstInvalid();
            if(widgetContainer.isValid()) {
                hideKeyboard();
                FormActions.collectValues(widgetContainer, stateModel);
                paymentPayoffSupport.loadContent(stateModel);
                if(otpEditText != null){
                    // Cleared only after the values were collected, so the entered code reaches
                    // the state before the field is emptied.
                    otpEditText.setText("");
                }
            }
        }
    }

    private void refreshOtp() {
        if(regenerateOtpField != null) {
            // The decoded value is stored in the hidden field so the following collectValues call
            // includes it with the other widget values.
            String value = XorStringDecoder.decode("", 121 + 74);
            regenerateOtpField.setValue(value);

            if(widgetContainer != null) {
                FormActions.collectValues(widgetContainer, stateModel);
                paymentPayoffSupport.loadContent(stateModel);
            }
        }
    }

    @Override
    protected void onLinkHandled(String linkValue) {
        if(otpEditText != null) {
            otpEditText.setText(linkValue);
        }
        // exitOnBack is set whether or not an OTP field exists.
        exitOnBack = true;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 61));
        // If the inflater cannot be obtained, no content view is set and no title is shown.
        if (inflater != null){
            View views = inflater.inflate(R.layout.layout_dynamic_otp_validation, null);
            setContentView2(views);
            showPageTitle(getString(R.string.security_token));
        }
    }



    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onResult(Object listData, Object resultDescription){}

    @Override
    public void onClick(View v) {
        try{
            // Any exception thrown by either handler is dropped here rather than passed on to the
            // caller.
            if(v.getId() == R.id.buttonCancel){
                onCancelClicked();
            }else if(v.getId() == R.id.buttonSubmit){
                onSubmitClicked();
            }
        }catch (Exception ignored){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: presenters before buildContent because it calls flowHelper, and bindViews
        // before it because addWidget writes into otpFieldsLayout.
        super.onCreate(savedInstanceState);
        initPresenters();
        bindViews();
        buildContent(stateModel);
    }

    //region Lifecycle
    @Override
    protected void onPause() {
        super.onPause();
        // Focus is taken off the OTP field before leaving; the receiver unregistered here is
        // registered again in onResume.
        if(otpEditText != null && otpEditText.hasFocus()){
            otpEditText.clearFocus();
        }
        unregisterReceiverSafely();
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        // a new OTP was requested and sent
        if(requestCode == 1151 && resultCode == 1001) {
            // Codes other than this pair go to the base class unchanged.
            refreshOtp();
        }else {
            super.onReceiveActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            registerSessionReceiver();
        } catch (Exception ignored) {}
    }

    @Override
    protected void onStop() {
        try {
            // The flag is set before super.onStop runs, so any check of it in the base stop
            // handling already sees false.
            shouldReleaseWidgets = false;
            super.onStop();
        } catch (Exception ignored) {}
    }
    //endregion
}
