package com.beltera.mcs.model.transactionenrichment;

/** What is known of a transaction's merchant: contact, address and hours. */
public class MerchantData implements java.io.Serializable {

    private MerchantHour hours;
    private String phone;
    private String email;
    private MerchantAddress address;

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
}
