/*
 * Builds the spoken accessibility text for a month radio button in a category trend view. It keeps
 * the owning SpendCategoryFragment so that it can read its total-spend label at announcement time.
 * The checked state and the button's tagged MonthlyInsight choose between a position-of-total
 * phrase and a month-count phrase followed by the current total. The node is always marked not
 * clickable.
 */
package com.beltera.mcs.spendinsights.view;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RadioButton;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;

class TrendMonthAccessibilityDelegate extends View.AccessibilityDelegate {

    final SpendCategoryFragment owner;
    final RadioButton button;
    final int month;
    final String label;
    final TrendGraphData data;
    final MonthlyInsight insight;
    final int totalMonths;
    final int monthCount;

    TrendMonthAccessibilityDelegate(SpendCategoryFragment owner, RadioButton button, int month, String label,
            TrendGraphData data, MonthlyInsight insight, int totalMonths, int monthCount) {
        this.owner = owner;
        this.button = button;
        this.month = month;
        this.label = label;
        this.data = data;
        this.insight = insight;
        this.totalMonths = totalMonths;
        this.monthCount = monthCount;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        String description;

            // Only a checked button whose tagged month differs from this delegate's month
            // announces the month count and the total.
            if (button.isChecked()) {
            info.setSelected(true);

            // The tag must be a MonthlyInsight, or the cast throws.
            if (month == ((MonthlyInsight) button.getTag()).getMonthNumber()) {
                description = label +
                    " " +
                    (data.getMonthlyInsights().indexOf(insight) + 1) +
                    XorStringDecoder.decode("?/'b", 19 * 37) +
                    totalMonths;
            } else {
                // The owner's totalSpendLabel text is read live, so the spoken total is whatever
                // that label shows when the node is built.
                description = label +
                    " " +
                    monthCount +
                    XorStringDecoder.decode("&#", 511 / 75) +
                    owner.totalSpendLabel.getText();
            }
        } else {
            // As in the checked case, the position is indexOf plus one, so an insight not found in
            // the list reads as 0.
            description = label +
                    " " +
                    (data.getMonthlyInsights().indexOf(insight) + 1) +
                    XorStringDecoder.decode("o?7r", 53 * 19) +
                    totalMonths;
        }

        info.setClickable(false);
        // A checked button makes this true, which agrees with the earlier setSelected(true) call.
        // An unchecked button is still announced as selected when the host view itself is
        // selected.
        info.setSelected(host.isSelected() || button.isChecked());
        info.setText(description);
    }
}
