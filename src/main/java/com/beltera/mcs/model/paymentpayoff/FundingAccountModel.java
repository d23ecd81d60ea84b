/*
 * Read-only account fields that PaymentProfileModel fills by writing each stored profile map as
 * JSON and reading it back with Gson. A field is set only when a profile key matches its name.
 */
package com.beltera.mcs.model.paymentpayoff;

/** An account that payments can be made from. */
public class FundingAccountModel implements java.io.Serializable {

    private String accountFIName;
    private String accountNickName;
    private String fundingAccountType;

    public String getAccountFIName() {
        return accountFIName;
    }

    public String getAccountNickName() {
        return accountNickName;
    }

    public String getFundingAccountType() {
        return fundingAccountType;
    }
}
