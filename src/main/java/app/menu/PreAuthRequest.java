package app.menu;

import com.google.gson.annotations.SerializedName;

/** The pre-authentication request: the device, and the remembered user or client it comes from. */
public final class PreAuthRequest {
    @SerializedName("deviceId")
    private final String mDeviceId;
    @SerializedName("loginNameToken")
    private final String mUsernameToken;

    public PreAuthRequest(String deviceId, String usernameToken) {
        mDeviceId = deviceId;
        mUsernameToken = usernameToken;
    }
}
