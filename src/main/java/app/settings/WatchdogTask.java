/*
 * Runs as a check loop. Each run reads tick and takes a clock sample. Unarmed, it posts
 * tickRunnable and arms. Armed with tick unchanged since the last run, it captures the main
 * thread's stack once for that tick value and has the reporter record it. Once tick moves after
 * such a report, it posts a StackTraceException if the stall was long enough, deletes the cached
 * file and posts a new tick.
 */
package app.settings;

import androidx.core.view.a1_2;

import java.util.Date;

import logging.Logger;

/**
 * 使用{@link ClockSample}与之前的采样比较.
 */
final class WatchdogTask implements Runnable {
    /**
     * 上个采样
     */
    private ClockSample previousSnapshot;
    /**
     * 当前采样
     */
    private ClockSample snapshot;
    /**
     * 上一次tick
     */
    private int seenTick;
    /**
     * 本次读取的tick
     */
    private int lastTick;
    /**
     * 上次记录栈时的tick
     */
    private int lastReportedTick;
    /**
     * 主线程栈快照
     */
    private StackTraceElement[] stackTrace;

    /**
     * 已发送TICK
     */
    private boolean armed;
    /**
     * 主线程响应慢
     */
    private boolean reported;

    private AnrWatchdog owner;
    WatchdogTask(AnrWatchdog anrWatchdog) {
        this.owner = anrWatchdog;
        this.seenTick = 0;
        // Starts at -1 so a stall while tick is still 0 is reported.
        this.lastReportedTick = -1;
        this.armed = false;
        this.reported = false;
    }

    private void scheduleCheck() {
        owner.handler.post(owner.tickRunnable);

        // 只在发送TICK时更新采样
        this.previousSnapshot = snapshot;
    }

    @Override
    public final void run() {
        if (owner.activeCount == 0) {
            // Disarming makes the next active run post a fresh tick instead of comparing against a
            // stale one.
            armed = false;
            return;
        }

        lastTick = owner.tick;
        snapshot = new ClockSample();
        if (!armed) {
            scheduleCheck();
            armed = true;
            // 已发送TICK
        } else if (seenTick == lastTick) {
            // 主线程未响应TICK
            if (lastTick != lastReportedTick) {
                if (Logger.isEnabled())
                    Logger.log(new StringBuilder(a1_2.b(-54, "")).append(new Date(previousSnapshot.wallMillis)).append(a1_2.b(7, "")).toString());
                reported = true;
                // 记录主线程stackTrace
                stackTrace = owner.mainThread.getStackTrace();
                // Prevents capturing and recording again on later runs while the same tick stays
                // unanswered.
                lastReportedTick = lastTick;
                try {
                    CodedException e = new CodedException(a1_2.b(3, ""), new StringBuilder(a1_2.b(3, "")).append(new Date(previousSnapshot.wallMillis)).toString());
                    // The exception carries the main thread's stack, not the stack of the thread
                    // running this check.
                    e.setStackTrace(stackTrace);
                    owner.cacheFile = owner.reporter.recordCrash(owner.mainThread, e);
                } catch (Throwable e) {
                    Logger.error(a1_2.b(-85, ""), e);
                }
            }
        } else {
            if (reported) {
                // Time from the post to this run, e.g. with threshold 500 the event is posted only
                // when this is at least 1100 ms.
                long pingMillis = snapshot.uptimeMillis - previousSnapshot.uptimeMillis;
                // 耗时不足 2 * threshold + 100ms 时不上报
                if (pingMillis >= 100L + 2 * owner.threshold) {
                    StackTraceException exception = new StackTraceException(previousSnapshot, snapshot, stackTrace);
                    owner.bus.post(exception);
                }
                // Runs whether or not an event was posted, so a recovered stall leaves no cached
                // record.
                owner.deleteCacheFile();
                reported = false;
            }
            scheduleCheck();
        }

        // Compared on the next run; equality while armed means the posted tick has not run yet.
        seenTick = lastTick;
    }

     @Override
    public String toString() {
        return a1_2.b(2703, "");
    }
}
