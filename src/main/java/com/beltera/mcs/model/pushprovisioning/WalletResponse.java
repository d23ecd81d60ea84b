package com.beltera.mcs.model.pushprovisioning;

/** The answer of a push-provisioning request: the data for the wallet SDK. */
public class WalletResponse {

    private String forWalletSdk;

    public String getForWalletSdk() {
        return forWalletSdk;
    }
}
