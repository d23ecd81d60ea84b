/*
 * When confirmed, this callback builds a view intent for a store URL, attaches three extras to it,
 * starts it, logs it and finishes the fragment. The URL comes from the Play store URL resource.
 * The parent app package name is appended when the decoded substring test fails. The intent is
 * kept in the fragment's shared openApp field. Each later step reads that field again, so every
 * extra lands on the one intent that is launched. Each step sits behind a step counter or a parsed
 * flag; the comments describe the branch that does the work. Dismiss and cancel only finish the
 * fragment.
 */
package com.beltera.mcs.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.utils.OnDotAppUtils;

class AppShareAction extends DialogCallback {
    /**
     * The fragment supplies the string resources and contexts, holds the openApp intent, and is
     * finished after every outcome of the dialog.
     */
    final AppNavigationFragment fragment;

    AppShareAction(AppNavigationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        String resultFlag = "";
        int parsed = Integer.parseInt("");
        Intent fallbackIntent = null;
        int step;
        Fragment host;
        String altUrl;
        if (parsed != 0) {
            step = 15;
            host = null;
            altUrl = null;
        } else {
            host = fragment;
            altUrl = "";
            step = 3;
        }
        // On the branch where step is nonzero, the string tested for the decoded substring is the
        // store URL resource; on the other branch it is altUrl.
        boolean contains = (step != 0 ? host.getString(R.string.app_googlePlayUrl_value) : altUrl)
                .contains(XorStringDecoder.decode("", 144));
        int pageKeyBase = 1;
        String storeUrl;
        // The store URL is used as is, or the parent app package name is appended to it
        if (contains) {
            storeUrl = fragment.getString(R.string.app_googlePlayUrl_value);
        } else {
            StringBuilder builder = new StringBuilder();
            Fragment source;
            int resId;
            int innerStep;
            if (Integer.parseInt("") != 0) {
                source = null;
                resId = 1;
                innerStep = 10;
            } else {
                source = fragment;
                resId = R.string.app_googlePlayUrl_value;
                innerStep = 4;
            }
            AppShareAction action;
            if (innerStep != 0) {
                builder.append(source.getString(resId));
                action = this;
            } else {
                action = null;
            }
            // The package name is appended directly to the store URL, and no separator is added
            // here.
            storeUrl = builder.append(action.fragment.getString(R.string.app_parentAppPackageName_value)).toString();
        }
        AppNavigationFragment owner = fragment;
        int openParsed = Integer.parseInt("");
        String altFlag = "";
        String flag;
        int openStep;
        Intent viewIntent;
        if (openParsed != 0) {
            flag = "";
            openStep = 15;
            viewIntent = null;
        } else {
            // The view intent's action is decoded with key 187, and its data is the storeUrl built
            // above.
            viewIntent = new Intent(XorStringDecoder.decode("", 187),
                    Uri.parse(storeUrl));
            openStep = 12;
            flag = "";
        }
        int launchStep = 0;
        AppShareAction self;
        int pageStep;
        if (openStep != 0) {
            // Storing the intent in openApp comes first, because the three extras and the launch
            // below all read it back from this field rather than from viewIntent.
            owner.openApp = viewIntent;
            self = this;
            flag = "";
            pageStep = 0;
        } else {
            pageStep = openStep + 10;
            self = null;
        }
        Intent pageIntent;
        String pageKey;
        if (Integer.parseInt(flag) != 0) {
            pageStep += 6;
            pageIntent = null;
            pageKey = null;
        } else {
            pageIntent = self.fragment.openApp;
            pageStep += 14;
            pageKey = "";
            flag = "";
        }
        int userStep;
        if (pageStep != 0) {
            flag = "";
            pageKeyBase = 4;
            userStep = 0;
        } else {
            userStep = pageStep + 12;
        }
        AppShareAction userAction;
        if (Integer.parseInt(flag) != 0) {
            userStep += 15;
            userAction = null;
        } else {
            // The page reference key is decoded with pageKeyBase, which is 4 on the branch where
            // pageStep was nonzero and 1 otherwise.
            pageKey = XorStringDecoder.decode(pageKey, pageKeyBase);
            userStep += 5;
            userAction = this;
            flag = "";
        }
        MCSUserModel userModel;
        int extraStep;
        if (userStep != 0) {
            // The user model is the shared instance for the fragment's context, and it is the
            // source of the page reference extra.
            userModel = MCSUserModel.getSharedInstance(userAction.fragment.getContext());
            flag = "";
            extraStep = 0;
        } else {
            extraStep = userStep + 10;
            userModel = null;
        }
        if (Integer.parseInt(flag) != 0) {
            extraStep += 14;
        } else {
            // First extra: the user model's page reference, stored under the decoded pageKey.
            pageIntent.putExtra(pageKey, userModel.getPageRef());
            extraStep += 3;
            flag = "";
        }
        Intent dataIntent;
        if (extraStep != 0) {
            dataIntent = fragment.openApp;
            flag = "";
            extraStep = 0;
        } else {
            extraStep += 14;
            dataIntent = null;
        }
        String dataKey;
        int keyBase;
        int keyOffset;
        if (Integer.parseInt(flag) != 0) {
            extraStep += 14;
            dataKey = null;
            keyBase = 0;
            keyOffset = 0;
        } else {
            keyBase = 53;
            keyOffset = -54;
            extraStep += 5;
            dataKey = "";
            flag = "";
        }
        if (extraStep != 0) {
            // The data key is decoded with key 53 - (-54) = 107.
            dataKey = XorStringDecoder.decode(dataKey, keyBase - keyOffset);
            flag = "";
            extraStep = 0;
        } else {
            extraStep += 14;
        }
        Context context;
        if (Integer.parseInt(flag) != 0) {
            extraStep += 10;
            context = null;
        } else {
            context = fragment.getContext();
            extraStep += 9;
            flag = "";
        }
        if (extraStep != 0) {
            // Second extra: the value that OnDotAppUtils.getAppExtra returns for the fragment's
            // context.
            dataIntent.putExtra(dataKey, OnDotAppUtils.getAppExtra(context));
            flag = "";
            extraStep = 0;
        } else {
            extraStep += 5;
        }
        Intent navIntent;
        int navStep;
        if (Integer.parseInt(flag) != 0) {
            navStep = extraStep + 4;
            navIntent = null;
        } else {
            navIntent = fragment.openApp;
            navStep = extraStep + 3;
            flag = "";
        }
        int keyFactor;
        String navKey;
        int keyMultiplier;
        if (navStep != 0) {
            keyFactor = 61;
            flag = "";
            navKey = "";
            keyMultiplier = 59;
            navStep = 0;
        } else {
            navStep += 6;
            navKey = null;
            keyFactor = 0;
            keyMultiplier = 0;
        }
        int logoutStep;
        if (Integer.parseInt(flag) != 0) {
            logoutStep = navStep + 15;
        } else {
            // The navigation key is decoded with key 61 * 59 = 3599.
            navKey = XorStringDecoder.decode(navKey, keyFactor * keyMultiplier);
            logoutStep = navStep + 3;
            flag = "";
        }
        Context applicationContext;
        if (logoutStep != 0) {
            applicationContext = fragment.getApplicationContext();
            flag = "";
            logoutStep = 0;
        } else {
            logoutStep += 7;
            applicationContext = null;
        }
        if (Integer.parseInt(flag) != 0) {
            logoutStep += 14;
        } else {
            // Third extra: the logout-while-navigating flag, read from the PushNavHander shared
            // instance for the application context.
            navIntent.putExtra(navKey, PushNavHander.getSharedInstance(applicationContext).isLogoutWhileNavigating());
            logoutStep += 8;
            flag = "";
        }
        AppNavigationFragment target;
        if (logoutStep != 0) {
            target = fragment;
            flag = "";
        } else {
            launchStep = logoutStep + 11;
            target = null;
        }
        Intent launchIntent;
        if (Integer.parseInt(flag) != 0) {
            launchStep += 13;
            launchIntent = null;
            altFlag = flag;
        } else {
            launchIntent = fragment.openApp;
            launchStep += 3;
        }
        if (launchStep != 0) {
            // The activity starts only after all three extras are in place, and before the intent
            // is logged and the fragment is finished.
            target.startActivity(launchIntent);
            target = fragment;
        } else {
            resultFlag = altFlag;
        }
        // The logged intent is openApp when resultFlag parses to zero; otherwise it is
        // fallbackIntent, which is null.
        target.pringLogForParam(Integer.parseInt(resultFlag) == 0 ? fragment.openApp : fallbackIntent);
        // The fragment is finished after the launch and the log, whichever branch ran.
        fragment.finish();
    }

    /**
     * Dismissing the dialog finishes the fragment, and a BaseFragment$IOException thrown by finish
     * is caught and ignored.
     */
    @Override
    public void onDismiss() {
        try {
            this.fragment.finish();
        } catch (BaseFragment$IOException e) {
        }
    }

    /**
     * Cancelling works the same way as dismissing: the fragment is finished and a
     * BaseFragment$IOException is ignored.
     */
    @Override
    public void onCancel() {
        try {
            this.fragment.finish();
        } catch (BaseFragment$IOException e) {
        }
    }
}
