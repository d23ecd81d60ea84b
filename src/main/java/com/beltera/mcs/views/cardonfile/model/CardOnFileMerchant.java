/*
 * A Gson data model for one card-on-file merchant. Each @Expose/@SerializedName field maps a JSON
 * key of the same spelling, and its getters and setters read and write those fields. When Gson is
 * built to honour @Expose, extraInfo has no annotation and is skipped in both directions, so it
 * only ever holds what setExtraInfo stores. The nested recurringMerchants list and
 * lastTransactionDetails object are filled by the same deserialisation pass, through
 * RecurringMerchant and LastTransactionDetails.
 */
package com.beltera.mcs.views.cardonfile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardOnFileMerchant {

    @Expose

    
    @SerializedName("cofMerchantId")
    private String cofMerchantId;

    @Expose

    
    @SerializedName("enrichedMerchantName")
    private String enrichedMerchantName;

    @Expose

    
    @SerializedName("statusReason")
    private String statusReason;

    /**
     * Starts null and stays null when the JSON has no recurringMerchants key, so callers must
     * check for null before iterating. An empty JSON array gives an empty list instead.
     */
    @Expose

    
    @SerializedName("recurringMerchants")
    private List<RecurringMerchant> recurringMerchants = null;

    /**
     * Boolean rather than boolean, so a missing key leaves null, which is distinct from an
     * explicit false.
     */
    @Expose

    
    @SerializedName("active")
    private Boolean active;

    @Expose

    
    @SerializedName("merchantPhone")
    private String merchantPhone;

    @Expose

    
    @SerializedName("merchantEmail")
    private String merchantEmail;

    @Expose

    
    @SerializedName("detectionReason")
    private String detectionReason;

    @Expose

    
    @SerializedName("merchantWebsite")
    private String merchantWebsite;

    /**
     * Also a wrapper Boolean: an absent key yields null, not false.
     */
    @Expose

    
    @SerializedName("needCofFeedback")
    private Boolean needCofFeedback;

    /**
     * The merchant-level copy of the last transaction; each RecurringMerchant can carry its own
     * LastTransactionDetails as well.
     */
    @Expose

    
    @SerializedName("lastTransactionDetails")
    private LastTransactionDetails lastTransactionDetails;

    @Expose

    
    @SerializedName("merchantLogo")
    private String merchantLogo;

    private String extraInfo = null;

    public String getCofMerchantId() {
        return cofMerchantId;
    }

    /**
     * Each setter in this class is a plain field assignment, and passing null clears the stored
     * value.
     */
    public void setLastTransactionDetails(LastTransactionDetails lastTransactionDetails) {
        try
        {
            this.lastTransactionDetails = lastTransactionDetails;
        }
        catch (NullPointerException ex){}
    }

    public void setActive(Boolean active) {
        try
        {
            this.active = active;
        }
        catch (NullPointerException ex){}
    }

    public void setCofMerchantId(String cofMerchantId) {
        try
        {
            this.cofMerchantId = cofMerchantId;
        }
        catch (NullPointerException ex){}
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getRecurringMerchants.
     */
    public void setRecurringMerchants(List<RecurringMerchant> recurringMerchants) {
        try
        {
            this.recurringMerchants = recurringMerchants;
        }
        catch (NullPointerException ex){}
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setNeedCofFeedback(Boolean needCofFeedback) {
        try
        {
            this.needCofFeedback = needCofFeedback;
        }
        catch (NullPointerException ex){}
    }

    /**
     * The only way extraInfo gets a value, since deserialisation does not touch it.
     */
    public void setExtraInfo(String extraInfo) {
        try
        {
            this.extraInfo = extraInfo;
        }
        catch (NullPointerException ex){}
    }

    public String getEnrichedMerchantName() {
        return enrichedMerchantName;
    }

    public void setDetectionReason(String detectionReason) {
        try
        {
            this.detectionReason = detectionReason;
        }
        catch (NullPointerException ex){}
    }

    public LastTransactionDetails getLastTransactionDetails() {
        return lastTransactionDetails;
    }

    public void setEnrichedMerchantName(String enrichedMerchantName) {
        try
        {
            this.enrichedMerchantName = enrichedMerchantName;
        }
        catch (NullPointerException ex){}
    }

    public String getMerchantEmail() {
        return merchantEmail;
    }

    public void setMerchantEmail(String merchantEmail) {
        try
        {
            this.merchantEmail = merchantEmail;
        }
        catch (NullPointerException ex){}
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        try
        {
            this.merchantLogo = merchantLogo;
        }
        catch (NullPointerException ex){}
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public void setMerchantPhone(String merchantPhone) {
        try
        {
            this.merchantPhone = merchantPhone;
        }
        catch (NullPointerException ex){}
    }

    public String getMerchantWebsite() {
        return merchantWebsite;
    }
    public void resetMerchantWebsite(String merchantWebsite) {
    }

    public List<RecurringMerchant> getRecurringMerchants() {
        return recurringMerchants;
    }

    public void setMerchantWebsite(String merchantWebsite) {
        try
        {
            this.merchantWebsite = merchantWebsite;
        }
        catch (NullPointerException ex){}
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        try
        {
            this.statusReason = statusReason;
        }
        catch (NullPointerException ex){}
    }

    /**
     * May return null when the key was absent, so unboxing straight into a boolean would throw
     * NullPointerException.
     */
    public Boolean getActive() {
        return active;
    }
    /**
     * Same null rule as getActive: null means the JSON did not say.
     */
    public Boolean getNeedCofFeedback() {
        return needCofFeedback;
    }
}
