/*
 * A Gson data model for one recent transaction made against a card-on-file merchant. Its values
 * arrive as JSON strings and are kept as strings. The one derived value is
 * getTransactionTimeMillis, which hands the raw transactionTime text to parseTransactionTime and
 * turns it into a long. Setters are plain assignments used when building or adjusting an instance
 * outside deserialisation.
 */
package com.beltera.mcs.views.cardonfile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beltera.mcs.XorIntKeyStringDecoder;

public class CofRecentTransaction {

    @Expose

    
    @SerializedName("usStateCode")
    private String usStateCode;

    /**
     * Kept as text exactly as received; nothing here parses it or pairs it with currencyCode.
     */
    @Expose

    
    @SerializedName("amount")
    private String amount;

    @Expose

    
    @SerializedName("descriptionHeader")
    private String descriptionHeader;

    @Expose

    
    @SerializedName("transactionTypeCode")
    private String transactionTypeCode;

    @Expose

    
    @SerializedName("transactionStatusCode")
    private String transactionStatusCode;

    @Expose

    
    @SerializedName("merchantCity")
    private String merchantCity;

    /**
     * Stored as the raw string; use getTransactionTimeMillis for a numeric form.
     */
    @Expose

    
    @SerializedName("transactionTime")
    private String transactionTime;

    /**
     * The JSON key is spelled "cofMerchantid" with a lowercase d, unlike the field name and unlike
     * CardOnFileMerchant's "cofMerchantId". Gson matches keys exactly, so this spelling decides
     * which key fills the field.
     */
    @Expose

    
    @SerializedName("cofMerchantid")
    private String cofMerchantId;

    @Expose

    
    @SerializedName("enrichedMerchantName")
    private String enrichedMerchantName;

    @Expose

    
    @SerializedName("sourceMerchantName")
    private String sourceMerchantName;

    @Expose

    
    @SerializedName("cardNumber")
    private String cardNumber;

    @Expose

    
    @SerializedName("parsedMerchantName")
    private String parsedMerchantName;

    @Expose

    
    @SerializedName("currencyCode")
    private String currencyCode;

    @Expose

    
    @SerializedName("transactionReferenceId")
    private String transactionReferenceId;

    /**
     * Not annotated, so deserialisation leaves it null and getMemo returns whatever was assigned
     * locally.
     */
    private String memo;

    /**
     * Parses the text as a base-10 long, for example "12345" becomes 12345. When the argument is
     * null, the text returned by XorIntKeyStringDecoder.decode is parsed in its place.
     * Long.parseLong reports bad text with NumberFormatException, which the NullPointerException
     * handler does not catch, so such input reaches the caller.
     */
    private long parseTransactionTime(String TransactionTime){
        try
        {
            return Long.parseLong(TransactionTime != null ? TransactionTime : XorIntKeyStringDecoder.decode(4, "5753=?"));
        }
        catch(NullPointerException ex)
        {
            return 0;
        }
    }

    public String getAmount() {
        return amount;
    }
    public String getCurrencyCode() {
        return currencyCode;
    }
    public void setAmount(String amount) {
        try
        {
            this.amount = amount;
        }
        catch (NullPointerException ex){}
    }

    public String getEnrichedMerchantName() {
        return enrichedMerchantName;
    }

    public void setCurrencyCode(String currencyCode) {
        try
        {
            this.currencyCode = currencyCode;
        }
        catch (NullPointerException ex){}
    }

    public String getMemo() {
        return memo;
    }

    public void setEnrichedMerchantName(String enrichedMerchantName) {
        try
        {
            this.enrichedMerchantName = enrichedMerchantName;
        }
        catch (NullPointerException ex) { }
    }


    public String getSourceMerchantName() {
        return sourceMerchantName;
    }

    public void setParsedMerchantName(String parsedMerchantName) {
        try
        {
            this.parsedMerchantName = parsedMerchantName;
        }
        catch (NullPointerException ex){}
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public void setSourceMerchantName(String sourceMerchantName) {
        try
        {
            this.sourceMerchantName = sourceMerchantName;
        }
        catch (NullPointerException ex){}
    }

    public String getTransactionStatusCode() {
        return transactionStatusCode;
    }

    public void setTransactionReferenceId(String transactionReferenceId) {
        try
        {
            this.transactionReferenceId = transactionReferenceId;
        }
        catch (NullPointerException ex){}
    }

    /**
     * Returns the parsed number with no unit conversion: whatever units the JSON string holds come
     * back unchanged.
     */
    public long getTransactionTimeMillis(){
        try
        {
            return parseTransactionTime(transactionTime);
        }
        catch(NullPointerException ex)
        {
            return 0;
        }
    }

    public void setTransactionStatusCode(String transactionStatusCode) {
        try
        {
            this.transactionStatusCode = transactionStatusCode;
        }
        catch (NullPointerException ex){}
    }

    /**
     * Stores the raw text. Parsing happens only later, when getTransactionTimeMillis is called.
     */
    public void setTransactionTime(String transactionTime) {
        try
        {
            this.transactionTime = transactionTime;
        }
        catch (NullPointerException ex){}
    }

    public void setTransactionTypeCode(String transactionTypeCode) {
        try
        {
            this.transactionTypeCode = transactionTypeCode;
        }
        catch (NullPointerException ex){}
    }
}
