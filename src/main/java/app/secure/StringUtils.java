/*
 * Null-safe text checks: isEmpty delegates to isNullOrEmpty, while hasText also rejects strings
 * made only of whitespace.
 */
package app.secure;

public class StringUtils {
    public static boolean isNullOrEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    public static boolean isEmpty(CharSequence sequence) {
        return isNullOrEmpty(sequence);
    }

    public static boolean hasText(CharSequence sequence) {
        return sequence != null && sequence.toString().trim().length() > 0;
    }
}
