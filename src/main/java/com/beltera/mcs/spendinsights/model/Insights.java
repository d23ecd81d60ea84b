package com.beltera.mcs.spendinsights.model;

import java.util.List;

/**
 * Spend totals of one month or one merchant type: the amount spent, how many transactions and
 * which. An empty value stands in for a month or category with no spend.
 */
public class Insights {

    private float totalSpend;
    private int numberOfTransactions;
    private List<Long> transactionIds;
    private boolean emptyValue;

    public float getTotalSpend() {
        return totalSpend;
    }

    public void setTotalSpend(float totalSpend) {
        this.totalSpend = totalSpend;
    }

    public float getTotalSpendNoFormat() {
        return totalSpend;
    }

    public int getNumberOfTransactions() {
        return numberOfTransactions;
    }

    public void setNumberOfTransactions(int numberOfTransactions) {
        this.numberOfTransactions = numberOfTransactions;
    }

    public List<Long> getTransactionIds() {
        return transactionIds;
    }

    public void setTransactionIds(List<Long> transactionIds) {
        this.transactionIds = transactionIds;
    }

    public boolean isEmptyValue() {
        return emptyValue;
    }

    public void setEmptyValue(boolean emptyValue) {
        this.emptyValue = emptyValue;
    }
}
