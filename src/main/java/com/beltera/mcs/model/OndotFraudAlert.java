/*
 * Holds one fraud alert's fields as strings, plus a free-form response-options object and a list
 * of transaction entries taken from a JSON payload. getSharedInstance lazily creates one static
 * instance, so callers that fill the alert through the setters and callers that read it back share
 * the same mutable object. The transaction list is filled only by setAllFraudTransactions, which
 * parses the payload's text and keeps one entry of the resulting map. isTwoWayAlert derives its
 * answer from the string last passed to setTwoWayFraud.
 */
package com.beltera.mcs.model;

import com.fasterxml.jackson.core.JsonParseException;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OndotFraudAlert {
    private String fraudAlertUpdateTime;
    private String fraudAlertMessage;
    private String fraudStatusId;
    private String fraudResponseCode;
    private String isResponseReceived;
    private Object fraudResponseOptions;
    private String fraudAlertReferenceId;
    /**
     * Shared instance, null until the first getSharedInstance call and then kept for the life of
     * the class.
     */
    private static OndotFraudAlert fraudItems = null;
    private List<Object> allFraudAlertTransactions;
    private String groupId;
    private String fraudTwoWay;

    // functions to retrieve items from the current fraud item
    public static OndotFraudAlert getSharedInstance() {
        // Only the first call constructs; later calls return the same object with whatever values
        // earlier setters left in it.
        if (fraudItems == null) {
            fraudItems = new OndotFraudAlert();
        }
        return fraudItems;
    }

    /**
     * Returns the list stored by setAllFraudTransactions, or null if that method has not run.
     */
    public List<Object> getAllFraudAlertTransactoinsList() {
        return allFraudAlertTransactions;
    }

    public String getFraudAlertMessage() {
        return fraudAlertMessage;
    }

    public String getFraudAlertReferenceId() {
        return fraudAlertReferenceId;
    }

    public String getFraudAlertUpdateTime() {
        return fraudAlertUpdateTime;
    }

    public String getFraudResponseCode() {
        return fraudResponseCode;
    }

    public Object getFraudResponseOptions() {
        return fraudResponseOptions;
    }

    /**
     * Reads fraudStatusId, which is filled through setFraudStatusId despite the differing name.
     */
    public String getFraudStatusCode() {
        return fraudStatusId;
    }

    public String getGroupId() { return groupId; }

    /**
     * Returns the raw string given to setIsResponseReceived, not a parsed boolean.
     */
    public String isResponseReceived() { return isResponseReceived; }

    // to check whether it's a two way fraud or not
    public boolean isTwoWayAlert() {
        // A flag that was never set counts as not two-way; otherwise the stored text must equal
        // the fixed constant ignoring case, so any casing of that value gives true.
        if (fraudTwoWay != null) {
            if (fraudTwoWay.equalsIgnoreCase(XorStringDecoder.decode("", -2))) {
                return true;
            }
            return false;
        }
        return false;
    }

    // functions to set current fraud item values
    public void setAllFraudTransactions(Object fraudAlertTransactions) throws JsonParseException {
        // The argument's toString() text is parsed as JSON into a map, so a null argument throws
        // NullPointerException before any parsing.
        Map<String, Object> dataMap = JsonUtils.parseJsonMap(fraudAlertTransactions.toString());
        // Only the value under one fixed key is kept; a missing key leaves the list null, and a
        // value that is not an ArrayList throws ClassCastException.
        allFraudAlertTransactions = (ArrayList<Object>) dataMap.get(XorIntKeyStringDecoder.decode(-35, ""));
    }

    public void setFraudAlertMessage(String fraudAlertMessage) {
        try {
            this.fraudAlertMessage = fraudAlertMessage;
        } catch (ParseException e) {}
    }

    public void setFraudAlertReferenceId(String fraudAlertReferenceId) {
        try {
            this.fraudAlertReferenceId = fraudAlertReferenceId;
        } catch (ParseException e) {}
    }

    public void setFraudAlertUpdateTime(String fraudAlertUpdateTime) {
        try {
            this.fraudAlertUpdateTime = fraudAlertUpdateTime;
        } catch (ParseException e) {}
    }

    public void setFraudResponseCode(String fraudResponseCode) {
        try {
            this.fraudResponseCode = fraudResponseCode;
        } catch (ParseException e) {}
    }

    public void setFraudResponseOptions(Object fraudResponseOptions) {
        try {
            this.fraudResponseOptions = fraudResponseOptions;
        } catch (ParseException e) {}
    }

    public void setFraudStatusId(String fraudStatusId) {
        try {
            this.fraudStatusId = fraudStatusId;
        } catch (ParseException e) {}
    }

    public void setGroupId(String groupId) {
        try {
            this.groupId = groupId;
        } catch (ParseException e) {}
    }

    public void setIsResponseReceived(String isResponseReceived) {
        try {
            this.isResponseReceived = isResponseReceived;
        } catch (ParseException e) {}
    }

    public void setTwoWayFraud(String twoWayFraud) {
        try {
            this.fraudTwoWay = twoWayFraud;
        } catch (ParseException e) {}
    }
}
