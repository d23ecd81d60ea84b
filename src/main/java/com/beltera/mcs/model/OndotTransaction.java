/*
 * A serializable record of one card transaction with many optional fields, built either by
 * fromCursor from a database row or field by field through setters. fromCursor reads only a few
 * named columns and leaves the rest at Java defaults: null for objects, false for booleans and 0
 * for numbers. setalertGenerated sets three fields at once and parses the alert bitmap from text,
 * falling back to 0. Amounts, currency and status stay strings, while dates are longs kept beside
 * an optional preformatted date string.
 */
package com.beltera.mcs.model;

import android.database.Cursor;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;

/** A card transaction as the transaction screens show it, read from the transactions table. */
public class OndotTransaction implements java.io.Serializable {

    private String cardNumberMask;
    private String cardTypeLabel;
    private String city;
    /**
     * Null unless setCofStatus is called; fromCursor does not fill it.
     */
    private CofStatus cofStatus;
    private String country;
    private boolean disputable;
    private String disputableInfo;
    private EnrichmentData enrichmentData;
    private String generatedAlert;
    /**
     * The plain flag and isOffNetworkAttribute are set and read separately, and nothing in this
     * class keeps the two in step.
     */
    private boolean isOffNetwork;
    private String mccCode;
    private String merchantPostalCode;
    private String merchantType;
    private String postalCodeLatitude;
    private String postalCodeLocationAccuracy;
    private String postalCodeLongitude;
    private boolean shimmerEnable;
    private String state;
    private String subscriberLat;
    private String subscriberLocationAccuracy;
    private String subscriberLong;
    /**
     * Taken straight from the transDate column with no unit conversion. It is 0 when that column
     * is absent from the cursor or the field was never set.
     */
    private long transDate;
    private String transMerchant;
    private String transactionGroupId;
    private String transactionLatitude;
    private String transactionLongitude;
    private String transactionReferenceId;
    private String actNumber;
    private String alertStatus;
    private String cardUsed;
    private long postedDate;
    private String tag;
    private String tranCurrency;
    private String tranSubType;
    private String tranType;
    private String transAmount;
    private String transMerchantAddress;
    private String transStatus;
    /**
     * The balance, fee, surcharge, amount and off-network values in DynamicAttribute form are not
     * filled by fromCursor, so they are null on a transaction read from a cursor.
     */
    private DynamicAttribute balance1Attribute;
    private DynamicAttribute balance2Attribute;
    private String cardReferenceId;
    private String cardType;
    private String deniedReasonCode;
    private DynamicAttribute feeAttribute;
    private DynamicAttribute isOffNetworkAttribute;
    private String memo;
    private String merchantDisplayableType;
    private String rejectionReason;
    private String secAccountNumberMask;
    private DynamicAttribute surchangeAttribute;
    private String terminalId;
    private String traceId;
    /**
     * Not derived from transDate anywhere in this class, so it can be null even when transDate
     * holds a value.
     */
    private String transDateString;
    private DynamicAttribute transactionAmountAttribute;
    private String transactionId;
    private String transactionSubTypeDisplay;
    private String transactionTypeDisplay;
    /**
     * Written only by setalertGenerated, and 0 means that no bit is set.
     */
    private int alertGeneratedBitmap;
    private boolean noDataAvailable;

    public DynamicAttribute getBalance1Attribute() {
        return balance1Attribute;
    }

    public DynamicAttribute getBalance2Attribute() {
        return balance2Attribute;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCity() {
        return city;
    }

    public CofStatus getCofStatus() {
        return cofStatus;
    }

    public String getCountry() {
        return country;
    }

    public String getCrdNoMask() {
        // Returns the text given to setCardNumberMask, since the getter and the setter use
        // different names for the same field.
        return cardNumberMask;
    }

    public String getDeniedReasonCode() {
        return deniedReasonCode;
    }

    public EnrichmentData getEnrichmentData() {
        return enrichmentData;
    }

    public DynamicAttribute getFeeAttribute() {
        return feeAttribute;
    }

    public boolean getIsOffNetwork() {
        return isOffNetwork;
    }

    public DynamicAttribute getIsOffNetworkAttribute() {
        return isOffNetworkAttribute;
    }

    public String getMemo() {
        return memo;
    }

    public String getMerchantDisplayableType() {
        return merchantDisplayableType;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public String getSecAccountNumberMask() {
        return secAccountNumberMask;
    }

    public boolean getShimmerEnable() {
        return shimmerEnable;
    }

    public String getState() {
        return state;
    }

    public DynamicAttribute getSurchangeAttribute() {
        return surchangeAttribute;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTraceId() {
        return traceId;
    }

    public long getTransDate() {
        return transDate;
    }

    public String getTransDateString() {
        return transDateString;
    }

    public String getTransMerchant() {
        return transMerchant;
    }

    public DynamicAttribute getTransactionAmountAttribute() {
        return transactionAmountAttribute;
    }

    public String getTransactionGroupId() {
        return transactionGroupId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public String getTransactionSubTypeDisplay() {
        return transactionSubTypeDisplay;
    }

    public String getTransactionTypeDisplay() {
        return transactionTypeDisplay;
    }

    /**
     * Each set bit marks one alert kind and can be tested with a mask. For example, the text "5"
     * parses to binary 101, so bits 0 and 2 are set.
     */
    public int getalertGeneratedBitmap() {
        return alertGeneratedBitmap;
    }

    public String gettag() {
        return tag;
    }

    public String gettranCurrency() {
        return tranCurrency;
    }

    public String gettranType() {
        return tranType;
    }

    public String gettransAmount() {
        return transAmount;
    }

    public String gettransStatus() {
        return transStatus;
    }

    public boolean isNoDataAvailable() {
        return noDataAvailable;
    }

    public void setCardNumberMask(String value) {
        this.cardNumberMask = value;
    }

    public void setCardTypeLabel(String value) {
        this.cardTypeLabel = value;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public void setCofStatus(CofStatus value) {
        this.cofStatus = value;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public void setDisputable(boolean value) {
        this.disputable = value;
    }

    public void setDisputableInfo(String value) {
        this.disputableInfo = value;
    }

    public void setEnrichmentData(EnrichmentData value) {
        this.enrichmentData = value;
    }

    public void setGeneratedAlert(String value) {
        this.generatedAlert = value;
    }

    public void setIsOffNetwork(boolean value) {
        this.isOffNetwork = value;
    }

    public void setMccCode(String value) {
        this.mccCode = value;
    }

    public void setMerchantPostalCode(String value) {
        this.merchantPostalCode = value;
    }

    public void setMerchantType(String value) {
        this.merchantType = value;
    }

    public void setPostalCodeLatitude(String value) {
        this.postalCodeLatitude = value;
    }

    public void setPostalCodeLocationAccuracy(String value) {
        this.postalCodeLocationAccuracy = value;
    }

    public void setPostalCodeLongitude(String value) {
        this.postalCodeLongitude = value;
    }

    public void setShimmerEnable(boolean value) {
        this.shimmerEnable = value;
    }

    public void setState(String value) {
        this.state = value;
    }

    public void setSubscriberLat(String value) {
        this.subscriberLat = value;
    }

    public void setSubscriberLocationAccuracy(String value) {
        this.subscriberLocationAccuracy = value;
    }

    public void setSubscriberLong(String value) {
        this.subscriberLong = value;
    }

    public void setTransDate(long value) {
        this.transDate = value;
    }

    public void setTransMerchant(String value) {
        this.transMerchant = value;
    }

    public void setTransactionGroupId(String value) {
        this.transactionGroupId = value;
    }

    public void setTransactionLatitude(String value) {
        this.transactionLatitude = value;
    }

    public void setTransactionLongitude(String value) {
        this.transactionLongitude = value;
    }

    public void setTransactionReferenceId(String value) {
        this.transactionReferenceId = value;
    }

    public void setactNumber(String value) {
        this.actNumber = value;
    }

    public void setalertStatus(String value) {
        this.alertStatus = value;
    }

    public void setcardUsed(String value) {
        this.cardUsed = value;
    }

    public void setpostedDate(long value) {
        this.postedDate = value;
    }

    public void settag(String value) {
        this.tag = value;
    }

    public void settranCurrency(String value) {
        this.tranCurrency = value;
    }

    public void settranSubType(String value) {
        this.tranSubType = value;
    }

    public void settranType(String value) {
        this.tranType = value;
    }

    public void settransAmount(String value) {
        this.transAmount = value;
    }

    public void settransMerchantAddress(String value) {
        this.transMerchantAddress = value;
    }

    public void settransStatus(String value) {
        this.transStatus = value;
    }

    /**
     * Holds the alert text from setalertGenerated, while its type goes into generatedAlert.
     */
    private String alertGenerated;

    /** The alert that the transaction raised: its text, its type and its bit map of alert kinds. */
    public void setalertGenerated(String alert, String type, String bitmap) {
        this.alertGenerated = alert;
        // setGeneratedAlert writes the same field, so whichever of the two runs last decides its
        // value.
        this.generatedAlert = type;
        try {
            // A null bitmap gives 0 without parsing, and "12" gives 12. Text such as "abc" or "",
            // or a number beyond the int range, throws NumberFormatException and gives 0 in the
            // catch below.
            this.alertGeneratedBitmap = bitmap == null ? 0 : Integer.parseInt(bitmap);
        } catch (NumberFormatException e) {
            this.alertGeneratedBitmap = 0;
        }
    }

    /** A transaction from the current row of a cursor over the transactions table, by column name. */
    public static OndotTransaction fromCursor(Cursor cursor) {
        // Reads the cursor's current row only, without moving or closing the cursor. The cursor
        // must already be on a valid row, or the getString and getLong calls fail.
        OndotTransaction transaction = new OndotTransaction();
        // Each column goes through text(), so a column the query lacks gives null instead of an
        // exception.
        transaction.transactionReferenceId = text(cursor, "transactionReferenceId");
        transaction.transactionId = text(cursor, "transactionId");
        transaction.transMerchant = text(cursor, "transMerchant");
        transaction.transAmount = text(cursor, "transAmount");
        transaction.tranCurrency = text(cursor, "tranCurrency");
        transaction.cardReferenceId = text(cursor, "cardReferenceId");
        // getColumnIndex returns -1 for an unknown column, and in that case the date is set to 0
        // rather than calling getLong with -1.
        int date = cursor.getColumnIndex("transDate");
        transaction.transDate = date < 0 ? 0L : cursor.getLong(date);
        return transaction;
    }

    /**
     * Looks the column up by name on every call. It returns null when the column is absent, and
     * otherwise whatever the cursor's getString gives for the value.
     */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

}
