/*
 * Parses valid float texts with DefaultFloatParser.parseBits and compares the result, cast to int,
 * with the raw bits from Float.parseFloat; each invalid text must give -1.
 */
package ralrania;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The float parser copy gives the bits that the platform's parser gives, and -1 for text that is no number. */
@RunWith(RobolectricTestRunner.class)
public class DefaultFloatParserTest {

    @Test
    public void numbersParseToThePlatformsBitsAndOtherTextToMinusOne() {
        DefaultFloatParser parser = new DefaultFloatParser();
        String[] numbers = {"0", "-0.0", "3.14159", "1e10", "1.17549435E-38", "3.4028236E38", "1.4e-45",
                "1e-46", "16777217", "1.00000017881393432617187501", "123456789012345678901234567890",
                "0x1.8p1", "-0x1p-149", " 2.5f ", "NaN", "-Infinity"};
        for (String number : numbers) {
            // Raw bits are compared rather than float values, so 0 and -0.0 count as different and
            // NaN matches itself.
            assertEquals(number, Float.floatToRawIntBits(Float.parseFloat(number)),
                    (int) parser.parseBits(number, 0, number.length()));
        }
        for (String text : new String[] {"", "-", "e5", "1e", "0x1", "1.2.3", "Infinityx"}) {
            assertEquals(text, -1L, parser.parseBits(text, 0, text.length()));
        }
    }
}
