/*
 * Tracks retry attempts against a maximum and a timeout, and tells a RetryListener when the
 * timeout has run out with no attempt in progress. A caller marks each attempt with recordAttempt
 * and finishAttempt, then calls setActive(false) to start checking. scheduleAttempt re-posts
 * itself on the main-thread Handler until the timeout since the last recorded attempt has passed,
 * then calls onFinished. setActive(true) cancels any queued check, and all state lives in this
 * instance's fields.
 */
package com.beltera.mcs.utils;

import android.os.Handler;
import android.os.Looper;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

import java.util.Date;

/**
 * 重试管理器
 */
public class AgentState {
    private final AppLogger logger = new AppLogger();
    /**
     * Only recordAttempt(true) raises this, and nothing here resets it.
     */
    private int attemptCount = 0;            // 已计入的尝试次数
    /**
     * Defaults to 0, so isExhausted is true and no check runs until setMaxAttempts sets a positive
     * value.
     */
    private int maxAttempts;                 // 最大尝试次数
    private int timeoutMillis;               // 超时时间，毫秒
    /**
     * Starts at 0, so a check before any recordAttempt sees a huge elapsed time and calls
     * onFinished at once.
     */
    private long lastAttemptMillis;          // 最近一次尝试开始的时间

    /**
     * Set by recordAttempt and cleared by finishAttempt; while true, a check only logs and posts
     * nothing.
     */
    private boolean pending = false;         // 是否有尝试正在进行
    /**
     * Bound to the main looper, so delayed checks and onFinished run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RetryListener listener;         // 超时回调，用来通知上一层



    /**
     * 回调函数
     */
    public interface RetryListener {
        void onFinished();
    }

    public AgentState(RetryListener listener) {
        this.listener = listener;
    }

    /**
     * 设置回调
     * @param listener 回调
     */
    public void setListener(RetryListener listener) {
        try {
            this.listener = listener;
        } catch (CardsApiRetryManager$ParseException ignored) {
        }
    }

    /**
     * 设置最大尝试次数
     */
    public void setMaxAttempts(int attemptCount) {
        try {
            this.maxAttempts = attemptCount;
        } catch (CardsApiRetryManager$ParseException ignored) {
        }
    }

    /**
     * 设置超时时间
     * @param timeoutSeconds 单位s
     */
    public void setTimeoutSeconds(int timeoutSeconds) {
        // For example 30 becomes 30000; the product is int, so inputs above 2147483 seconds wrap
        // around.
        int millis = timeoutSeconds * 1000;
        try {
            this.timeoutMillis = millis;
        } catch (CardsApiRetryManager$ParseException ignored) {
        }
    }

    /**
     * 未超时则延迟到超时时刻再检查，超时后通知回调
     */
    private void scheduleAttempt() {
        if (listener == null) {
            return;
        }

        // Once the count reaches the maximum, no further check is posted and the listener is not
        // called.
        if (attemptCount >= maxAttempts) {     // 已达到最大尝试次数
            logger.logDebug(XorIntKeyStringDecoder.decode(95, ""),
                    XorIntKeyStringDecoder.decode(-55, "") + attemptCount
                            + XorIntKeyStringDecoder.decode(3, ""));
            return;
        }

        // The chain of delayed checks stops here, so another setActive(false) is needed to resume
        // checking after finishAttempt.
        if (pending) {                       // 有尝试正在进行
            logger.logDebug(XorIntKeyStringDecoder.decode(-18, ""), XorIntKeyStringDecoder.decode(351, ""));
        } else {
            long elapsed = new Date().getTime() - lastAttemptMillis;      // 已经过的时间（ms）
            if (elapsed < timeoutMillis) {
                // For example, with a timeout of 5000 and 1200 ms elapsed, this gives 3800; the
                // re-run tests listener, count and pending again, since they may have changed
                // meanwhile.
                long delay = timeoutMillis - elapsed;                     // 距超时的剩余时间
                logger.logDebug(XorIntKeyStringDecoder.decode(4, ""), XorIntKeyStringDecoder.decode(1377, "") + delay);
                handler.postDelayed(() -> scheduleAttempt(), delay);      //延迟时间到后执行
            } else {                                                      // 已超时
                logger.logDebug(XorIntKeyStringDecoder.decode(105, ""), XorIntKeyStringDecoder.decode(87, ""));
                // Nothing is re-posted after this, so each chain notifies the listener at most
                // once.
                listener.onFinished();
            }
        }
    }

    /**
     * 为 false 时开始检查，为 true 时取消等待中的检查
     * @param active 状态
     */
    public void setActive(boolean active) {
        logger.logDebug(XorIntKeyStringDecoder.decode(155, ""), XorIntKeyStringDecoder.decode(3, "") + active);

        if (!active) {                            // 开始检查
            scheduleAttempt();
        } else {                                   // 取消延迟任务
            // A null token removes every queued callback and message on this handler, which
            // cancels all pending checks.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 判断是否达到最大尝试次数
     * @return T/F
     */
    public boolean isExhausted() {
        try {
            return attemptCount >= maxAttempts;
        } catch (CardsApiRetryManager$ParseException ignored) {
            return false;
        }
    }

    /**
     * 清除回调
     */
    public void clearListener() {
        try {
            listener = null;
        } catch (CardsApiRetryManager$ParseException ignored) {
        }
    }

    /**
     * 记录一次尝试开始
     * @param success 为 true 时尝试次数加一
     */
    public void recordAttempt(boolean success) {
        logger.logDebug(XorStringDecoder.decode("", 73), XorStringDecoder.decode("", 10) + success);
        this.pending = true;
        // Restamping restarts the timeout window from now.
        this.lastAttemptMillis = new Date().getTime();
        // False still marks the attempt pending and restarts the timer, but it does not count
        // toward the maximum.
        if (success) {
            attemptCount++;
        }
    }

    /**
     * 结束当前尝试
     */
    public void finishAttempt() {
        logger.logDebug(XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(84, ""));
        // The timeout is still measured from the last recordAttempt, not from this call.
        this.pending = false;
    }
}
