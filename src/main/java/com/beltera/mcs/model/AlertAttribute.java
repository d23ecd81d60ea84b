/*
 * A serializable holder for one alert attribute, pairing a numeric id with a text value that are
 * set and read through plain accessors.
 */
package com.beltera.mcs.model;

/** A dynamic attribute of an alert: its id and value. */
public class AlertAttribute implements java.io.Serializable {

    private String attributeValue;
    /**
     * This is a primitive int, so an attribute whose id was never set reads back as 0 rather than
     * null.
     */
    private int dynamicAttributeId;
    private String delayedParam;

    public String getAttributeValue() {
        return attributeValue;
    }

    public String getDelayedParam() {
        return delayedParam;
    }

    public int getDynamicAttributeId() {
        return dynamicAttributeId;
    }

    public void setAttributeValue(String value) {
        this.attributeValue = value;
    }

    public void setDynamicAttributeId(int value) {
        this.dynamicAttributeId = value;
    }
}
