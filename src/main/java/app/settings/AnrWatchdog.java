/*
 * Detects a stalled main thread: a WatchdogTask posts tickRunnable through the handler and, on a
 * later run, checks whether tick has changed. The watchdog holds the state the task shares, namely
 * tick, activeCount, threshold and cacheFile. Its constructor subscribes it to three event types:
 * BusEvent levels 2 and 3 raise or lower activeCount, which switches checking on or off; Timestamp
 * deletes the cached crash file; MediaSettings replaces threshold.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import logging.Logger;

/**
 * 实现ANR监测原理
 */
public final class AnrWatchdog implements EventBus.EventHandler {
    public final EventBus bus;

    public long threshold;

    final Handler handler;
    final Thread mainThread;

    /**
     * 在主线程上执行时递增tick
     */
    final Runnable tickRunnable = new Runnable() {
        @Override
        public final void run() {
            // Runs on the handler's looper, which is the main looper for the public constructor,
            // so tick changes only while that thread is processing messages.
            tick++;
        }
    };

    /**
     * 检测主线程上耗时较长的操作
     */
    public final Runnable watchdogTask = new WatchdogTask(this);

    /**
     * ANR发生时记录主线程栈
     */
    final CrashReporter reporter;

    /**
     * Holds the file returned by reporter.recordCrash for the stall currently being reported,
     * until recovery or a Timestamp event deletes it.
     */
    File cacheFile;

    /**
     * Volatile so that WatchdogTask.run sees increments made on the handler's thread.
     */
    volatile int tick = 0;

    /**
     * 为0时不进行检测
     */
    int activeCount = 0;

    private AnrWatchdog(long interval, Handler handler, EventBus bus, CrashReporter reporter) {
        // Intervals under 100 ms are rejected, and threshold is half the interval, e.g. 1000
        // becomes 500.
        if (interval < 100L)
            throw new IllegalArgumentException(text.StringDecoder.decode("", -69));
        this.handler = handler;
        this.threshold = interval / 2L;
        this.mainThread = android.os.Looper.getMainLooper().getThread();
        this.bus = bus;
        this.reporter = reporter;
        bus.register(BusEvent.class, this);
        bus.register(Timestamp.class, this);
        bus.register(MediaSettings.class, this);
    }

    public AnrWatchdog(long interval, EventBus bus, CrashReporter reporter) {
        this(interval, new Handler(android.os.Looper.getMainLooper()), bus, reporter);
    }

    /**
     * Nulls the field after deleting so later calls do nothing; failures are logged, not thrown.
     */
    final void deleteCacheFile() {
        try {
            if (cacheFile != null) {
                cacheFile.delete();
                cacheFile = null;
            }
        } catch (Throwable e) {
            Logger.error(text.StringDecoder.decode("", 3), e);
        }
    }

    @Override
    public final void handle(Object event) {
        if (event instanceof BusEvent) {
            switch (((BusEvent) event).level) {
                case 2:
                    activeCount++;
                    break;
                case 3:
                    activeCount--;
                    break;
            }
        } else if (event instanceof Timestamp) {
            deleteCacheFile();
        } else if (event instanceof MediaSettings) {
            Long timestampMillis = ((MediaSettings) event).timestampMillis;
            // Uses the same 100 ms floor and halving as the constructor, e.g. 3000 gives threshold
            // 1500; null or smaller values leave threshold unchanged.
            if (timestampMillis != null && timestampMillis >= 100L)
                this.threshold = ((MediaSettings) event).timestampMillis / 2L;
        }
    }
}
