package com.beltera.mcs.model.pushprovisioning;

/** The wallet part of a push-provisioning payload: the issuer's token and wallet ids. */
public class GoogleWallet {

    private final String cardIssuerSDKToken;

    private final String cardIssuerWalletId;

    public GoogleWallet(String cardIssuerSDKToken, String cardIssuerWalletId) {
        this.cardIssuerSDKToken = cardIssuerSDKToken;
        this.cardIssuerWalletId = cardIssuerWalletId;
    }
}
