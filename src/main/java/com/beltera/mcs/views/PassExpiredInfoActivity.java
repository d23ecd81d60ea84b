/*
 * Renders one workflow step whose fields come from an inherited StateModel and submits it through
 * a ButtonActionController. loadData inflates the layout and ensures a WidgetFactory exists. It
 * then binds the views, so populateState can wire the buttons and build one widget per state
 * parameter into the container. On submit, the WidgetContainer is validated and its values are
 * collected into the state model before the controller handles the action. Cancel leaves the
 * workflow.
 */
package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.ButtonActionController;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.FormActions;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.views.paymentpayoff.support.PayoffListener;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;

import app.secure.StringUtils;

public class PassExpiredInfoActivity extends DynamicWorkflowActivity implements PayoffListener {

    private TextView titleView7;
    private LinearLayout containerLayout;
    private Button submitButton;
    private Button cancelButton;

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        super.loadData();
        
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("<0+<!!\t>6?6:(8,", -16));
        View view = layoutInflater.inflate(R.layout.activity_pass_expired, null);
        setContentView2(view);
        
        // The title bar starts empty, and populateState replaces it only when the state supplies a
        // non-empty page title.
        setupTitleBarWithAction(false, false, "", null, null);

        // This must precede bindViews, because populateState calls flowHelper.createWidget for
        // every parameter.
        ensurePresenter();

        bindViews();
    }

    private void ensurePresenter() {
        // The factory is created lazily, so one that already exists is kept.
        if (flowHelper == null) {
            flowHelper = new WidgetFactory(this);
        }
    }

    private void bindViews() {
        titleView7 = (TextView) this.findViewById(R.ViewIds.title);
        containerLayout = (LinearLayout) this.findViewById(R.ViewIds.layout_container);

        cancelButton = (Button) findViewById(R.ViewIds.buttonCancel);
        submitButton = (Button) findViewById(R.ViewIds.buttonSubmit);

        populateState(stateModel);
    }

    private void populateState(StateModel stateModel) {
        // Both buttons are labelled and wired before the null check, so they respond even when
        // there is no state to render.
        submitButton.setText(R.string.app_global_submitButton_text);
        submitButton.setAllCaps(false);
        AgentHooks.setTracedClickListener(submitButton, this);

        cancelButton.setText(R.string.app_global_cancel_text);
        AgentHooks.setTracedClickListener(cancelButton, this);
        cancelButton.setAllCaps(false);

        // With no state model, no WidgetContainer is created here, and a submit click does nothing
        // if widgetContainer is still null.
        if (stateModel == null) {
            return;
        }

        titleView7.setText(stateModel.getPageTitle());

        widgetContainer = new WidgetContainer();

        if (!StringUtils.isEmpty(stateModel.getPageTitle()))
            setupTitleBarWithAction(false, false, stateModel.getPageTitle(), null, null);
        List<StateParameterModel> paramList = stateModel.getStateParameterList();
        List<WidgetView> widgetList = new ArrayList<>();

        if (paramList != null) {
            for (StateParameterModel param : paramList) {
                String paramType = param.getParamType();
                // A SUBMIT_BUTTON parameter relabels the submit button with its display label and
                // still gets a widget of its own below.
                if (paramType.equalsIgnoreCase(StateParameterType.SUBMIT_BUTTON.getType())) {
                    submitButton.setText(param.getDisplayLabel());
                }

                // addWidgetView skips a null widget for the layout, but widgetList still receives
                // whatever createWidget returned. Widgets keep the parameter order.
                WidgetView widgetView = flowHelper.createWidget(param);
                addWidgetView(widgetView);
                widgetList.add(widgetView);
            }
            widgetContainer.setWidgets(widgetList);
        }
    }

    private void addWidgetView(WidgetView widgetView) {
        if (widgetView != null) {
            containerLayout.addView(widgetView.getView());
        }
    }

    private void onCancelClicked() {
        exitWorkflow();
    }

    private void onSubmitClicked() {
        // Focus moves to the first invalid field before the validity check. Values are copied into
        // stateModel only when every widget passes.
        if (null != widgetContainer) {
            widgetContainer.focusFirstInvalid();
            if (widgetContainer.isValid()) {
                hideKeyboard();
                FormActions.collectValues(widgetContainer, stateModel);

                // The controller is created once and then reused on later submits.
                if (controller == null) {
                    controller = new ButtonActionController(this, this);
                }
                // The loading indicator shows before the action is handled. onDestroy dismisses
                // it.
                showLoading(this);
                ((ButtonActionController) controller).handleAction(stateModel);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than these two buttons are ignored.
        if (view.getId() == R.ViewIds.buttonCancel) {
            onCancelClicked();
        } else if (view.getId() == R.ViewIds.buttonSubmit) {
            onSubmitClicked();
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed after super.onDestroy, and any NullPointerException from
        // either call is caught and ignored.
        try {
            super.onDestroy();
            dismissLoadingDialog();
        }catch (NullPointerException e){
        }
    }
}
