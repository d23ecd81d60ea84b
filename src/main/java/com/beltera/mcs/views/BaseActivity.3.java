package com.beltera.mcs.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.TextCipher;
import com.beltera.mcs.api.ApiConfig;
import com.beltera.mcs.api.ApiProvider;
import com.beltera.mcs.assets.AssetConfig;
import com.beltera.mcs.assets.AssetProvider;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.controller.AppController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.dynamicworkflow.core.DynamicWorkflow;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkflowConfig;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.InputDialogCallback;
import com.beltera.mcs.model.FraudAlert;
import com.beltera.mcs.sdk.internal.SdkManager;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.views.dynamiclink.CardHubWebViewActivity;
import com.beltera.mcs.views.dynamiclink.DebugLog;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkDetailWebView;
import com.beltera.mcs.views.fraudalert.FraudAlertStatusActivity;
import com.beltera.mcs.widgets.BlockingInputDialog;
import com.beltera.mcs.widgets.CustomAlertDialog;
import com.beltera.mcs.widgets.InstantAutoComplete;
import com.beltera.mcs.widgets.PasswordEditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks,
        DataListener, NavigationView.OnNavigationItemSelectedListener,
        CardIssuanceListener, ActivityResultHelper.ResultCallback {

    CustomAlertDialog alertDialog;
    BlockingInputDialog confirmDialog;
    protected boolean busy2 = false;
    TextView titleView;
    protected ProgressBar progressBar;
    protected AppController presenter;
    protected BaseController controller;
    private boolean isPaused = false;
    protected static View.OnTouchListener sharedTouchListener;

    DialogCallback closeListener = new DialogCallback() {
        @Override
        public void onAction() {
            if (BaseActivity.this instanceof LandingPageActivity) {
                finish();
            } else {
                openLandingScreen(false, false, null, null);
            }
        }
    };

    private void onNavigateUpClick(View v) {
        closeDrawer();
    }

    /**
     * Open DynamicLink in WebView
     */
    private void openLinkInWebView(DynamicLink dynamicLink) {

        try {
            handleLinkUrl(dynamicLink, dynamicLink.getLinkUrl());
        } catch (Exception e) {
        }
    }

    /**
     * Opens the dynamic link in the detail web view, or in the card hub when requested.
     */
    private void openDynamicLinkInWebView(DynamicLink dynamicLink, String processedUrl, boolean shouldOpenInCardHub) {
        String logPrefix = TextCipher.toCodePt(85, "");

        DebugLog.log(logPrefix + shouldOpenInCardHub);
        Intent detailsIntent = new Intent(this, DynamicLinkDetailWebView.class);
        if (shouldOpenInCardHub) {
            detailsIntent = new Intent(this, CardHubWebViewActivity.class);
        }
        detailsIntent.putExtra(TextCipher.toCodePt(5, ""), processedUrl);
        String titleBarText = "";
        if (dynamicLink.getTitleBarText() != null) {
            titleBarText = dynamicLink.getTitleBarText();
        }
        detailsIntent.putExtra(TextCipher.toCodePt(91, ""), titleBarText);
        detailsIntent.putExtra(TextCipher.toCodePt(16, ""), dynamicLink.getLinkIcon());
        detailsIntent.putExtra(TextCipher.toCodePt(5, ""), dynamicLink.getTitleBarButtonLabel());
        detailsIntent.putExtra(TextCipher.toCodePt(120, ""), dynamicLink.getPostParams());
        detailsIntent.putExtra(TextCipher.toCodePt(106, ""), dynamicLink);
        detailsIntent.putExtra(TextCipher.toCodePt(-93, ""), dynamicLink.getLinkAction());
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        getResultLauncher().launch(detailsIntent);
    }

    /**
     * Navigate to app settings page
     */
    private void openAppSettings(View view) {
        try{
        Intent intent = new Intent(this, AppSettingsActivity.class);
        startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void openDynamicLink(DynamicLink dynamicLink) {
        try {
        if (dynamicLink.getLinkUrl() == null || dynamicLink.getLinkUrl().isEmpty()) {
            sendDynamicLink(dynamicLink);
        } else {
            dismissLoadingDialog();
            handleLinkUrl(dynamicLink, dynamicLink.getLinkUrl());
        }
        } catch (Exception e) {
        }
    }

    private void handleDynamicLink(DynamicLink dynamicLink, Object cardAppDynamicLinkResponse) {
        if (dynamicLink != null) {
            DebugLog.log(StringDecoder.toCodePt("", 4));
            handleDynamicLinkResponse(dynamicLink, cardAppDynamicLinkResponse);
        }
    }

    private void showSecurityProviderWarning(DialogInterface dialog) {
        try {
            String globalSecurityProviderNotUptodate = getResources().getString(R.string.msg_security_provider_not_uptodate);
            showMessage(globalSecurityProviderNotUptodate, false);
        } catch (Exception e) {
        }
    }

    private void onRetryClick(View view) {
        refreshOnResume();
    }

    private void showFraudAlerts(List<FraudAlert> fraudAlerts, WorkflowListener workflowListener) {
        String title = "";
        String message = "";
        String buttonCancel = "";
        FraudAlert lastUnreadAlert = null;
        String buttonOk = "";
        int count = 0;
        for (FraudAlert fraudAlert : fraudAlerts) {
            if (!fraudAlert.isRead()) {
                lastUnreadAlert = fraudAlert;
                count++;
            }
        }
        String cancelText = getString(R.string.app_global_cancel_text);
        if (lastUnreadAlert != null && count == 1) {
            title = lastUnreadAlert.getFraudAlertPopUpMessage().getTitle();
            message = lastUnreadAlert.getFraudAlertPopUpMessage().getBody();
            buttonOk = getString(R.string.app_instant_view_authorize_button_text);
            if (!lastUnreadAlert.getFraudAlertPopUpMessage().isInitiateFlow()) {
                buttonOk = getString(R.string.app_global_ok_text);
            } else {
                buttonCancel = cancelText;
            }
        } else if (count >= 1) {
            title = getString(R.string.fraud_alert_gen_title);
            message = getString(R.string.fraud_alert_gen_message);
            buttonOk = getString(R.string.view);
            buttonCancel = cancelText;
        }

        boolean showMoreThanOne = count > 1;
        FraudAlert finalLastUnreadAlert = lastUnreadAlert;
        DialogCallback dialogCallback = new DialogCallback() {
            @Override
            public void onAction() {

                if (showMoreThanOne) {
                    Intent intent = new Intent(BaseActivity.this, MessagesActivity.class);
                    if (finalLastUnreadAlert != null) {
                        intent.putExtra(TextCipher.toCodePt(1763, ""), finalLastUnreadAlert.getCardReferenceId());
                    }
                    startActivity(intent);
                } else {
                    if (finalLastUnreadAlert != null && finalLastUnreadAlert.getFraudAlertPopUpMessage().isInitiateFlow()) {
                        startFraudAlertWorkflow(String.valueOf(finalLastUnreadAlert.getFraudAlertReferenceId()), String.valueOf(finalLastUnreadAlert.getCardReferenceId()), workflowListener);
                    }
                }
            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        };
        if (count >= 1) {
            showAlertDialog(dialogCallback, title, message, buttonOk, buttonCancel, null);
            markAlertsAsRead(fraudAlerts);
        }
    }

    /**
     * Starts the fraud alert workflow for the given alert and card.
     */
    private void startFraudAlertWorkflow(String fraudAlertReferenceId, String cardReferenceId, WorkflowListener workflowListener) {
        if (DynamicWorkflow.isRunning()) {
            DynamicWorkflow.terminate();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.toCodePt("", -26), fraudAlertReferenceId);
        WorkflowConfig config = WorkflowConfig.builder(this)
                .workflowId(StringDecoder.toCodePt("", -13))
                .flowName(StringDecoder.toCodePt("", 6))
                .groupId(getString(R.string.app_default_group_id))
                .appToken(SdkManager.getInstance().getDeploymentConfiguration().getAppToken())
                .fiToken(SdkManager.getInstance().getDeploymentConfiguration().getFiToken())
                .statusActivity(FraudAlertStatusActivity.class)
                .cardReferenceId(cardReferenceId)
                .params(params)
                .build();
        DynamicWorkflow.create(getApplication(), this, config,
                new ApiProvider(this, ApiConfig.getInstance()),
                new AssetProvider(this, AssetConfig.getInstance()), workflowListener).start(null);
        showLoading(this);
    }

    protected static void setCursorVisibilityRecursive(View view, boolean show) {
        try {
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                if ((editText.getVisibility() == View.VISIBLE) && editText.isEnabled()) {
                    editText.setCursorVisible(show);

                    if (!show && !(view instanceof InstantAutoComplete) && !(view instanceof PasswordEditText)) {
                        editText.setOnTouchListener(sharedTouchListener);
                    }
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View nextChild = ((ViewGroup) view).getChildAt(i);
                    setCursorVisibilityRecursive(nextChild, show);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the unread fraud alerts as read through the controller.
     */
    private void markAlertsAsRead(List<FraudAlert> fraudAlerts) {
        List<Integer> readIds = new ArrayList<>();
        for (FraudAlert fraudAlert : fraudAlerts) {
            if (!fraudAlert.isRead()) {
                readIds.add(fraudAlert.getFraudAlertReferenceId());
            }
        }

        Map<String, Object> markAlertsAsRead = new HashMap<>();
        markAlertsAsRead.put(StringDecoder.toCodePt("", 6), true);
        markAlertsAsRead.put(StringDecoder.toCodePt("", 117), readIds);
        controller.dispatch(StringDecoder.toCodePt("", 10), markAlertsAsRead);
    }

    // Checks a permission request result against the expected permission
    private boolean isPermissionGranted(String permission, int grantResult) {
        return permission.equalsIgnoreCase(StringDecoder.toCodePt("", 4)) && grantResult == 0;
    }

    // From Android Q on the request result decides, before that the granted permission state
    private boolean isPermissionGrantedOnSdk(String permission, int grantResult) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return permission.equalsIgnoreCase(StringDecoder.toCodePt("", 6)) && grantResult == 0;
        }
        return hasPermission(StringDecoder.toCodePt("", 105));
    }

    private void onAlertPositiveClick(DialogCallback dialogCallback, View view) {
        alertDialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onPositiveClick();
        }
    }

    private void onAlertNegativeClick(DialogCallback dialogCallback, View view) {
        alertDialog.dismiss();
        if (dialogCallback != null) {
            dialogCallback.onNegativeClick();
        }
    }

    private void onInputNegativeClick(InputDialogCallback inputCallback, View view) {
        confirmDialog.dismiss();
        if (inputCallback != null) {
            inputCallback.onNegativeClick(confirmDialog.getInputValue());
        }
    }

    private void onInputPositiveClick(InputDialogCallback inputCallback, View view) {
        confirmDialog.dismiss();
        if (inputCallback != null) {
            inputCallback.onPositiveClick(confirmDialog.getInputValue());
        }
    }

    // Handle search key events
    private static boolean isSearchKeyUp(DialogInterface dialog, int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            int repeatCount = event.getRepeatCount();
            if (repeatCount == 0) {
                return true;
            }
        }
        return false;
    }

    // Handle search key events
    private static boolean isSearchKeyPress(DialogInterface dialog, int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            try{
                int repeatCount = event.getRepeatCount();
                if (repeatCount == 0) {
                    return true;
                }
            }catch (Exception e){}
        }
        return false;
    }

    private static boolean hideCursorOnTouch(View view, MotionEvent motionEvent) {
        try {
            View rootView = view.getRootView();
            setCursorVisibilityRecursive(rootView, true);
        } catch (Exception e) {
        }
        return false;
    }

}
