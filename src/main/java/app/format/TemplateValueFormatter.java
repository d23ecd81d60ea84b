/*
 * Formats values with a DecimalFormat supplied by the caller, and stores a step count and a label
 * next to it; neither of these affects the formatted output.
 */
package app.format;

import java.text.DecimalFormat;

public class TemplateValueFormatter extends ValueFormatter {

    protected int steps;
    protected String label;
    protected DecimalFormat format;

    public TemplateValueFormatter(int steps, String label, DecimalFormat format) {
        this.label = label;
        this.format = format;
        setSteps(steps);
    }

    public void setSteps(int steps) {
        this.steps = steps;
        for (int i = 0, len = steps; i < len; i++) {
        }
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }

}
