package com.beltera.mcs.views.userjourney;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.LoginActivity;

import util.AgentHooks;

/**
 * Leads the user of the companion card app to its parent banking app: opens it when it is installed,
 * its store page otherwise, and offers the direct log-in when the app allows it.
 */
public class CompanionAppPresenter {

    private static final int LOGIN_REQUEST_CODE = 102;

    private final Activity activity;

    public CompanionAppPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The steps that lead to the card services inside the parent app.
     */
    public String getText() {
        return String.format(activity.getString(R.string.app_companion_navigationSteps_text),
                activity.getString(R.string.app_parentAppName_value), activity.getString(R.string.app_appName_value));
    }

    /**
     * Shows the log-in link only when the direct log-in is enabled.
     */
    public void attach(TextView loginView) {
        boolean directLogin = activity.getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled);
        loginView.setVisibility(directLogin ? View.VISIBLE : View.GONE);
        AgentHooks.setTracedClickListener(loginView, view -> openLogin());
    }

    private void openLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        if (activity instanceof CompanionAppDialogActivity) {
            CompanionAppDialogActivity dialog = (CompanionAppDialogActivity) activity;
            dialog.getLinker().launch(intent, LOGIN_REQUEST_CODE, dialog);
        } else {
            activity.startActivity(intent);
        }
    }

    public void onContainerAppClick() {
        openParentApp();
    }

    /**
     * The user logged in here, so the prompt is done.
     */
    public void onLoginResult() {
        activity.finish();
    }

    public void openParentApp() {
        String packageName = activity.getString(R.string.app_parentAppPackageName_value);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.app_googlePlayUrl_value) + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
