/*
 * Argument-free callback asking the receiver to refresh.
 */
package com.beltera.mcs.spendinsights.interfaces;

public interface RefreshListener {
    void onRefresh();
}
