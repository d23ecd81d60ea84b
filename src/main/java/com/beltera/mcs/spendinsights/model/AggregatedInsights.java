/*
 * Wraps the month list over all cards; AmountFormatter.buildTrendGraph reads it and treats a null
 * wrapper or null list as no months.
 */
package com.beltera.mcs.spendinsights.model;

import java.util.List;

/** The monthly insights over all cards. */
public class AggregatedInsights {

    private List<MonthlyInsight> monthlyInsights;

    public List<MonthlyInsight> getMonthlyInsights() {
        return monthlyInsights;
    }

    public void setMonthlyInsights(List<MonthlyInsight> monthlyInsights) {
        this.monthlyInsights = monthlyInsights;
    }
}
