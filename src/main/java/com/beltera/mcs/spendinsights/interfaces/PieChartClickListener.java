/*
 * Callback that only sets whether the default month is selected; it carries no click data.
 */
package com.beltera.mcs.spendinsights.interfaces;

public interface PieChartClickListener {
    void setDefaultMonthSelected(boolean defaultMonthSelected);
}
