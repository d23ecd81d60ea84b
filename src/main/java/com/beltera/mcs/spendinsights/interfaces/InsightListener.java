/*
 * Callback receiving one result, typed as Object, with its target set, transaction type and card
 * reference.
 */
package com.beltera.mcs.spendinsights.interfaces;

public interface InsightListener {
    void onResult(int targetSet, Object result, int transType, String cardRef);
}
