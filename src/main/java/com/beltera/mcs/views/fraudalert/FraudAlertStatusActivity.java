/*
 * Builds the final page of a fraud alert workflow: one widget for each parameter of the workflow's
 * current state, stacked in a container, and a button that leaves the workflow. The layout is
 * built in loadData after the base class has loaded its data, so stateModel is set when the
 * widgets are made.
 */
package com.beltera.mcs.views.fraudalert;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;

import util.AgentHooks;

/**
 * The last step of a fraud alert: what the answer to the alert did to the card, as the workflow's
 * final state says, with a button back.
 */
public class FraudAlertStatusActivity extends DynamicWorkflowActivity {

    @Override
    public void loadData() {
        super.loadData();
        View view = LayoutInflater.from(this).inflate(R.layout.activity_fraud_alert_status, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, false, false, getString(R.string.app_fraudalert_status_title_text));

        LinearLayout container = view.findViewById(R.id.container_layout);
        // With no state or no parameter list the page shows only the title and the button.
        if (stateModel != null && stateModel.getStateParameterList() != null) {
            WidgetFactory factory = new WidgetFactory(this);
            for (StateParameterModel parameter : stateModel.getStateParameterList()) {
                WidgetView widget = factory.createWidget(parameter);
                // Parameters for which the factory returns no widget are skipped.
                if (widget != null) {
                    container.addView(widget.getView());
                }
            }
        }
        Button done = view.findViewById(R.id.buttonSubmit);
        AgentHooks.setTracedClickListener(done, this);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; other clicks are ignored.
        if (v.getId() == R.id.buttonSubmit) {
            exitWorkflow();
        }
    }
}
