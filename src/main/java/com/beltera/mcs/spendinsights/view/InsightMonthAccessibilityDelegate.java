/*
 * Builds the spoken accessibility text for one month radio button in a spending trend view. The
 * constructor captures the button, its month, the label, the graph data and two counts. Each time
 * the framework asks for node info, the checked state and the button's tagged MonthlyInsight
 * choose one of three phrasings. The node is always marked not clickable.
 */
package com.beltera.mcs.spendinsights.view;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RadioButton;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;

class InsightMonthAccessibilityDelegate extends View.AccessibilityDelegate {

    final RadioButton button;
    final int month;
    final String label;
    final TrendGraphData data;
    final MonthlyInsight insight;
    final int totalMonths;
    final int monthCount;

    /**
     * The owner argument is accepted here but is not kept in a field.
     */
    InsightMonthAccessibilityDelegate(SpendWhereFragment owner, RadioButton button, int month, String label,
            TrendGraphData data, MonthlyInsight insight, int totalMonths, int monthCount) {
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

            // A checked button gets either a position-of-total phrase or a month-count phrase. An
            // unchecked button always gets the position-of-total phrase.
            if (button.isChecked()) {
            info.setSelected(true);

            // The button's tag must be a MonthlyInsight, or the cast throws. This picks the
            // position phrase only when the tagged month equals this delegate's month.
            if (month == ((MonthlyInsight) button.getTag()).getMonthNumber()) {
                // The position is one-based. An insight at list index 2 reads as 3, and an insight
                // missing from the list gives indexOf -1, which reads as 0.
                description = label +
                    " " +
                    (data.getMonthlyInsights().indexOf(insight) + 1) +
                    XorIntKeyStringDecoder.decode(61, "=qy`") +
                    totalMonths;
            } else {
                description = label +
                    " " +
                    monthCount +
                    XorIntKeyStringDecoder.decode(4, "$!");
            }
        } else {
            description = label +
                    " " +
                    (data.getMonthlyInsights().indexOf(insight) + 1) +
                    XorIntKeyStringDecoder.decode(765, "}19 ") +
                    totalMonths;
        }

        // The final selected state follows the checked state or the host view.
        info.setClickable(false);
        // A checked button yields true here as well, which matches the earlier setSelected(true)
        // call.
        info.setSelected(button.isChecked() || host.isSelected());
        info.setText(description);
    }
}
