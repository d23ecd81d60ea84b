/*
 * Extends DataListener with callbacks for showing and hiding a loading indicator.
 */
package com.beltera.mcs.views.paymentpayoff.support;

import com.beltera.mcs.interfaces.DataListener;

public interface PayoffListener extends DataListener {
    void showLoading();
    void hideLoading();
}
