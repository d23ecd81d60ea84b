package xf;

import org.apache.commons.lang3.StringUtils;

/**
 * commons-lang's StringUtils under its shrunk name, with the calls the code makes; hands on to
 * {@link StringUtils}.
 */
public final class g_2 {
    private g_2() {
    }

    /** isEmpty(text). */
    public static boolean i(CharSequence text) {
        return StringUtils.isEmpty(text);
    }

    /** isNoneEmpty(texts). */
    public static boolean j(CharSequence[] texts) {
        return StringUtils.isNoneEmpty(texts);
    }

    /** join(items, separator). */
    public static String k(Iterable<?> items, char separator) {
        return StringUtils.join(items, separator);
    }
}
