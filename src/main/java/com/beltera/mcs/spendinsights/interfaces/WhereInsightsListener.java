/*
 * Callbacks for the location view of insights: a month change, and a request for the centroids of
 * a list of places under a target set id, each with a progress flag.
 */
package com.beltera.mcs.spendinsights.interfaces;

import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;

import java.util.List;

public interface WhereInsightsListener {
    void onMonthChanged(boolean showProgress, MonthlyInsight monthlyInsight);

    void onCentroidsRequested(boolean showProgress, List<CentroidRequest> centroidRequests, int targetSetId);
}
