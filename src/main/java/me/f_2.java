package me;

import kotlin.text.Regex;

/**
 * The Kotlin runtime's Regex under its shrunk name; hands on to {@link Regex}.
 */
public final class f_2 {
    private final Regex regex;

    public f_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** matches(input). */
    public final boolean a(CharSequence input) {
        return regex.matches(input);
    }
}
