/*
 * Shows a static notice inside a dynamic workflow that asks the user to update contact details.
 * onCreate binds three fixed text views and two buttons, then fills the texts from the display
 * labels of the matching state parameters. The second description gets a contact-us link. Both
 * that link and the contact button leave the workflow and open the ContactUs screen, while the
 * back button only leaves the workflow. The contact button is hidden when CachedListStore reports
 * its decoded key as not supported.
 */
package com.beltera.mcs.views.travelplan.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.ContactUsView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.paymentpayoff.support.PaymentPayoffPresenter;
import com.beltera.mcs.views.paymentpayoff.support.PayoffListener;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;

import app.secure.StringUtils;

public class UpdateContactInfoWorkFlowActivity
        extends DynamicWorkflowActivity
        implements PayoffListener {
    /**
     * Filled in bindViews; buildContent writes into these views, so it must run after bindViews.
     */
    TextView titleView8;
    TextView descriptionView;
    ContactUsView descriptionLinkView;

    private void showPageTitle(String pageTitle)
    {
        setupTitleBarWithOptions(true, false, true, pageTitle);
        messageView.setFocusable(true);
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        AgentHooks.setClickListener(actionView, null);
    }

    /**
     * The link's view, type and bundle are ignored; any click exits the workflow before starting
     * ContactUs, the same as the contact button.
     */
    private void onContactLinkClicked(View view, LinkType linkType, Bundle bundle) {
        try {
            exitWorkflow();
            openContactUsScreen();
        } catch (Exception ignored) {
        }
    }

    private void buildContent(StateModel currentState) {
        // With a null state, the views keep their layout text and only the title bar from loadData
        // remains.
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
                    // A widget is created for every parameter, but what shows on screen comes only
                    // from the display labels copied below.
                    WidgetView widgetView = flowHelper.createWidget(fSpec);
                    //  display label
                    if (stateParameterName == StateParameterName.CONTACT_US_TITLE && fSpec.getDisplayLabel() != null) {
                        // A parameter with a null display label leaves the view's existing text
                        // untouched; the same holds for both description checks.
                        titleView8.setText(fSpec.getDisplayLabel());
                    }
                    if (stateParameterName == StateParameterName.CONTACT_US_DESCRIPTION
                            && fSpec.getDisplayLabel() != null) {
                        descriptionView.setText(fSpec.getDisplayLabel());
                    }
                    if (stateParameterName == StateParameterName.CONTACT_US_DESCRIPTION_2
                            && fSpec.getDisplayLabel() != null) {
                        // Single-text link mode is turned on before setValue, so the label is
                        // rendered as one text with the contact link.
                        descriptionLinkView.setNeedToHaveSingleTextViewWithContactUsLink(true);
                        descriptionLinkView.setValue(fSpec.getDisplayLabel());
                        // The lambda forwards to onContactLinkClicked, so link clicks pass through
                        // its exception handling.
                        descriptionLinkView.setLinkViewClickListener((view, linkType, bundle) -> onContactLinkClicked(view, linkType, bundle));
                    }
                    widgetViews.add(widgetView);
                }
            }
        }
    }

    private void bindViews(){
        TextView pageTitle = (TextView)findViewById(R.id.text_page_title);
        titleView8 = pageTitle;

        TextView pageDescription = (TextView)findViewById(R.id.text_page_description);
        descriptionView = pageDescription;

        ContactUsView pageDescription2= (ContactUsView)findViewById(R.id.text_page_description2);
        descriptionLinkView = pageDescription2;

        Button contactButton = (Button)findViewById(R.id.button_contact_us);
        contactButton.setText(R.string.app_global_contactUs_text);
        contactButton.setAllCaps(false);
        AgentHooks.setClickListener(contactButton, UpdateContactInfoWorkFlowActivity.this);

        CachedListStore callSupportConfigurationStore = CachedListStore.getInstance(this);
        // The key is decoded at runtime; when the store reports it as not supported, the button is
        // removed from layout entirely rather than only hidden.
        if(!callSupportConfigurationStore.isSupported(XorStringDecoder.decode("", 25 * 53))){
            contactButton.setVisibility(View.GONE);
        }

        Button backButton = (Button)findViewById(R.id.button_back);
        backButton.setText(R.string.dcs_back_text);
        backButton.setAllCaps(false);
        AgentHooks.setClickListener(backButton, this);
    }

    private void initPresenters(){
        // Each helper is created only if absent; flowHelper must exist before buildContent calls
        // createWidget.
        if (flowHelper == null){
            flowHelper = new WidgetFactory(this);
        }
        if (paymentPayoffSupport == null){
            paymentPayoffSupport = new PaymentPayoffPresenter(this,this);
        }
    }

    private void openContactUsScreen(){
        try {
            // Uses the application context, and any failure to start the screen is dropped.
            Intent i = new Intent(getApplicationContext(), ContactUs.class);
            startActivity(i);
        }catch (Exception ignored){}
    }

    @Override
    public void loadData() {
        // Unlike the OTP screen, the inflater result is used without a null check.
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 885));
        View views = inflater.inflate(R.layout.layout_update_contact_workflow, null);
        setContentView2(views);
        showPageTitle(getString(R.string.update_contact_page_title_text));
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        // Exit happens before opening ContactUs; clicks from views other than these two buttons do
        // nothing.
        if(v.getId() == R.id.button_contact_us){
            exitWorkflow();
            openContactUsScreen();
        }else if (v.getId() == R.id.button_back) {
            exitWorkflow();
        }
    }

    //region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in order; an exception in any step stops the ones after it and is dropped,
        // leaving the screen partly set up.
        try {
            super.onCreate(savedInstanceState);
            initPresenters();
            bindViews();
            buildContent(stateModel);
        } catch (Exception ignored) {}
    }

    @Override
    protected void onStop() {
        try {
            // The flag is set before super.onStop, and an exception from either step is dropped.
            shouldReleaseWidgets = false;
            super.onStop();
        } catch (Exception ignored) {}
    }
    //endregion
}
