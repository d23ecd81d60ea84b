/*
 * Keeps process-wide state for the app in static fields. onCreate stores the application as the
 * context every static helper uses, reads the screen density and registers the application for its
 * own activity callbacks. The preference helpers all read and write one private SharedPreferences
 * file, so none of them works before onCreate has run. The resume and pause callbacks track which
 * activity is in front for getDialogHost.
 */
package com.lanteza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.Settings;

import com.liberty_bank.imobile.R;

import java.util.UUID;

/**
 * The application base: the application context, the activity that shows dialogs, the values
 * kept between starts (remembered user, device and client ids, redirect path) and the values the
 * check capture screens share.
 */
public abstract class AppConstants extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Keys in the app_constants preferences file; renaming one leaves any value stored under the
     * old key unread.
     */
    private static final String PREFERENCES = "app_constants";
    private static final String KEY_USERNAME = "username_token";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_REDIRECT_PATH = "redirect_path";

    /**
     * Set in onCreate. Every static method that reaches preferences or resources dereferences it,
     * so calling one earlier throws NullPointerException.
     */
    private static Context context;

    /**
     * Stays 1.0 until onCreate replaces it with the display's density.
     */
    public static float density = 1.0F;
    public static Rect frameRect = new Rect();
    public static RectF frameRatios = new RectF();
    public static byte[] imageData;
    public static Rect cropResult;
    public static String resultText;
    public static Camera.Size previewSize;

    private Activity dialogHost;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        density = getResources().getDisplayMetrics().density;
        registerActivityLifecycleCallbacks(this);
    }

    public static Context getContext() {
        return context;
    }

    /** The width of the activity's screen, in pixels (the check capture overlay's first size). */
    public static int screenSize(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** The activity in front, on which dialogs are shown. */
    public Activity getDialogHost() {
        return dialogHost;
    }

    public static String getName() {
        return context.getString(R.string.app_name);
    }

    public static String getPlatform() {
        return "Android";
    }

    public static boolean isFastBalanceEnabled() {
        return context.getResources().getBoolean(R.bool.fastBalanceEnabled);
    }

    public static String getUsername() {
        return preferences().getString(KEY_USERNAME, null);
    }

    public static void saveUsername(String usernameToken) {
        preferences().edit().putString(KEY_USERNAME, usernameToken).apply();
    }

    public static void saveUsernameToken(String usernameToken) {
        saveUsername(usernameToken);
    }

    // Not getDeviceId(): Context has an instance method of that name since API 34.
    public static String getAppDeviceId() {
        SharedPreferences preferences = preferences();
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        // The first call fixes the id. It is stored, so later calls return it even if ANDROID_ID
        // changes, and a null ANDROID_ID falls back to a random UUID.
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
            }
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static String getClientId() {
        SharedPreferences preferences = preferences();
        String clientId = preferences.getString(KEY_CLIENT_ID, null);
        // Made once and reused for as long as the stored value stays in the preferences file.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }

    public static String currentUrl() {
        // Returns the empty string when no path was saved, or after clearSessionState removed it.
        return preferences().getString(KEY_REDIRECT_PATH, "");
    }

    public static void saveRedirectPath(String redirectPath) {
        preferences().edit().putString(KEY_REDIRECT_PATH, redirectPath).apply();
    }

    public static void clearSessionState() {
        // Only the redirect path is removed; the username, device id and client id survive.
        preferences().edit().remove(KEY_REDIRECT_PATH).apply();
    }

    private static SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on every resume, so the activity resumed last hosts dialogs.
        dialogHost = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears the host only if the pausing activity is still the host. If B resumes before A's
        // pause arrives, the host stays B instead of becoming null.
        if (dialogHost == activity) {
            dialogHost = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
