/*
 * Builds display strings from raw values. Each method null-checks its input, writes into a fresh
 * StringBuilder and returns the built text. The only state is the DateFormatter kept from
 * construction, and only the date method reads it. Amounts are split arithmetically into millions,
 * thousands, units and cents, with decoded text appended after the groups. Strings are rewritten
 * one character at a time, inserting spaces after digits or after every character, or substituting
 * decoded text for dashes and '>' characters.
 */
package app.core;

import java.util.Date;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

import text.StringDecoder;

import android.view.View;

public final class TextFormatter {
    /**
     * Set once in the constructor. formatDate renders dates through it with
     * DateFormatter.apiFormat.
     */
    private DateFormatter context;

    /**
     * A null formatter is rejected through Intrinsics before it is stored.
     */
    public TextFormatter(DateFormatter context2) {
        int seed = StringDecoder.seed();
        Intrinsics.checkNotNullParameter(context2, StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 59), -8));
        this.context = context2;
    }

    /**
     * Returns a new delegate on each call, so views never share an instance.
     */
    public final View.AccessibilityDelegate createAccessibilityDelegate() {
        return new ButtonAccessibilityDelegate();
    }

    /**
     * Walks the input one character at a time. Each '-' is replaced by decoded text, each digit is
     * copied and followed by a space, and any other character is copied unchanged. For example,
     * "12a" becomes "1 2 a", and "34" becomes "3 4 " with a trailing space.
     */
    public final String spaceDigits(String string) {
        int seed = a1_2.a();
        Intrinsics.checkNotNullParameter(string, a1_2.b(945, seed * 2 % seed != 0 ? a1_2.b(49, "") : ""));
        int flag = Integer.parseInt("");
        String result = null;
        int step;
        String zero;
        StringBuilder stringBuilder;
        if (flag != 0) {
            step = 4;
            zero = "";
            stringBuilder = null;
        } else {
            stringBuilder = new StringBuilder();
            zero = "";
            step = 7;
        }
        int divisorStep = 12;
        int divisor = 0;
        char[] chars;
        int counter;
        if (step != 0) {
            chars = string.toCharArray();
            zero = "";
            counter = 0;
        } else {
            counter = step + 12;
            chars = null;
            stringBuilder = null;
        }
        char[] checkedChars;
        int left;
        int right;
        if (Integer.parseInt(zero) != 0) {
            counter += 5;
            checkedChars = null;
            left = 0;
            right = 0;
        } else {
            left = -11;
            right = 44;
            counter += 13;
            checkedChars = chars;
        }
        int checkSeed = 1;
        int charsSeed;
        int key;
        int modulus;
        if (counter != 0) {
            charsSeed = a1_2.a();
            key = left - right;
            modulus = charsSeed;
        } else {
            charsSeed = 1;
            modulus = 1;
            key = 1;
        }
        String expression = a1_2.b(key, charsSeed * 5 % modulus != 0 ? a1_2.b(46, "") : "");
        if (Integer.parseInt("") != 0) {
            chars = null;
        } else {
            Intrinsics.checkNotNullExpressionValue(checkedChars, expression);
        }
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char c = chars[index];
            // The dash itself is not copied; only the decoded text takes its place.
            if (c == '-') {
                int dashSeed = a1_2.a();
                stringBuilder.append(a1_2.b(1551, dashSeed * 4 % dashSeed != 0 ? StringDecoder.decode("", 26) : ""));
            } else {
                boolean digit = Character.isDigit(c);
                stringBuilder.append(c);
                // Character.isDigit accepts any Unicode decimal digit, not only 0-9, so those
                // digits get a following space too.
                if (digit) {
                    stringBuilder.append(' ');
                }
            }
        }
        String spaced = stringBuilder.toString();
        int dividend;
        if (Integer.parseInt("") != 0) {
            dividend = 256;
        } else {
            dividend = 358;
            divisor = 81;
            divisorStep = 15;
            result = spaced;
        }
        int resultSeed;
        int resultKey;
        if (divisorStep != 0) {
            // Integer division truncates here: with 358 and 81 the key is 4.
            resultKey = dividend / divisor;
            resultSeed = a1_2.a();
            checkSeed = resultSeed;
        } else {
            resultSeed = 1;
            resultKey = 1;
        }
        Intrinsics.checkNotNullExpressionValue(result, a1_2.b(resultKey, checkSeed * 2 % resultSeed != 0 ? StringDecoder.decode("", 50) : ""));
        // The built string is returned directly; result is only the copy handed to the null check.
        return spaced;
    }

    /**
     * Starts with decoded prefix text. A negative value adds decoded sign text and continues with
     * the absolute value. Each non-zero millions, thousands and units count is then appended as
     * digits, with decoded text after millions and after thousands. Decoded text follows, chosen
     * by whether the whole part is exactly one or larger. The cents come last, with their own
     * singular or plural text.
     */
    public final String formatAmount(double d) {
        StringBuilder stringBuilder = new StringBuilder();
        int seed = StringDecoder.seed();
        stringBuilder.append(StringDecoder.decode(seed * 4 % seed == 0 ? "" : a1_2.b(121, ""), 2295));
        if (d < 0.0) {
            int minusSeed = StringDecoder.seed();
            stringBuilder.append(StringDecoder.decode(minusSeed * 4 % minusSeed != 0 ? StringDecoder.decode("", 44) : "", 1525));
            d = -d;
        }
        // The cast truncates the now non-negative value, so 12.75 gives 12. A value above
        // Integer.MAX_VALUE saturates at that maximum.
        int whole = (int) d;
        int flag = Integer.parseInt("");
        int finalSeed = 1;
        int million;
        int total;
        if (flag != 0) {
            million = 1;
            total = 1;
        } else {
            total = whole;
            million = 1000000;
        }
        // For example, whole 1234567 gives 1 million, while 999999 gives 0, so no millions group
        // or its text is written.
        int millions = whole / million;
        if (millions > 0) {
            stringBuilder.append(millions);
            int millionSeed;
            int millionModulus;
            int millionFactor;
            if (Integer.parseInt("") != 0) {
                millionSeed = 1;
                millionModulus = 1;
                millionFactor = 1;
            } else {
                millionSeed = StringDecoder.seed();
                millionFactor = 5;
                millionModulus = millionSeed;
            }
            stringBuilder.append(StringDecoder.decode(millionSeed * millionFactor % millionModulus == 0 ? "" : StringDecoder.decode("", 16), 561));
        }
        int millionsPart = Integer.parseInt("") != 0 ? millions : millions * 1000000;
        int thousand = 1000;
        // Thousands come from what is left after removing the millions: (1234567 - 1000000) / 1000
        // = 234.
        int thousands = (total - millionsPart) / 1000;
        int pluralFactor = 4;
        if (thousands > 0) {
            stringBuilder.append(thousands);
            int thousandSeed;
            int thousandModulus;
            int thousandFactor;
            if (Integer.parseInt("") != 0) {
                thousandSeed = 1;
                thousandModulus = 1;
                thousandFactor = 1;
            } else {
                thousandSeed = StringDecoder.seed();
                thousandFactor = 4;
                thousandModulus = thousandSeed;
            }
            stringBuilder.append(StringDecoder.decode(thousandSeed * thousandFactor % thousandModulus != 0 ? StringDecoder.decode("", 126) : "", 107));
        }
        int step;
        if (Integer.parseInt("") != 0) {
            step = 9;
        } else {
            millions *= 1000000;
            step = 13;
        }
        int remainder;
        if (step != 0) {
            remainder = total - millions;
        } else {
            thousand = 256;
            thousands = millions;
            remainder = total;
        }
        // Units are the remainder below a thousand: 1234567 - 1000000 - 234 * 1000 = 567. Zero
        // groups are skipped, so 1000005 writes 1, the millions text and then 5, with nothing for
        // thousands.
        int units = remainder - thousands * thousand;
        if (units > 0) {
            stringBuilder.append(units);
        }
        // The singular or plural choice looks at the whole part only. So 1.50 takes the singular
        // text, and 0.99 writes no text for the whole part at all.
        if (total > 0) {
            int currencySeed = StringDecoder.seed();
            String encoded;
            int key;
            if (total == 1) {
                encoded = currencySeed * 3 % currencySeed == 0 ? "" : a1_2.b(70, "");
                key = 89;
            } else {
                encoded = currencySeed * 2 % currencySeed == 0 ? "" : StringDecoder.decode("", 116);
                key = 43;
            }
            stringBuilder.append(StringDecoder.decode(encoded, key));
        }
        int fractionFlag = Integer.parseInt("");
        int centFactor = 2;
        int centsStep;
        int hundred;
        if (fractionFlag != 0) {
            centsStep = 7;
            hundred = 0;
        } else {
            // After subtracting the truncated whole part, d keeps only the fraction, for example
            // 0.25 from 12.25.
            d -= (double) total;
            hundred = 100;
            centsStep = 2;
        }
        // Rounding to the nearest cent turns 0.25 into 25. A fraction such as 0.999 rounds to 100
        // and is appended as 100 cents rather than carried into the whole part.
        int cents = (int) (centsStep != 0 ? Math.round(d * hundred) : 0L);
        if (cents > 0) {
            stringBuilder.append(cents);
            String encoded;
            int key;
            // Exactly one cent takes the singular text; every other positive count takes the
            // plural text.
            if (cents == 1) {
                int centSeed;
                int centModulus;
                if (Integer.parseInt("") != 0) {
                    centSeed = 1;
                    centModulus = 1;
                    centFactor = 1;
                } else {
                    centSeed = StringDecoder.seed();
                    centModulus = centSeed;
                }
                encoded = centSeed * centFactor % centModulus == 0 ? "" : a1_2.b(52, "");
                key = 1029;
            } else {
                int centSeed;
                int centModulus;
                if (Integer.parseInt("") != 0) {
                    centSeed = 1;
                    centModulus = 1;
                    pluralFactor = 1;
                } else {
                    centSeed = StringDecoder.seed();
                    centModulus = centSeed;
                }
                encoded = centSeed * pluralFactor % centModulus != 0 ? StringDecoder.decode("", 64) : "";
                key = -89;
            }
            stringBuilder.append(StringDecoder.decode(encoded, key));
        }
        String formatted = stringBuilder.toString();
        String result;
        if (Integer.parseInt("") != 0) {
            result = null;
        } else {
            finalSeed = StringDecoder.seed();
            result = formatted;
        }
        Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(finalSeed * 5 % finalSeed != 0 ? StringDecoder.decode("", 72) : "", 529));
        // The null check runs on the copy; the built string itself is returned.
        return formatted;
    }

    /**
     * Formats the date once through the stored formatter with DateFormatter.apiFormat and appends
     * decoded suffix text. That text then replaces every match of a decoded pattern in the input
     * string; text outside the matches is kept, and an input with no match comes back unchanged.
     * The replacement goes through Java regex replacement, so a '$' or a backslash in the built
     * text is read as a group reference or an escape.
     */
    public final String formatDate(Date date, String string) {
        int dateSeed = a1_2.a();
        Intrinsics.checkNotNullParameter(date, a1_2.b(5, dateSeed * 3 % dateSeed == 0 ? "" : StringDecoder.decode("", 109)));
        int stringSeed = a1_2.a();
        Intrinsics.checkNotNullParameter(string, a1_2.b(-1, stringSeed * 4 % stringSeed != 0 ? StringDecoder.decode("", 29) : ""));
        int patternSeed;
        Regex stringSplitter = new Regex(a1_2.b(715, (patternSeed = a1_2.a()) * 2 % patternSeed != 0 ? StringDecoder.decode("", 106) : ""));
        int flag = Integer.parseInt("");
        String fallback = null;
        int step;
        String zero;
        StringBuilder stringBuilder;
        if (flag != 0) {
            step = 10;
            zero = "";
            stringSplitter = null;
            stringBuilder = null;
        } else {
            stringBuilder = new StringBuilder();
            zero = "";
            step = 13;
        }
        int left = 0;
        String formatted;
        if (step != 0) {
            // The date is formatted before any replacement happens, so every match receives the
            // same text.
            formatted = context.formatDate(date, DateFormatter.apiFormat);
            zero = "";
            step = 0;
        } else {
            step += 6;
            formatted = null;
        }
        int right;
        if (Integer.parseInt(zero) != 0) {
            step += 5;
            right = 0;
        } else {
            stringBuilder.append(formatted);
            left = 45;
            right = 43;
            step += 15;
        }
        int suffixSeed = 1;
        int modulus;
        int key;
        if (step != 0) {
            modulus = a1_2.a();
            // On the branch that set left and right to 45 and 43, the key is their product, 1935.
            key = left * right;
            suffixSeed = modulus;
        } else {
            modulus = 1;
            key = 1;
        }
        String suffix = a1_2.b(key, suffixSeed * 4 % modulus == 0 ? "" : a1_2.b(5, ""));
        return stringSplitter.replace(string, Integer.parseInt("") == 0 ? stringBuilder.append(suffix).toString() : fallback);
    }

    /**
     * Copies the input, replacing each '>' with decoded text and keeping every other character,
     * including '<', as it is. An input without '>' comes back as an equal string.
     */
    public final String sanitizeTags(String string) {
        int seed = a1_2.a();
        int check = seed * 2 % seed;
        int resultSeed = 1;
        String encoded = check == 0 ? "" : StringDecoder.decode("", 1);
        int step = 6;
        Intrinsics.checkNotNullParameter(string, a1_2.b(6, encoded));
        int flag = Integer.parseInt("");
        String result = null;
        String zero;
        StringBuilder stringBuilder;
        if (flag != 0) {
            step = 10;
            zero = "";
            stringBuilder = null;
        } else {
            stringBuilder = new StringBuilder();
            zero = "";
        }
        int left = 0;
        char[] chars;
        if (step != 0) {
            chars = string.toCharArray();
            zero = "";
            step = 0;
        } else {
            step += 7;
            chars = null;
            stringBuilder = null;
        }
        int charsFlag = Integer.parseInt(zero);
        int resultStep = 8;
        char[] checkedChars;
        int first;
        int second;
        if (charsFlag != 0) {
            step += 13;
            checkedChars = null;
            first = 0;
            second = 0;
        } else {
            first = 98;
            second = 48;
            step += 8;
            checkedChars = chars;
        }
        int charsSeed;
        int key;
        int modulus;
        if (step != 0) {
            charsSeed = a1_2.a();
            // On the branch that set first and second, the key is 98 + 48 = 146.
            key = first + second;
            modulus = charsSeed;
        } else {
            charsSeed = 1;
            modulus = 1;
            key = 1;
        }
        String expression = a1_2.b(key, charsSeed * 2 % modulus != 0 ? a1_2.b(19, "") : "");
        if (Integer.parseInt("") != 0) {
            chars = null;
        } else {
            Intrinsics.checkNotNullExpressionValue(checkedChars, expression);
        }
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char c = chars[index];
            if (c == '>') {
                int tagSeed = a1_2.a();
                stringBuilder.append(a1_2.b(72, tagSeed * 3 % tagSeed == 0 ? "" : a1_2.b(16, "")));
            } else {
                stringBuilder.append(c);
            }
        }
        String sanitized = stringBuilder.toString();
        int right;
        if (Integer.parseInt("") != 0) {
            resultStep = 14;
            right = 0;
        } else {
            left = -20;
            right = 55;
            result = sanitized;
        }
        int resultModulus;
        int resultKey;
        if (resultStep != 0) {
            resultModulus = a1_2.a();
            // On the branch that set left and right, the key is -20 - 55 = -75. Negative keys are
            // passed to a1_2.b as they stand.
            resultKey = left - right;
            resultSeed = resultModulus;
        } else {
            resultModulus = 1;
            resultKey = 1;
        }
        Intrinsics.checkNotNullExpressionValue(result, a1_2.b(resultKey, resultSeed * 2 % resultModulus == 0 ? "" : StringDecoder.decode("", 35)));
        // The sanitized string is returned; result exists only for the null check.
        return sanitized;
    }

    /**
     * Appends one space after every character, so "ab" becomes "a b " and an empty input gives an
     * empty string. Output length is twice the input length.
     */
    public final String spaceCharacters(String string) {
        int seed = StringDecoder.seed();
        Intrinsics.checkNotNullParameter(string, StringDecoder.decode(seed * 5 % seed != 0 ? a1_2.b(86, "") : "", 1947));
        int flag = Integer.parseInt("");
        String result = null;
        int step;
        String zero;
        StringBuilder stringBuilder;
        if (flag != 0) {
            step = 6;
            zero = "";
            stringBuilder = null;
        } else {
            stringBuilder = new StringBuilder();
            zero = "";
            step = 3;
        }
        char[] chars;
        if (step != 0) {
            chars = string.toCharArray();
            zero = "";
        } else {
            chars = null;
            stringBuilder = null;
        }
        int charsFlag = Integer.parseInt(zero);
        int resultSeed = 1;
        char[] checkedChars;
        int charsSeed;
        if (charsFlag != 0) {
            checkedChars = null;
            charsSeed = 1;
        } else {
            charsSeed = StringDecoder.seed();
            checkedChars = chars;
        }
        String expression;
        if (charsSeed * 5 % charsSeed == 0) {
            expression = "";
        } else {
            expression = StringDecoder.decode("", 11);
        }
        int checkStep;
        if (Integer.parseInt("") != 0) {
            checkStep = 10;
        } else {
            expression = StringDecoder.decode(expression, 101);
            checkStep = 2;
        }
        if (checkStep != 0) {
            Intrinsics.checkNotNullExpressionValue(checkedChars, expression);
        } else {
            chars = null;
        }
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char c = chars[index];
            StringBuilder target;
            if (Integer.parseInt("") != 0) {
                target = null;
            } else {
                stringBuilder.append(c);
                // target is the same builder, so the following space lands directly after the
                // character just appended.
                target = stringBuilder;
            }
            target.append(" ");
        }
        String spaced = stringBuilder.toString();
        if (Integer.parseInt("") == 0) {
            resultSeed = StringDecoder.seed();
            result = spaced;
        }
        Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(resultSeed * 2 % resultSeed != 0 ? a1_2.b(113, "") : "", 49));
        // The null check looks at the copy in result; the spaced string itself is returned.
        return spaced;
    }

    /**
     * Produces the input text, decoded separator text, the position plus one, decoded text before
     * the total, and the total exactly as given. For example, position 0 and total 5 put the
     * numbers 1 and 5 into the label.
     */
    public final String buildLabel(String string, int position, int total) {
        int seed = StringDecoder.seed();
        Intrinsics.checkNotNullParameter(string, StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 124), 1209));
        StringBuilder stringBuilder;
        if (Integer.parseInt("") != 0) {
            stringBuilder = null;
        } else {
            stringBuilder = new StringBuilder();
        }
        stringBuilder.append(string);
        int separatorSeed = StringDecoder.seed();
        String separator;
        if (separatorSeed * 4 % separatorSeed == 0) {
            separator = "";
        } else {
            separator = a1_2.b(45, "");
        }
        int step;
        String zero;
        if (Integer.parseInt("") != 0) {
            step = 12;
            zero = "";
        } else {
            separator = StringDecoder.decode(separator, 84);
            step = 6;
            zero = "";
        }
        int offset = 1;
        if (step != 0) {
            stringBuilder.append(separator);
            zero = "";
        } else {
            // On this branch the position is forced to 1 and the offset to 0, so the label shows 1
            // regardless of the argument.
            position = 1;
            offset = 0;
        }
        // Positions are shown one-based
        if (Integer.parseInt(zero) == 0) {
            stringBuilder.append(position + offset);
            // After it has been printed, position is reused as a seed, so its original value is no
            // longer available below this point.
            position = StringDecoder.seed();
        }
        String totalPrefix;
        if (position * 3 % position == 0) {
            totalPrefix = "";
        } else {
            totalPrefix = a1_2.b(126, "");
        }
        // The total is appended without any offset, unlike the position.
        return stringBuilder.append(Integer.parseInt("") == 0 ? StringDecoder.decode(totalPrefix, 1189) : totalPrefix).append(total).toString();
    }
}
