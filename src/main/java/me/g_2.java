package me;

import kotlin.text.StringsKt;

/**
 * The Kotlin runtime's string functions under their shrunk names, in the form the compiler emits
 * for calls that leave parameters at their defaults (mask bit i set: parameter i+1 defaulted);
 * each hands on to {@link StringsKt}.
 */
public final class g_2 {
    private g_2() {
    }

    /** startsWith(prefix, ignoreCase = false). */
    public static boolean A(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    /** startsWith(prefix, ignoreCase = false). */
    public static boolean F(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return A(text, prefix, ignoreCase, mask, marker);
    }

    /** indexOf(string, startIndex = 0, ignoreCase = false). */
    public static int V(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, string, (mask & 2) == 0 ? startIndex : 0, (mask & 4) == 0 && ignoreCase);
    }

    /** trim(). */
    public static CharSequence x0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** drop(n). */
    public static String y0(String text, int n) {
        return StringsKt.drop(text, n);
    }
}
