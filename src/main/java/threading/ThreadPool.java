/*
 * A lazily created singleton that hands out three executors: a fixed pool of three threads for
 * parallel work, a single background thread that runs its tasks one at a time in submission order,
 * and the main thread.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared executors: a pool for work, one background thread, and the main thread. */
public final class ThreadPool {
    private static ThreadPool instance;

    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so threads that race on the first call still get one shared instance and one
     * set of threads.
     */
    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    public Executor executor() {
        return pool;
    }

    public Executor backgroundExecutor() {
        return background;
    }

    public Executor mainExecutor() {
        // Each task is posted to the main looper's queue, so it runs later and never on the
        // caller's stack, even when called from the main thread.
        return mainHandler::post;
    }
}
