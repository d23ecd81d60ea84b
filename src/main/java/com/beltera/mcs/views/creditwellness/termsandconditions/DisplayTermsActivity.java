/*
 * Shows terms and conditions in a web view fragment and lets the user accept or decline them as
 * one step of a dynamic workflow. onCreate sets the page title and attaches a WebViewFragment,
 * whose listener callbacks drive the rest of the screen. Once the fragment's view exists, the
 * activity loads the app version joined with the HTML terms from the state model. The Accept and
 * Decline buttons stay hidden until the page finishes loading. Accepting passes the state model to
 * WorkflowManager and shows a loading dialog, which the workflow callbacks dismiss; declining
 * exits the workflow.
 */
package com.beltera.mcs.views.creditwellness.termsandconditions;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.core.WorkflowManager;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.webview.WebViewFragment;

import util.AgentHooks;

import java.util.List;
import java.util.Map;

public class DisplayTermsActivity extends DynamicWorkflowActivity
        implements WebViewFragment.WebPageListener {

    /**
     * Created in showTermsFragment during onCreate; onViewCreated2 calls loadUrl on it, so it must
     * exist before the fragment reports its view.
     */
    private WebViewFragment webViewFragment;

    /**
     * Holds the Accept and Decline buttons; initViews sets it and hides it, and onPageFinished2
     * makes it visible.
     */
    private LinearLayout buttonLayout;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs focusTitle on the main thread 2000 ms later; focusTitle does nothing unless
        // accessibility is enabled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> focusTitle(), 2000);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void loadData() {
        // Inflating the layout and wiring the buttons happen here, because setupViews is left
        // empty.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.logDebug(XorIntKeyStringDecoder.decode(79, ""), "");
        super.onCreate(savedInstanceState);

        applyPageTitle();
        showTermsFragment();
    }

    private void applyPageTitle() {
        // Falls back to an empty title when there is no state model.
        setupTitleBarWithOptions(
                true, false, false, stateModel != null ? stateModel.getPageTitle() : "");
    }

    private void showTermsFragment() {
        webViewFragment = new WebViewFragment();
        // Using replace rather than add leaves a single fragment in fragmentContainer; commit is
        // asynchronous, so the fragment's listener callbacks arrive later.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, webViewFragment)
                .commit();
    }

    /**
     * Scans the state parameters in order and returns the value of the first one typed
     * HTML_CONTENT and keyed TERMS_AND_CONDITIONS whose value is non-null. A missing state model,
     * a missing list or no match yields null. The value is cast to String, so any other stored
     * type throws ClassCastException.
     */
    private String getTermsContent() {
        try {
            if (stateModel != null) {
                List<StateParameterModel> stateParameterList = stateModel.getStateParameterList();
                if (stateParameterList != null) {
                    for (StateParameterModel stateParameterModel : stateParameterList) {
                        StateParameterType stateParameterType = StateParameterType.get(stateParameterModel.getParamType());
                        StateParameterName stateParameterName = StateParameterName.get(stateParameterModel.getStateParamKey());
                        if (stateParameterType == StateParameterType.HTML_CONTENT
                                && stateParameterName == StateParameterName.TERMS_AND_CONDITIONS
                                && stateParameterModel.getValue() != null) {
                            return (String) stateParameterModel.getValue();
                        }
                    }
                }
            }
        } catch (DisplayTermsActivity$ArrayOutOfBoundsException ignore) {
        }
        return null;
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                XorIntKeyStringDecoder.decode(39, ""));
        // If the service lookup yields null, nothing is inflated and buttonLayout stays unset.
        if (layoutInflater != null) {
            View view = layoutInflater.inflate(R.layout.activity_display_terms, null);
            setContentView2(view);

            buttonLayout = findViewById(R.id.buttonLayout);
            // Both buttons report to this activity's onClick, which tells them apart by view id.
            AgentHooks.setOnClickListener((Button) findViewById(R.id.buttonAccept), this);
            AgentHooks.setOnClickListener((Button) findViewById(R.id.buttonDecline), this);

            // The buttons stay hidden until the terms page has finished loading.
            hideButtonLayout();
        }
    }

    private void focusTitle() {
        if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) {
            messageView.requestFocus();
            messageView.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    private void acceptTerms() {
        // When the workflow manager is disabled, Accept does nothing and no loading dialog
        // appears.
        if (WorkflowManager.isEnabled()) {
            WorkflowManager workflowManager = WorkflowManager.getInstance(this, this);
            workflowManager.start(stateModel);

            // The dialog is dismissed by progressedToNextState, by either onError overload, or by
            // onResponse.
            showLoading(this);
        }
    }

    private void declineTerms() {
        exitWorkflow();
    }

    private void hideButtonLayout() {
        try {
            buttonLayout.setVisibility(View.GONE);
        } catch (DisplayTermsActivity$ArrayOutOfBoundsException ignore) {
        }
    }

    private void showButtonLayout() {
        try {
            buttonLayout.setVisibility(View.VISIBLE);
        } catch (DisplayTermsActivity$ArrayOutOfBoundsException ignore) {
        }
    }

    @Override
    public void onViewCreated2() {
        // The page string is the app version followed directly by the terms HTML; when
        // getTermsContent returns null, StringBuilder appends the text null in its place.
        StringBuilder builder = new StringBuilder();
        builder.append(getAppVersion());
        builder.append(getTermsContent());
        webViewFragment.loadUrl(builder.toString());
    }

    @Override
    public void onPageStarted2(String url) {
        try {
            // While the page loads, the second visibility argument is VISIBLE; onPageFinished2
            // sets both arguments back to GONE.
            updateProgressView(View.GONE, View.VISIBLE, 0, null);
        } catch (DisplayTermsActivity$ArrayOutOfBoundsException ignore) {
        }
    }

    @Override
    public void onPageFinished2(String url) {
        updateProgressView(View.GONE, View.GONE, 0, null);
        // The buttons appear only after the page is complete, so Accept cannot be pressed before
        // the terms have rendered.
        showButtonLayout();
        messageView.requestFocus();
    }

    @Override
    public void onLoadError(String desc) {
        try {
            // Passes the fragment's error description to showMessage with false as the second
            // argument.
            showMessage(desc, false);
        } catch (DisplayTermsActivity$ArrayOutOfBoundsException ignore) {
        }
    }

    @Override
    public void progressedToNextState(String nextStateKey) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(int status, String message) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(McsApiResponse<?> response) {
        try {
            dismissLoadingDialog();
            // Closes the dialog first, then defers to the inherited no-argument onError.
            onError();
        } catch (DisplayTermsActivity$ArrayOutOfBoundsException ignore) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> responseData) {
        try {
            dismissLoadingDialog();
            // The response data goes to the inherited onData after the dialog is closed.
            onData(responseData);
        } catch (DisplayTermsActivity$ArrayOutOfBoundsException ignore) {
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            onPostResume();
        } catch (DisplayTermsActivity$ArrayOutOfBoundsException ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Accept and Decline are told apart by id; clicks from any other view are ignored.
            if (v.getId() == R.id.buttonAccept) {
                acceptTerms();
            } else if (v.getId() == R.id.buttonDecline) {
                declineTerms();
            }
        } catch (DisplayTermsActivity$ArrayOutOfBoundsException ignore) {
        }
    }

}
