/*
 * Holds, in one object shared by the whole process, the transaction the transaction screens are
 * working on and the flags of the list they page through. Callers get it through getSharedInstance
 * and read or overwrite its fields with plain accessors, so every screen sees the last value any
 * of them set, until it is overwritten.
 */
package com.beltera.mcs.model;

/** The transaction the transaction screens are on, and the state of the list they page through. */
public class TransactionsCurrentValue {

    /**
     * Created lazily by getSharedInstance and never replaced afterwards, so every caller shares
     * this one object.
     */
    private static TransactionsCurrentValue instance;

    private String currentMemo;
    private String currentTransactionId;
    private String currentTransactionReferenceId;
    private long currentTransactionTime;
    /**
     * False until setHaveNext(true) is called, as a Java boolean field starts false.
     */
    private boolean haveNext;
    private boolean filteringTransaction;
    private boolean searching;

    /**
     * Synchronized so that two first calls at the same moment still create a single object; each
     * later call returns that same object.
     */
    public static synchronized TransactionsCurrentValue getSharedInstance() {
        if (instance == null) {
            instance = new TransactionsCurrentValue();
        }
        return instance;
    }

    public String getCurrentMemo() {
        return currentMemo;
    }

    public void setCurrentMemo(String currentMemo) {
        this.currentMemo = currentMemo;
    }

    public String getCurrentTransactionId() {
        return currentTransactionId;
    }

    public void setCurrentTransactionId(String currentTransactionId) {
        this.currentTransactionId = currentTransactionId;
    }

    public String getCurrentTransactionReferenceId() {
        return currentTransactionReferenceId;
    }

    public void setCurrentTransactionReferenceId(String currentTransactionReferenceId) {
        this.currentTransactionReferenceId = currentTransactionReferenceId;
    }

    public long getCurrentTransactionTime() {
        return currentTransactionTime;
    }

    public void setCurrentTransactionTime(long currentTransactionTime) {
        this.currentTransactionTime = currentTransactionTime;
    }

    public boolean getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(boolean haveNext) {
        this.haveNext = haveNext;
    }

    public boolean isFilteringTransaction() {
        return filteringTransaction;
    }

    public boolean isSearching() {
        return searching;
    }
}
