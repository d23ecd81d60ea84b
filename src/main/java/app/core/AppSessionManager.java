package app.core;

import android.content.Context;
import android.content.Intent;

import app.secure.EventLogger;
import session.timer.SessionTimeoutTask;
import session.timer.SessionTimer;

/**
 * The app-wide session: the start-up hands it the application context, the stored-values logger,
 * the API factory and the session timer. Ending the session stops the timer and, while the app is
 * allowed to, brings the log-in screen back.
 */
public final class AppSessionManager {
    private static final AppSessionManager INSTANCE = new AppSessionManager();

    private Context context;
    private EventLogger eventLogger;
    private ApiServiceFactory apiServiceFactory;
    private SessionTimer sessionTimer;
    private boolean enabled = true;

    private AppSessionManager() {
    }

    public static AppSessionManager getInstance() {
        return INSTANCE;
    }

    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    public void setApiServiceFactory(ApiServiceFactory apiServiceFactory) {
        this.apiServiceFactory = apiServiceFactory;
    }

    public void setSessionTimer(SessionTimer sessionTimer) {
        this.sessionTimer = sessionTimer;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The user logged in: the session times out after the idle time that the log-in answer gave. */
    public void startSession() {
        if (sessionTimer != null) {
            sessionTimer.start(new SessionTimeoutTask(eventLogger));
        }
    }

    /** Ends the session (logs out of the bank); with showLogin the log-in screen is shown again. */
    public void post(boolean showLogin) {
        if (sessionTimer != null) {
            sessionTimer.stop();
        }
        if (apiServiceFactory != null) {
            apiServiceFactory.authenticationApi().logout(null);
        }
        if (showLogin && enabled && context != null) {
            // the app's launcher activity shows the log-in screen
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }
}
