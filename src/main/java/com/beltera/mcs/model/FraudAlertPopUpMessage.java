package com.beltera.mcs.model;

import b8.c_2;

import java.io.Serializable;

/**
 * Implements Serializable so that a FraudAlert holding one of these can be serialized. No setters
 * exist, so the fields can only be set from within this class.
 */
public class FraudAlertPopUpMessage implements Serializable {
    @c_2("body")
    private String body;

    @c_2("initiateFlow")
    private boolean initiateFlow;

    @c_2("title")
    private String title;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInitiateFlow() {
        return initiateFlow;
    }
}
