/*
 * Runnable that ends the session: it logs an event through the EventLogger passed to the
 * constructor, then posts true to the shared AppSessionManager. SessionTimer keys its warning
 * dialog and refresh scheduling on tasks of this type.
 */
package session.timer;

import androidx.core.view.a1_2;

import app.core.AppSessionManager;

import app.secure.EventLogger;

public final class SessionTimeoutTask implements Runnable {
    private static final String TAG = SessionTimeoutTask.class.getSimpleName();
    private EventLogger dialogCallback;

    public SessionTimeoutTask(EventLogger eventLogger) {
        dialogCallback = eventLogger;
    }

    @Override
    public void run() {
        a1_2.b(2021, "");
        dialogCallback.logEvent(a1_2.b(-40, ""), a1_2.b(13, ""));
        AppSessionManager.getInstance().post(true);
    }

    public static final class SessionTaskCompanion {
        private SessionTaskCompanion() {
        }
    }

    public static final SessionTaskCompanion Companion = new SessionTaskCompanion();
}
