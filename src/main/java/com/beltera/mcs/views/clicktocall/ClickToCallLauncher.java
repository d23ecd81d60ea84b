/*
 * Places a phone call for one activity and number: showCallDialog asks the user to confirm, and
 * requestCallPermission then either dials at once or, lacking permission while a listener exists,
 * parks this launcher as the manager's pending call and asks the listener for permission.
 * dialNumber builds the dial intent, starts it only under its own permission check and then
 * reports the call to ClickToCallManager.
 */
package com.beltera.mcs.views.clicktocall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.utils.OnDotDialogUtils;

/**
 * Helper to handle phone call
 */
public class ClickToCallLauncher {
    private Activity activity;
    /**
     * A null number makes both showCallDialog and dialNumber do nothing.
     */
    private String phoneNumber;
    /**
     * May be null, in which case requestCallPermission never asks for permission and goes straight
     * to dialNumber.
     */
    private ClickToCallManager.ClickToCallListener listener;

    public ClickToCallLauncher(Activity act, String phoneNumber, ClickToCallManager.ClickToCallListener cll) {
        this.activity = act;
        this.phoneNumber = phoneNumber;
        this.listener = cll;
    }

    public void requestCallPermission() {
        if (ContextCompat.checkSelfPermission(activity,
                XorStringDecoder.decode("", 105)) != PackageManager.PERMISSION_GRANTED) {

            if (listener != null) {
                // The launcher is stored on the manager before the listener is asked, so the
                // pending call is reachable while the permission request is open.
                ClickToCallManager.getInstance().pendingCall = this;
                listener.askForPermission();
                return;
            }
        }

        // Reached when the permission is granted or when there is no listener; dialNumber's own
        // check then decides whether anything starts.
        dialNumber();
    }

    public void showCallDialog(String title, String message, String okButton) {

        if (phoneNumber == null) {
            return;
        }

        // A null label falls back to the call string resource.
        if (okButton == null) {
            okButton = activity.getString(R.string.app_string_call);
        }
        // Only the positive button acts; cancel and dismiss do nothing, and the exception named in
        // the catch is swallowed.
        OnDotDialogUtils.showDialog(activity, new DialogCallback() {
            @Override
            public void onPositiveClick() {
                try {
                    requestCallPermission();
                } catch (CallToPhoneHelper$ArrayOutOfBoundsException e) {
                    // Ignore
                }
            }

            @Override
            public void onNegativeClick() {
                // No code here
            }

            @Override
            public void onDismiss() {
                // No code here
            }
        }, title, message, okButton, activity.getString(R.string.app_global_cancel_text), null);

    }


    public void dialNumber() {
        if (phoneNumber != null) {
            Intent intent = new Intent(XorStringDecoder.decode("", 27), Uri.parse(XorStringDecoder.decode("", 429) + phoneNumber));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity is only started while the permission is granted
            if (ContextCompat.checkSelfPermission(activity,
                    XorStringDecoder.decode("", 539)) == PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(intent);
                // Reported only after startActivity returns normally, so a blocked permission
                // check never signals a started call.
                ClickToCallManager.getInstance().onCallStarted();
            }
        }
    }

}
