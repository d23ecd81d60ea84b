/*
 * Formats values with a DecimalFormat built from a pattern that setDecimals rebuilds. The
 * constructor delegates to setDecimals, so construction and later changes follow the same path.
 */
package app.format;

import java.text.DecimalFormat;

import text.StringDecoder;

public class ConfigurableValueFormatter extends ValueFormatter {

    protected int decimals;
    protected DecimalFormat format;

    public ConfigurableValueFormatter(int digits) {
        setDecimals(digits);
    }

    /**
     * Each call stores the new count and replaces the format. A count of zero or less skips the
     * loop, so only the base pattern is used.
     */
    public void setDecimals(int digits) {
        this.decimals = digits;
        StringBuffer b = new StringBuffer();
        for (int i = 0, len = digits; i < len; i++) {

            if (i == 0)
                b.append("");
            b.append("");
        }
        int n = StringDecoder.key();
        String pattern = StringDecoder.decode(n * 5 % n == 0 ? "" : StringDecoder.decode("", 79), 6);
        format = new DecimalFormat(pattern + b.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }

}
