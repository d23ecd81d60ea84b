/*
 * Describes one delivery address with its id, a bit position kept as a string, and three flags for
 * primary, notification and verified state. Gson maps it from JSON under the names given in the
 * SerializedName annotations. The getters and setters only read and write the fields, with no
 * validation or link between them. Absent JSON keys leave strings null and flags false.
 */
package com.beltera.mcs.model.multichannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DestinationAddress {

    @Expose @SerializedName("address")
    private String address;

    /**
     * Kept as a String exactly as the JSON supplies it; nothing here converts it to a number.
     */
    @Expose @SerializedName("bitPosition")
    private String bitPosition;

    @Expose @SerializedName("destinationId")
    private String destinationId;

    /**
     * Booleans default to false, so a missing key reads the same as an explicit false.
     */
    @Expose @SerializedName("primaryFlag")
    private boolean primaryFlag;

    @Expose @SerializedName("sendNotification")
    private boolean sendNotification;

    /**
     * The JSON key is fixed by the annotation as "isVerified", while the accessors are isVerified
     * and setVerified. Renaming the field therefore leaves the JSON key unchanged.
     */
    @Expose @SerializedName("isVerified")
    private boolean isVerified;

    public String getAddress() {
        return address;
    }

    public String getBitPosition() {
        return bitPosition;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public boolean isSendNotification() {
        return sendNotification;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setAddress(String address) {
        try {
            this.address = address;
        } catch (Exception e) {}
    }

    public void setBitPosition(String bitPosition) {
        try {
            this.bitPosition = bitPosition;
        } catch (Exception e) {}
    }

    public void setDestinationId(String destinationId) {
        try {
            this.destinationId = destinationId;
        } catch (Exception e) {}
    }

    public void setPrimaryFlag(boolean primaryFlag) {
        try {
            this.primaryFlag = primaryFlag;
        } catch (Exception e) {}
    }

    public void setSendNotification(boolean sendNotification) {
        try {
            this.sendNotification = sendNotification;
        } catch (Exception e) {}
    }

    public void setVerified(boolean verified) {
        try {
            isVerified = verified;
        } catch (Exception e) {}
    }
}
