/*
 * Mutable record of one merchant type in a month, linked to its month through monthlyInsightId,
 * with its spend totals in an Insights object. The two colour fields start at 0 and are filled by
 * AmountFormatter.getMerchantInsights, which sets both to the same category colour.
 */
package com.beltera.mcs.spendinsights.model;

/**
 * The spend of one merchant type (category) within a month; the colours draw its pie slice.
 */
public class MerchantTypeInsight {

    private String insightsId;
    /**
     * The slice colour is derived from this code: AmountFormatter.getCategoryColor hashes it, so
     * equal codes always get equal colours.
     */
    private String typeCode;
    private String merchantName;
    private String monthlyInsightId;
    /**
     * May be null; AmountFormatter then counts this type as zero spend when sorting by spend.
     */
    private Insights insights;
    /**
     * A colour value as read from an int array resource, not a resource id; 0 until set.
     */
    private int merchantColor;
    private int merchantSecondaryColor;

    public String getInsightsId() {
        return insightsId;
    }

    public void setInsightsId(String insightsId) {
        this.insightsId = insightsId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMonthlyInsightId() {
        return monthlyInsightId;
    }

    public void setMonthlyInsightId(String monthlyInsightId) {
        this.monthlyInsightId = monthlyInsightId;
    }

    public Insights getInsights() {
        return insights;
    }

    public void setInsights(Insights insights) {
        this.insights = insights;
    }

    public int getMerchantColor() {
        return merchantColor;
    }

    public void setMerchantColor(int merchantColor) {
        this.merchantColor = merchantColor;
    }

    public int getMerchantSecondaryColor() {
        return merchantSecondaryColor;
    }

    public void setMerchantSecondaryColor(int merchantSecondaryColor) {
        this.merchantSecondaryColor = merchantSecondaryColor;
    }
}
