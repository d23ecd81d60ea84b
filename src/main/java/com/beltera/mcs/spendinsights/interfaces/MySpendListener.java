/*
 * Callback delivering the transactions loaded for one month number and one card id.
 */
package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.model.OndotTransaction;

import java.util.List;

public interface MySpendListener {
    void onTransactionsLoaded(List<OndotTransaction> list, int monthNumber, String cardId);
}
