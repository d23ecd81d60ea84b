package com.beltera.mcs.views;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;
import com.beltera.mcs.widgets.CustomEditText;

public class LoginActivity extends BaseActivity implements
        View.OnClickListener, CardAppBiometricCallback {

    EditText usernameField;
    CustomEditText passwordField;
    private CheckBox rememberCheckBox;
    SharedPreferences preferences;

    private BroadcastReceiver networkReceiver;
    private BroadcastReceiver clearFieldsReceiver;
    private PopupWindow popupWindow;
    private boolean biometricLockedOut;
    boolean fingerprintEnabled = false;
    String pendingToken = null;
    private boolean biometricRetryNeeded = false;
    private boolean fingerprintChecked = false;



private boolean autoLoginEnabled = false;
    private boolean autoLoginEnabled2 = false;
    private String oldUsername = null;
    BroadcastReceiver finishReceiver2;


    private void checkUserMigration() {

        // Opens the migration screen unless the flag for this subscriber is already stored
        boolean migratedToWeb = getSharedPreferences(XorIntKeyStringDecoder.decode(6, ""), 0)
                .getBoolean(XorIntKeyStringDecoder.decode(6, "") + MCSUserModel
                    .getSharedInstance(this).getUniqueSubscriberCredentials(), false);
        if (checkConnectivity() && !migratedToWeb) {
            Intent intent = new Intent(this, UserMigrationSetup.class);
            startActivity(intent);
            finishLogin();
        } else {
            navigateToLandingPage();
        }
    }

    final void attemptLogin() {
        setResult(102);
        sendDeviceInfo();
        String usernameValue;
        if (!autoLoginEnabled) {
        	MCSUserModel.getSharedInstance(getApplicationContext()).shouldFingerprintOptionEnabled(fingerprintEnabled);
            preferences.edit().putBoolean(XorIntKeyStringDecoder.decode(58 + 111, ""), rememberCheckBox.isChecked()).commit();

            String usernameCurrent ;
            if (oldUsername != null) {
                usernameCurrent = oldUsername;
            } else {
                usernameCurrent = usernameField.getText().toString().trim();
                usernameCurrent = decryptValue(usernameCurrent);
            }
            preferences.edit().putString(XorIntKeyStringDecoder.decode(66 - 32, ""), usernameCurrent).commit();
        }

        if (getResources().getBoolean(R.bool.app_isStubData_enabled)) {
            SessionCookieManager.saveSessionId(XorIntKeyStringDecoder.decode(-95, ""), this);
        }

        MCSUserModel userModel = MCSUserModel.getSharedInstance(this);
        String subscriberNo = userModel.getUniqueSubscriberCredentials();
        String fingerprintSubscriberId = MCSUserModel.getSharedInstance(this).getFingerPrintAttemptedSubscriberId();
        boolean isFingerPrintEnabled = CachedListStore.getInstance(this)
                .isSupported(XorIntKeyStringDecoder.decode(16 + 48, ""));
        if (isFingerPrintEnabled && fingerprintSubscriberId != null
                && !fingerprintSubscriberId.equals(subscriberNo) && getBiometricManager().isBiometricAvailable()) {

            MCSUserModel.getSharedInstance(this).setFingerPrintAttemptedSubscriberId(null);
            preferences.edit().putBoolean(XorIntKeyStringDecoder.decode(5, ""), rememberCheckBox.isChecked()).commit();
            String usernameFromField = usernameField.getText().toString().trim();

                postDelayedLogin(usernameFromField, pendingToken, null, 0);
                return;

        } else if (!fingerprintEnabled) {
            syncFingerprintAuth();
            if (biometricRetryNeeded) {
                routeToClickToCall();
            } else {
                controller.dispatch(XorIntKeyStringDecoder.decode(33, ""), null);
            }
            return;
        } else if (autoLoginEnabled) {
            if (biometricRetryNeeded) {
                routeToClickToCall();
            } else {
                controller.dispatch(XorIntKeyStringDecoder.decode(3 + 52 + 1, ""), null);
            }
            return;
        } else {
            if (fingerprintChecked || (fingerprintSubscriberId != null && subscriberNo.equalsIgnoreCase(fingerprintSubscriberId))) {
                if (MCSUserModel.getSharedInstance(this).isFingerprintOptionEnabled()) {
                    controller.dispatch(XorIntKeyStringDecoder.decode(3 + 101 + 1, ""), null);
                } else {
                    if (biometricRetryNeeded) {
                        routeToClickToCall();
                    } else {
                        controller.dispatch(XorIntKeyStringDecoder.decode(3, ""), null);
                    }
                }
                return;
            }
            boolean isFingerPrintEnabled1 = CachedListStore.getInstance(this)
                    .isSupported(XorIntKeyStringDecoder.decode(84, ""));
            if (!isFingerPrintEnabled1) {
                if (biometricRetryNeeded) {
                    routeToClickToCall();
                } else {
                    controller.dispatch(XorIntKeyStringDecoder.decode(4, ""), null);
                }
                return;
            }
            MCSUserModel.getSharedInstance(this).setFingerPrintAttemptedSubscriberId(null);

            usernameValue = usernameField.getText().toString().trim();
        }

        postDelayedLogin(usernameValue, pendingToken, null, 0);
    }


	private void routeToClickToCall() {
		try {
			if (ClickToCallManager.getInstance().isEnabled(this)) {
                sendEmptyRequest();
            } else {
                checkProvisioning();
            }
            completeNavigation();
		} catch (NullPointerException npe) {

		}
    }

    private void applyThemeAndInit() {

        try {
            OnDotAppUtils.applyThemeColor(getColor(R.color.color_app_theme), LoginActivity.this);
            loadData();
        } catch (NullPointerException npe) {

        }
    }

    private void registerReceivers() {

        try {
            if (networkReceiver == null) {
                networkReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        try {
                            networkChangeReciver(intent);
                        } catch (NullPointerException npe) {

                        }
                    }
                };
                registerReceiver(networkReceiver,
                        new IntentFilter(XorIntKeyStringDecoder.decode(-59, "")),
                        getPackageName() + XorIntKeyStringDecoder.decode(5, ""), null);

            }
            if (clearFieldsReceiver == null) {
                clearFieldsReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {

                        if (passwordField != null) {
                            passwordField.setText("");
                        }
                        if (usernameField != null) {
                            usernameField.setText("");
                        }

                    }
                };
                registerReceiver(clearFieldsReceiver,
                        new IntentFilter(XorIntKeyStringDecoder.decode(-6, "")),
                        getPackageName() + XorIntKeyStringDecoder.decode(999, ""), null);
            }
            registerReceiver(finishReceiver2,
                    new IntentFilter(XorIntKeyStringDecoder.decode(444 + 333 + 666, "")),
                    getPackageName() + XorIntKeyStringDecoder.decode(15 + 105, ""), null);

            if (broadcastReceiver != null) {
                registerReceiver(broadcastReceiver,
                        new IntentFilter(XorIntKeyStringDecoder.decode(-34, "")),
                        getPackageName() + XorIntKeyStringDecoder.decode(11 + 5, ""), null);
            }
        } catch (NullPointerException npe) {

        }
    }
}
