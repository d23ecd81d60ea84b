package com.beltera.mcs.model.multichannel;

import b8.a_2;
import b8.c_2;

public class DestinationAddress {

    @a_2 @c_2("address")
    private String address;

    @a_2 @c_2("bitPosition")
    private String bitPosition;

    @a_2 @c_2("destinationId")
    private String destinationId;

    @a_2 @c_2("primaryFlag")
    private boolean primaryFlag;

    @a_2 @c_2("sendNotification")
    private boolean sendNotification;

    @a_2 @c_2("isVerified")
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
