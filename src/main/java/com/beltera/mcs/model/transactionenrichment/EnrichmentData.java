package com.beltera.mcs.model.transactionenrichment;

/** The enrichment of a transaction: its merchant's data. */
public class EnrichmentData implements java.io.Serializable {

    private MerchantData merchant;

    public MerchantData getMerchant() {
        return merchant;
    }
}
