package app.auth;

/** The log-in screen's presenter, as the screen calls it. */
public interface FingerprintView {
    void attachPresenter(SdkEnvironment view);

    void onStart();

    void onStop();

    /** Forgets that the user chose to be remembered. */
    void onRetry();

    /** Logs in with the username and password typed. */
    void showResult(String username, String password);

    /** Starts a new session: clears the old one and pre-authenticates the device. */
    void onClose();

    /** Forgets the remembered user's session state. */
    void onRefresh();

    /** Sends the device information gathered for the log-in, then logs in. */
    void showMessage(String secureNowDeviceInfo, String rsaDeviceInfo);
}
