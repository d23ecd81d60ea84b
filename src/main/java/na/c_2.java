/*
 * Formats a float as an amount with a fixed number of decimals, with the symbol in front or, when
 * the symbol is null, the currency code after it.
 */
package na;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** An amount with its currency symbol, to a number of decimals: "$12.50". */
public class c_2 extends e_2 {
    private final int decimals;
    private final String currencyCode;
    private final String symbol;

    public c_2(int decimals, String currencyCode, String symbol) {
        this.decimals = decimals;
        this.currencyCode = currencyCode;
        this.symbol = symbol;
    }

    @Override
    public String getFormattedValue(float value) {
        // Going through Float.toString rounds the float's short decimal text, so 12.5f at 2
        // decimals gives "12.50". NaN or an infinite value makes BigDecimal throw
        // NumberFormatException.
        String amount = new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        return symbol != null ? symbol + amount : amount + " " + currencyCode;
    }
}
