/*
 * Holds one card's wallet token as plain values that are set only by its two constructors and
 * never change afterwards. One constructor takes a wallet's list summary, the other takes
 * separately given status values.
 */
package com.beltera.mcs.model;

import app.tokens.TokenSummary;

/** A card's token in a device wallet. */
public class WalletToken implements java.io.Serializable {

    private String dpanLastFour;
    private String fpanLastFour;
    private String issuerTokenId;
    /**
     * Kept as the raw int codes that the summary or caller gives; this class does not interpret
     * them.
     */
    private int tokenServiceProvider;
    private int tokenState;
    private boolean defaultToken;

    /** A card of the wallet, as the wallet lists it. */
    public WalletToken(TokenSummary summary) {
        // Copies each summary value as is; defaultToken takes the boolean that the summary's
        // getLabel returns.
        this.issuerTokenId = summary.getIssuerTokenId();
        this.fpanLastFour = summary.getLastFour();
        this.dpanLastFour = summary.getDpanLastFour();
        this.tokenServiceProvider = summary.getTokenServiceProvider();
        this.tokenState = summary.getState();
        this.defaultToken = summary.getLabel();
    }

    /** The token of a card, as the wallet tells its status. */
    public WalletToken(String issuerTokenId, String fpanLastFour, int tokenServiceProvider, int tokenState, boolean defaultToken) {
        // This form takes no device token digits, so for tokens made this way dpanLastFour stays
        // null and getDpanLastFour returns null.
        this.issuerTokenId = issuerTokenId;
        this.fpanLastFour = fpanLastFour;
        this.tokenServiceProvider = tokenServiceProvider;
        this.tokenState = tokenState;
        this.defaultToken = defaultToken;
    }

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
