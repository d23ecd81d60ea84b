package com.torrator.android.dyscan;

import android.os.Build;

/** Adds the device's maker and model to a scan report. */
public final class ExtraInfoCollector {
    public void fill(JsonBuilder builder) {
        builder.putString("manufacturer", Build.MANUFACTURER);
        builder.putString("model", Build.MODEL);
    }
}
