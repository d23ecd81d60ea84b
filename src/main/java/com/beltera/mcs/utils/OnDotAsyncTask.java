/*
 * Runs a task's work in three steps: onPreExecute on the caller's thread, doInBackground on an
 * executor, then a post to the main looper. On the main looper, onPostExecute runs, or onCancelled
 * runs if cancel was called by then. Cancelling does not stop the background work; it only stops
 * the result and later progress from being delivered. execute queues tasks on one shared
 * single-thread executor, so they run one after another, while THREAD_POOL_EXECUTOR runs them side
 * by side. If doInBackground throws, nothing is posted, and neither callback runs.
 */
package com.beltera.mcs.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground on a worker thread and hands its result to onPostExecute on the main thread.
 */
public abstract class OnDotAsyncTask<Params, Progress, Result> {

    public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();

    private static final ExecutorService SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AtomicBoolean cancelled = new AtomicBoolean();

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    @SafeVarargs
    public final OnDotAsyncTask<Params, Progress, Result> execute(Params... params) {
        // The serial executor is shared by every task, so one slow task delays every later execute
        // call.
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    @SafeVarargs
    public final OnDotAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
        onPreExecute();
        executor.execute(() -> {
            final Result result = doInBackground(params);
            MAIN.post(() -> {
                if (isCancelled()) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }

    @SafeVarargs
    protected final void publishProgress(Progress... values) {
        // Progress posted before a cancel still reaches onProgressUpdate.
        if (!isCancelled()) {
            MAIN.post(() -> onProgressUpdate(values));
        }
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Only the first call returns true; later calls find the flag already set and return
        // false.
        return cancelled.compareAndSet(false, true);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }
}
