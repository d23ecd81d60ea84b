package com.beltera.mcs.views.creditwellness.userverification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;

/**
 * VIEW CLASS - This view class uses a single state to collect the users' Social Security Number to verify their identity.
 *
 * This view extends DynamicWorkflow type view activities.
 *
 */
public class CreditWellnessUserVerificationActivity extends DynamicWorkflowActivity {

    //state specific widget container
    private LinearLayout socialSecurityContainer;

    @Override
    public void loadData() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 165));
        if (inflater != null) {
            View view = inflater.inflate(R.layout.activity_credit_wellness_ssn_verification, null);
            setContentView2(view);

            //Set up the toolbar title
            setupTitleBarWithOptions(true, false, true, getString(R.string.app_credit_score_enrollment_user_verification_title_text));

            //move accessibility focus to the message view so its text is announced
            messageView.setFocusable(true);
            messageView.requestFocus();
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            AgentHooks.setTracedClickListener(actionView, null);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenters();
        initViews();
        populateStateParameters();
    }


    private void initPresenters(){
        //This is where your view specific controller classes and
        //presenter views are set up.
        controller = new UserVerificationController(this,this);
        creditWellnessView = new CreditWellnessPresenter(this,this);
        flowHelper = new WidgetFactory(this);
    }


    private void initViews(){
        socialSecurityContainer = (LinearLayout) findViewById(R.id.socialSecurityInformationContainer);

        Button btnCancel = (Button) findViewById(R.id.buttonCancel);
        Button btnSubmit = (Button) findViewById(R.id.buttonSubmit);

        //attach click handlers to the buttons.
        AgentHooks.setTracedClickListener(btnCancel, this);
        AgentHooks.setTracedClickListener(btnSubmit, this);
    }


    private void populateStateParameters(){
        //populate the dynamic workflow state parameter, converting each to an android view.
        widgetContainer = new WidgetContainer();
        List<StateParameterModel> params = stateModel.getStateParameterList();
        List<WidgetView> widgetList = new ArrayList<WidgetView>();

        if(params != null){
            for(StateParameterModel parameterModel: params) {
                StateParameterType type = StateParameterType.get(parameterModel.getParamType());
                StateParameterName paramName = StateParameterName.get(parameterModel.getStateParamKey());
                WidgetView widgetView = flowHelper.createWidget(parameterModel);
                if(type == StateParameterType.BOXED_TEXT && paramName == StateParameterName.SSN) {
                    socialSecurityContainer.addView(widgetView.getView());
                }
                widgetList.add(widgetView);
            }
        }

        widgetContainer.setWidgets(widgetList);
        applyImeOptions(widgetList);
    }

}
