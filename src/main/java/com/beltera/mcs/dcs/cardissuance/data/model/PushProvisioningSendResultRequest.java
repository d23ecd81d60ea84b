/*
 * A plain request bean with six string fields. Unlike the response classes in this package, it
 * extends no base class and has no JsonIgnoreProperties annotation, so it carries no status and no
 * data list.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/** The result of adding an issued card to a wallet, as reported to the card-issuance service. */
public class PushProvisioningSendResultRequest {

    /**
     * Every field starts null and is set only through its setter. None is checked here, so the
     * caller must fill whichever fields the service needs.
     */
    private String paymentNetworkType;
    private String walletType;
    private String userWalletId;
    private String results;
    private String resultCode;
    /**
     * Holds the token exactly as given; nothing here changes or encodes it.
     */
    private String provisioningToken;

    public String getPaymentNetworkType() {
        return paymentNetworkType;
    }

    public void setPaymentNetworkType(String paymentNetworkType) {
        this.paymentNetworkType = paymentNetworkType;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public String getUserWalletId() {
        return userWalletId;
    }

    public void setUserWalletId(String userWalletId) {
        this.userWalletId = userWalletId;
    }

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getProvisioningToken() {
        return provisioningToken;
    }

    public void setProvisioningToken(String provisioningToken) {
        this.provisioningToken = provisioningToken;
    }
}
