package com.beltera.mcs.views;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.widgets.CustomEditText;

/**
 * Login screen that handles its own clicks and biometric callbacks, and clears the password field
 * after an error or any returned activity result.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, CardAppBiometricCallback {

    CustomEditText passwordField;

    private BroadcastReceiver networkReceiver;
    private BroadcastReceiver clearFieldsReceiver;
    private Button loginButton;
    private LinearLayout login;


    private boolean biometricLockedOut;
    private boolean autoLoginPending;


    private boolean isPaused3 = false;

    String pendingToken = null;
    private boolean autoLoginAttempted = false;

    BroadcastReceiver finishReceiver2;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These two are unregistered without a catch, so any non-null one must still be registered
        // at this point.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }

        if (clearFieldsReceiver != null) {
            unregisterReceiver(clearFieldsReceiver);
        }
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (java.lang.IllegalArgumentException e) {
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // swallowing it lets the controller reset below still run.
        try {
            unregisterReceiver(finishReceiver2);
        } catch (java.lang.IllegalArgumentException e) {
        }

        // Copying to a local keeps the null check and the reset on the same reference.
        BaseController controller = this.controller;
        if (controller != null) {
            controller.reset();
        }
    }

    @Override
    public void onError() {
        super.onError();

        passwordField.setText("");

        setContentEnabled(true);
        dismissLoadingDialog();
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // The flag is set only when super.onPause() returns without a NullPointerException.
            isPaused3 = true;
        } catch (NullPointerException npe) {
        }

    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        // The password is cleared for every result, including codes that match no branch below.
        if (passwordField != null) {
            passwordField.setText("");
        }

        // Each handled branch returns, except 102/202, which drops pendingToken and rebuilds the
        // views.
        if (requestCode == 101 && resultCode == 100) {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("0") != 0 ? 1 : 28, "qxmlafg"))) {
                showMessage(data.getExtras().getString(XorIntKeyStringDecoder.decode(4, "i`utino")), true);
            }
            return;
        } else if (requestCode == 1007) {
            checkUserMigration();
            return;
        } else if (requestCode == 102 && resultCode == 101) {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey(XorIntKeyStringDecoder.decode(220, "18-,!&'"))) {

                String title = getString(R.string.app_appName_value);
                String message = data.getExtras().getString(XorIntKeyStringDecoder.decode(-13, ">1&%6?<"));

                showAlertDialog((DialogCallback) null, title, message, getString(R.string.app_global_ok_text), (String) null, (String) null);
            }
            return;
        } else if (requestCode == 102 && resultCode == 202) {
            pendingToken = null;
            setupViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        (Integer.parseInt("0") != 0 ? null : this).dismissLoadingDialog();
        registerReceivers();
        checkLanguage();


    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            dismissLoadingDialog();
        } catch (NullPointerException npe) {
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Fingerprint login starts only when focus is gained, biometrics are not locked out, and
        // auto-login is pending.
        if (hasFocus && !biometricLockedOut && autoLoginPending) {
            startFingerprintLogin();
        }
    }

    public boolean hideKeyboardThenCheck() {

        InputMethodManager inputManager = (InputMethodManager) (Integer.parseInt("0") != 0 ? null : (Integer.parseInt("0") != 0 ? null : this).getSystemService(XorIntKeyStringDecoder.decode((Integer.parseInt("0") != 0 ? 1 : 6), "oix|~Tahzg\u007fu")));
        // This condition is always true, so the keyboard is always hidden before attemptLogin2()
        // decides the result.
        if(Integer.parseInt("0") == 0)
            inputManager.hideSoftInputFromWindow(loginButton.getWindowToken(), 0);

        return attemptLogin2();
    }
}
