/*
 * When the dialog is confirmed, this callback starts an activity for the app's own package and
 * then closes the landing screen if that is what holds the context. It builds an intent from a
 * decoded action string and gives it a URI ending in the application's package name. It starts
 * that intent from the stored context. A chain of flag and step variables decides each step, and
 * the parsed values shown here always lead to that single path.
 */
package com.beltera.mcs.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.views.LandingPageActivity;

class AppSettingsAction extends DialogCallback {
    /**
     * Holds the context that starts the intent, and the context that is finished later when it is
     * a LandingPageActivity.
     */
    final Context context;

    AppSettingsAction(AppNavigationFragment fragment, Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onConfirm() {
        Context ctx = context;
        String flag = "0";
        int parsed = Integer.parseInt("0");
        String altFlag = "36";
        AppSettingsAction action = null;
        String stepFlag;
        String packageName;
        int step;
        // parsed is 0, so the else branch runs: packageName is read from the application context,
        // stepFlag becomes "36" and step becomes 3.
        if (parsed != 0) {
            step = 7;
            stepFlag = "0";
            packageName = null;
        } else {
            packageName = ctx.getApplicationContext().getPackageName();
            stepFlag = "36";
            step = 3;
        }
        Intent intent;
        // step is 3, so the intent is created and then step and stepFlag are reset to 0 and "0",
        // which sends the next test to setData.
        if (step != 0) {
            intent = new Intent(XorStringDecoder.decode("-#*=?86}=;\"26-t:?)70n/TJAR", 108));
            step = 0;
            stepFlag = "0";
        } else {
            step += 6;
            intent = null;
        }
        if (Integer.parseInt(stepFlag) != 0) {
            step += 11;
            intent = null;
            altFlag = stepFlag;
        } else {
            intent.setData(Uri.parse(XorStringDecoder.decode("", 11) + packageName));
            step += 6;
        }
        Context target;
        // After setData, step is 6, so target is the stored context and flag is still "0", which
        // means the activity is started.
        if (step != 0) {
            target = context;
        } else {
            flag = altFlag;
            target = null;
        }
        if (Integer.parseInt(flag) == 0) {
            target.startActivity(intent);
            action = this;
        }
        // The landing screen is closed once the intent has been started
        if (action.context.getClass().equals(LandingPageActivity.class)) {
            ((LandingPageActivity) context).finish();
        }
    }
}
