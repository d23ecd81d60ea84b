package com.beltera.mcs.views.clicktocall;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;

import java.util.List;

/**
 * Calls to the bank from a card: its numbers (the first one is the primary line, the second the
 * secondary one), and the call that waits for the phone permission.
 */
public class ClickToCallManager {

    public enum FEATURE_TYPE {
        PRIMARY, SECONDARY
    }

    public interface ClickToCallListener {
        void askForPermission();
    }

    private static ClickToCallManager instance;

    ClickToCallLauncher pendingCall;
    private boolean callInitiated;

    public static synchronized ClickToCallManager getInstance() {
        if (instance == null) {
            instance = new ClickToCallManager();
        }
        return instance;
    }

    public boolean isEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.app_clickToCall_enabled);
    }

    // A call was asked for and waits for the phone permission
    public boolean isClickToCallRequired(Context context) {
        return isEnabled(context) && pendingCall != null;
    }

    public boolean isCallInitiated(Context context) {
        boolean initiated = callInitiated;
        callInitiated = false;
        return initiated;
    }

    void onCallStarted() {
        pendingCall = null;
        callInitiated = true;
    }

    public void onPermissionGranted() {
        if (pendingCall != null) {
            pendingCall.dialNumber();
        }
    }

    public void onPermissionDenied() {
        pendingCall = null;
    }

    public void showPermissionRationale() {
        if (pendingCall != null) {
            pendingCall.showCallDialog(null, null, null);
        }
    }

    public ClickToCallModel findModelForCard(String cardId, List<ClickToCallModel> models) {
        if (cardId == null || models == null) {
            return null;
        }
        for (ClickToCallModel model : models) {
            if (cardId.equals(model.getCardReferenceId())) {
                return model;
            }
        }
        return null;
    }

    public boolean isFeatureEnabled(Context context, FEATURE_TYPE type) {
        return isEnabled(context);
    }

    // Without a card's numbers the feature counts as configured for the app
    public boolean isFeatureConfigured(Context context, ClickToCallModel model, FEATURE_TYPE type) {
        return model == null || getFeatureNumber(model, type) != null;
    }

    public String getFeatureNumber(ClickToCallModel model, FEATURE_TYPE type) {
        if (model == null || model.getClickToCallItemList() == null
                || model.getClickToCallItemList().size() <= type.ordinal()) {
            return null;
        }
        return model.getClickToCallItemList().get(type.ordinal()).getNumber();
    }
}
