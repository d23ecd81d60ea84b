package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.view.View;

import com.beltera.mcs.spendinsights.model.MonthlyInsight;

/**
 * Shows the note on a month whose credits exceed its spend (a negative total), and hides it on
 * any other month.
 */
public class NegativeSpendManager {

    /** Which note is shown. */
    public enum SpendType {
        DEFAULT
    }

    private final View infoView;

    public NegativeSpendManager(View infoView) {
        this.infoView = infoView;
    }

    public void show(Context context, SpendType type, MonthlyInsight monthlyInsight, String cardId) {
        if (infoView == null) {
            return;
        }
        boolean negative = monthlyInsight != null && monthlyInsight.getInsights() != null
                && monthlyInsight.getInsights().getTotalSpend() < 0;
        infoView.setVisibility(negative ? View.VISIBLE : View.GONE);
    }
}
