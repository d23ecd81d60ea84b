/*
 * Immutable device registration payload. Gson serializes its four fields under the capitalized
 * JSON keys in the annotations, and no getters read them back.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public final class DeviceRegistration {

    @SerializedName("DeviceId")
    private final String mDeviceId;
    @SerializedName("DeviceType")
    private final String mDeviceType;
    @SerializedName("DeviceToken")
    private final String mDeviceToken;
    @SerializedName("FriendlyName")
    private final String mFriendlyName;

    /**
     * Stores each argument as given; none is checked for null.
     */
    public DeviceRegistration(String deviceId, String deviceType, String deviceToken, String friendlyName) {
        mDeviceId = deviceId;
        mDeviceType = deviceType;
        mDeviceToken = deviceToken;
        mFriendlyName = friendlyName;
    }
}
