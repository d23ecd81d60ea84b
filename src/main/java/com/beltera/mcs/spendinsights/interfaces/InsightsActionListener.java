/*
 * Callbacks for two actions on the insights screens: choosing a month, with a progress flag, and
 * opening one merchant type's insight.
 */
package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;

public interface InsightsActionListener {
    void onMonthSelected(boolean showProgress, MonthlyInsight monthlyInsight);

    void onMerchantInsight(MerchantTypeInsight merchantTypeInsight);
}
