/*
 * Schedules delayed retry notifications through an Android Handler. A posted message with code
 * 1420 is handled by RetryHandler, which calls back into its owner. The owner then tells the
 * listener whether fewer than three attempts have been counted. The scheduler holds the listener
 * weakly and the handler holds the scheduler weakly, so queued messages keep neither alive. The
 * attempt count is shared state between scheduleRetry, which raises it, reset, which zeroes it,
 * and canRetry, which reads it when a message fires.
 */
package app.deviceid;

import android.os.Handler;
import android.os.Message;

import androidx.core.view.a1_2;

import java.lang.ref.WeakReference;

import ne.StringDecoder;

class RetryScheduler {
    /**
     * Weak so a pending retry does not keep the listener, which may be a UI component, from being
     * collected.
     */
    private WeakReference<RetryListener> listenerRef;
    private RetryHandler retryHandler;
    /**
     * The number of scheduleRetry calls since construction or the last reset; canRetry compares it
     * with 3.
     */
    private int attempts = 0;

    /**
     * Receives true while fewer than three attempts are counted at the moment the message fires,
     * and false from then on.
     */
    interface RetryListener {
        void onRetryDecision(boolean shouldRetry);
    }

    RetryScheduler(RetryListener listener) {
        // Fails fast on a null listener, because a scheduler with no listener would have nobody to
        // report to.
        if (listener == null) {
            int seed = a1_2.a();
            throw new NullPointerException(a1_2.b(21, (seed * 3) % seed == 0 ? "" : a1_2.b(107, "")));
        }
        // The handler is created on the constructing thread, so the scheduler has to be built on a
        // thread that has a Looper.
        this.retryHandler = ensureHandler();
        this.listenerRef = new WeakReference<>(listener);
    }

    private RetryHandler ensureHandler() {
        if (this.retryHandler == null) {
            // The no-argument Handler constructor binds to the current thread's Looper: messages
            // are handled on that thread, and creation throws on a thread without a Looper.
            this.retryHandler = new RetryHandler(this);
        }
        return this.retryHandler;
    }

    private boolean canRetry() {
        // Attempt counts of 0, 1 or 2 give true; 3 or more give false.
        return this.attempts < 3;
    }

    private void notifyListener() {
        // The first check covers the state after release nulls the reference; the second covers a
        // listener that has already been collected.
        if (this.listenerRef != null) {
            if (this.listenerRef.get() != null) {
                this.listenerRef.get().onRetryDecision(canRetry());
            }
        }
    }

    private void cancelPending() {
        try {
            // Code 1420 is the only message this class posts and handles, so removing it cancels
            // any pending retry without touching other messages on the same Looper.
            if (this.retryHandler != null && this.retryHandler.hasMessages(1420)) {
                this.retryHandler.removeMessages(1420);
            }
        } catch (NullPointerException e) {
            int seed = StringDecoder.seed();
            String str = seed * 4 % seed != 0 ? a1_2.b(102, "")
                    : "";
            int state;
            if (Integer.parseInt("") != 0) {
                state = 13;
            } else {
                StringDecoder.decode(str, 57);
                state = 7;
            }
            int nextSeed = 1;
            int multiplier;
            int modulus;
            if (state != 0) {
                nextSeed = StringDecoder.seed();
                multiplier = 5;
                modulus = nextSeed;
            } else {
                multiplier = 1;
                modulus = 1;
            }
            StringDecoder.decode(nextSeed * multiplier % modulus != 0 ? StringDecoder.decode("", 30) : "", -70);
        }
    }

    // Exponential backoff: 500 ms, doubled for every earlier attempt.
    synchronized void scheduleRetry() {
        int flag = Integer.parseInt("");
        int current = 1;
        int state;
        String str;
        int nextAttempts;
        if (flag != 0) {
            state = 12;
            str = "";
            nextAttempts = 1;
        } else {
            nextAttempts = this.attempts + 1;
            state = 10;
            str = "";
        }
        int offset = 0;
        if (state != 0) {
            this.attempts = nextAttempts;
            cancelPending();
            str = "";
            state = 0;
        } else {
            state += 5;
        }
        int check = Integer.parseInt(str);
        double exponent = 1.0;
        long delay = 0L;
        double base;
        long scaledDelay;
        if (check != 0) {
            state += 6;
            base = 1.0;
            scaledDelay = 0L;
        } else {
            scaledDelay = 500L;
            base = 2.0;
            state += 4;
            str = "";
        }
        int floor;
        if (state != 0) {
            current = this.attempts;
            str = "";
            state = 0;
            offset = 1;
            floor = 0;
        } else {
            state += 4;
            floor = 1;
        }
        if (Integer.parseInt(str) != 0) {
            state += 13;
        } else {
            exponent = Math.max(floor, current - offset);
            state += 6;
            str = "";
        }
        if (state != 0) {
            // Math.pow returns a double that is cast to long before the multiply; for example,
            // base 2 and exponent 2 give 500 × 4 = 2000 ms.
            scaledDelay *= (long) Math.pow(base, exponent);
            str = "";
        }
        Handler handler;
        if (Integer.parseInt(str) != 0) {
            handler = null;
        } else {
            handler = ensureHandler();
            delay = scaledDelay;
        }
        // The delay is counted from SystemClock.uptimeMillis, so time the device spends in deep
        // sleep does not count toward it.
        handler.sendEmptyMessageDelayed(1420, delay);
    }

    void release() {
        if (Integer.parseInt("") == 0) {
            this.listenerRef = null;
            cancelPending();
        }
        this.retryHandler = null;
    }

    /**
     * The pending message is cancelled before the count is zeroed, so a message queued for an
     * earlier attempt cannot report after the reset.
     */
    void reset() {
        cancelPending();
        this.attempts = 0;
    }

    /**
     * Static and holding its owner only weakly, because queued messages reference the handler and
     * would otherwise keep the scheduler alive until they are delivered.
     */
    private static class RetryHandler extends Handler {
        private WeakReference<RetryScheduler> ownerRef;

        RetryHandler(RetryScheduler owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message message) {
            try {
                // Only message 1420 with an owner that is still alive reaches notifyListener;
                // other message codes pass straight to the base Handler.
                if (message.what == 1420 && this.ownerRef != null && this.ownerRef.get() != null) {
                    this.ownerRef.get().notifyListener();
                }
                // The base Handler.handleMessage does nothing, so this call adds no behaviour for
                // messages without a callback.
                super.handleMessage(message);
            } catch (Exception e) {
                int seed = StringDecoder.seed();
                String str = seed * 5 % seed != 0 ? a1_2.b(79, "") : "";
                int state;
                if (Integer.parseInt("") != 0) {
                    state = 13;
                } else {
                    StringDecoder.decode(str, 4);
                    state = 11;
                }
                int nextSeed = 1;
                int multiplier;
                int modulus;
                if (state != 0) {
                    nextSeed = StringDecoder.seed();
                    multiplier = 5;
                    modulus = nextSeed;
                } else {
                    multiplier = 1;
                    modulus = 1;
                }
                StringDecoder.decode(nextSeed * multiplier % modulus == 0 ? ""
                        : StringDecoder.decode("", 69), 1443);
            }
        }
    }
}
