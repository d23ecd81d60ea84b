package session.timer;

import android.os.Handler;
import android.os.Looper;

import resources.SessionManager;

/**
 * Runs a task when the session has been idle for the session timeout that the log-in answer gave;
 * each restart counts the timeout again.
 */
public abstract class BaseSessionTimer {
    protected final Current current = new Current();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int sessionTimeout = SessionManager.config.getSessionTimeout();

    protected final Handler getHandler() {
        return handler;
    }

    protected final int getSessionTimeout() {
        return sessionTimeout;
    }

    public void updateTimeouts() {
        sessionTimeout = SessionManager.config.getSessionTimeout();
    }

    public void start(Runnable task) {
        if (current.task != null) {
            handler.removeCallbacks(current.task);
        }
        updateTimeouts();
        current.task = task;
        current.running = true;
        handler.postDelayed(task, sessionTimeout);
    }

    public void restart() {
        if (current.running) {
            handler.removeCallbacks(current.task);
            handler.postDelayed(current.task, sessionTimeout);
        }
    }

    public void stop() {
        if (current.task != null) {
            handler.removeCallbacks(current.task);
        }
        current.running = false;
    }

    /** The task the timer counts down to. */
    public static final class Current {
        private Runnable task;
        private boolean running;

        public Runnable getTask() {
            return task;
        }

        public boolean isRunning() {
            return running;
        }
    }
}
