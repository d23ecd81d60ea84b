package data;

import chartmodel.GradientColor;
import highlight.HighlightValue;

/**
 * A bar: its value, the object it stands for, whether it stands for money that came in (drawn and labelled as
 * positive), whether its label is hidden (a month still to come), its colours, and for a stacked bar its values.
 */
public class BarEntry extends ma.k_2 {

    private final boolean positive;
    private final boolean hidden;
    private final GradientColor gradient;
    private float[] yVals;
    private HighlightValue[] ranges;
    private float negativeSum;
    private float positiveSum;

    public BarEntry(float x, float y, Object data, boolean hidden, boolean positive, GradientColor gradient) {
        super(x, y, data);
        this.hidden = hidden;
        this.positive = positive;
        this.gradient = gradient;
    }

    /** A stacked bar of the given values. */
    public BarEntry(float x, float[] yVals, Object data) {
        super(x, sum(yVals), data);
        this.hidden = false;
        this.positive = false;
        this.gradient = null;
        this.yVals = yVals;
        float negative = 0f;
        float positiveTotal = 0f;
        ranges = new HighlightValue[yVals.length];
        float negativeTop = 0f;
        float positiveTop = 0f;
        for (int i = 0; i < yVals.length; i++) {
            float value = yVals[i];
            if (value < 0f) {
                ranges[i] = new HighlightValue(negativeTop, negativeTop + value);
                negativeTop += value;
                negative += -value;
            } else {
                ranges[i] = new HighlightValue(positiveTop, positiveTop + value);
                positiveTop += value;
                positiveTotal += value;
            }
        }
        this.negativeSum = negative;
        this.positiveSum = positiveTotal;
    }

    private static float sum(float[] values) {
        float sum = 0f;
        for (float value : values) {
            sum += value;
        }
        return sum;
    }

    public boolean isPositive() {
        return positive;
    }

    public boolean isHidden() {
        return hidden;
    }

    public GradientColor getGradient() {
        return gradient;
    }

    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public HighlightValue[] getRanges() {
        return ranges;
    }

    /** The sum of the negative values of a stacked bar, as a positive number. */
    public float getNegativeSum() {
        return negativeSum;
    }

    public float getPositiveSum() {
        return positiveSum;
    }
}
