package app.auth;

/** Takes the device information gathered for a log-in. */
public interface MessageView {
    void showMessage(String secureNowDeviceInfo, String rsaDeviceInfo);
}
