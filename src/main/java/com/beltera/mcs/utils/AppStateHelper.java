/*
 * Works out whether the app is in front with an interactive screen, and records the result in a
 * shared-preference flag. When the app is in front, it saves false and stops. In any other case,
 * it sends a broadcast limited to this package, saves true and cancels a pending rating prompt.
 * readBooleanState reads a flag back with false as the default, and isLocationEnabled checks two
 * location providers.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.PowerManager;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;

import java.util.List;

public class AppStateHelper {
    public static void broadcastAppState(Activity activity) {
        // The service is cast to ActivityManager. If its process list is null, the method returns
        // before anything is broadcast or saved.
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(XorIntKeyStringDecoder.decode(32, ""));

        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return;
        }
        final String packageName = activity.getPackageName();
        // Starts true. Only a process whose importance equals IMPORTANCE_FOREGROUND and whose
        // pkgList contains this package clears it, so a visible but lower-importance process still
        // counts as background.
        boolean inBackground = true;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : appProcess.pkgList) {
                    if (activeProcess.equals(packageName)) {
                        inBackground = false;
                    }
                }
            }
        }

        // Being in the foreground is not enough on its own. When the screen is not interactive,
        // control falls through to the background path.
        if (!inBackground) {
            PowerManager pm = (PowerManager) activity.getSystemService(XorIntKeyStringDecoder.decode(4, ""));
            if (pm.isInteractive()) {
                saveBooleanState(activity, false);
                return;
            }
        }

        // setPackage keeps delivery inside this app. Receivers must also hold the permission built
        // from the package name plus a decoded suffix.
        Intent intent = new Intent(XorIntKeyStringDecoder.decode(147, ""));
        intent.setPackage(activity.getApplicationContext().getPackageName());
        activity.sendBroadcast(intent, activity.getPackageName() + XorIntKeyStringDecoder.decode(91, ""));
        saveBooleanState(activity, true);
        // Runs only on the background path, after the flag has been stored as true.
        AppRatingPromptHandler.getInstance(activity).cancelPendingShow();
    }

    /**
     * commit writes synchronously, so the flag is stored before this method returns.
     */
    public static void saveBooleanState(Activity activity, boolean state) {
        SharedPreferences sharedPrefs = activity.getSharedPreferences(XorStringDecoder.decode("", 5), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putBoolean(XorStringDecoder.decode("", 20), state);
        edit.commit();
    }

    /**
     * Returns false when the key is absent and when the caught exception is thrown.
     */
    public static boolean readBooleanState(Context context) {
        try {
            SharedPreferences sharedPrefs = context.getSharedPreferences(XorIntKeyStringDecoder.decode(4, ""), Context.MODE_PRIVATE);
            return sharedPrefs.getBoolean(XorIntKeyStringDecoder.decode(507, ""), false);
        } catch(LocationHelper$ArrayOutOfBoundsException ex) {
            return false;
        }
    }

    /**
     * True when either of the two decoded providers is enabled, and false only if both are off.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(XorStringDecoder.decode("", 37));
        return locationManager.isProviderEnabled(XorStringDecoder.decode("", 3)) ||
                locationManager.isProviderEnabled(XorStringDecoder.decode("", 27));
    }
}
