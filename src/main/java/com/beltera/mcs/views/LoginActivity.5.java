package com.beltera.mcs.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.ButtonActionController;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import util.AgentHooks;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, CardAppBiometricCallback {
    private LinearLayout headerLayout;
    TextView policyLabel;
    TextView messageView2;
    TextView linkView;
    EditText usernameField;
    private CheckBox rememberCheckBox;
    private TextView errorView;
    SharedPreferences preferences;
    private boolean biometricAuthCompleted;
    private boolean autoLoginPending;
    boolean fingerprintEnabled = false;
    private boolean isPaused3 = false;
    String pendingToken = null;
    String loginToken = null;
    private boolean biometricEnrolled = false;
    private boolean autoLoginEnabled2 = false;

    private void setupLegalLinks() {
        StringBuilder sb;

        String tncLabel = getString(R.string.tnc_page_title);
        String privacyLabel = getString(R.string.privacy_page_title);

        String separator = getString(R.string.app_global_placeholderAnd_text);

        StringBuilder contentDescription = new StringBuilder();

        String messageLabel = getString(R.string.policy_label);

        contentDescription.append(messageLabel);

        contentDescription.append(" ");

        contentDescription.append(tncLabel);

        contentDescription.append(" ");

        contentDescription.append(separator);

        contentDescription.append(" ");

        contentDescription.append(privacyLabel);


        headerLayout.setContentDescription(contentDescription.toString());

        policyLabel.setText(messageLabel);

        OnDotAppUtils.setLinkText(messageView2, tncLabel);

        sb = new StringBuilder();

        sb.append(tncLabel);

        sb.append(getString(R.string.link));

        messageView2.setContentDescription(sb.toString());

        String link2Description = privacyLabel;

        OnDotAppUtils.setLinkText(linkView, link2Description);

        StringBuilder contentDescription2 = new StringBuilder();

        contentDescription2.append(link2Description);

        contentDescription2.append(getString(R.string.link));

        linkView.setContentDescription(contentDescription2.toString());

        AgentHooks.setTracedClickListener(messageView2, LoginActivity.this);
        AgentHooks.setTracedClickListener(linkView, LoginActivity.this);
    }

    private void restoreSavedUsername() {
        String savedUsername = preferences.getString(XorIntKeyStringDecoder.decode(28, ""), "");

        String username = CryptoUtils.decryptString(null, savedUsername != null && !TextUtils.isEmpty(savedUsername) ? savedUsername.trim() : savedUsername, this);

        if (!TextUtils.isEmpty(username)) {
            if (!isPaused3) {
                usernameField.setText(username);
            } else {
                isPaused3 = false;
            }
            rememberCheckBox.setChecked(true);
        }
    }

    private void setupMenuIcon() {
        actionView.setVisibility(View.VISIBLE);

        actionView.setFocusable(true);

        actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        actionView.setImageResource(R.drawable.sub_menu);

        AgentHooks.setTracedClickListener(actionView, this::showLearnMorePopup);
    }

    private void showEnterCredentialsPopup() {
        String message = getString(R.string.app_instant_view_enter_username_password_popup_text);
        OnDotDialogUtils.showDialog(this, "", message, XorStringDecoder.decode("", 163));
    }

    private void startFingerprintLogin() {
        Intent intent = getIntent();

        String intentFlagKey = XorStringDecoder.decode("", 83);

        boolean previouslyEnabled = intent.getBooleanExtra(intentFlagKey, false);

        if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(this).getFingerprintAuthToken()) 
                && getBiometricManager().isBiometricAvailable()) 

        {
            errorView.setVisibility(View.VISIBLE);
            fingerprintEnabled = true;

            if (!previouslyEnabled) {
                biometricAuthCompleted = false;
                biometricEnrolled = true;
                autoLoginEnabled2 = false;
                autoLoginPending = true;
                getBiometricManager().authenticate(this);
            }
        }
    }

    private void openPrivacyPage() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);

        String defaultGroup = getApplicationContext().getString(R.string.app_default_group_id);

        AssetStrings strings = AssetStrings.getInstance();

        Map<String , Object> privacySettings = strings.getGroup(getApplicationContext(), XorIntKeyStringDecoder.decode(17 - 13, ""), defaultGroup);

        // Use the configured cache key when present, otherwise build one.
        if (privacySettings != null && privacySettings.containsKey(XorIntKeyStringDecoder.decode(66 + 339, "").toLowerCase())) {
            String cacheKey = privacySettings.get(XorIntKeyStringDecoder.decode(147 - 3, "").toLowerCase()).toString();

            intent.putExtra(XorIntKeyStringDecoder.decode(-107 + 110, ""), getAppVersion() + cacheKey);
        } else {
            String genVersion = buildCacheKey(XorIntKeyStringDecoder.decode(-73, ""));

            intent.putExtra(XorIntKeyStringDecoder.decode(-104, "mkv"), genVersion);
        }

        String url = getString(R.string.privacy_page_title);

        intent.putExtra(XorIntKeyStringDecoder.decode(598 - 73, ""), url);

        startActivity(intent);
    }

    private void openTermsPage() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);

        // Get application default group
        String defaultGroup = getApplicationContext().getString(R.string.app_default_group_id);

        Map<String , Object> termsAndConditionsSettings = AssetStrings.getInstance().getGroup(getApplicationContext(), XorStringDecoder.decode("", 35), defaultGroup);

        if (termsAndConditionsSettings != null && termsAndConditionsSettings.containsKey(XorStringDecoder.decode("", 2401))) {
            String cacheKey = termsAndConditionsSettings.get(XorStringDecoder.decode("", 539)).toString();

            intent.putExtra(XorStringDecoder.decode("", 53), getAppVersion() + cacheKey);
        } else {
            String genVersion = buildCacheKey(XorStringDecoder.decode("", 24));

            intent.putExtra(XorStringDecoder.decode("", -66), genVersion);
        }

        String url = getString(R.string.tnc_page_title);

        intent.putExtra(XorStringDecoder.decode("", 2623), url);

        startActivity(intent);
    }

    private void startPresenter() {
        if (controller == null) 
        {
            controller = new ButtonActionController(this, this);
        }

        ((ButtonActionController) controller).start();

        showLoading(this);
    }

    @Override
    public void login() 
    {
        if (controller == null) 
        {
            controller = new ButtonActionController(this, this);
        }

        loginToken = null;

        if (!biometricSetupDone) {
            HashMap<String, Object> params = new HashMap<>();

            params.put(XorIntKeyStringDecoder.decode(46, ""), pendingToken);

            controller.dispatch(XorIntKeyStringDecoder.decode(3, ""), params);

            showLoading(this);
        }
    }

    public Object getSettingValue(String key) {
        try {
            // Get the default group
            String defaultGroup = getApplicationContext().getString(R.string.app_default_group_id);

            return getConfigValue(key, defaultGroup);
        } catch (NullPointerException e) {
            return null;
        }
    }

}
