/*
 * Callback handing over loaded data as a plain Object, identified only by an integer key.
 */
package com.beltera.mcs.spendinsights.interfaces;

public interface InsightsRefreshListener {
    void onDataLoaded(int dataKey, Object data);
}
