package com.beltera.mcs.push;

import org.json.JSONObject;

/** Told which button of a push notification's in-app dialog was pressed. */
public interface PushNotificationDialogButtonListener {

    void onPushDialogButtonClicked(JSONObject payload, boolean positive);
}
