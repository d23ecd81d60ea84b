package format;

import java.text.NumberFormat;
import java.util.Locale;

/** Formats an amount of money as the app shows balances. */
public final class MoneyFormatter {
    private MoneyFormatter() {
    }

    public static String format(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }
}
