/*
 * Holds one process-wide transaction list and its sorted flag, created once in a static
 * initializer and reached through getInstance. setTransactions stores the caller's list reference
 * as it is, so later changes to that list show up here and in every pager that reads it.
 */
package com.beltera.mcs.views.transaction;

import com.beltera.mcs.model.OndotTransaction;

import java.util.ArrayList;
import java.util.List;

public class TransactionRepository {
    private static TransactionRepository instance;

    private List<OndotTransaction> transactions = new ArrayList<>(0);

    private boolean sorted = false;

    private TransactionRepository(){

    }

    static {
        try {
            instance = new TransactionRepository();
        } catch (TransactionRepository$NullPointerException e) {
        }
    }

    public static TransactionRepository getInstance(){
        return instance;
    }

    public OndotTransaction getTransaction(int index){
        OndotTransaction returnValue = null;
        try{
        // An index outside the list returns null instead of throwing, for example index 5 of a
        // three-item list.
        returnValue = transactions.get(index);
        } catch (IndexOutOfBoundsException e){
        }
        return returnValue;
    }

    public void setTransactions(List<OndotTransaction> transactions, boolean sorted) {
        try {
            this.transactions = transactions;
            this.sorted = sorted;

        } catch (TransactionRepository$NullPointerException e) {
        }
    }

    public int getTransactionCount(){
        int transactionCount = 0;
        try {
            // A null list stored through setTransactions counts as zero transactions.
            if (transactions != null){
                transactionCount = transactions.size();
            }
        } catch (TransactionRepository$NullPointerException e) {
        }
        return transactionCount;
    }

    public List<OndotTransaction> getTransactions(){
        return transactions;
    }

    public boolean isSorted() {
        return sorted;
    }
}
