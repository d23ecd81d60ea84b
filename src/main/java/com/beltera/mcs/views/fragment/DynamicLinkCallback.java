/*
 * This callback receives the results for one dynamic link and its URL. When the link resolves, it
 * logs a message and asks the fragment to launch the link with the URL and true. On an error, it
 * passes the link to DynamicLinkManager.handleJavaScriptLink, logs the message, and shows it in a
 * blocking dialog; an exception from that dialog is only logged. While loading, it keeps the
 * fragment's dynamicLinkLoaderInProgress flag in step with showing and dismissing the loading
 * dialog.
 */
package com.beltera.mcs.views.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.views.dynamiclink.DebugLog;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkHandler;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

class DynamicLinkCallback implements DynamicLinkHandler.LinkCallback {
    final AppNavigationFragment fragment;
    final DynamicLink link;
    /**
     * The URL is passed back unchanged to launchDynamicLink once the link resolves.
     */
    final String url;

    DynamicLinkCallback(AppNavigationFragment fragment, DynamicLink link, String url) {
        this.fragment = fragment;
        this.link = link;
        this.url = url;
    }

    @Override
    public void onLinkResolved() {
        String flag = "";
        int parsed = Integer.parseInt("");
        String message = "";
        int step;
        String altFlag;
        if (parsed != 0) {
            step = 14;
            altFlag = "";
        } else {
            // The log message for a resolved link is decoded with key -84.
            message = XorStringDecoder.decode("",
                    -84);
            step = 9;
            altFlag = "";
        }
        AppNavigationFragment owner = null;
        DynamicLinkCallback self;
        // When step is nonzero the message is logged first; the owner fragment and the link are
        // set only on the branch where flag parses to zero.
        if (step != 0) {
            DebugLog.log(message);
            self = this;
        } else {
            flag = altFlag;
            self = null;
        }
        DynamicLink resolvedLink;
        if (Integer.parseInt(flag) != 0) {
            resolvedLink = null;
        } else {
            owner = self.fragment;
            resolvedLink = link;
        }
        // Every resolve passes true as the third argument, together with the link and URL held by
        // this callback.
        owner.launchDynamicLink(resolvedLink, url, true);
    }

    @Override
    public void onLinkError(String message) {
        DynamicLinkManager manager = DynamicLinkManager.getInstance();
        int parsed = Integer.parseInt("");
        String fallbackText = null;
        int step;
        String flag;
        StringBuilder builder;
        if (parsed != 0) {
            step = 9;
            flag = "";
            builder = null;
        } else {
            // The link is passed to handleJavaScriptLink before the error is logged or shown, on
            // the branch where parsed is zero.
            manager.handleJavaScriptLink(link);
            builder = new StringBuilder();
            flag = "";
            step = 14;
        }
        int factor = 0;
        int keyBase;
        String prefix;
        int keyOffset;
        if (step != 0) {
            keyBase = -55;
            prefix = "";
            keyOffset = -11;
            flag = "";
        } else {
            prefix = null;
            keyBase = 0;
            keyOffset = 0;
        }
        // The log line is a decoded prefix followed by the error message; the key is -55 - (-11) =
        // -44.
        DebugLog.log(builder.append(Integer.parseInt(flag) == 0 ? XorStringDecoder.decode(prefix, keyBase - keyOffset) : prefix).append(message)
                .toString());
        try {
            AppNavigationFragment owner = fragment;
            // The error message goes into a blocking dialog along with the app name and OK text
            // resources, and nulls fill the other arguments.
            owner.showBlockingMessage(null, owner.getString(R.string.app_appName_value), message,
                    fragment.getString(R.string.app_global_ok_text), null, null);
        } catch (Exception e) {
            // A failure while showing the dialog is logged and does not propagate. Its prefix key
            // is 11 * 45 = 495 on the branch that sets the factor and multiplier, and 0 otherwise.
            StringBuilder errorBuilder = new StringBuilder();
            int multiplier;
            if (Integer.parseInt("") != 0) {
                multiplier = 0;
            } else {
                factor = 11;
                multiplier = 45;
                fallbackText = "";
            }
            DebugLog.log(errorBuilder.append(XorStringDecoder.decode(fallbackText, factor * multiplier)).append(e.getMessage()).toString());
        }
    }

    // Shows or hides the loading dialog while a link is being resolved
    @Override
    public void onLoadingChanged(boolean isLoading) {
        StringBuilder builder = new StringBuilder();
        int parsed = Integer.parseInt("");
        int step = 10;
        int errorKey = 1;
        int prefixStep;
        int prefixKey;
        if (parsed != 0) {
            prefixStep = 10;
            prefixKey = 1;
        } else {
            prefixKey = 82;
            prefixStep = 5;
        }
        String fallback = null;
        // Each change is logged as a decoded prefix followed by the boolean; the key is 82 on the
        // branch where parsed is zero.
        DebugLog.log(builder.append(prefixStep != 0
                ? XorIntKeyStringDecoder.decode(prefixKey,
                "")
                : null).append(isLoading).toString());
        try {
            if (isLoading) {
                AppNavigationFragment owner = fragment;
                int loaderStep;
                String flag;
                DynamicLinkCallback self;
                if (Integer.parseInt("") != 0) {
                    loaderStep = 12;
                    flag = "";
                    self = null;
                } else {
                    // The in-progress flag is set before the loading dialog is requested, and in
                    // the other branch it is cleared before the dialog is dismissed.
                    owner.dynamicLinkLoaderInProgress = true;
                    self = this;
                    flag = "";
                    loaderStep = 7;
                }
                AppNavigationFragment target;
                Fragment host;
                if (loaderStep != 0) {
                    target = self.fragment;
                    host = fragment;
                    flag = "";
                } else {
                    target = null;
                    host = null;
                }
                FragmentActivity activity;
                Fragment source;
                if (Integer.parseInt(flag) != 0) {
                    activity = null;
                    source = null;
                } else {
                    activity = host.getActivity();
                    source = fragment;
                }
                // The dialog is shown through the same fragment that owns the flag. It is attached
                // to that fragment's activity and shows the processing text, with false as the
                // third argument.
                target.showLoadingDialog(activity, source.getString(R.string.app_dialog_loading_processing), false);
            } else {
                AppNavigationFragment owner = fragment;
                owner.dynamicLinkLoaderInProgress = false;
                owner.dismissLoadingDialog();
            }
        } catch (Exception e) {
            StringBuilder errorBuilder = new StringBuilder();
            if (Integer.parseInt("") != 0) {
                step = 7;
            } else {
                errorKey = -10;
            }
            // An exception from showing or dismissing the dialog is only logged; the prefix is
            // decoded with key -10 on the branch that sets errorKey.
            DebugLog.log(errorBuilder.append(step != 0
                    ? XorIntKeyStringDecoder.decode(errorKey,
                    "") : fallback)
                    .append(e.getMessage()).toString());
        }
    }
}
