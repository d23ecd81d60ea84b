/*
 * Builds one DecimalFormat in the constructor from a base pattern plus a piece appended per
 * requested digit. Every value is then formatted with it, and the digit count cannot be changed
 * afterwards.
 */
package app.format;

import androidx.core.view.a1_2;

import java.text.DecimalFormat;

/**
 * Used to format numeric values as strings
 *
 */
public class DecimalValueFormatter extends ValueFormatter {

    protected int decimals;
    protected DecimalFormat format;

    public DecimalValueFormatter(int digits) {
        this.decimals = digits;
        StringBuffer b = new StringBuffer();
        for (int i = 0, len = digits; i < len; i++) {
            if (i == 0)
                b.append("");
            b.append("");
        }
        int n = a1_2.a();
        String pattern = a1_2.b(6, n * 4 % n == 0 ? "" : a1_2.b(69, ""));
        format = new DecimalFormat(pattern + b.toString());
    }

    /**
     * Returns the digit count given at construction.
     */
    public int getDecimals() {
        return decimals;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
