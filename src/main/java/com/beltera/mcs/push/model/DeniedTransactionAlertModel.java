package com.beltera.mcs.push.model;

import java.util.List;

/** A push message about a denied transaction, with the actions its notification offers. */
public class DeniedTransactionAlertModel extends PushNotificationModel {

    private String category;
    private boolean sendLocation;
    private List<ButtonAction> buttonAction;

    public String getCategory() {
        return category;
    }

    public boolean getSendLocation() {
        return sendLocation;
    }

    public List<ButtonAction> getButtonAction() {
        return buttonAction;
    }
}
