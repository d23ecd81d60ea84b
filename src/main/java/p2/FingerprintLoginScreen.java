package p2;

import android.content.Intent;

/** What the fingerprint reader reports to the screen that waits for it. */
public interface FingerprintLoginScreen {
    void showFingerprintMessage(String message);

    void onFingerprintLockout(String title, Intent intent);

    void onRetryOrCancel();

    void showFingerprintChanged();

    void launchIntent(Intent intent);
}
