package com.beltera.mcs.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageManager;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;

import util.AgentHooks;

public class LoginActivity extends BaseActivity
        implements View.OnClickListener, CardAppBiometricCallback
{
    //region Member Objects
    //////////////////////////////////////////////////////////////////////////////////////////////
    private Button loginButton;

    private View contentView;
    private CheckBox rememberCheckBox;
    String pendingToken = null;

    TextView policyLabel;
    TextView messageView2;
    TextView linkView;
    private LinearLayout login;

    private TextView errorView;

    EditText usernameField;
    CustomEditText passwordField;

    private TextInputLayout usernameLayout, passwordInputLayout;

    SharedPreferences preferences;

    boolean biometricEnabled = false;
    private boolean biometricLockedOut = false;
    private boolean fingerprintChecked = false;
    private boolean biometricEnrolled = false;
    CheckBox biometricCheckBox;
    private boolean isAccessibilityReady;
    private boolean autoLoginEnabled = false;
    private String cachedUsername = null;
    //////////////////////////////////////////////////////////////////////////////////////////////
    //endregion

    //region loadData()
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void loadData()
    {
        try
        {
            // Inflate the main layout of the activity. Use the LayoutInflater to inflate the layout associated with this module.
            LayoutInflater inflater = (LayoutInflater)getSystemService(XorIntKeyStringDecoder.decode(-89, ""));
            pendingToken = null;
            View view = inflater.inflate(R.layout.layout_login, null);

            setBodyView(view);

            biometricLockedOut = false;
            fingerprintChecked = false;
            biometricEnrolled = false;

            // Assign the views and their listeners

            contentView = findViewById(R.id.layout_login_root);

            TextView companionLabel = (TextView) findViewById(R.id.companionapp_desc_text);
            companionLabel.setVisibility(View.GONE);

            ViewTreeObserver observer = contentView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(() -> adjustPopupPosition());

            // Login button
            loginButton = (Button)view.findViewById(R.id.button_login_next);
            AgentHooks.setTracedClickListener(loginButton, this);
            loginButton.setEnabled(false);
            loginButton.setClickable(false);

            // Username field
            usernameField = (EditText)view.findViewById(R.id.text_login_username);
            usernameField.setFocusable(true);
            usernameField.setContentDescription(getString(R.string.username));
            usernameField.addTextChangedListener(new OnDotAppUtils.PasscodeTextWatcher(this, usernameField));
            usernameField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            // Password field
            passwordField = (CustomEditText) view.findViewById(R.id.text_login_password);
            passwordField.setFocusable(true);
            passwordField.setContentDescription(getString(R.string.password_description));
            TextView showText = (TextView)view.findViewById(R.id.show_text);
            AgentHooks.setTracedClickListener(showText, v -> togglePasswordVisibility(showText, v));

            if (BaseActivity.companionMode || getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)){
                companionLabel.setVisibility(View.VISIBLE);
                companionLabel.setText(
                        String.format(
                                companionLabel.getText().toString(),
                                getString(R.string.app_parentAppName_value)));
            }

            // Username & Passsword Accessibility
            usernameLayout = view.findViewById(R.id.text_input_username);
            final View.AccessibilityDelegate userNameDelegate = new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    try
                    {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.setText(getString(R.string.username_secure_edittext));
                    }catch (NullPointerException e){}
                }
            };
            usernameLayout.setAccessibilityDelegate(userNameDelegate);

            passwordInputLayout = view.findViewById(R.id.text_input_password);
            final View.AccessibilityDelegate passWordDelegate = new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    try
                    {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.setText(getText(R.string.password_secure_edittext));

                    }catch (NullPointerException e){}
                }
            };

            // Apply the language override, if one is set
            LanguageManager languageManager = LanguageManager.getInstance();
            if (languageManager.isLanguageOverrideEnabled(this)) {
                populateLanguageSpinner(languageManager.getLanguageEntries(this),
                        languageManager.getCurrentLanguageIndex(this));
            }
            passwordInputLayout.setAccessibilityDelegate(passWordDelegate);
            passwordField.setOnLongClickListener(longClickListener);
            OnDotAppUtils.PasscodeTextWatcher passwordWatcher = new OnDotAppUtils.PasscodeTextWatcher(this, passwordField);
            passwordWatcher.attachButton(loginButton);
            passwordField.addTextChangedListener(passwordWatcher);


            // If remember-me is supported - Set check box and OnCheckChangeListener
            rememberCheckBox = view.findViewById(R.id.remember_me);
            // Text to inform user that they can login with their Fingerprint
            errorView = (TextView) findViewById(R.id.use_fingerprint);
            errorView.setText(String.format(getString(R.string.app_login_useFingerprint_text), accountName));
            errorView.setContentDescription(String.format(getString(R.string.use_fingerprint_link), accountName));
            biometricCheckBox = findViewById(R.id.is_fingerprint_enable);

            // String format of CheckBox
            biometricCheckBox.setText(String.format(getString(R.string.app_enable_fingerprint_text), accountName));
            biometricCheckBox.setVisibility(View.GONE);
            if (!biometricSetupDone)
            {
                if (CachedListStore.getInstance(getApplicationContext()).isSupported(
                        XorIntKeyStringDecoder.decode(-28, "")) && getBiometricManager().isDeviceBiometricCapable())
                {
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            if (getResources().getBoolean(R.bool.app_isCompanionApp_enabled) && !getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled))
            {
                errorView.setVisibility(View.INVISIBLE);
            }

            AgentHooks.setTracedClickListener(errorView, this);

            // Forgot password and forgot username links
            TextView forgotPassword = view.findViewById(R.id.forgot_password);
            TextView forgotUsername = view.findViewById(R.id.forgot_username);
            if(CachedListStore.getInstance(getApplicationContext()).isSupported(
                    XorIntKeyStringDecoder.decode(166, ""))){
                forgotUsername.setVisibility(View.VISIBLE);
                AgentHooks.setTracedClickListener(forgotUsername, this);
                forgotUsername.setContentDescription(getString(R.string.forgot_username_link));
            } else {
                forgotUsername.setVisibility(View.GONE);
            }

            SpannableString content;

            AgentHooks.setTracedClickListener(forgotPassword, this);

            if(getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled))
            {
                content = new SpannableString(getString(R.string.app_login_needHelp_text));
            }
            else {
                content = new SpannableString(getString(R.string.app_login_forgotPassword_text));
            }
            content.setSpan(new ForegroundColorSpan(resolveColor(R.attr.color_attr_app_hyperlink)),0,content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            forgotPassword.setText(content);
            forgotPassword.setContentDescription(getString(R.string.forgot_password_link));
            if (!getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled)||
                    getResources().getBoolean(R.bool.app_isCompanionApp_enabled)||
                    getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled))
            {
                forgotPassword.setVisibility(View.GONE);
            }

            preferences = getSharedPreferences(XorIntKeyStringDecoder.decode(1311, ""),0);

            login = view.findViewById(R.id.layoutTncAndPrivacy);
            login.setVisibility(View.VISIBLE);

            policyLabel = (TextView) findViewById(R.id.policy_label_view);
            messageView2 = (TextView) findViewById(R.id.policy_label_view_tnc);
            linkView = (TextView) findViewById(R.id.policy_label_view_pp);

            setupLegalLinks();

            // Load username into field
            if (preferences.getBoolean(XorIntKeyStringDecoder.decode(275, ""), false))
            {
                restoreSavedUsername();
            }
            // Check if User is using FingerPrint through his Mobile
            else if (MCSUserModel.getSharedInstance(LoginActivity.this).isFingerprintOptionEnabled())
            {
                rememberCheckBox.setChecked(true);
            }

            rememberCheckBox.setOnTouchListener((v, event) -> onLoginTouched(v, event));

            rememberCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> showFingerprintWarning(buttonView, isChecked));
            setupTitleBarWithOptions(true, false, true, getResources().getString(R.string.app_global_login_text));

            if (CachedListStore.getInstance(getApplicationContext()).isSupported(XorIntKeyStringDecoder.decode(-119, ""))){
                syncFingerprintAuth();
            }

            String groupId = getApplicationContext().getString(R.string.app_default_group_id);
            if (!AssetStrings.getInstance().getPrefixedString(this, this.getString(
                    R.string.app_login_bankLogoImage_value), groupId).equalsIgnoreCase(""))
            {
                Bitmap bmImg = loadBitmap(AssetStrings.getInstance().getPrefixedString(LoginActivity.this,
                        this.getString(R.string.app_login_bankLogoImage_value), groupId));
                if(bmImg!=null) {
                    ImageView imageView = findViewById(R.id.logo);
                    imageView.setImageBitmap(bmImg);
                }
            }

            launchedWithAlert = false;
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(XorIntKeyStringDecoder.decode(6, "")))
            {
                handleLaunchAlert();
                launchedWithAlert = true;
                Bundle alertExtras = getIntent().getExtras();
                String message = alertExtras.getString(XorIntKeyStringDecoder.decode(779, ""));
                getIntent().removeExtra(XorIntKeyStringDecoder.decode(4, ""));
                if(message!=null && message.length()>0)
                {
                    if (CachedListStore.getInstance(getApplicationContext()).isSupported(XorIntKeyStringDecoder.decode(189, "")))
                    {
                        DialogCallback cb = new DialogCallback()
                        {
                            @Override
                            public void onContinue()
                            {
                                try {
                                    Intent intent = new Intent(getApplicationContext(), UserGuideVideoPlay.class);
                                    startActivity(intent);
                                } catch (NullPointerException e) {
                                    /* No Code needs to be implemented */
                                }
                            }
                        };
                        showAlertDialog(cb, getResources().getString(R.string.app_appName_value),
                                message,getString(R.string.app_global_continue_text)
                                ,getString(R.string.app_loging_learnMore_text),null);
                    }
                    else
                    {
                        showAlertDialog((DialogCallback) null, getResources().getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text),(String) null, (String) null);
                    }
                }
            }

            if (getIntent() != null){
                if (getIntent().getBooleanExtra(
                        XorIntKeyStringDecoder.decode(6, ""), false)){
                    showEnterCredentialsPopup();
                }

                if (getIntent().getBooleanExtra(XorIntKeyStringDecoder.decode(50, ""), false)){
                    rememberCheckBox.setChecked(true);
                    biometricEnabled = true;
                }
            }

            focusView.requestFocus();
            actionView.setAccessibilityTraversalAfter(R.id.titlebar_text);
        }
        catch (Exception e)
        {
        }
    }
    //endregion

}
