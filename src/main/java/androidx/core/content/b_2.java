package androidx.core.content;

import android.content.Context;

/**
 * ContextCompat under its shrunk name, with the call the code makes; hands on to
 * {@link ContextCompat}.
 */
public final class b_2 {
    private b_2() {
    }

    /** checkSelfPermission(context, permission). */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
