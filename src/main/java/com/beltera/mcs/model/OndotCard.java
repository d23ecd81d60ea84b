/*
 * Holds the data for one card as a mutable bean: identity strings, state flags, capability
 * bitmaps, spending totals, payment schedule strings and lists of transactions, linked accounts,
 * shared users and dynamic links. Values go in through setters and come back out through getters
 * unchanged, with no validation, parsing or copying, so each list or map is shared with whoever
 * passed it in. init resets a fixed subset of fields to empty strings, false flags and
 * Long.MIN_VALUE timestamps. flip toggles a view flag, and setCardSharedUser appends to a list
 * that it creates on first use. Some accessor pairs use names unlike their field, such as
 * getCrdNo, which reads cardNumber, and getSharedUsersCount, which reads alertCount.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The no-argument constructor does nothing, so a new instance holds Java defaults plus the field
 * initializers below until setters or init run. Nothing is synchronized, so an instance shared
 * between threads needs outside coordination.
 */
public class OndotCard {
    /**
     * Written by setCardNumber and read through getCrdNo. init leaves it untouched, while it
     * clears crdNoTkn.
     */
    private String cardNumber;
    private String cardExp;
    private String cardUserName;
    private String primaryAccountNumber;
    private String primaryAccountType;
    private boolean isCardEnabled;
    /**
     * Starts at -1 rather than the int default of 0, so getOperationalStatus returns -1 until
     * setOperationalStatus runs. init does not reset it.
     */
    private int operationalStatus = -1;
    private boolean isAlertEnabled;
    private boolean isAuthEnabled;
    private String cardNetworkType;
    private String issuerName;
    private String cardHolderName;
    private String currentBalance;
    private String minDuePayment;
    private long lastUpdateTime;
    private String cardId;
    private String cardType;
    private long cardIssueDate;
    private List<OndotTransaction> latestTransactionList;
    private String supportedNetwork;
    private String atmWithdrawalLimit;
    private String flexAttributes;
    /**
     * Declared false here, but init sets it to true, so its value on a new card depends on whether
     * init was called.
     */
    private boolean administrativeState = false;
    /**
     * The bitmap fields are plain ints stored and returned exactly as given. No bit is tested, set
     * or masked anywhere in this class.
     */
    private int authEnabledBitmap;
    private int authReadCapabilityBitmap;
    private int authWriteCapabilityBitmap;
    private int alertEnabledBitmap;
    private int alertReadCapabilityBitmap;
    private int primary;
    private String cardState;
    /**
     * Backs both getSharedUsersCount and setSharedUsersCount and is written nowhere else.
     * Appending through setCardSharedUser does not change it, so it can differ from the size of
     * the shared-user list.
     */
    private int alertCount;
    private CardItemModel cardItemModel;
    private List<HashMap<String,Object>> cardAttributes;
    /**
     * Written by setAttribute and read by getAttributes. The map reference is stored as passed, so
     * later changes the caller makes to that map show through here.
     */
    private Map<String, DynamicAttribute> attributes;
    /**
     * Only flip writes this field. Its value therefore depends only on how many times flip has
     * run: false after zero or any even number of calls, true after an odd number.
     */
    private boolean isFliped = false;
    private boolean managed;
    private String supportedFeature;
    private DigitalCardInfo digitalCardInfo;
    private String cardGroupId;
    private String homeCountryId;
    private String cardBinToken;
    private String cardBinId;
    private String cardStateCommonCode;
    private String cardInstrumentTypeCode;
    /**
     * Starts as an empty string, so getCurrencySymbol returns a non-null value unless a caller
     * explicitly stores null.
     */
    private String currencySymbol = "";
    private String pno;
    /**
     * Both eligibility flags are written together with pno by setEligibleWithPno. This one can
     * also be written alone through setisEligibleWallet.
     */
    private boolean isEligibleWallet = false;
    private boolean isEligibleSamsung = false;
    /**
     * Defaults to true, unlike the other boolean flags here, so canAddPushProvisioning() returns
     * true until setCanAddPushProvisioning(false) is called.
     */
    private boolean canAddPushProvisioning = true;

    ///Shared User List for cards
    private List<OnDotSharedCardUser> listSharedUsers;


    /**
     * The amount fields are plain doubles, held as given and 0.0 by default. No rounding, currency
     * conversion or summing happens in this class.
     */
    private double monthlySpend;
    private double monthlyDeposit;
    private double monthlyRecurring;

    private double alertmonthlySpend;
    private double alertweeklySpend;

    private double authMonthlySpendLimits;
    private double weeklySpend;

    private boolean isPaymentPayOffEnabled = false;
    /**
     * The date fields in this group are stored as strings, and nothing here parses, formats or
     * compares them.
     */
    private String paymentDueDate;
    private String oneTimePaymentScheduledDate;
    /**
     * Holds a String, not a boolean. It is written by setIsCardOn and read by getisCardOn, and it
     * is independent of the isCardEnabled flag.
     */
    private String isCardOn;
    private boolean autoPayOn = false;
    private String autoPayScheduledDate;
    private List<OndotAccount> linkedAccounts;
    private List<DynamicLinkGroup> dynamicLinks;
    private boolean isReportedLostStolen;
    private boolean isPayPalEligible = false ;

    /**
     * Stays null until setPayPalAccountList runs, so its getter returns null for cards that were
     * never given a list.
     */
    private List<PayPalAccount> payPalAccountList ;
    private boolean messageAvailable = false ;
    /**
     * Written only by setEmptyCard and read by isAddCardView().
     */
    private boolean isAddCardView = false;

    public OndotCard() {

    }


    public boolean canAddPushProvisioning(){
        return canAddPushProvisioning;
    }

    /**
     * Inverts the flag, so two calls in a row restore the previous state. For example, starting
     * from false: one call gives true and a second call gives false again.
     */
    public void flip() {
        this.isFliped = !this.isFliped;
    }

    public boolean getAdministrativeState() {
        return administrativeState;
    }

    public int getAlertEnableBitmap() {
        return alertEnabledBitmap;
    }

    public double getAlertMonthlySpend() {
        return alertmonthlySpend;
    }

    public int getAlertReadCapability() {
        return alertReadCapabilityBitmap;
    }

    public double getAlertWeeklySpend() {
        return alertweeklySpend;
    }

    /**
     * Returns the stored map itself, or null if setAttribute was never called.
     */
    public Map<String, DynamicAttribute> getAttributes() {
        return attributes;
    }

    public int getAuthEnableBitmap() {
        return authEnabledBitmap;
    }

    public double getAuthMonthlySpendLimits() {
        return authMonthlySpendLimits;
    }

    public int getAuthReadCapability() {
        return authReadCapabilityBitmap;
    }

    public int getAuthWriteCapability() {
        return authWriteCapabilityBitmap;
    }

    public String getAutoPayScheduledDate() {
        return autoPayScheduledDate;
    }

    public List<HashMap<String,Object>> getCardAttributes() {
        return cardAttributes;
    }

    public String getCardBinId() {
        return cardBinId;
    }

    public String getCardBinToken() {
        return cardBinToken;
    }

    public String getCardGroupId() {
        return cardGroupId;
    }

    public String getCardInstrumentTypeCode() {
        return cardInstrumentTypeCode;
    }

    public CardItemModel getCardItemModel() {
        return cardItemModel;
    }

    public String getCardStateCommonCode() {
        return cardStateCommonCode;
    }

    /**
     * Reads cardNumber, which setCardNumber writes. No setter with a matching name exists.
     */
    public String getCrdNo() {
        return cardNumber;
    }

    /**
     * Declared among the accessors rather than with the other fields. init resets it to an empty
     * string through setCrdNoTkn.
     */
    private String crdNoTkn;

    public String getCrdNoTkn() {
        return crdNoTkn;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }


    public DigitalCardInfo getDigitalCardInfo() {
        return digitalCardInfo;
    }

    public List<DynamicLinkGroup> getDynamicLinks() {
        return dynamicLinks;
    }

    /**
     * Returns homeCountryId, which setHomeCountryId writes.
     */
    public String getHomeCountry() {
        return homeCountryId;
    }

    /**
     * Returns the same list reference given to setLatestTransactions, so adding to or removing
     * from the result changes this card's data. The linked-account, dynamic-link and attribute
     * getters behave the same way.
     */
    public List<OndotTransaction> getLatestTransactionList() {
        return latestTransactionList;
    }

    /**
     * Returns the list stored by setLinkedAccount, or null if that setter never ran.
     */
    public List<OndotAccount> getLinkedAccount() {
        return linkedAccounts;
    }

    public boolean getManaged() {
        return managed;
    }

    public String getMinDuePayment() {
        return minDuePayment;
    }

    public double getMonthlyDeposit() {
        return monthlyDeposit;
    }

    public double getMonthlyRecurring() {
        return monthlyRecurring;
    }

    public double getMonthlySpend() {
        return monthlySpend;
    }

    public String getOneTimePaymentScheduledDate() {
        return oneTimePaymentScheduledDate;
    }

    /**
     * Returns -1 until setOperationalStatus has been called, because of the field initializer.
     */
    public int getOperationalStatus() {
        return operationalStatus;
    }

    public List<PayPalAccount> getPayPalAccountList (){
        return payPalAccountList;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public String getPno() {
        return pno;
    }

    public int getPrimary() {
        return primary;
    }

    /**
     * Returns null until the first setCardSharedUser call, because no other method creates or
     * replaces the list. After that it returns the live list that later calls keep appending to.
     */
    public List<OnDotSharedCardUser> getSharedCardUserList() {
        return this.listSharedUsers;
    }

    /**
     * Reads alertCount, the same field that setSharedUsersCount writes. The value is not computed
     * from getSharedCardUserList, so the two can disagree.
     */
    public int getSharedUsersCount() {
        return alertCount;
    }

    public String getSupportedFeature() {
        return supportedFeature;
    }

    public double getWeeklySpend() {
        return weeklySpend;
    }

    public String getatmWithdrawalLimit() {
        return atmWithdrawalLimit;
    }


    public String getcardExp() {
        return cardExp;
    }


    public String getcardHolderName() {
        return cardHolderName;
    }


    public String getcardId() {
        return cardId;
    }


    /**
     * Returns 0 on a new card and Long.MIN_VALUE right after init, until setCardIssueDate stores a
     * real value.
     */
    public long getcardIssueDate() {
        return cardIssueDate;
    }


    public String getcardNetworkType() {
        return cardNetworkType;
    }


    public String getcardState() {
        return cardState;
    }


    public String getcardType() {
        return cardType;
    }


    public String getcardUserName() {
        return cardUserName;
    }


    public String getcurrentBalance() {
        return currentBalance;
    }


    public String getflexAttributes() {
        return flexAttributes;
    }


    public boolean getisAlertEnabled() {
        return isAlertEnabled;
    }


    public boolean getisAuthEnabled() {
        return isAuthEnabled;
    }


    public boolean getisCardEnabled() {
        return isCardEnabled;
    }


    /**
     * Returns the String stored by setIsCardOn, or null if it was never set.
     */
    public String getisCardOn() {
        return isCardOn;
    }


    public String getissuerName() {
        return issuerName;
    }


    /**
     * Like the issue date, this returns 0 on a new card and Long.MIN_VALUE after init until a real
     * time is set.
     */
    public long getlastUpdateTime() {
        return lastUpdateTime;
    }


    public String getprimaryAccountNumber() {
        return primaryAccountNumber;
    }


    public String getprimaryAccountType() {
        return primaryAccountType;
    }


    public String getsupportedNetwork() {
        return supportedNetwork;
    }


    /**
     * Resets a fixed subset of fields through their setters: eleven strings to empty, three
     * boolean flags to false, both long times to Long.MIN_VALUE and administrativeState to true.
     * cardNumber, ids, amounts, bitmaps, lists, operationalStatus and the other flags keep their
     * current values, so calling init on a populated card only partly clears it.
     */
    public void init() {
        setCrdNoTkn("");
        setCardExp("");
        setcardUserName("");
        setCardEnabled(false);
        setAlertEnabled(false);
        setAuthEnabled(false);
        setCardNetworkType("");
        setFlexAttributes("");
        setIssuerName("");
        setCardHolderName("");
        setPrimaryAccountNumber("");
        setPrimaryAccountType("");
        // Long.MIN_VALUE differs from the 0 that a freshly constructed card holds, so after init
        // these two times can be told apart from never-initialized ones.
        setCardIssueDate(Long.MIN_VALUE);
        setAtmWithdrawalLimit("");
        setSupportedNetwork("");
        setCurrentBalance("");
        setLastUpdateTime(Long.MIN_VALUE);
        // Sets true, the opposite of the field's declared default of false.
        setAdministrativeState(true);
    }

    /**
     * Returns true only after setEmptyCard(true), because no other method writes isAddCardView.
     */
    public boolean isAddCardView () {
        return isAddCardView;
    }

    public boolean isAutoPayOn (){
        return autoPayOn;
    }

    public boolean isEligibleSamsung() {
        return isEligibleSamsung;
    }

    public boolean isEligibleWallet() {
        return isEligibleWallet;
    }


    /**
     * Reflects how many times flip has run, since that is the only writer of the field.
     */
    public boolean isFliped() {
        return isFliped;
    }
    public boolean isMessageAvailable (){
        return messageAvailable;
    }


    /**
     * The result equals the isPayPalEligible field: true after setPayPalEligible(true), and false
     * by default or after setPayPalEligible(false).
     */
    public boolean isPayPalEligible (){

        try {
            if (isPayPalEligible ){
                return true ;
            } else {
                return false ;

            }
        } catch (ArrayOutOfBoundsException e) {
            return false ;
        }
    }
    public boolean isPaymentPayOffEnabled() {
        return isPaymentPayOffEnabled;
    }

    public boolean isReportedLostStolen() {
        return isReportedLostStolen;
    }

    /**
     * Also called from init with true, so this setter and init are the two ways the field changes.
     */
    public void setAdministrativeState(boolean administrativeState) {
        try {
            this.administrativeState = administrativeState;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }
    public void setAlertEnableBitmap(int alertEnabledBitmap) {
        try {
            this.alertEnabledBitmap = alertEnabledBitmap;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAlertEnabled(boolean alertEnabled) {
        try {
            isAlertEnabled = alertEnabled;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAlertMonthlySpend(double alertmonthlySpend) {
        try {
            this.alertmonthlySpend = alertmonthlySpend;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAlertReadCapability(int alertReadCapabilityBitmap) {
        try {
            this.alertReadCapabilityBitmap = alertReadCapabilityBitmap;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAlertWeeklySpend(double alertweeklySpend) {
        try {
            this.alertweeklySpend = alertweeklySpend;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAtmWithdrawalLimit(String atmWithdrawalLimit) {
        try {
            this.atmWithdrawalLimit = atmWithdrawalLimit;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Note the singular name. The map is stored in attributes and read back through getAttributes.
     */
    public void setAttribute(Map<String, DynamicAttribute> attributes) {
        try {
            this.attributes = attributes;
        } catch (ArrayOutOfBoundsException exception) {

        }

    }

    public void setAuthEnableBitmap(int authEnabledBitmap) {
        try {
            this.authEnabledBitmap = authEnabledBitmap;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAuthEnabled(boolean authEnabled) {
        try {
            isAuthEnabled = authEnabled;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAuthMonthlySpendLimits(double authMonthlySpendLimits) {
        try {
            this.authMonthlySpendLimits = authMonthlySpendLimits;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAuthReadCapability(int authReadCapabilityBitmap) {
        try {
            this.authReadCapabilityBitmap = authReadCapabilityBitmap;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAuthWriteCapability(int authWriteCapabilityBitmap) {
        try {
            this.authWriteCapabilityBitmap = authWriteCapabilityBitmap;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAutoPayOn(boolean autoPayOn) {
        try {
            this.autoPayOn = autoPayOn;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setAutoPayScheduledDate(String autoPayScheduledDate) {
        try {
            this.autoPayScheduledDate = autoPayScheduledDate;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCanAddPushProvisioning(boolean canAddPushProvisioning){
        try {
            this.canAddPushProvisioning = canAddPushProvisioning;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardAttributes(List<HashMap<String,Object>> cardAttributes) {
        try {
            this.cardAttributes = cardAttributes;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardBinId(String cardBinId) {
        try {
            this.cardBinId = cardBinId;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardBinToken(String cardBinToken) {
        try {
            this.cardBinToken = cardBinToken;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardEnabled(boolean cardEnabled) {
        try {
            isCardEnabled = cardEnabled;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardExp(String cardExp) {
        try {
            this.cardExp = cardExp;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardGroupId(String cardGroupId) {
        try {
            this.cardGroupId = cardGroupId;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardHolderName(String cardHolderName) {
        try {
            this.cardHolderName = cardHolderName;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardInstrumentTypeCode(String cardInstrumentTypeCode) {
        try {
            this.cardInstrumentTypeCode = cardInstrumentTypeCode;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardIssueDate(long cardIssueDate) {
        try {
            this.cardIssueDate = cardIssueDate;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardItemModel(CardItemModel cardItemModel) {
        try {
            this.cardItemModel = cardItemModel;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardNetworkType(String cardNetworkType) {
        try {
            this.cardNetworkType = cardNetworkType;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardNumber(String cardNumber) {
        try {
            this.cardNumber = cardNumber;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Despite the set prefix, this appends one user per call and never replaces the list. Null
     * arguments and duplicates are appended as given because nothing checks them, and alertCount
     * is left unchanged.
     */
    public void setCardSharedUser(OnDotSharedCardUser linkedAccount) {
        // Creating the ArrayList lazily keeps listSharedUsers null for cards that never had a user
        // added, which is what getSharedCardUserList then returns.
        if (listSharedUsers == null){
            listSharedUsers = new ArrayList<>();
        }
        listSharedUsers.add(linkedAccount);
    }

    public void setCardState(String cardState) {
        try {
            this.cardState = cardState;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCardStateCommonCode(String cardStateCommonCode) {
        try {
            this.cardStateCommonCode = cardStateCommonCode;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Stores the value that getCrdNoTkn returns. init passes an empty string through here.
     */
    public void setCrdNoTkn(String crdNoTkn) {
        try {
            this.crdNoTkn = crdNoTkn;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCurrencySymbol(String currencySymbol) {
        try {
            this.currencySymbol = currencySymbol;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setCurrentBalance(String currentBalance) {
        try {
            this.currentBalance = currentBalance;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setDigitalCardInfo(DigitalCardInfo digitalCardInfo) {
        try {
            this.digitalCardInfo = digitalCardInfo;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setDynamicLinks(List<DynamicLinkGroup> dynamicLinks) {
        try {
            this.dynamicLinks = dynamicLinks;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Writes three fields in one call. pno can also be written by setPno and the wallet flag by
     * setisEligibleWallet, so whichever call runs last decides those values.
     */
    public void setEligibleWithPno(boolean isEligibleWallet, boolean isEligibleSamsung, String pno) {
        try {
            this.isEligibleWallet = isEligibleWallet;
            this.isEligibleSamsung = isEligibleSamsung;
            this.pno = pno;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }
    /**
     * Writes isAddCardView, which is read back through isAddCardView().
     */
    public void setEmptyCard(boolean isAddCardView){
        try {
            this.isAddCardView = isAddCardView;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }
    public void setFlexAttributes(String flexAttributes) {
        try {
            this.flexAttributes = flexAttributes;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setHomeCountryId(String homeCountryId) {
        try {
            this.homeCountryId = homeCountryId;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Stores the string as given, without converting it to a boolean. It is read through
     * getisCardOn.
     */
    public void setIsCardOn(String isCardOn) {
        try {
            this.isCardOn = isCardOn;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setIssuerName(String issuerName) {
        try {
            this.issuerName = issuerName;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        try {
            this.lastUpdateTime = lastUpdateTime;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Stores the list in latestTransactionList, which getLatestTransactionList returns as the same
     * reference.
     */
    public void setLatestTransactions(List<OndotTransaction> latestTransactionList) {
        try {
            this.latestTransactionList = latestTransactionList;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Takes a whole list despite the singular name. The reference is kept as passed and returned
     * by getLinkedAccount.
     */
    public void setLinkedAccount(List<OndotAccount> linkedAccounts) {
        try {
            this.linkedAccounts = linkedAccounts;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setManaged(boolean managed) {
        try {
            this.managed = managed;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }


    public void setMessageAvailable (boolean messageAvailable){
        try {
            this.messageAvailable = messageAvailable;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }
    public void setMinDuePayment(String minDuePayment) {
        try {
            this.minDuePayment = minDuePayment;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setMonthlyDeposit(double monthlyDeposit) {
        try {
            this.monthlyDeposit = monthlyDeposit;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }


    public void setMonthlyRecurring(double monthlyRecurring) {
        try {
            this.monthlyRecurring = monthlyRecurring;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setMonthlySpend(double monthlySpend) {
        try {
            this.monthlySpend = monthlySpend;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setOneTimePaymentScheduledDate(String oneTimePaymentScheduledDate) {
        try {
            this.oneTimePaymentScheduledDate = oneTimePaymentScheduledDate;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Overwrites the -1 default, after which getOperationalStatus returns the stored value.
     */
    public void setOperationalStatus(int operationalStatus) {
        try {
            this.operationalStatus = operationalStatus;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setPayPalAccountList(List<PayPalAccount> payPalAccountList) {
        try {
            this.payPalAccountList = payPalAccountList;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Backs isPayPalEligible(), which returns exactly this value.
     */
    public void setPayPalEligible(boolean payPalEligible) {
        try {
            this.isPayPalEligible = payPalEligible;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setPaymentDueDate(String paymentDueDate) {
        try {
            this.paymentDueDate = paymentDueDate;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setPaymentPayOffEnabled(boolean paymentPayOffEnabled) {
        try {
            isPaymentPayOffEnabled = paymentPayOffEnabled;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Writes the same field as setEligibleWithPno, so the later of the two calls wins.
     */
    public void setPno(String pno) {
        try {
            this.pno = pno;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setPrimary(int primary) {
        try {
            this.primary = primary;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setPrimaryAccountNumber(String primaryAccountNumber) {
        try {
            this.primaryAccountNumber = primaryAccountNumber;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }


    public void setPrimaryAccountType(String primaryAccountType) {
        try {
            this.primaryAccountType = primaryAccountType;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setReportedLostStolen(boolean reportedLostStolen) {
        try {
            isReportedLostStolen = reportedLostStolen;
        } catch (ArrayOutOfBoundsException exception) {

        }

    }

    /**
     * Writes alertCount, the field that getSharedUsersCount reads. It does not touch the
     * shared-user list.
     */
    public void setSharedUsersCount(int alertCount) {
        try {
            this.alertCount = alertCount;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setSupportedFeature(String supportedFeature) {
        try {
            this.supportedFeature = supportedFeature;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setSupportedNetwork(String supportedNetwork) {
        try {
            this.supportedNetwork = supportedNetwork;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setWeeklySpend(double weeklySpend) {
        try {
            this.weeklySpend = weeklySpend;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    public void setcardId(String cardId) {
        try {
            this.cardId = cardId;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }


    public void setcardType(String cardType) {
        try {
            this.cardType = cardType;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }


    public void setcardUserName(String cardUserName) {
        try {
            this.cardUserName = cardUserName;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }

    /**
     * Writes only the wallet flag. isEligibleSamsung and pno stay as they were, unlike a call to
     * setEligibleWithPno, which sets all three.
     */
    public void setisEligibleWallet(boolean eligibleWallet) {

        try {
            this.isEligibleWallet = eligibleWallet;
        } catch (ArrayOutOfBoundsException exception) {

        }
    }



}
