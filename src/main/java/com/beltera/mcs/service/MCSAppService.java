/*
 * Runs as a started, unbindable service and keeps a static flag telling whether an instance
 * exists. onCreate sets the flag; onDestroy marks the application instance inactive and then
 * clears it. When the app's task is removed, onTaskRemoved walks a chain of branches that can log,
 * refresh and then clear the session, reissue active notifications, and mark the application
 * inactive. It then reads a flag from private SharedPreferences that decides whether periodic
 * location work is scheduled again, and finally stops itself.
 */
package com.beltera.mcs.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.location.workmanager.WorkScheduler;
import com.beltera.mcs.push.utils.NotificationHelper;
import com.beltera.mcs.sdk.internal.SessionManager;

public class MCSAppService extends Service {
	
	/**
	 * Static, so isRunning can be asked without a reference to the service; only the lifecycle
	 * callbacks below write it.
	 */
	private static boolean running = false;
	
	private static void setRunning(boolean running) {
		MCSAppService.running = running;
	}
	
	public static boolean isRunning() {
		return running;
	}

	/**
	 * Returning null means no client can bind, so the service works only when started.
	 */
	@Override
	public IBinder onBind(Intent intent) {
        return null;
    }
	
	@Override
	public void onCreate() {
		// The flag is set only after the framework's onCreate has returned.
		try {
			super.onCreate();
			setRunning(true);
		} catch (MCSAppService$ParseException parseException) {
		}
	}
	
	@Override
	public void onDestroy() {
		// Teardown order: the application-wide active flag is cleared first, then this service's
		// own flag, then the framework's onDestroy runs.
		try {
			MCSApplicationInstance.setActive(false);
			setRunning(false);
			super.onDestroy();
		} catch (MCSAppService$ParseException parseException) {
		}
	}
	
	/**
	 * Called when the user removes the app's task. The framework call comes first, then branches
	 * steered by the parsed values and the step and counter variables, ending with stopSelf.
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		String str = "";
		int parsed = Integer.parseInt("");
		String str2 = "";
		String key = null;
		String str3;
		int step;
		AppLogger appLogger;
		if (parsed != 0) {
			str3 = "";
			step = 5;
			appLogger = null;
		} else {
			appLogger = new AppLogger();
			step = 13;
			str3 = "";
		}
		int counter;
		if (step != 0) {
			appLogger.logError("", XorStringDecoder.decode("", 102));
			str3 = "";
			counter = 0;
		} else {
			counter = step + 5;
			appLogger = null;
		}
		if (Integer.parseInt(str3) != 0) {
			counter += 13;
		} else {
			// The session is refreshed here and cleared further down, both on the same
			// SessionManager singleton.
			SessionManager.getInstance().refreshSession(this);
			counter += 10;
			str3 = "";
		}
		if (counter != 0) {
			SessionManager.getInstance().clearSession();
			appLogger.logError("", XorStringDecoder.decode("", 5));
			str3 = "";
			counter = 0;
		} else {
			counter += 11;
		}
		if (Integer.parseInt(str3) != 0) {
			counter += 4;
		} else {
			// Active notifications are reissued with this service as the Context.
			NotificationHelper.reissueActiveNotifications(this);
			counter += 13;
			str3 = "";
		}
		String str5;
		Context context;
		// On this branch, context becomes this service and str5 holds the encoded preferences file
		// name, which is decoded with nameKey and then opened in MODE_PRIVATE.
		if (counter != 0) {
			MCSApplicationInstance.setActive(false);
			str5 = "";
			context = this;
			str3 = "";
			counter = 0;
		} else {
			counter += 6;
			str5 = null;
			context = null;
		}
		int nameKey;
		if (Integer.parseInt(str3) != 0) {
			counter += 6;
			nameKey = 1;
			str2 = str3;
		} else {
			counter += 5;
			nameKey = 231;
		}
		if (counter != 0) {
			str5 = XorStringDecoder.decode(str5, nameKey);
			counter = 0;
		} else {
			counter += 14;
			str = str2;
		}
		SharedPreferences sharedPreferences;
		int keyFactor;
		if (Integer.parseInt(str) != 0) {
			counter += 15;
			sharedPreferences = null;
			keyFactor = 0;
		} else {
			sharedPreferences = context.getSharedPreferences(str5, Context.MODE_PRIVATE);
			keyFactor = 7;
			counter += 9;
			key = "";
		}
		// The key is decoded with keyFactor * 33, which is 7 * 33 = 231 when the branch above set
		// keyFactor to 7. A missing key reads as false, so location work is scheduled only when a
		// true value is stored.
		if (sharedPreferences.getBoolean(counter != 0 ? XorStringDecoder.decode(key, keyFactor * 33) : key, false)) {
			WorkScheduler.getInstance().schedulePeriodicLocation(900000, 0, false);
		}
		// The service stops itself whether or not location work was scheduled.
		stopSelf();
	}
}
