package com.beltera.mcs.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.CryptoUtils;
import util.AgentHooks;
import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        CardAppBiometricCallback {

    SharedPreferences preferences;
    private CheckBox rememberCheckBox;
    private TextInputLayout passwordInputLayout;
    private PopupWindow popupWindow;
    CheckBox biometricCheckBox;
    private boolean autoLoginPending;
    private boolean biometricLockedOut;
    private TextView errorView;
    String pendingToken = null;
    /**
     * Sends a request with empty event data through the controller
     */
    @Override
    public void sendEmptyRequest() {
        HashMap<String, Object> eventData = new HashMap<>();

        controller.dispatch(XorStringDecoder.decode("", 1225), eventData);

    }

    public String getMapValueAsString(Object jsonData, String key) {
        String result = "";
        if (jsonData instanceof HashMap) {
            HashMap map = (HashMap)jsonData;
            result += map.get(key);
        }
        return result;
    }

    HashMap<String, Object> cachedLoginParams = new HashMap<>();
    private boolean autoLoginEnabled = false;
    // Set when the user confirms the fingerprint login dialog
    private boolean fingerprintOptInConfirmed = false;
    /**
     * Display forgot username popup window
     *
     * @param context            - context used to get the system services
     * @param accountNameView    - the view which needs to be anchored.
     */
    public void showForgotUsernameWindow(final Context context, View accountNameView) {
        ((InputMethodManager) context.getSystemService(XorStringDecoder.decode("", 333)))
                .hideSoftInputFromWindow(accountNameView.getWindowToken(), 0);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(XorStringDecoder.decode("", 15));

        View popupView = inflater.inflate(R.layout.layout_selectors_window, null);
        TextView forgotPassword = popupView.findViewById(R.ViewIds.forgot_password);
        forgotPassword.setContentDescription(getString(R.string.forgot_password_link));

        if (!this.getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled)) {
            forgotPassword.setVisibility(View.GONE);
        }
        // Creating the PopupWindow
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(popupView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getApplicationContext().getResources(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));

        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Show the popup above the anchor view
        int yOffSet = -popupView.getMeasuredHeight() - (accountNameView.getHeight());
        popupWindow.showAsDropDown(accountNameView, 0, yOffSet);

        popupWindow.getContentView().setOnKeyListener((view, i, keyEvent) -> onPopupKey(view, i, keyEvent));
        AgentHooks.setTracedOnClickListener(popupWindow.getContentView(), e -> dismissPopup(e));

        AgentHooks.setTracedOnClickListener(forgotPassword, e -> dismissPopupAndRefresh(e));
        TextView forgotAccountTextView = popupView.findViewById(R.ViewIds.app_login_forgotUsername_text);

        AgentHooks.setTracedOnClickListener(forgotAccountTextView, e-> openForgotLoginId(context,e));
    }

    /**
     * Actions when pressing back button
     */
    @Override
    public void onBackPressed() {
        try{
            setResult(100);
            finish();
            super.onBackPressed();
        }
        catch (NullPointerException ne){
            //ignore
        }
    }

    /**
     * Biometrics callback for errors reported by the reader
     *
     * @param errCode   - Error code returned by fingerprint reader
     * @param errString - Fingerprint reader description of the returned error
     */
    @Override
    public void onBiometricError(int errCode, CharSequence errString) {
        if (errCode == 106) {
            autoLoginPending = true;
        } else if (errCode == 108) {
            startFingerprintLogin();
        } else {
            if (errCode == 105) {
                this.biometricLockedOut = true;
            }
            resetFlags();
            this.showTooManyAttemptsDialog(errCode);
        }
    }

    /**
     * Biometrics callback for recording successful attempts
     */
    @Override
    public void onBiometricSuccess() {
        resetFlags();
        this.showLoading(this);
        finishPending = true;
        setContentEnabled(false);
        autoLoginEnabled = true;
        HashMap<String, Object> params = new HashMap<>();
        for (String keys : cachedLoginParams.keySet()) {
            Object settingValue = getSettingValue(keys);
            String settingType = getMapValueAsString(settingValue, XorIntKeyStringDecoder.decode(-36,""));
            if (settingType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, ""))) {
                cachedLoginParams.put(keys, MCSUserModel.getSharedInstance(this).getFingerprintAuthToken());
            }
        }

        params.put(XorIntKeyStringDecoder.decode(493, ""),  pendingToken);
        if (cachedLoginParams.containsKey(XorIntKeyStringDecoder.decode(3,""))) {
            if (this.cachedLoginParams.containsKey(XorIntKeyStringDecoder.decode(1,""))) {
                String usernameKey = XorIntKeyStringDecoder.decode(4, "");
                String encryptedUsername = preferences.getString(XorIntKeyStringDecoder.decode(4, ""), "").trim();
                String decryptedUserName = CryptoUtils.decryptString(null, encryptedUsername, this);
                this.cachedLoginParams.put(usernameKey, decryptedUserName);
                this.cachedLoginParams.put(XorIntKeyStringDecoder.decode(59,""), "");
            }
        }
        if(biometricCheckBox.getTag() != null) {
            cachedLoginParams.put(biometricCheckBox.getTag().toString(), XorIntKeyStringDecoder.decode(6,""));
        }
        params.put(XorIntKeyStringDecoder.decode(90, ""), rememberCheckBox.isChecked()? XorIntKeyStringDecoder.decode(113, "")
                : XorIntKeyStringDecoder.decode(3,""));
        params.put(XorIntKeyStringDecoder.decode(527, ""), cachedLoginParams);
        controller.dispatch(XorIntKeyStringDecoder.decode(3, ""), params);
    }

    /**
     * Listens to the click events dispatched from the activity contents
     *
     * @param v - the view that is clicked
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.ViewIds.forgot_password) {
            if(this.getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled)) {
                this.showForgotUsernameWindow(getApplicationContext(), v);
            } else {
                this.startPresenter();
            }
        }
        else if ((v.getId() == R.ViewIds.button_login_next)) {
            showLoading(this);
            // Run the next step after a short delay
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> continueIfNotPending(), 50);
        }
        else if ((v == errorView)) {
            if (!getBiometricManager().isBiometricAvailable()) {
                showAlertDialog(null, getString(R.string.app_appName_value), String.format(
                        getString(R.string.app_global_noFingerprintAvailable_text), accountName.toLowerCase(), accountName), getString(R.string.app_global_ok_text),
                        null,
                        null);
            } else {
                if (TextUtils.isEmpty(MCSUserModel.getSharedInstance(this).getFingerprintAuthToken())) {
                    showAlertDialog(new DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            rememberCheckBox.setChecked(true);
                                            fingerprintOptInConfirmed = true;
                                        }
                                    }, getString(R.string.app_appName_value), String.format(
                                            getString(R.string.app_login_useFingerprintConfirmation_text), accountName), getString(R.string.app_global_ok_text),
                                    null,
                                    null);
                } else {
                    this.biometricLockedOut = false;
                    this.autoLoginPending = true;
                    getBiometricManager().authenticate(this);
                }
            }
        }
        else if (v.getId() == R.ViewIds.policy_label_view_tnc) {
            openTermsPage();

        }
        else if (v.getId() == R.ViewIds.policy_label_view_pp) {
            openPrivacyPage();
        }
        else if(v.getId() == R.ViewIds.forgot_username){
            resetSession();
        }
    }

}
