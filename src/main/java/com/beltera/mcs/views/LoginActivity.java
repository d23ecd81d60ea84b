package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.multilingual.LanguageManager;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, CardAppBiometricCallback {

	private View contentView;
	private LinearLayout formLayout;
	EditText usernameField;
	CustomEditText passwordField;
	private Button loginButton;
	private CheckBox rememberCheckBox;
	CheckBox biometricCheckBox;
	private TextView errorView;
	TextView linkView, policyLabel, messageView2;
	private TextInputLayout usernameLayout;
	private TextInputLayout passwordInputLayout;
	SharedPreferences preferences;
	boolean loginInProgress;
	private BroadcastReceiver clearFieldsReceiver;
	private BroadcastReceiver networkReceiver;
	private PopupWindow popupWindow;
	private boolean biometricLockedOut;
	private boolean autoLoginPending;
	private String lastError = "";
	boolean fingerprintEnabled = false;
	Map<String, Object> extras;
	private boolean isPaused3 = false;
	String pendingToken = null;
	HashMap<String, Object> cachedLoginParams = new HashMap<>();
	private boolean autoLoginAttempted = false;
	private boolean biometricRetryNeeded = false;
	private boolean fingerprintChecked = false;
	private boolean biometricAvailable = false;
	private boolean autoLoginEnabled = false;
	String loginToken = null;
	private boolean biometricEnrolled = false;
	private boolean autoLoginEnabled2 = false;
	private boolean isAccessibilityReady = false;
	private String cachedUsername = null;
	BroadcastReceiver finishReceiver;

	public LoginActivity() {
		new TermsLinkSpan(this);
		new PrivacyLinkSpan(this);
		finishReceiver = new BroadcastReceiver() {
			private void closeScreen() {
				try {
					LoginActivity.this.finish();
				} catch (NullPointerException e) {
				}
			}

			@Override
			public void onReceive(Context context, Intent intent) {
				try {
					// Close the screen shortly after the broadcast arrives
					new Handler(Looper.getMainLooper()).postDelayed(() -> closeScreen(), 500L);
				} catch (NullPointerException e) {
				}
			}
		};
	}

	final void performLogin(String languageCode) {
		LanguageManager languageManager = LanguageManager.getInstance();
		if (!languageManager.setLanguage(this, languageCode)) {
			return;
		}
		isAccessibilityReady = false;
		localizedStrings = OnDotAppUtils.getLocalizedStrings(this);
		languageManager.setLanguageChanged(true);
		applyLocale(this);
		showProgress();
		languageManager.loadLanguage(this, new ResponseListener() {
			@Override
			public void onStatus(String message) {
			}

			@Override
			public void onError(int code, String message) {
				try {
					LoginActivity.this.hideProgress();
				} catch (NullPointerException e) {
				}
			}

			@Override
			public void onResponse(Map<String, Object> response) {
				// Only the first response after a language change refreshes the screen
				if (LoginActivity.this.isAccessibilityReady) {
					return;
				}
				LoginActivity.this.applyLanguageTexts();
				LoginActivity.this.updateViews();
				LoginActivity.this.hideProgress();
				LoginActivity.this.isAccessibilityReady = true;
			}
		});
	}

	private String decryptValue(String string) {
		try {
			return CryptoUtils.encryptString(string.trim(), this).trim();
		} catch (NullPointerException e) {
			return null;
		}
	}

	@SuppressLint("Range")
	private boolean rememberCredentials(String username) {
		boolean isSetToSesamsolCheck = false;
		cachedUsername = null;
		String encodedUsername = decryptValue(username);
		cachedUsername = encodedUsername;

		String storedUsernames = this.preferences.getString(XorIntKeyStringDecoder.decode(6, ""), null);
		String matchedKey = findMatchingLanguageKey(username, storedUsernames);
		String storedUsername = CryptoUtils.decryptString(null, matchedKey, this);

		// The same user is stored under an older key: move its entries to the new key
		if (!TextUtils.isEmpty(storedUsername) && username != null && storedUsername.equalsIgnoreCase(username)
				&& matchedKey != null && !matchedKey.equals(encodedUsername)) {
			boolean storedFlag = this.preferences.getBoolean(matchedKey + XorIntKeyStringDecoder.decode(4, ""), false);
			this.preferences.edit().remove(matchedKey + XorIntKeyStringDecoder.decode(4, "")).apply();
			this.preferences.edit().putBoolean(encodedUsername + XorIntKeyStringDecoder.decode(62, ""), storedFlag).apply();

			String firstValue = this.preferences.getString(XorIntKeyStringDecoder.decode(219, "") + matchedKey, "");
			this.preferences.edit().remove(XorIntKeyStringDecoder.decode(5, "") + matchedKey).apply();
			this.preferences.edit().putString(XorIntKeyStringDecoder.decode(38, "") + encodedUsername, firstValue).apply();

			String secondValue = this.preferences.getString(XorIntKeyStringDecoder.decode(101, "") + matchedKey, "");
			this.preferences.edit().remove(XorIntKeyStringDecoder.decode(185, "") + matchedKey).apply();
			this.preferences.edit().putString(XorIntKeyStringDecoder.decode(6, "") + encodedUsername, secondValue).apply();
		}

		Cursor cursor = queryPasscodeProvider();
		String result = null;

		if (cursor != null) {
			while (cursor.moveToNext()) {
				result = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-3, "")));
			}
		}

		if (cursor != null) {
			cursor.close();
		}

		if (result != null && result.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {
			isSetToSesamsolCheck = true;
		} else if (result != null) {
			result.equalsIgnoreCase(XorIntKeyStringDecoder.decode(82, ""));
		}

		String updatedUsernames;
		if (matchedKey != null) {
			updatedUsernames = storedUsernames.replace(matchedKey, encodedUsername);
		} else {
			updatedUsernames = (storedUsernames == null ? "" : storedUsernames) + encodedUsername;
		}

		this.preferences.edit().putString(XorIntKeyStringDecoder.decode(119, ""), updatedUsernames).commit();

		for (String key : this.cachedLoginParams.keySet()) {
			Object origValue = getSettingValue(key);
			if (getMapValueAsString(origValue, XorIntKeyStringDecoder.decode(49, "")).equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {
				this.cachedLoginParams.put(key, null);
			}
		}

		return isSetToSesamsolCheck;
	}

	private void checkLanguage() {
		if (!LanguageManager.getInstance().isLanguageOverrideEnabled(this)) {
			performLogin(XorStringDecoder.decode("", 21));
		}
	}
}
