/*
 * Formats chart axis labels. Zero and the axis maximum get an empty label, values below 1000 are
 * printed as truncated integers, and larger values are passed through the supplied DecimalFormat.
 * getAxisLabel reads the axis maximum and passes it into the private helper.
 */
package app.format;

import androidx.core.view.a1_2;

import app.chart.axis.ChartAxis;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import text.StringDecoder;

public class AxisLabelFormatter extends ValueFormatter {

    private DecimalFormat format;

    public AxisLabelFormatter(DecimalFormat format) {
        this.format = format;
    }

    private String formatLabel(float label, float maxY) {

        // Exact float equality, so only labels that are exactly 0 or exactly the maximum are
        // blanked.
        if (label == 0 || label == maxY)
            return "";

        // The int cast truncates toward zero, so 999.7 prints as "999". Negative values such as
        // -2500 also take this branch.
        if (label < 1000f)
            return String.valueOf((int) label);

        NumberFormat numberFormat = format;
        float value = 1f;
        float divisor = 1f;
        if (Integer.parseInt("") == 0) {
            value = label;
            divisor = 1000f;
        }
        String result = numberFormat.format(value / divisor);
        int shift = Integer.parseInt("") != 0 ? 0 : 113;
        int n = a1_2.a();
        String suffix = a1_2.b(shift, n * 5 % n == 0 ? "" : StringDecoder.decode("", 24));
        // remove the decoded marker from the scaled value
        if (Integer.parseInt("") == 0)
            result = result.replace(suffix, "");
        StringBuilder builder = new StringBuilder();
        String end = null;
        if (Integer.parseInt("") == 0) {
            builder.append(result);
            end = "";
        }
        return builder.append(end).toString();
    }

    @Override
    public String getAxisLabel(float label, ChartAxis axis) {
        // The maximum is passed along so that the top label on the axis can be left blank.
        return formatLabel(label, axis.getAxisMaximum());
    }
}
