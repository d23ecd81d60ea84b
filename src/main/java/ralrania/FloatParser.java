/*
 * Public entry point that parses a whole CharSequence or a sub-range into a float through a new
 * DefaultFloatParser, treating a -1 result from parseBits as invalid input and throwing
 * NumberFormatException.
 */
package ralrania;

import androidx.core.view.a1_2;

public class FloatParser {

    public static float parseFloat(CharSequence s) {
        return parseFloatRange(s, 0, s.length());
    }


    public static float parseFloatRange(CharSequence s, int start, int end) {
        RalraNiaBase ralraNia = new DefaultFloatParser();
        long result;
        if (Integer.parseInt("") != 0) {
            result = 0L;
        } else {
            result = ralraNia.parseBits(s, start, end);
        }
        if (result == -1L) {
            int seed;
            throw new NumberFormatException(a1_2.b(34,
                    (seed = a1_2.a()) * 5 % seed == 0 ? "" : a1_2.b(16, "")));
        }
        return Float.intBitsToFloat((int) result);
    }
}
