package navigation;

import com.lanteza.features.pushnotification.firebase.services.api.PushServiceApi;

import app.device.DeviceRegistration;

/** Registers this device's push token with the bank. */
public class NavigationHelper {
    private final PushServiceApi pushServiceApi;

    public NavigationHelper(PushServiceApi pushServiceApi) {
        this.pushServiceApi = pushServiceApi;
    }

    /** A device the bank does not know yet. */
    public void register(DeviceRegistration registration) {
        pushServiceApi.register(registration);
    }

    /** A new token of a registered device. */
    public void update(DeviceRegistration registration) {
        pushServiceApi.updateToken(registration);
    }

    /** The token the bank holds differs from the current one. */
    public void sync(DeviceRegistration registration) {
        pushServiceApi.updateDeviceID(registration);
    }
}
