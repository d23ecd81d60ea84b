/*
 * A merchant's read-only address fields, reached through MerchantData.getAddress. With no setters,
 * values come only from code that writes the fields directly, and any field never set reads as
 * null.
 */
package com.beltera.mcs.model.transactionenrichment;

/** A merchant's address. */
public class MerchantAddress implements java.io.Serializable {

    private String city;
    private String country;
    private String postalCode;
    private String state;
    private String streetAddress;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    public String getStreetAddress() {
        return streetAddress;
    }
}
