/*
 * One channel entry parsed from TenureChannelResponse, pairing an id with the channel name; it
 * also implements Serializable.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** A channel a verification code can be sent by. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TenureChannel implements Serializable {

    /**
     * An int, so a missing id reads as 0.
     */
    private int id;
    private String channel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
