package com.lanteza;

import android.os.Bundle;

import app.core.AppSessionManager;
import app.error.Subscriber;
import session.SecuritySessionHolder;
import session.timer.SessionTimer;

/**
 * Base activity with session management.
 */
public abstract class BaseSessionActivity extends ComponentAppCompatActivity {

    /** Registered with this activity on create and unregistered on destroy. */
    protected Subscriber sessionStore;

    /** Session timer, reset on user interaction. */
    protected SessionTimer repository;

    protected final Subscriber getSessionStore() {
        return this.sessionStore;
    }

    protected final SessionTimer getRepository() {
        return this.repository;
    }

    public final void setNotificationsEnabled(boolean enabled) {
       AppSessionManager.getInstance().setEnabled(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Subscriber subscriber = getSessionStore();
        subscriber.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        Subscriber subscriber = getSessionStore();
        subscriber.unregister(this);
    }

    @Override
    public void onUserInteraction() {
        if (SecuritySessionHolder.Companion.isActive()) {
            // Reset session timer on user activity
            getRepository().restart();
        }
    }
}
