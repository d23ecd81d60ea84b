package com.beltera.mcs.model;

/** A card's token in a device wallet. */
public class WalletToken implements java.io.Serializable {

    private String dpanLastFour;
    private String fpanLastFour;
    private String issuerTokenId;
    private int tokenServiceProvider;
    private int tokenState;
    private boolean defaultToken;

    public String getDpanLastFour() {
        return dpanLastFour;
    }

    public String getFpanLastFour() {
        return fpanLastFour;
    }

    public String getIssuerTokenId() {
        return issuerTokenId;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean isDefaultToken() {
        return defaultToken;
    }
}
