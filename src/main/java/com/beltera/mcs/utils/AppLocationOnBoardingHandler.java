package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts what the location on-boarding prompt depends on: how often it was shown, and how many
 * log-ins were completed since the app was installed.
 */
public class AppLocationOnBoardingHandler {

    public enum AppOnBoardingEvents {
        LOGIN,
        LOGIN_COMPLETED
    }

    private static final String PREFS = "mcs_location_onboarding";
    private static final String PROMPTS = "prompts";

    private static AppLocationOnBoardingHandler instance;

    private final SharedPreferences prefs;

    private AppLocationOnBoardingHandler(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppLocationOnBoardingHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppLocationOnBoardingHandler(context);
        }
        return instance;
    }

    public void onEvent(AppOnBoardingEvents event) {
        prefs.edit().putInt(event.name(), prefs.getInt(event.name(), 0) + 1).apply();
    }

    public void onOnBoardingShown() {
        prefs.edit().putInt(PROMPTS, getPromptCount() + 1).apply();
    }

    public int getPromptCount() {
        return prefs.getInt(PROMPTS, 0);
    }

    /** The log-ins started. */
    public int getSessionCount() {
        return prefs.getInt(AppOnBoardingEvents.LOGIN.name(), 0);
    }

    /** The log-ins completed, each one a chance to tell the user of location alerts. */
    public int getNotificationCount() {
        return prefs.getInt(AppOnBoardingEvents.LOGIN_COMPLETED.name(), 0);
    }
}
