/*
 * Callbacks for a credit wellness screen: showing and hiding loading, and displaying a
 * CreditScoreStatus, added to DataListener.
 */
package com.beltera.mcs.views.creditwellness;

import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;

public interface CreditWellnessView extends DataListener {

    void showLoading();

    void hideLoading();

    void showCreditScoreStatus(CreditScoreStatus creditScoreStatus);


}
