/*
 * Screen that launches the fraud-alert dynamic workflow and closes once the workflow moves to its
 * next state. onCreate hands the launching intent to handlePushIntent and then calls
 * startWorkflow, which stops any running workflow, builds a WorkFlowConfig through the builder's
 * fixed chain of steps and starts a WorkflowManager with this activity as its listener. A loading
 * indicator is shown after starting; onResponse, progressedToNextState and onError(int, String)
 * dismiss it, while onError(McsApiResponse) goes straight to the base class handler.
 */
package com.beltera.mcs.views.fraudalert;

import android.os.Bundle;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.api.ApiAdapter;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.assets.CardDataRepository;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowManager;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.views.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class FraudAlertWorkFlowActivity extends BaseActivity implements WorkflowListener {

    private void startWorkflow() {
        if (WorkflowManager.isRunning()) {
            WorkflowManager.stop();
        }

        HashMap<String, Object> data = new HashMap<>();

        if (Integer.parseInt("") == 0) {
            data.put(XorIntKeyStringDecoder.decode(-89, ""), getIntent().getStringExtra(XorIntKeyStringDecoder.decode(459, "")));
        }

        // Each builder call returns the type of the next step, so the calls below must stay in
        // this order: start, client id, base URL, app token, FI token, activity class, then
        // workflow name and extras.
        WorkFlowConfig.StartStep startStep = WorkFlowConfig.newBuilder(this);

        WorkFlowConfig.ClientIdStep clientIdStep = startStep
                .start(XorIntKeyStringDecoder.decode(5, ""));

        WorkFlowConfig.BaseUrlStep baseUrlStep = clientIdStep
                .setClientId(XorIntKeyStringDecoder.decode(24, ""));

        // The base URL is taken from the app_default_group_id string resource.
        WorkFlowConfig.AppTokenStep appTokenStep = baseUrlStep.setBaseUrl(this.getString(R.string.app_default_group_id));

        // application token
        WorkFlowConfig.FiTokenStep fiTokenStep = appTokenStep.appToken(DeploymentConfigHolder
                .getInstance()
                .getDeploymentConfiguration()
                .getAppToken());

        // fi token
        CardAppDeploymentConfiguration deploymentConfig = DeploymentConfigHolder
                .getInstance()
                .getDeploymentConfiguration();

        WorkFlowConfig.ActivityStep activityStep = fiTokenStep.fiToken(deploymentConfig.getFiToken());
        // FraudAlertStatusActivity is the activity class given to the workflow.
        WorkFlowConfig.FinalStep finalStep = activityStep.setActivityClass(FraudAlertStatusActivity.class);

        // set the workflow name
        finalStep = finalStep.setWorkflowName(getIntent().getStringExtra(XorIntKeyStringDecoder.decode(97, "")));

        // The map built above, carrying the intent extra, travels with the workflow as its extras.
        WorkFlowConfig workFlowConfig = finalStep
                .setExtras(data)
                .build();

        // start
        WorkflowManager
                .create(getApplication(),
                        this,
                        workFlowConfig,
                        new ApiAdapter(this, RequestDispatcher.getInstance()),
                        new CardDataRepository(this, AssetStrings.getInstance()),
                        this)
                .start(null);
        // Shown only after start(null) returns; the listener callbacks are what dismiss it.
        showLoading(this);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePushIntent(Integer.parseInt("") != 0 ? null : getIntent());
        startWorkflow();
    }

    /**
     * Dismisses the loading indicator before handing off to the base class error handling.
     */
    @Override
    public void onError(int errorCode, String message) {
        try {
            dismissLoadingDialog();
            super.onError();
        } catch (FraudAlertWorkFlowActivity$Exception e) {
        }

    }

    @Override
    public void onError(McsApiResponse<?> response) {
        // Calls the base error handling directly, without dismissing the loading indicator first.
        onError();
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        dismissLoadingDialog();
    }

    /**
     * The workflow moving on ends this screen: the indicator is dismissed and the activity
     * finishes.
     */
    @Override
    public void progressedToNextState(String next) {
        try {
            dismissLoadingDialog();
            finish();
        } catch (FraudAlertWorkFlowActivity$Exception e) {
        }
    }
}
