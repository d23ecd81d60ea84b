package com.beltera.mcs.push.model;

import org.json.JSONObject;

/** A push message shown inside the app: its type and the record it refers to. */
public class InAppNotificationData {

    private final String pushType;
    private final String refId;

    public InAppNotificationData(JSONObject payload) {
        this.pushType = payload.optString("pushType", null);
        this.refId = payload.optString("refId", null);
    }

    public String getPushType() {
        return pushType;
    }

    public String getRefId() {
        return refId;
    }
}
