package com.beltera.mcs.model;

/** A contact channel (such as a phone number) and how it is shown. */
public class TenuredChannel implements java.io.Serializable {

    private String displayValue;
    private String value;

    public String getDisplayValue() {
        return displayValue;
    }

    public String getValue() {
        return value;
    }
}
