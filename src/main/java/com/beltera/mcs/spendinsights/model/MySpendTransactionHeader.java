/*
 * Mutable group key for grouped transaction lists, used as the map key in AmountFormatter.sortMap.
 * Only the title flag and text are fixed at construction; every other field is set afterwards and
 * stays null, 0 or false until then. The class does not override equals or hashCode, so map
 * lookups match by identity and two headers with the same contents are different keys.
 */
package com.beltera.mcs.spendinsights.model;

import java.util.List;

/**
 * A group row of the spend lists: a merchant type, month or location with its total and the ids
 * of its transactions, or a title row.
 */
public class MySpendTransactionHeader {

    /**
     * Final, so whether a row is a title cannot change after construction.
     */
    private final boolean titleHeader;
    private final String titleText;
    private String merchantName;
    private String merchantCode;
    private String monthName;
    /**
     * Kept as a String, while month and year are ints.
     */
    private String numberOfTransaction;
    private String region;
    private int month;
    private int year;
    /**
     * A double here, whereas Insights keeps totals as float.
     */
    private double totalSpend;
    private boolean emptyView;
    private boolean locationCluster;
    /**
     * Read through getIsOthers and written through setIsOthers rather than the usual isOthers
     * accessor name.
     */
    private boolean isOthers;
    /**
     * String ids here, whereas Insights holds transaction ids as Long.
     */
    private List<String> transactionIds;
    /**
     * Stored beside transactionIds; nothing here ties the two lists to the same length or order.
     */
    private List<Long> transactionTime;

    /**
     * The title flag and text can only be given here; any text is accepted, null included.
     */
    public MySpendTransactionHeader(boolean titleHeader, String titleText) {
        this.titleHeader = titleHeader;
        this.titleText = titleText;
    }

    public boolean isTitleHeader() {
        return titleHeader;
    }

    /**
     * Returns the title text, not the flag; isTitleHeader returns the flag.
     */
    public String getTitleHeader() {
        return titleText;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getNumberOfTransaction() {
        return numberOfTransaction;
    }

    public void setNumberOfTransaction(String numberOfTransaction) {
        this.numberOfTransaction = numberOfTransaction;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public double getTotalSpend() {
        return totalSpend;
    }

    public void setTotalSpend(double totalSpend) {
        this.totalSpend = totalSpend;
    }

    public boolean isEmptyView() {
        return emptyView;
    }

    public void setEmptyView(boolean emptyView) {
        this.emptyView = emptyView;
    }

    public boolean isLocationCluster() {
        return locationCluster;
    }

    public void setLocationCluster(boolean locationCluster) {
        this.locationCluster = locationCluster;
    }

    public boolean getIsOthers() {
        return isOthers;
    }

    public void setIsOthers(boolean isOthers) {
        this.isOthers = isOthers;
    }

    public List<String> getTransactionIds() {
        return transactionIds;
    }

    public void setTransactionIds(List<String> transactionIds) {
        this.transactionIds = transactionIds;
    }

    public List<Long> getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(List<Long> transactionTime) {
        this.transactionTime = transactionTime;
    }
}
