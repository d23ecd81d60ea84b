package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Process-wide state of the card services: the application context (set by CardAppInitProvider
 * before Application.onCreate), the activity in front, and the app and session state.
 */
public class MCSApplicationInstance {

    public enum AppState {
        FOREGROUND,
        BACKGROUND
    }

    public enum PayPalActivityState {
        CREATED,
        RESUMED,
        DESTROYED
    }

    private static Context applicationContext;

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private static AppState appState = AppState.BACKGROUND;

    private static PayPalActivityState payPalState;

    private static boolean active;

    private static boolean exiting;

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    /** Sets the context when none is set yet (a worker may run before the provider in a new process). */
    public static void a(Context context) {
        if (applicationContext == null) {
            setApplicationContext(context);
        }
    }

    public static Context getInstance() {
        return applicationContext;
    }

    public static Context getContext() {
        return applicationContext;
    }

    public static Context getAppContext() {
        return applicationContext;
    }

    public static Context d() {
        return applicationContext;
    }

    public static void trackActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        active = true;
        exiting = false;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** The visible fragment of the activity in front, if it hosts any. */
    public static Fragment getCurrentFragment() {
        Activity activity = getCurrentActivity();
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    public static void setAppState(AppState state) {
        appState = state;
    }

    public static boolean isAppInBackground() {
        return appState == AppState.BACKGROUND;
    }

    public static void setInForeground(boolean foreground) {
        appState = foreground ? AppState.FOREGROUND : AppState.BACKGROUND;
    }

    public static void setPayPalState(PayPalActivityState state) {
        payPalState = state;
    }

    public static PayPalActivityState getPayPalActivityState() {
        return payPalState;
    }

    /** Marks the card services as in use or, when false, as being left (the task was removed). */
    public static void setActive(boolean isActive) {
        active = isActive;
        exiting = !isActive;
    }

    public static boolean isExiting() {
        return exiting;
    }

    public static boolean isSessionActive() {
        return active && applicationContext != null
                && !android.text.TextUtils.isEmpty(com.beltera.mcs.model.MCSUserModel
                .getSharedInstance(applicationContext).getOndotSessionId());
    }

    /** Forgets the activity in front and the session state, as at a log-out. */
    public static void reset() {
        currentActivity = new WeakReference<>(null);
        active = false;
        payPalState = null;
    }
}
