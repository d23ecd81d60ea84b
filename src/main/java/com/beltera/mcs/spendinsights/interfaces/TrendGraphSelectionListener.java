/*
 * Callback fired with the month insight chosen on the trend graph, plus a progress flag.
 */
package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.spendinsights.model.MonthlyInsight;

public interface TrendGraphSelectionListener {
    void onInsightSelected(boolean showProgress, MonthlyInsight monthlyInsight);
}
