/*
 * Holds one message's display and fraud fields, mostly as strings, together with two view-state
 * flags for whether the message is expanded and whether its details are shown. As in the alert
 * model, getSharedInstance lazily creates one static instance that all its callers share, while
 * direct construction gives independent objects. Setters assign their argument, except
 * setResponseReceived, which turns its text into a boolean and reports a failure through the
 * instance's logger. Several setter names differ from the fields they fill: setDesc fills
 * msgDetail, setTxnId fills transId, setStatusId fills fraudStatusId, and isMoreShown(boolean)
 * sets the details flag.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.logger.AppLogger;

public class OndotMessage {
    private static OndotMessage messageItems = null;
    private String msgId;
    private String msgTime;
    private String msgDetail;
    private String fraudStatusId;
    private String alertType;
    private String alertTypeCode;
    private String isRead;
    /**
     * Starts from a fixed constant rather than null, so getMerchantCode returns that value until
     * setMerchantCode replaces it.
     */
    private String merchantCode = XorIntKeyStringDecoder.decode(75, "");
    private String transId;
    /**
     * Parsed from text in setResponseReceived; false until that method sets it.
     */
    private boolean responseReceived;
    private String msgGroupId;
    private String responseCode;
    private String responseOptions;
    private String merchantClass;
    private String merchantClassId;
    private String actId;
    private String refrenceId;
    private String fraudId;
    private String cardId;
    private static final String TAG = "";

    // boolean flag to expand the current message
    private boolean expanded = false;
    // boolean flag to check if the current message details are shown or not
    private boolean isMoreShown = false;

    /**
     * Each instance owns its own logger, used only by setResponseReceived.
     */
    private AppLogger logger = new AppLogger();

    public static OndotMessage getSharedInstance() {
        // Only the first call constructs; later calls return the same object and its current field
        // values.
        if (messageItems == null) {
            messageItems = new OndotMessage();
        }
        return messageItems;
    }

    public String getActId() {
        return actId;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getAlertTypeCode() { return alertTypeCode; }

    public String getCardId() { return cardId;}

    public boolean getExpanded() {
        return expanded;
    }

    public String getFraudId() {
        return fraudId;
    }

    public String getMerchantClass() {
        return merchantClass;
    }

    public String getMerchantClassId() { return merchantClassId; }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMsgDetail() { return msgDetail; }

    public String getMsgGroupId() { return msgGroupId; }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getRefrenceId() {
        return refrenceId;
    }

    public String getResponseCode() { return responseCode;}

    /**
     * Declared as Object but holds the String passed to setResponseOptions.
     */
    public Object getResponseOptions() { return responseOptions; }

    public boolean getResponseReceived() { return responseReceived; }

    public String getStatusId() {
        return fraudStatusId;
    }

    public String getTransId() {
        return transId;
    }

    /**
     * The overload taking a boolean sets the flag, while the no-argument form below reads it.
     */
    public void isMoreShown(boolean isMoreShown) {
        try {
            this.isMoreShown = isMoreShown;
        } catch (Exception e) {}
    }

    public boolean isMoreShown() {
        return this.isMoreShown;
    }

    /**
     * Returns the string given to setRead as is, not a boolean.
     */
    public String isRead() {
        return isRead;
    }

    public void setActId(String actId) {
        try {
            this.actId = actId;
        } catch (Exception e) {}
    }

    public void setAlertType(String alertType) {
        try {
            this.alertType = alertType;
        } catch (Exception e) {}
    }

    public void setAlertTypeCode(String alertTypeCode) {
        try {
            this.alertTypeCode = alertTypeCode;
        } catch (Exception e) {}
    }

    /**
     * The description is stored in msgDetail and read back through getMsgDetail.
     */
    public void setDesc(String msgDesc) {
        try {
            this.msgDetail = msgDesc;
        } catch (Exception e) {}
    }

    public void setExpanded(boolean expanded) {
        try {
            this.expanded = expanded;
        } catch (Exception e) {}
    }

    public void setFraudId(String fraudId) {
        try {
            this.fraudId = fraudId;
        } catch (Exception e) {}
    }

    public void setMerchantClass(String merchantClass) {
        try {
            this.merchantClass = merchantClass;
        } catch (Exception e) {}
    }

    public void setMerchantClassId(String merchantClassId) {
        try {
            this.merchantClassId = merchantClassId;
        } catch (Exception e) {}
    }

    public void setMerchantCode(String merchantCode) {
        try {
            this.merchantCode = merchantCode;
        } catch (Exception e) {}
    }

    public void setMsgGroupId(String msgGroupId) {
        try {this.msgGroupId = msgGroupId;
        } catch (Exception e) {}
    }

    public void setMsgId(String msgId) {
        try {
            this.msgId = msgId;
        } catch (Exception e){ }
    }

    public void setMsgTime(String msgTime) {
        try {
            this.msgTime = msgTime;
        } catch (Exception e) { }
    }

    public void setRead(String isRead) {
        try {
            this.isRead = isRead;
        } catch (Exception e){}
    }

    public void setRefrenceId(String refrenceId) {
        try {
            this.refrenceId = refrenceId;
        } catch (Exception e) {}
    }

    public void setResponseCode(String responseCode) {
        try {
            this.responseCode = responseCode;
        } catch (Exception e) {}
    }

    public void setResponseOptions(String responseOptions) {
        try {
            this.responseOptions = responseOptions;
        } catch (Exception e) {}
    }

    public void setResponseReceived(String responseReceived) {
        try {
            // Boolean.parseBoolean gives true only for "true" in any casing and false for anything
            // else, null included; for example "TRUE" gives true and "yes" gives false.
            this.responseReceived = Boolean.parseBoolean(responseReceived);
        } catch (java.lang.Exception e) {
            // If the assignment throws, the exception's message and the throwable are logged and
            // the field keeps its earlier value.
            logger.logErrorWithThrowable(XorStringDecoder.decode("", 58), e.getMessage(), e);
        }
    }

    /**
     * The status is stored in fraudStatusId and read back through getStatusId.
     */
    public void setStatusId(String msgStatusId) {
        try {
            this.fraudStatusId = msgStatusId;
        } catch (Exception e) {}
    }

    /**
     * The id is stored in transId and read back through getTransId.
     */
    public void setTxnId(String id) {
        try {
            this.transId = id;
        }catch (Exception e) {}
    }

    /**
     * Setter name uses a lowercase c, unlike getCardId, so callers must use this exact spelling.
     */
    public void setcardId(String cardId) {
        try {
            this.cardId = cardId;
        } catch (Exception e) {}
    }
}
