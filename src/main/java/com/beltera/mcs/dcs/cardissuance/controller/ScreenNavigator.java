/*
 * Launches each journey screen with an explicit Intent built from the activity passed in, not from
 * the activity BaseController holds. No extras or flags are added, so each screen opens in the
 * caller's task. Every flow method opens exactly one screen.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;
import android.content.Intent;

import com.beltera.mcs.dcs.cardissuance.views.activity.completion.JourneyCompletionActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform.DynamicFormActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.GetPlasticCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.IssuanceProcessingActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.resumemenu.ResumeMenuActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.signature.SignatureActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.userverification.ConfirmDOBActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.userverification.VerificationChannelSelectionActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.JourneyTypeListener;

/**
 * Opens the screen of each flow of the journey: F the form, P the plastic card offer, S the
 * signature, U the date-of-birth check, I the instant issuance, J the closing page, R the resume
 * menu and K the choice of verification channel.
 */
public class ScreenNavigator extends BaseController {

    private final CardIssuanceListener view;
    private final JourneyTypeListener listener;

    public ScreenNavigator(Activity activity, CardIssuanceListener view, JourneyTypeListener listener) {
        super(activity);
        this.view = view;
        this.listener = listener;
    }

    private void open(Activity from, Class<?> screen) {
        // Starting from an Activity means no new-task flag is needed, as it would be when starting
        // from a non-activity context.
        from.startActivity(new Intent(from, screen));
    }

    public void openFlowF(Activity from) {
        open(from, DynamicFormActivity.class);
    }

    public void openFlowP(Activity from) {
        open(from, GetPlasticCardActivity.class);
    }

    public void openFlowS(Activity from) {
        open(from, SignatureActivity.class);
    }

    public void openFlowU(Activity from) {
        open(from, ConfirmDOBActivity.class);
    }

    public void openFlowI(Activity from) {
        open(from, IssuanceProcessingActivity.class);
    }

    public void openFlowJ(Activity from) {
        open(from, JourneyCompletionActivity.class);
    }

    public void openFlowR(Activity from) {
        open(from, ResumeMenuActivity.class);
    }

    public void openFlowK(Activity from) {
        open(from, VerificationChannelSelectionActivity.class);
    }
}
