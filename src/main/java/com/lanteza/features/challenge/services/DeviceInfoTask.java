/*
 * Background task that gathers device information and hands it to a listener on the main thread.
 * doInBackground creates a Constants instance for the activity, configures it with the shared
 * static properties, reads the device info and releases the instance. It then returns a
 * two-element array holding a key string and that info. onPostExecute passes both elements,
 * together with the fingerprint-login flag given at construction, to
 * DeviceInfoListener.onDeviceInfoGenerated.
 */
package com.lanteza.features.challenge.services;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import androidx.core.view.a1_2;

import app.deviceid.Constants;

import java.util.Properties;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class DeviceInfoTask extends AsyncTask<Void, Void, String[]> {
    private final DeviceInfoListener listener;
    private final Activity activity;
    private final boolean isFingerprintLogin;

    public static final DeviceInfoTaskCompanion Companion = new DeviceInfoTaskCompanion((DefaultConstructorMarker) null);
    /**
     * Shared by every task instance, filled once in the static initializer, and handed to
     * configure on each run.
     */
    private static final Properties rsaSDKConfig = new Properties();


    public DeviceInfoTask(
            DeviceInfoTask.DeviceInfoListener listener,
            Activity activity,
            boolean isFingerprintLogin
    ) {
        super();
        int key1 = a1_2.a();
        Intrinsics.checkNotNullParameter(listener, a1_2.b(3, key1 * 2 % key1 != 0 ? a1_2.b(52, "") : ""));
        int key2 = a1_2.a();
        Intrinsics.checkNotNullParameter(activity, a1_2.b(30, key2 * 4 % key2 == 0 ? "" : StringDecoder.decode("", 99)));
        this.listener = listener;
        this.activity = activity;
        this.isFingerprintLogin = isFingerprintLogin;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        int key1 = a1_2.a();
        Intrinsics.checkNotNullParameter(params, a1_2.b(5, key1 * 2 % key1 != 0 ? a1_2.b(66, "") : ""));
        Constants constants = null;
        String hash = null;
        if (Integer.parseInt("") == 0) {
            constants = Constants.create(activity);
        }
        constants.configure(rsaSDKConfig);
        if (Integer.parseInt("") == 0) {
            hash = constants.getDeviceInfo();
        }

        // Released before the null check on hash, so the collector is let go even when that check
        // throws.
        constants.release();

        int key2 = a1_2.a();
        String infoKey = a1_2.b(6, key2 * 3 % key2 == 0 ? "" : StringDecoder.decode("", 118));
        // Throws if the collector returned no device info, so onPostExecute never receives a null
        // second element.
        Intrinsics.checkNotNull(hash);
        // Index 0 holds the key and index 1 the device info. onPostExecute relies on this order.
        return new String[]{infoKey, hash};
    }

    @Override
    protected void onPostExecute(String[] result) {
        int key = a1_2.a();
        Intrinsics.checkNotNullParameter(result, a1_2.b(-14, key * 3 % key == 0 ? "" : StringDecoder.decode("", 82)));
        // AsyncTask calls this on the main thread, so the listener may touch UI state.
        listener.onDeviceInfoGenerated(result[0], result[1], isFingerprintLogin);
    }

    // Settings handed to the device info collector before it runs.
    static {
        int key1 = StringDecoder.key();
        rsaSDKConfig.setProperty(StringDecoder.decode(key1 * 3 % key1 != 0 ? StringDecoder.decode("", 80) : "", 4), "");
        int key2 = StringDecoder.key();
        rsaSDKConfig.setProperty(StringDecoder.decode(key2 * 4 % key2 != 0 ? a1_2.b(16, "") : "", 6), "");
    }

    /**
     * Carries no state; the marker constructor only forwards to the private one.
     */
    public static final class DeviceInfoTaskCompanion {
        private DeviceInfoTaskCompanion() {
        }

        public DeviceInfoTaskCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Implemented by the caller. uuid receives result[0] and deviceID receives result[1].
     */
    public interface DeviceInfoListener {
        void onDeviceInfoGenerated(String uuid, String deviceID, boolean isFingerprintLogin);

        Context getContext();
    }
}
