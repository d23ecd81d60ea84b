package com.beltera.mcs.views;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        CardAppBiometricCallback {
    private View contentView;
    EditText usernameField;
    CustomEditText passwordField;
    private CheckBox rememberCheckBox;
    CheckBox biometricCheckBox;
    private TextInputLayout usernameLayout;
    private TextInputLayout passwordInputLayout;
    SharedPreferences preferences;
    boolean credentialsRemembered;
    private String lastError = "";
    boolean fingerprintEnabled = false;
    String pendingToken = null;
    HashMap<String, Object> cachedLoginParams = new HashMap<>();
    private boolean fingerprintChecked = false;
    private boolean autoLoginEnabled = false;
    String loginToken = null;

    public boolean attemptLogin2() {
        autoLoginEnabled = false;
        fingerprintChecked = false;

        if (TextUtils.isEmpty(usernameField.getText().toString())) {
            usernameField.requestFocus();
            usernameLayout.setError(usernameLayout.getHint());
            usernameLayout.requestFocus();
            // Focus and announcement events for accessibility services
            usernameLayout.sendAccessibilityEvent(8);
            usernameLayout.sendAccessibilityEvent(16384);
            OnDotAppUtils.showError(usernameLayout, XorIntKeyStringDecoder.decode(41, ""));
            return false;
        }
        if (TextUtils.isEmpty(passwordField.getText().toString())) {
            passwordField.requestFocus();
            passwordInputLayout.setError(passwordInputLayout.getHint());
            passwordInputLayout.requestFocus();
            // Focus and announcement events for accessibility services
            passwordInputLayout.sendAccessibilityEvent(8);
            passwordInputLayout.sendAccessibilityEvent(16384);
            OnDotAppUtils.showError(passwordInputLayout, XorIntKeyStringDecoder.decode(6, ""));
            return false;
        }

        credentialsRemembered = rememberCredentials(usernameField.getText().toString().trim());
        String broadcast;
        if (biometricSetupDone) {
            if (usernameField.getTag() != null) {
                cachedLoginParams.put(usernameField.getTag().toString(), usernameField.getText().toString());
            }
            if (passwordField.getTag() != null) {
                cachedLoginParams.put(passwordField.getTag().toString(), passwordField.getText().toString());
            }
            if (OnDotAppUtils.isNetworkAvailable(this)) {
                Map<String, Object> params = new HashMap<>();
                params.put(XorIntKeyStringDecoder.decode(1891, ""), usernameField.getText().toString());
                params.put(XorIntKeyStringDecoder.decode(21, ""), passwordField.getText().toString());
                params.put(XorIntKeyStringDecoder.decode(145, ""),
                        rememberCheckBox.isChecked() ? XorIntKeyStringDecoder.decode(6, "")
                        : XorIntKeyStringDecoder.decode(649, ""));
                params.put(XorIntKeyStringDecoder.decode(161, ""), lastError);
                params.put(XorIntKeyStringDecoder.decode(975, ""), credentialsRemembered);
                controller.dispatch(XorIntKeyStringDecoder.decode(3, ""), params);
                return true;
            }
            broadcast = XorIntKeyStringDecoder.decode(663, "");
        } else {
            if (usernameField.getTag() != null) {
                cachedLoginParams.put(usernameField.getTag().toString(), usernameField.getText().toString());
            }
            if (passwordField.getTag() != null) {
                cachedLoginParams.put(passwordField.getTag().toString(), passwordField.getText().toString());
            }
            if (rememberCheckBox.getTag() != null) {
                cachedLoginParams.put(rememberCheckBox.getTag().toString(),
                        rememberCheckBox.isChecked() ? XorIntKeyStringDecoder.decode(4, "")
                        : XorIntKeyStringDecoder.decode(-84, ""));
            }
            if (biometricCheckBox.getTag() != null) {
                cachedLoginParams.put(biometricCheckBox.getTag().toString(),
                        fingerprintEnabled ? XorIntKeyStringDecoder.decode(-29, "")
                        : XorIntKeyStringDecoder.decode(4, ""));
            }
            if (OnDotAppUtils.isNetworkAvailable(this)) {
                String storedUserName = preferences.getString(XorIntKeyStringDecoder.decode(-58, ""), "").trim();
                String userName = CryptoUtils.decryptString(null, storedUserName, this);
                if (fingerprintEnabled) {
                    if (getBiometricManager().isDeviceBiometricCapable() && !getBiometricManager().isBiometricAvailable()) {
                        String title = getString(R.string.app_appName_value);
                        String message = getString(R.string.app_global_noFingerprintAvailable_text);
                        Object[] args = new Object[2];
                        args[0] = accountName.toLowerCase();
                        args[1] = accountName;
                        message = String.format(message, args);
                        showAlertDialog((DialogCallback) null, title, message,
                                getString(R.string.app_global_ok_text), (String) null, (String) null);
                        return false;
                    }
                    if (usernameField.getText().toString().equalsIgnoreCase(userName)) {
                        fingerprintChecked = true;
                    } else {
                        // Another user than the stored one: fingerprint login is not used
                        cachedLoginParams.put(biometricCheckBox.getTag().toString(), XorIntKeyStringDecoder.decode(3, ""));
                        if (loginToken != null) {
                            cachedLoginParams.put(loginToken, null);
                        }
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(XorIntKeyStringDecoder.decode(1287, ""), pendingToken);
                    params.put(XorIntKeyStringDecoder.decode(3, ""), cachedLoginParams);
                    params.put(XorIntKeyStringDecoder.decode(1881, ""),
                            XorIntKeyStringDecoder.decode(rememberCheckBox.isChecked() ? -87 : 154, ""));
                    controller.dispatch(XorIntKeyStringDecoder.decode(4, ""), params);
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(XorIntKeyStringDecoder.decode(3, ""), pendingToken);
                    params.put(XorIntKeyStringDecoder.decode(-21, ""), cachedLoginParams);
                    controller.dispatch(XorIntKeyStringDecoder.decode(4, ""), params);
                }
                return true;
            }
            broadcast = XorIntKeyStringDecoder.decode(23, "");
        }
        sendPackageBroadcast(broadcast);
        return false;
    }

    public void setContentEnabled(boolean enable) {
        try {
            OnDotAppUtils.setViewGroupEnabled(enable, (ViewGroup) contentView);
        } catch (NullPointerException ignore) {
        }
    }
}
