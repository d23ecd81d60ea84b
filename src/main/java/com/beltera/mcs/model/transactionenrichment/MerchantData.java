/*
 * Groups a merchant's plain text details with two nested objects, MerchantHour through getHours
 * and MerchantAddress through getAddress. EnrichmentData reaches the whole record through
 * getMerchant. Every field is read-only here and null when unset.
 */
package com.beltera.mcs.model.transactionenrichment;

/** What is known of a transaction's merchant: name, logo, contact, address, hours and what was bought. */
public class MerchantData implements java.io.Serializable {

    /**
     * Null when no hours were given, so check it before calling any day getter.
     */
    private MerchantHour hours;
    private String phone;
    private String email;
    /**
     * Null when no address was given, so check it before reading a MerchantAddress field.
     */
    private MerchantAddress address;
    private String name;
    private String logoURL;
    private String url;
    private String storeNumber;
    private String paymentServiceProvider;
    private String purchasedService;

    public MerchantHour getHours() {
        return hours;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public MerchantAddress getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public String getUrl() {
        return url;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getPaymentServiceProvider() {
        return paymentServiceProvider;
    }

    public String getPurchasedService() {
        return purchasedService;
    }
}
