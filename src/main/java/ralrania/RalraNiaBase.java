package ralrania;

/**
 * Reads the text of a floating-point number (the forms that {@link Float#parseFloat} takes:
 * decimal, hexadecimal with a binary exponent, NaN, Infinity) and hands its sign, significand and
 * exponent to the subclass, which makes the bits of the value. At most 19 decimal or 16 hex
 * digits are kept; with more, the significand is cut there and the exponent of the cut
 * significand is given as well.
 */
abstract class RalraNiaBase {
    private static final int MAX_EXPONENT = 1_000_000;

    abstract long nanBits();

    abstract long negativeInfinityBits();

    abstract long positiveInfinityBits();

    abstract long parseDecimal(CharSequence str, int startIndex, int endIndex, boolean isNegative,
                               long significand, int exponent, boolean truncated, int truncatedExponent);

    abstract long parseBinary(CharSequence str, int startIndex, int endIndex, boolean isNegative,
                              long significand, int exponent, boolean truncated, int truncatedExponent);

    /** The bits of the number in {@code str} from {@code start} to {@code end}, or -1 if it is not one. */
    final long parseBits(CharSequence str, int start, int end) {
        while (start < end && str.charAt(start) <= ' ') {
            start++;
        }
        while (end > start && str.charAt(end - 1) <= ' ') {
            end--;
        }
        int index = start;
        if (index == end) {
            return -1L;
        }
        char c = str.charAt(index);
        boolean negative = c == '-';
        if (negative || c == '+') {
            index++;
        }
        if (index == end) {
            return -1L;
        }
        c = str.charAt(index);
        if (c == 'N') {
            return matches(str, index, end, "NaN") ? nanBits() : -1L;
        }
        if (c == 'I') {
            return matches(str, index, end, "Infinity")
                    ? negative ? negativeInfinityBits() : positiveInfinityBits() : -1L;
        }
        if (c == '0' && index + 1 < end && (str.charAt(index + 1) | 0x20) == 'x') {
            return parseHexText(str, start, end, index + 2, negative);
        }
        return parseDecimalText(str, start, end, index, negative);
    }

    private static boolean matches(CharSequence str, int index, int end, String word) {
        return end - index == word.length() && word.contentEquals(str.subSequence(index, end));
    }

    private long parseDecimalText(CharSequence str, int start, int end, int index, boolean negative) {
        long significand = 0L;
        long cutSignificand = 0L;
        int significantDigits = 0;
        int digits = 0;
        int fractionDigits = 0;
        boolean point = false;
        for (; index < end; index++) {
            char c = str.charAt(index);
            if (c >= '0' && c <= '9') {
                digits++;
                if (point) {
                    fractionDigits++;
                }
                if (significantDigits > 0 || c != '0') {
                    significantDigits++;
                    significand = 10L * significand + (c - '0');
                    if (significantDigits == 19) {
                        cutSignificand = significand;
                    }
                }
            } else if (c == '.' && !point) {
                point = true;
            } else {
                break;
            }
        }
        if (digits == 0) {
            return -1L;
        }
        int[] exponentEnd = {index};
        int exponent = readExponent(str, end, exponentEnd, 'e');
        if (exponentEnd[0] < 0 || !atSuffixEnd(str, exponentEnd[0], end)) {
            return -1L;
        }
        exponent -= fractionDigits;
        if (significantDigits <= 19) {
            return parseDecimal(str, start, end, negative, significand, exponent, false, 0);
        }
        return parseDecimal(str, start, end, negative, cutSignificand, exponent, true,
                exponent + significantDigits - 19);
    }

    private long parseHexText(CharSequence str, int start, int end, int index, boolean negative) {
        long significand = 0L;
        long cutSignificand = 0L;
        int significantDigits = 0;
        int digits = 0;
        int fractionDigits = 0;
        boolean point = false;
        for (; index < end; index++) {
            char c = str.charAt(index);
            int value = Character.digit(c, 16);
            if (value >= 0 && c < 128) {
                digits++;
                if (point) {
                    fractionDigits++;
                }
                if (significantDigits > 0 || value != 0) {
                    significantDigits++;
                    significand = (significand << 4) | value;
                    if (significantDigits == 16) {
                        cutSignificand = significand;
                    }
                }
            } else if (c == '.' && !point) {
                point = true;
            } else {
                break;
            }
        }
        if (digits == 0 || index == end || (str.charAt(index) | 0x20) != 'p') {
            return -1L;
        }
        int[] exponentEnd = {index};
        int exponent = readExponent(str, end, exponentEnd, 'p');
        if (exponentEnd[0] < 0 || !atSuffixEnd(str, exponentEnd[0], end)) {
            return -1L;
        }
        exponent -= 4 * fractionDigits;
        if (significantDigits <= 16) {
            return parseBinary(str, start, end, negative, significand, exponent, false, 0);
        }
        return parseBinary(str, start, end, negative, cutSignificand, exponent, true,
                exponent + 4 * (significantDigits - 16));
    }

    /**
     * Reads an exponent that starts with {@code marker} at {@code position[0]}, if there is one;
     * {@code position[0]} becomes the index after it, or -1 if the exponent has no digits.
     */
    private static int readExponent(CharSequence str, int end, int[] position, char marker) {
        int index = position[0];
        if (index == end || (str.charAt(index) | 0x20) != marker) {
            return 0;
        }
        index++;
        boolean negative = false;
        if (index < end && (str.charAt(index) == '-' || str.charAt(index) == '+')) {
            negative = str.charAt(index) == '-';
            index++;
        }
        int first = index;
        int exponent = 0;
        for (; index < end && str.charAt(index) >= '0' && str.charAt(index) <= '9'; index++) {
            if (exponent < MAX_EXPONENT) {
                exponent = 10 * exponent + (str.charAt(index) - '0');
            }
        }
        position[0] = index == first ? -1 : index;
        return negative ? -exponent : exponent;
    }

    /** Whether only a type suffix (f, F, d, D) or nothing is left. */
    private static boolean atSuffixEnd(CharSequence str, int index, int end) {
        if (index < end && "fFdD".indexOf(str.charAt(index)) >= 0) {
            index++;
        }
        return index == end;
    }
}
