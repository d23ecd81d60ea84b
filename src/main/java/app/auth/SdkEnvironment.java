/*
 * The log-in screen's callbacks as the presenter calls them. Beyond the challenge listener's own,
 * it gives the screen's context, navigation back, fingerprint enrolment state, device-information
 * gathering, and error, hint, pair and saved-username displays.
 */
package app.auth;

import android.content.Context;

import app.challenge.ChallengeListener;

/** The log-in screen, as its presenter calls it. */
public interface SdkEnvironment extends ChallengeListener {
    Context getContext();

    void navigateBack();

    boolean isFingerprintEnabled();

    boolean isEnrolled();

    void generateDeviceInfo(boolean forFingerprint);

    void refreshState();

    void showPinError();

    void showPair(String title, String message);

    void showSavedUsername(String username);

    void startEnroll();

    void stopEnroll();

    void openSettings();

    void showHint(String message);

    void showOsNotSupported(String message);
}
