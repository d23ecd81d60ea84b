package gd;

import dagger.hilt.android.internal.ThreadUtil;

/** Main-thread check under its shortened names; hands on to Hilt's {@link ThreadUtil}. */
public final class b_2 {
    private b_2() {
    }

    public static void a() {
        ThreadUtil.ensureMainThread();
    }
}
