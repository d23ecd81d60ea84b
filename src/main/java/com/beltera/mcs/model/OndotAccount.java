/*
 * Holds one account's data as a mutable bean: names, balances, limits, payment dates and flags
 * kept mostly as strings, plus an alert count, a last-update time, two maps of DynamicAttribute
 * keyed by string and a list of OndotCard. Each setter assigns a single field and each getter
 * returns it as stored, with no parsing, validation or copying in between. init blanks most of the
 * text fields in one call. The constructor only sets the threshold-editable flag, so an account
 * built with new and never passed to init starts with null strings rather than empty ones.
 */
package com.beltera.mcs.model;

import java.util.List;
import java.util.Map;

/**
 * Amounts such as actBalance, currentBalance, creditLimit and atmWithdrawalLimit are kept as
 * strings, so any arithmetic or formatting is up to callers.
 */
public class OndotAccount
{
    private String accountReferenceId;
    private String actGroupId;
    private String actName;
    private String issuerName;
    private String isActOn;
    private String isAuthEnabled;
    private String backImg;
    private String flexAttributes;
    private String actBalance;
    private String actHolderName;
    private String currentBalance;
    private String shared;
    private String currencySymbol;
    private String primary;
    private String actThresholdState;
    private String actThresholdValue;
    private String fundsTransferCapable;
    /**
     * isActEnabled, managed and isAlertEnabled are real booleans. isActOn, isAuthEnabled, shared,
     * primary and alertAlways are strings whose values are not checked here.
     */
    private boolean isActEnabled;
    /**
     * lastUpdateTime is a primitive long; init sets it to Long.MIN_VALUE, which is below any other
     * long, and setLastUpdateTime leaves it unchanged when given null.
     */
    private long lastUpdateTime;
    private String actState;
    private String creditAvailable;
    private String actType;
    private String actNumber;
    private String atmWithdrawalLimit;
    private String nextPaymentDueAmount;
    private String frontImg;
    private boolean managed;
    private String minimumPaymentDueAmount;
    /**
     * Payment and statement dates are plain strings; nothing here parses or compares them as
     * dates.
     */
    private String nextPaymentDueDate;
    private String nextStatementDate;
    private String alertAlways;
    private int alertCount;
    private String creditLimit;
    /**
     * attributes and thresholdattributes are stored by reference through setAttribute and
     * setThresholdAttribute and stay null until those run; init does not touch them.
     */
    Map<String, DynamicAttribute> attributes;
    Map<String, DynamicAttribute> thresholdattributes;
    /**
     * Backing list for setLinkedCard and getLinkedCard; the stored list is the caller's own
     * object, so later changes to it show through getLinkedCard.
     */
    private List<OndotCard> ondotCard;
    private String principal;
    private boolean isAlertEnabled;
    /**
     * Package-visible and set false explicitly by the constructor; only
     * setAccountThresholdStatusEditable changes it and isAccountThreholdStatusEditable reads it.
     */
    boolean isAccountThresholdStatusEditable;
    private boolean isCommonCardForFundTransfer;
    
    /**
     * Only the threshold-editable flag is assigned; every other field keeps its Java default until
     * a setter or init runs.
     */
    public OndotAccount() {
        this.isAccountThresholdStatusEditable = false;
    }
    
    public String getAccountReferenceId() {
        return this.accountReferenceId;
    }
    
    public String getActGroupId() {
        return this.actGroupId;
    }
    
    public int getAlertCount() {
        return this.alertCount;
    }
    
    /**
     * Returns the map passed to setAttribute, not a copy, or null if setAttribute has not run.
     */
    public Map<String, DynamicAttribute> getAttributes() {
        return this.attributes;
    }
    
    /**
     * Returns the list stored by setLinkedCard itself, or null if it was never set.
     */
    public List<OndotCard> getLinkedCard() {
        return this.ondotCard;
    }
    
    public boolean getManaged() {
        return this.managed;
    }
    
    public Map<String, DynamicAttribute> getThresholdAttributes() {
        return this.thresholdattributes;
    }
    
    public String getactBalance() {
        return this.actBalance;
    }
    
    public String getactHolderName() {
        return this.actHolderName;
    }
    
    public String getactName() {
        return this.actName;
    }
    
    public String getactNumber() {
        return this.actNumber;
    }
    
    public String getactState() {
        return this.actState;
    }
    
    public String getactThresholdState() {
        return this.actThresholdState;
    }
    
    public String getactThresholdValue() {
        return this.actThresholdValue;
    }
    
    public String getactType() {
        return this.actType;
    }
    
    public String getalertAlways() {
        return this.alertAlways;
    }
    
    public String getatmWithdrawalLimit() {
        return this.atmWithdrawalLimit;
    }
    
    public String getbackImg() {
        return this.backImg;
    }
    
    public String getcreditAvailable() {
        return this.creditAvailable;
    }
    
    public String getcreditLimit() {
        return this.creditLimit;
    }
    
    public String getcurrencySymbol() {
        return this.currencySymbol;
    }
    
    public String getcurrentBalance() {
        return this.currentBalance;
    }
    
    public String getflexAttributes() {
        return this.flexAttributes;
    }
    
    public String getfrontImg() {
        return this.frontImg;
    }
    
    public String getfundsTransferCapable() {
        return this.fundsTransferCapable;
    }
    
    /**
     * getisActEnabled reads the boolean field, while getisActOn returns the separate string field
     * isActOn.
     */
    public boolean getisActEnabled() {
        return this.isActEnabled;
    }
    
    public String getisActOn() {
        return this.isActOn;
    }
    
    public boolean getisAlertEnabled() {
        return this.isAlertEnabled;
    }
    
    public String getisAuthEnabled() {
        return this.isAuthEnabled;
    }
    
    public String getissuerName() {
        return this.issuerName;
    }
    
    /**
     * Reads Long.MIN_VALUE after init until a real time is set, and 0 if neither init nor
     * setLastUpdateTime has run.
     */
    public long getlastUpdateTime() {
        return this.lastUpdateTime;
    }
    
    public String getminimumPaymentDueAmount() {
        return this.minimumPaymentDueAmount;
    }
    
    public String getnextPaymentDueAmount() {
        return this.nextPaymentDueAmount;
    }
    
    public String getnextPaymentDueDate() {
        return this.nextPaymentDueDate;
    }
    
    public String getnextStatementDate() {
        return this.nextStatementDate;
    }
    
    /**
     * Returns whatever isAccountPrimary last stored.
     */
    public String getprimary() {
        return this.primary;
    }
    
    public String getprincipal() {
        return this.principal;
    }
    
    public String getshared() {
        return this.shared;
    }
    
    // Resets the account's text fields to empty strings and the update time to Long.MIN_VALUE.
    public void init() {
        // accountReferenceId, actGroupId, actNumber, actState and actType are not among the
        // blanked strings. No boolean, alertCount, map or card list is reset either, so all of
        // those keep their prior values.
        setactName("");
        setIssuerName("");
        setisActOn("");
        setisAuthEnabled("");
        setFrontImg("");
        setBackImg("");
        setFlexAttributes("");
        setShared("");
        setactHolderName("");
        setAccountBalance("");
        setCurrentBalance("");
        setCurrencySymbol("");
        // isAccountPrimary is the setter for primary, so this line blanks that field.
        isAccountPrimary("");
        setCreditAvailable("");
        setAtmWithdrawalLimit("");
        setPrincipal("");
        setNextPaymentDueAmount("");
        setMinimumPaymentDueAmount("");
        setNextPaymentDueDate("");
        setNextStatementDate("");
        setAlertAlways("");
        setCreditLimit("");
        // The long literal is boxed to Long to match setLastUpdateTime's parameter and unboxed
        // again on assignment.
        setLastUpdateTime(Long.MIN_VALUE);
        setActThresholdState("");
        setActThresholdValue("");
        setFundsTransferCapable("");
    }
    
    /**
     * Despite its name this is a void setter: it stores the given string in primary and returns
     * nothing; getprimary reads it.
     */
    public void isAccountPrimary(String primary)
    {
        try
        {
            this.primary = primary;            
        }
        catch (Exception ex) {}
    }
    
    /**
     * Getter for isAccountThresholdStatusEditable, which is false from construction until
     * setAccountThresholdStatusEditable(true) runs.
     */
    public boolean isAccountThreholdStatusEditable()
    {
        return this.isAccountThresholdStatusEditable;
    }
    
    /**
     * isCommonCard is overloaded: this one-argument form stores isCommonCardForFundTransfer and
     * the no-argument form below returns it. The field is false until set, and init leaves it
     * alone.
     */
    public void isCommonCard(boolean isCommonCardForFundTransfer)
    {
        try
        {
            this.isCommonCardForFundTransfer = isCommonCardForFundTransfer;            
        }
        catch (Exception ex) {}
    }
    
    public boolean isCommonCard()
    {
        return this.isCommonCardForFundTransfer;
    }
    
    /**
     * setAccountBalance writes actBalance, which getactBalance returns; the setter and getter
     * names differ.
     */
    public void setAccountBalance(String actBalance)
    {
        try
        {
            this.actBalance = actBalance;            
        }
        catch (Exception ex) {}
    }
    
    public void setAccountReferenceId(String accountReferenceId)
    {
        try
        {
            this.accountReferenceId = accountReferenceId;            
        }
        catch (Exception ex) {}
    }
    
    public void setAccountThresholdStatusEditable(boolean isAccountThresholdStatusEditable)
    {
        try
        {
            this.isAccountThresholdStatusEditable = isAccountThresholdStatusEditable;            
        }
        catch (Exception ex) {}
    }
    
    public void setActGroupId(String actGroupId)
    {
        try
        {
            this.actGroupId = actGroupId;            
        }
        catch (Exception ex) {}
    }
    
    public void setActThresholdState(String actThresholdState)
    {
        try
        {
            this.actThresholdState = actThresholdState;            
        }
        catch (Exception ex) {}
    }
    
    public void setActThresholdValue(String actThresholdValue)
    {
        try
        {
            this.actThresholdValue = actThresholdValue;            
        }
        catch (Exception ex) {}
    }
    
    public void setAlertAlways(String alertAlways)
    {
        try
        {
            this.alertAlways = alertAlways;            
        }
        catch (Exception ex) {}
    }
    
    /**
     * alertCount takes any int with no range check; negative values are stored as given.
     */
    public void setAlertCount(int alertCount)
    {
        try
        {
            this.alertCount = alertCount;
        }
        catch (Exception ex) {}
    }
    
    public void setAlertEnabled(boolean isAlertEnabled)
    {
        try
        {
            this.isAlertEnabled = isAlertEnabled;            
        }
        catch (Exception ex) {}
    }
    
    public void setAtmWithdrawalLimit(String atmWithdrawalLimit)
    {
        try
        {
            this.atmWithdrawalLimit = atmWithdrawalLimit;            
        }
        catch (Exception ex) {}
    }
    
    /**
     * Stores the caller's map itself, so entries added to it later are visible through
     * getAttributes.
     */
    public void setAttribute(Map<String, DynamicAttribute> attributes)
    {
        try
        {
            this.attributes = attributes;            
        }
        catch (Exception ex) {}
    }
    
    public void setBackImg(String backImg)
    {
        try
        {
            this.backImg = backImg;            
        }
        catch (Exception ex) {}
    }
    
    public void setCreditAvailable(String creditAvailable)
    {
        try
        {
            this.creditAvailable = creditAvailable;            
        }
        catch (Exception ex) {}
    }
    
    public void setCreditLimit(String creditLimit)
    {
        try
        {
            this.creditLimit = creditLimit;            
        }
        catch (Exception ex) {}
    }
    
    public void setCurrencySymbol(String currencySymbol)
    {
        try
        {
            this.currencySymbol = currencySymbol;            
        }
        catch (Exception ex) {}
    }
    
    public void setCurrentBalance(String currentBalance)
    {
        try
        {
            this.currentBalance = currentBalance;            
        }
        catch (Exception ex) {}
    }
    
    public void setFlexAttributes(String flexAttributes)
    {
        try
        {
            this.flexAttributes = flexAttributes;            
        }
        catch (Exception ex) {}
    }
    
    public void setFrontImg(String frontImg)
    {
        try
        {
            this.frontImg = frontImg;            
        }
        catch (Exception ex) {}
    }
    
    public void setFundsTransferCapable(String fundsTransferCapable)
    {
        try
        {
            this.fundsTransferCapable = fundsTransferCapable;            
        }
        catch (Exception ex) {}
    }
    
    public void setIssuerName(String issuerName)
    {
        try
        {
            this.issuerName = issuerName;            
        }
        catch (Exception ex) {}
    }
    
    /**
     * The parameter is a boxed Long. Passing null makes the unboxing assignment throw
     * NullPointerException, which the catch swallows, so lastUpdateTime keeps its previous value.
     * For example, after setLastUpdateTime(5L) then setLastUpdateTime(null), getlastUpdateTime
     * still returns 5.
     */
    public void setLastUpdateTime(Long lastUpdateTime)
    {
        try
        {
            this.lastUpdateTime = lastUpdateTime;            
        }
        catch (Exception ex) {}
    }
    
    /**
     * Writes ondotCard, which getLinkedCard reads; null is accepted and makes getLinkedCard return
     * null.
     */
    public void setLinkedCard(List<OndotCard> ondotCard)
    {
        try
        {
            this.ondotCard = ondotCard;
        }
        catch (Exception ex) {}
    }
    
    public void setManaged(boolean managed)
    {
        try
        {
            this.managed = managed;            
        }
        catch (Exception ex) {}
    }
    
    public void setMinimumPaymentDueAmount(String minimumPaymentDueAmount)
    {
        try
        {
            this.minimumPaymentDueAmount = minimumPaymentDueAmount;            
        }
        catch (Exception ex) {}
    }
    
    public void setNextPaymentDueAmount(String nextPaymentDueAmount)
    {
        try
        {
            this.nextPaymentDueAmount = nextPaymentDueAmount;            
        }
        catch (Exception ex) {}
    }
    
    public void setNextPaymentDueDate(String nextPaymentDueDate)
    {
        try
        {
            this.nextPaymentDueDate = nextPaymentDueDate;            
        }
        catch (Exception ex) {}
    }
    
    public void setNextStatementDate(String nextStatementDate)
    {
        try
        {
            this.nextStatementDate = nextStatementDate;            
        }
        catch (Exception ex) {}
    }
    
    public void setPrincipal(String principal)
    {
        try
        {
            this.principal = principal;            
        }
        catch (Exception ex) {}
    }
    
    public void setShared(String shared)
    {
        try
        {
            this.shared = shared;
        }
        catch (Exception ex) {}
    }
    
    /**
     * Works like setAttribute, storing the caller's map in thresholdattributes, which
     * getThresholdAttributes reads.
     */
    public void setThresholdAttribute(Map<String, DynamicAttribute> thresholdattributes)
    {
        try
        {
            this.thresholdattributes = thresholdattributes;            
        }
        catch (Exception ex) {}
    }
    
    public void setactHolderName(String actHolderName)
    {
        try
        {
            this.actHolderName = actHolderName;            
        }
        catch (Exception ex) {}
    }
    
    public void setactName(String actName)
    {
        try
        {
            this.actName = actName;            
        }
        catch (Exception ex) {}
    }
    
    public void setactNumber(String actNumber)
    {
        try
        {
            this.actNumber = actNumber;            
        }
        catch (Exception ex) {}
    }
    
    public void setactState(String actState)
    {
        try
        {
            this.actState = actState;            
        }
        catch (Exception ex) {}
    }
    
    public void setactType(String actType)
    {
        try
        {
            this.actType = actType;            
        }
        catch (Exception ex) {}
    }
    
    /**
     * Sets the boolean isActEnabled, which is separate from the string set by setisActOn.
     */
    public void setisActEnabled(boolean isActEnabled)
    {
        try
        {
            this.isActEnabled = isActEnabled;            
        }
        catch (Exception ex) {}
    }
    
    public void setisActOn(String isActOn)
    {
        try
        {
            this.isActOn = isActOn;            
        }
        catch (Exception ex) {}
    }
    
    public void setisAuthEnabled(String isAuthEnabled)
    {
        try
        {
            this.isAuthEnabled = isAuthEnabled;            
        }
        catch (Exception ex) {}
    }
}
