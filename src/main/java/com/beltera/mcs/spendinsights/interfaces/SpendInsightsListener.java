/*
 * Callback delivering an untyped insights result with its request id, mode and card id.
 */
package com.beltera.mcs.spendinsights.interfaces;

public interface SpendInsightsListener {
    void onInsightsLoaded(int requestId, Object result, int mode, String cardId);
}
