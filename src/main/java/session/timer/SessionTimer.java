/*
 * Extends the base session timer with a timeout warning dialog and a session refresh, both posted
 * on the base handler only while a SessionTimeoutTask is the task: start schedules both, restart
 * reschedules just the warning, and stop cancels both. updateTimeouts derives the two delays from
 * the session timeout, and the dialog either restarts and refreshes or posts the same logout
 * signal as the timeout task.
 */
package session.timer;

import android.content.Context;
import android.content.DialogInterface;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;
import com.lanteza.AppConstants;

import app.core.ApiServiceFactory;
import app.core.AppSessionManager;

import resources.SessionManager;

import app.error.Subscriber;

import app.dialogs.DialogManager;

import analytics.DialogButtonStyle;

public final class SessionTimer extends BaseSessionTimer {
    private final ApiServiceFactory sessionManager;
    private final SessionManager sessionStore;
    private final Subscriber eventBus;
    private final Runnable warningDialogTask;
    private final Runnable refreshTask;
    private int timeoutMillis;
    private int warnTime;

    private static final String TAG = SessionTimer.class.getSimpleName();

    public SessionTimer(Context context, DialogManager dialogManager, ApiServiceFactory sessionManager, SessionManager sessionStore, Subscriber eventBus) {
        super();
        this.sessionManager = sessionManager;
        this.sessionStore = sessionStore;
        this.eventBus = eventBus;

        // Until updateTimeouts runs, the warning is due one minute before timeout and warnTime
        // stays 0, so no refresh is scheduled.
        timeoutMillis = getSessionTimeout() - 60_000;
        warningDialogTask = () -> showTimeoutDialog(context, dialogManager, this);
        refreshTask = () -> refreshSessionTask(this);
    }

    private static void showTimeoutDialog(Context context, DialogManager dialogManager, SessionTimer timer) {
        a1_2.b(387, "");

        AppConstants activity = context instanceof AppConstants ? (AppConstants) context : null;
        // Without an AppConstants activity there is no dialog host or strings, so the warning is
        // skipped.
        if (activity == null) return;

        dialogManager.showWithCallbacks(
                activity.getDialogHost(),
                activity.getString(R.string.authentication_title_session_timeout),
                activity.getString(R.string.authentication_message_session_timeout_warning),
                activity.getString(R.string.shared_btn_stay_logged_in),
                activity.getString(R.string.shared_btn_log_out),
                (dialog, which) -> onStayLoggedIn(timer, dialog, which),
                (dialog, which) -> onLogOut(dialog, which),
                DialogButtonStyle.DEFAULT
        );
    }

    private static void refreshSessionTask(SessionTimer timer) {
        a1_2.b(60, "");
        timer.sessionManager.authenticationApi().refreshSessionTimer();
    }

    /**
     * Restarting the timer also reschedules the warning, so staying logged in takes both the local
     * restart and the API refresh.
     */
    private static void onStayLoggedIn(SessionTimer timer, DialogInterface dialog, int which) {
        timer.restart();
        timer.refreshSession();
    }

    /**
     * Same signal SessionTimeoutTask sends, so logging out here ends the session as a timeout
     * would.
     */
    private static void onLogOut(DialogInterface dialog, int which) {
        AppSessionManager.getInstance().post(true);
    }

    private void scheduleWarning() {
        // Removing first keeps at most one warning pending when this runs again on restart.
        getHandler().removeCallbacks(warningDialogTask);
        getHandler().postDelayed(warningDialogTask, timeoutMillis);
    }

    private void refreshSession() {
        sessionManager.authenticationApi().refreshSessionTimer();
    }

    private void scheduleRefresh() {
        // A non-positive warnTime, as before updateTimeouts or with a session timeout of 30
        // seconds or less, schedules no refresh.
        if (warnTime > 0) {
            getHandler().postDelayed(refreshTask, warnTime);
        }
    }

    @Override
    public void updateTimeouts() {
        super.updateTimeouts();
        // Example: a 300000 ms timeout with a 90000 ms warning gives timeoutMillis 210000; without
        // a warning period it is 240000, and warnTime is 270000 either way.
        if (sessionStore != null && SessionManager.Companion.getWarningPeriod() > 0)
            timeoutMillis = getSessionTimeout() - SessionManager.Companion.getWarningMillis();
        else
            timeoutMillis = getSessionTimeout() - 60_000;

        warnTime = getSessionTimeout() - 30_000;

        StringBuilder logBuilder = new StringBuilder();

        logBuilder.append(a1_2.b(-88, ""))
                .append(warnTime)
                .append(a1_2.b(5, ""))
                .append(getSessionTimeout())
                .append(a1_2.b(97, ""))
                .append(SessionManager.Companion.getWarningMillis())
                .append(a1_2.b(5, ""))
                .append(timeoutMillis);
    }

    @Override
    public void restart() {
        super.restart();
        // Only a running timeout task gets a new warning; the refresh is not re-posted here.
        if (current.getTask() instanceof SessionTimeoutTask && current.isRunning()) {
            scheduleWarning();
        }
    }

    @Override
    public void start(Runnable runnable) {
        eventBus.register(this);

        super.start(runnable);

        if (runnable instanceof SessionTimeoutTask) {
            scheduleWarning();
            scheduleRefresh();
        }
    }

    @Override
    public void stop() {
        eventBus.unregister(this);
        a1_2.b(68, "");

        // Callbacks are cleared only for a timeout task, the only case in which start or restart
        // posted them.
        if (current.getTask() instanceof SessionTimeoutTask) {
            getHandler().removeCallbacks(warningDialogTask);
            getHandler().removeCallbacks(refreshTask);
        }

        super.stop();
    }

    public static final SessionTimerCompanion Companion = new SessionTimerCompanion();

    public static final class SessionTimerCompanion {
        private SessionTimerCompanion() {}
    }
}
