package app.auth;

import android.widget.CompoundButton;

/** The biometric log-in switch: whether the next log-in turns fingerprint log-in on. */
final class FingerprintToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final LoginFragment fragment;

    FingerprintToggleListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.fingerprintEnabled = checked;
    }
}
