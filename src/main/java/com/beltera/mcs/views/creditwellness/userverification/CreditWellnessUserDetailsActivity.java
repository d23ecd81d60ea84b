/*
 * Builds a user-verification form from the current workflow state and sorts its fields into user,
 * contact and security sections. onCreate creates the controller, presenter and WidgetFactory,
 * finds the section containers and titles, and then turns each state parameter into a widget. This
 * order matters because buildForm needs both the factory and the containers. Every widget goes
 * into the shared widgetContainer, but only recognised type and key pairs are also added to a
 * section on screen. A section and its title are shown only if the section received at least one
 * child view.
 */
package com.beltera.mcs.views.creditwellness.userverification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;

public class CreditWellnessUserDetailsActivity extends DynamicWorkflowActivity {

    /**
     * These containers are filled by addWidgetToSection; their child counts decide visibility in
     * setSectionVisible.
     */
    private LinearLayout userInfoContainer;
    private LinearLayout contactInfoContainer;
    private LinearLayout securityInfoContainer;

    /**
     * Section headings, shown or hidden together with their containers.
     */
    private TextView userInfoTitle;
    private TextView contactInfoTitle;
    private TextView securityInfoTitle;

    @Override
    public void loadData() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                XorStringDecoder.decode("", 154));
        if (layoutInflater != null) {
            View view = layoutInflater.inflate(R.layout.activity_credit_wellness_user_details, null);
            setContentView2(view);

            setupTitleBarWithOptions(
                    true,
                    false,
                    true,
                    getString(
                            R.string.app_credit_score_enrollment_user_verification_title_text));
            // messageView is made focusable first so that requestFocus can take effect; the
            // focused event then prompts accessibility services to announce it.
            messageView.setFocusable(true);
            messageView.requestFocus();
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            // Passing null clears any click listener on actionView.
            AgentHooks.setOnClickListener(actionView, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenters();
        bindViews();
        buildForm(stateModel);
    }

    private void bindViews() {
        userInfoTitle = findViewById(R.id.textViewSectionUserInformation);
        contactInfoTitle = findViewById(R.id.textViewSectionContactInformation);
        securityInfoTitle = findViewById(R.id.textViewSectionSecurityInformation);

        contactInfoContainer = findViewById(
                R.id.linearLayoutContactInformationContainer);

        userInfoContainer = findViewById(R.id.linearLayoutUserInformationContainer);
        securityInfoContainer = findViewById(R.id.linearLayoutSecurityInformationContainer);
        // Cancel and Submit are given this activity as their click listener.
        AgentHooks.setOnClickListener((Button) findViewById(R.id.buttonCancel), this);
        AgentHooks.setOnClickListener((Button) findViewById(R.id.buttonSubmit), this);

    }

    private void buildForm(StateModel stateModel) {
        // A new WidgetContainer is made on every call, so it holds only this state model's
        // widgets; with no state model it stays empty.
        widgetContainer = new WidgetContainer();
        if (stateModel != null) {
            List<StateParameterModel> stateParameterList = stateModel.getStateParameterList();
            List<WidgetView> widgetList = new ArrayList<>();

            if (stateParameterList != null) {
                for (StateParameterModel stateParameterModel : stateParameterList) {
                    StateParameterType stateParameterType = StateParameterType.get(
                            stateParameterModel.getParamType());
                    StateParameterName stateParameterName = StateParameterName.get(
                            stateParameterModel.getStateParamKey());

                    // A widget is created and listed for every parameter, even one that no section
                    // accepts, so widgetContainer can hold widgets that are never shown.
                    WidgetView widgetView = flowHelper.createWidget(stateParameterModel);
                    widgetList.add(widgetView);

                    addWidgetToSection(stateParameterType, stateParameterName, widgetView);
                }
            }

            widgetContainer.setWidgets(widgetList);
            // applyImeOptions receives the full widget list in parameter order.
            applyImeOptions(widgetList);
        }

        // Example: with FIRST_NAME and ZIP parameters, both typed TEXT, the user and contact
        // sections are visible, and the security section and its title are hidden.
        setSectionVisible(userInfoContainer, userInfoTitle);
        setSectionVisible(contactInfoContainer, contactInfoTitle);
        setSectionVisible(securityInfoContainer, securityInfoTitle);
    }

    private void addWidgetToSection(StateParameterType stateParameterType, StateParameterName stateParameterName, WidgetView widgetView) {
        try {
            ViewGroup container = null;

            // The null check is needed because switching on a null enum throws
            // NullPointerException; TEXT names outside the listed cases leave container null.
            if (stateParameterType == StateParameterType.TEXT && stateParameterName != null) {
                switch (stateParameterName) {
                    case FIRST_NAME:
                    case MIDDLE_NAME:
                    case LAST_NAME:
                    case EMAIL:
                    case DOB:
                        container = userInfoContainer;
                        break;

                    case ADDRESS_LINE1:
                    case ADDRESS_LINE2:
                    case CITY:
                    case STATE:
                    case ZIP:
                        container = contactInfoContainer;
                        break;

                    case SSN:
                    case FULL_SSN:
                        container = securityInfoContainer;
                        break;
                }
            } else if (stateParameterType == StateParameterType.BOXED_TEXT
                    && (stateParameterName == StateParameterName.SSN
                            || stateParameterName == StateParameterName.FULL_SSN)) {
                container = securityInfoContainer;
            }

            // Any other combination, such as BOXED_TEXT with FIRST_NAME, ends here and adds
            // nothing to the screen.
            if (container == null) {
                return;
            }

            container.addView(widgetView.getView());
        } catch (CreditWellnessUserDetailsActivity$ParseException ignore) {
        }
    }

    private void setSectionVisible(LinearLayout container, TextView titleView) {
        // A section with zero children is GONE and so is its title; one or more children make both
        // VISIBLE.
        int visibility = container.getChildCount() > 0 ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);

        titleView.setVisibility(visibility);
    }

    private void initPresenters() {
        // These fields are inherited; flowHelper is the factory that buildForm uses to create
        // every widget.
        controller = new UserVerificationController(this, this);
        creditWellnessView = new CreditWellnessPresenter(this, this);
        flowHelper = new WidgetFactory(this);
    }


}
