package com.beltera.mcs.sdk;

import java.io.Serializable;

/** A tapped card-services notification: its id and its message data as JSON. */
public class CardAppNotificationData implements Serializable {

    private final int notificationId;
    private final String data;

    public CardAppNotificationData(int notificationId, String data) {
        this.notificationId = notificationId;
        this.data = data;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getData() {
        return data;
    }
}
