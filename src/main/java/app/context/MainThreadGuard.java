package app.context;

import android.os.Looper;

import androidx.core.view.a1_2;

/**
 * Main thread guard helper
 */
public final class MainThreadGuard {

    private static Thread mainThread;

    /**
     * Check if current thread is main thread
     */
    public static boolean isMainThread() {
        if (mainThread == null) {
            Thread thread = Looper.getMainLooper().getThread();
            mainThread = thread;
        }
        Thread current = Thread.currentThread();
        return current == mainThread;
    }

    /**
     * Throw if current thread is not main thread
     */
    public static void checkMainThread() {
        if (!isMainThread()) {
            int key;
            throw new IllegalStateException(a1_2.b(5,
                    (key = a1_2.a()) * 5 % key != 0 ? a1_2.b(22, "") : ""));
        }
    }
}
