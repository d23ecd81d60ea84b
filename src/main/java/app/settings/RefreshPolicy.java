package app.settings;

/** What the agent's requests to its collector say of the app and the device. */
public final class RefreshPolicy {
    public final String appId;
    public final String clientInfo;
    public final String deviceInfo;

    public RefreshPolicy(String appId, String clientInfo, String deviceInfo) {
        this.appId = appId;
        this.clientInfo = clientInfo;
        this.deviceInfo = deviceInfo;
    }
}
