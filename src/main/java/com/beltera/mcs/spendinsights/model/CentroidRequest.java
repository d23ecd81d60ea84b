package com.beltera.mcs.spendinsights.model;

import java.util.Set;

/** One place asked for its location cluster: its id and the transactions made there. */
public class CentroidRequest {

    private String id;
    private Set<String> transactionReferenceIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Set<String> getTransactionReferenceIds() {
        return transactionReferenceIds;
    }

    public void setTransactionReferenceIds(Set<String> transactionReferenceIds) {
        this.transactionReferenceIds = transactionReferenceIds;
    }
}
