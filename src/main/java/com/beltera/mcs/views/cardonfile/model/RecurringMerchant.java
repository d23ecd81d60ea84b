/*
 * A Gson data model for one recurring merchant inside CardOnFileMerchant's recurringMerchants
 * list. It pairs an id and name with a LastTransactionDetails object and a NextTransactionDetails
 * object. Any of these stays null when its key is missing from the JSON.
 */
package com.beltera.mcs.views.cardonfile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecurringMerchant {

    @Expose

    
    @SerializedName("recurringMerchantId")
    private String recurringMerchantId;

    @Expose

    
    @SerializedName("recurringMerchantName")
    private String recurringMerchantName;

    @Expose

    
    @SerializedName("lastTransactionDetails")
    private LastTransactionDetails lastTransactionDetails;

    @Expose

    
    @SerializedName("nextTransactionDetails")
    private NextTransactionDetails nextTransactionDetails;

    /**
     * May be null when the JSON omits lastTransactionDetails for this merchant.
     */
    public LastTransactionDetails getLastTransactionDetails() {
        return lastTransactionDetails;
    }

    public String getRecurringMerchantId() {
        return recurringMerchantId;
    }

    public String getRecurringMerchantName() {
        return recurringMerchantName;
    }
}
