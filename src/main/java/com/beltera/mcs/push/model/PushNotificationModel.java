/*
 * The base of DeniedTransactionAlertModel and PostedTransactionModel, which inherit these fields
 * and getters. With no setters or constructor arguments, values come only from code that writes
 * the fields directly, and any that are absent read as null.
 */
package com.beltera.mcs.push.model;

/** The data of a card-services push message, read from its JSON. */
public class PushNotificationModel implements java.io.Serializable {

    private String title;
    private String message;
    /**
     * A separate field from message; neither one is derived from the other here.
     */
    private String messageHtml;
    private String imageUrl;
    private String merchantTypeCode;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageHtml() {
        return messageHtml;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMerchantTypeCode() {
        return merchantTypeCode;
    }
}
