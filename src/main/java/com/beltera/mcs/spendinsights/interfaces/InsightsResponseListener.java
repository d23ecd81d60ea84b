/*
 * Callback delivering one month's insight, with a flag for whether to show progress.
 */
package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.spendinsights.model.MonthlyInsight;

public interface InsightsResponseListener {
    void onWhenInsight(boolean showProgress, MonthlyInsight monthlyInsight);
}
