package com.torrator.android.dyscan;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import androidx.core.view.a1_2;

public final class DeviceInfo {
    public static DeviceInfo instance = null;

    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    public static String getAndroidId(ContentResolver resolver) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            return Settings.Secure.getString(resolver, a1_2.b(160, ""));
        }
        return "";
    }
}
