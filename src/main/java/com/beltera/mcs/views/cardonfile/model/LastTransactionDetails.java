/*
 * A Gson data model for the details of a merchant's last transaction, reused by CardOnFileMerchant
 * and RecurringMerchant. All values are kept as JSON strings. getTransactionDate is the only
 * accessor that converts, parsing the date string into a Long.
 */
package com.beltera.mcs.views.cardonfile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastTransactionDetails {

    @Expose

    
    @SerializedName("transactionAmount")
    private String transactionAmount;

    @Expose

    
    @SerializedName("transactionDate")
    private String transactionDate;

    @Expose

    
    @SerializedName("parsedMerchantName")
    private String parsedMerchantName;

    @Expose

    
    @SerializedName("merchantTypeCode")
    private String merchantTypeCode;

    @Expose

    
    @SerializedName("transactionStatusCode")
    private String transactionStatusCode;

    @Expose

    
    @SerializedName("sourceMerchantName")
    private String sourceMerchantName;

    @Expose

    
    @SerializedName("transactionReferenceId")
    private String transactionReferenceId;

    public String getMerchantTypeCode() {
        return merchantTypeCode;
    }
    public String getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Missing text is treated as "0" and returns 0. Text that is not a valid long, such as "abc",
     * returns null. For example, "42" returns 42. Callers must handle both 0 and null.
     */
    public Long getTransactionDate() {
        try
        {
            return Long.parseLong(transactionDate != null ? transactionDate : "0");
        }
        catch(NumberFormatException ex)
        {
            return null;
        }
    }

    public String getTransactionStatusCode() {
        return transactionStatusCode;
    }
}
