package app.auth;

import app.fingerprint.FingerprintListener;

/** The log-in screen as its presenters call it: the password log-in's and the fingerprint log-in's. */
public interface FingerprintPresenterView extends SdkEnvironment, FingerprintListener {
    void setupFingerprintInstructions();

    void showHardwareNotSupported();

    void setSwitchChecked(boolean checked);

    @Override
    void openSettings();
}
