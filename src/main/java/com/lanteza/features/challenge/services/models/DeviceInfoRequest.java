package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

public final class DeviceInfoRequest {
    @SerializedName("deviceInfo")
    private final String deviceInfo;

    public DeviceInfoRequest(String deviceInfo) {
        int seed = StringDecoder.seed();
        Intrinsics.checkNotNullParameter(deviceInfo, StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("5:a/>\u001aa`", 86) : "%'5-&#\u000e&/%", 97));
        this.deviceInfo = deviceInfo;
    }
}
