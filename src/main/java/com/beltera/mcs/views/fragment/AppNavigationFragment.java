package com.beltera.mcs.views.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.beltera.mcs.R;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.dynamiclink.DebugLog;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkHandler;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkClickListener;

/**
 * A card-services fragment that leads elsewhere: dynamic links, the app settings page and the
 * parent app.
 */
public class AppNavigationFragment extends BaseFragment {
    /** The intent that opens the parent app (or its store page). */
    Intent openApp;
    boolean dynamicLinkLoaderInProgress;

    /** Opens a link tapped in this fragment through the activity that holds it. */
    public final DynamicLinkClickListener dynamicLinkListener = link -> {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleDynamicLink(link, this);
        }
    };

    /** Has the server resolve the link's address first, then opens it. */
    public void handleLinkUrl(DynamicLink link, String url) {
        DynamicLinkHandler.getInstance().handle(getApplicationContext(), link, new DynamicLinkCallback(this, link, url));
    }

    /** Opens the address of a link; resolved tells that the server has resolved it first. */
    void launchDynamicLink(DynamicLink link, String url, boolean resolved) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).openExternalUri(url);
        }
    }

    /** Asks the user to allow a permission in the app's settings page. */
    public void showAppSettingsPrompt(String message) {
        showBlockingMessage(new AppSettingsAction(this, getActivity()), getString(R.string.app_appName_value), message,
                getString(R.string.app_global_settings_text), getString(R.string.app_global_cancel_text), null);
    }

    /** Offers to go back to the parent app. */
    public void showParentAppPrompt(String message) {
        showBlockingMessage(new AppShareAction(this), getString(R.string.app_appName_value), message,
                getString(R.string.app_global_ok_text), getString(R.string.app_global_cancel_text), null);
    }

    void pringLogForParam(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                DebugLog.log(key + " " + extras.get(key));
            }
        }
    }
}
