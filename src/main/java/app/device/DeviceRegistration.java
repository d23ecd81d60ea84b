package app.device;

import json.JsonName;

public final class DeviceRegistration {

    @JsonName("DeviceId")
    private final String mDeviceId;
    @JsonName("DeviceType")
    private final String mDeviceType;
    @JsonName("DeviceToken")
    private final String mDeviceToken;
    @JsonName("FriendlyName")
    private final String mFriendlyName;

    public DeviceRegistration(String deviceId, String deviceType, String deviceToken, String friendlyName) {
        mDeviceId = deviceId;
        mDeviceType = deviceType;
        mDeviceToken = deviceToken;
        mFriendlyName = friendlyName;
    }
}
