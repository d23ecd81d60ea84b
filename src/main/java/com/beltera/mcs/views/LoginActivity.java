/*
 * Runs the login screen. loadData inflates the layout and wires the fields, checkboxes and links,
 * and setupViews creates the controllers and dispatches the opening request. A tap on the login
 * button goes through continueIfNotPending, hideKeyboardThenCheck and attemptLogin2, which checks
 * the fields, fills cachedLoginParams and dispatches a request through controller. Replies return
 * to onData, which branches on a state code and an action name to store remember-me data, save
 * fingerprint tokens, switch language, or continue to provisioning, passcode, migration and the
 * landing page. Biometric callbacks reuse the same dispatch path with the stored fingerprint
 * token, and shared fields such as pendingToken, fingerprintEnabled and autoLoginEnabled carry
 * state between these steps.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.views.webview.DisplayWebPageActivity;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.TextDecoder;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.assets.AssetsHelper;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.controller.ButtonActionController;
import com.beltera.mcs.controller.LoginController;
import com.beltera.mcs.controller.RequestController;
import com.beltera.mcs.controller.ServiceController;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.login.LoginManager;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageAdapter;
import com.beltera.mcs.multilingual.LanguageManager;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.cards.CardCursorReader;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.forgotusername.CardEntryActivity;
import com.beltera.mcs.views.multichannel.MultiChannelBitPositionProvider;
import com.beltera.mcs.views.multichannel.PersonalInfoScreen;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;
import com.beltera.mcs.widgets.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import util.AgentHooks;


/**
 * Implements View.OnClickListener so onClick handles the login button, the fingerprint text and
 * the forgot and legal links. Implements CardAppBiometricCallback so prompt results arrive in
 * onBiometricSuccess and onBiometricError.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, CardAppBiometricCallback {

    /**
     * Root of the inflated layout. adjustPopupPosition measures the keyboard against it, and
     * setContentEnabled enables or disables everything under it.
     */
    private View contentView;
    private LinearLayout formLayout;
    EditText usernameField;
    CustomEditText passwordField;
    private Button loginButton;
    private CheckBox rememberCheckBox;
    CheckBox biometricCheckBox;
    private TextView errorView;
    TextView messageView2;
    private TextInputLayout usernameLayout;

    private TextInputLayout passwordInputLayout;
    SharedPreferences preferences;
    boolean loginInProgress;
    private BroadcastReceiver clearFieldsReceiver;
    private BroadcastReceiver networkReceiver;
    /**
     * The forgot-username popup. showForgotUsernameWindow builds it anew each time; the back key,
     * a tap inside it and each keyboard-driven relayout dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Set by biometric error 105. While true, onWindowFocusChanged does not start the fingerprint
     * prompt; tapping the fingerprint text or a new loadData clears it.
     */
    private boolean biometricLockedOut = false;
    /**
     * Asks onWindowFocusChanged to start the fingerprint prompt the next time the window gains
     * focus. startFingerprintLogin, onClick and error 106 set it; resetFlags clears it.
     */
    private boolean autoLoginPending;
    /**
     * Starts empty and is sent with the login request that attemptLogin2 dispatches once biometric
     * setup is done.
     */
    private String lastError = "";
    /**
     * Turned on by startFingerprintLogin when a fingerprint token is stored and biometrics are
     * available. It selects the fingerprint branch in attemptLogin2 and attemptLogin.
     */
    boolean fingerprintEnabled = false;
    /**
     * Reply data that onData holds back. handleLaunchIntent replays it once and then clears it in
     * its finally block.
     */
    Map<String, Object> extras;
    /**
     * Set in onPause. The next restoreSavedUsername then leaves the username field as it is, and
     * clears this flag instead.
     */
    private boolean isPaused3 = false;
    /**
     * State id sent with the opening request, the biometric request and the attemptLogin2
     * requests. loadData, handleLoginResult and activity result 202 reset it to null.
     */
    String pendingToken = null;
    /**
     * Form values keyed by each view's tag string. The biometric paths add the fingerprint token
     * to it, and the whole map is sent as one request parameter.
     */
    HashMap<String, Object> cachedLoginParams = new HashMap<>();
    /**
     * Set when onData holds data and dispatches its refresh request. A later matching reply then
     * sets biometricRetryNeeded instead of calling routeToClickToCall.
     */
    private boolean autoLoginAttempted = false;
    /**
     * When true, every non-fingerprint route in attemptLogin calls routeToClickToCall instead of
     * dispatching.
     */
    private boolean biometricRetryNeeded = false;
    /**
     * True only when attemptLogin2 found that the typed username equals the stored one on the
     * fingerprint branch. attemptLogin2 and loadData reset it.
     */
    private boolean fingerprintChecked = false;
    /**
     * Set by any touch on the remember-me box. Until then, showFingerprintWarning stays silent for
     * box changes made from code.
     */
    private boolean biometricAvailable = false;
    /**
     * True after a biometric success. attemptLogin and handleLoginResult then skip storing
     * remember-me data, and attemptLogin2 clears it at its start.
     */
    private boolean autoLoginEnabled = false;
    /**
     * A cachedLoginParams key that is nulled when another user logs in on the fingerprint branch.
     * setupViews and onData reset it to null.
     */
    String loginToken = null;
    /**
     * Works with autoLoginEnabled2. startFingerprintLogin sets this true and the other false,
     * while resetFlags sets this false and the other true. resetAndResume restarts the prompt only
     * when both are false, then clears both.
     */
    private boolean biometricEnrolled = false;
    private boolean autoLoginEnabled2 = false;
    /**
     * Cleared before a language fetch in performLogin and set by the first reply. Later replies to
     * the same fetch then leave the screen alone.
     */
    private boolean isAccessibilityReady = false;
    Map<String, Object> localizedStrings;
    /**
     * The LoginController made in setupViews. handleLoginResult hands results to it and dispatches
     * its follow-up request through it.
     */
    RequestController requestController;
    private boolean launchedWithAlert;
    /**
     * Encrypted username that rememberCredentials computed for the current login. It is reused
     * when the remembered username is stored, so the text is not encrypted twice.
     */
    private String cachedUsername = null;
    /**
     * Finishes this activity 500 ms after it receives any broadcast. A NullPointerException from
     * finish or from posting is swallowed.
     */
    BroadcastReceiver finishReceiver;

    /**
     * Builds finishReceiver when the activity object is created. Its delayed finish is posted to a
     * handler on the main looper.
     */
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

    /**
     * Switches the app language to languageCode and rebuilds the screen. It returns at once when
     * LanguageManager reports no change. Otherwise it refreshes the localized strings, marks the
     * change, applies the language, shows the loader and fetches language data. The first reply
     * re-runs loadData and setupViews and dismisses the loader; an error only dismisses the
     * loader.
     */
    final void performLogin(String languageCode) {
        LanguageManager languageManager = LanguageManager.getInstance();
        if (!languageManager.changeLanguage(this, languageCode)) {
            return;
        }
        // Cleared before fetchLanguages, so that the reply handler below rebuilds the screen
        // exactly once for this change.
        isAccessibilityReady = false;
        localizedStrings = OnDotAppUtils.getLocalizedStrings(this);
        languageManager.setLanguageChanged(true);
        OnDotAppUtils.applyLanguage(this, languageCode, this);
        showLoading(this);
        languageManager.fetchLanguages(this, new ResponseListener() {
            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onError(int code, String message) {
                try {
                    LoginActivity.this.dismissLoadingDialog();
                } catch (NullPointerException e) {
                }
            }

            @Override
            public void onResponse(Map<String, Object> response) {
                // Only the first response after a language change refreshes the screen
                if (LoginActivity.this.isAccessibilityReady) {
                    return;
                }
                // loadData must run before setupViews. It inflates a fresh layout and binds the
                // fields and preferences that setupViews and later requests read.
                LoginActivity.this.loadData();
                LoginActivity.this.setupViews();
                LoginActivity.this.dismissLoadingDialog();
                LoginActivity.this.isAccessibilityReady = true;
            }
        });
    }

    /**
     * Returns the trimmed output of CryptoUtils.encryptString for the trimmed input. A null input
     * throws NullPointerException at trim(); the catch turns that into null.
     */
    private String decryptValue(String string) {
        try {
            return CryptoUtils.encryptString(string.trim(), this).trim();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Prepares remember-me storage for a login. It encrypts the username into cachedUsername and
     * finds the stored entry that decrypts to the same name; when that entry differs from the new
     * encrypted form, a flag and two strings move to keys built from the new form. It then reads
     * the passcode provider, rewrites the stored username list and nulls some cachedLoginParams
     * entries. It returns true only when the provider's value equals one decoded constant.
     */
    @SuppressLint("Range")
    private boolean rememberCredentials(String username) {
        boolean isSetToSesamsolCheck = false;
        cachedUsername = null;
        String encodedUsername = decryptValue(username);
        cachedUsername = encodedUsername;

        // The stored list of encrypted usernames; null when nothing has been saved yet.
        String storedUsernames = this.preferences.getString(XorIntKeyStringDecoder.decode(6, ""), null);
        String matchedKey = findMatchingEncryptedValue(username, storedUsernames);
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
            // Each row overwrites result, so result ends as the column value of the last row; a
            // null or empty cursor leaves it null.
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
        // With a match, the old encrypted entry inside the list is replaced by the new one.
        // Without a match, the new entry is appended to the list, and a null list is treated as
        // empty.
        if (matchedKey != null) {
            updatedUsernames = storedUsernames.replace(matchedKey, encodedUsername);
        } else {
            updatedUsernames = (storedUsernames == null ? "" : storedUsernames) + encodedUsername;
        }

        // commit() writes synchronously, so the updated list is stored before the login request
        // goes out.
        this.preferences.edit().putString(XorIntKeyStringDecoder.decode(119, ""), updatedUsernames).commit();

        // Checks each parameter key against its config entry from getSettingValue. When the
        // entry's field matches the decoded value, the parameter is set to null but the key stays
        // in the map.
        for (String key : this.cachedLoginParams.keySet()) {
            Object origValue = getSettingValue(key);
            if (getMapValueAsString(origValue, XorIntKeyStringDecoder.decode(49, "")).equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {
                this.cachedLoginParams.put(key, null);
            }
        }

        return isSetToSesamsolCheck;
    }

    /**
     * Called from every onResume. Without a user language override it asks performLogin for a
     * decoded default code, and the screen is rebuilt only if LanguageManager reports a change.
     */
    private void checkLanguage() {
        if (!LanguageManager.getInstance().isLanguageOverrideEnabled(this)) {
            performLogin(XorStringDecoder.decode("", 21));
        }
    }

  private boolean waitingForBiometricSetup = false;

  /**
   * Closes the login screen and then, on the path where each guard parses to zero, sends two
   * package broadcasts. finish() only marks the activity to close, so both broadcasts still go out
   * in this call. Tracing that path: seed is 3, so the first action comes from TextDecoder seed 26
   * + 105 = 131. step becomes 8, so the second action uses seed 6.
   */
  private void finishLogin() {
    finish();
    String guard = "";
    int flag = Integer.parseInt("");
    String firstAction = null;
    int step = 0;
    String nextGuard;
    BaseActivity target;
    int seed;
    int high;
    int low;
    if (flag != 0) {
      nextGuard = "";
      target = null;
      seed = 8;
      high = 0;
      low = 0;
    } else {
      high = 26;
      low = 105;
      seed = 3;
      nextGuard = "";
      target = this;
    }
    if (seed != 0) {
      firstAction = TextDecoder.decode(high + low, "");
    } else {
      step = seed + 14;
      guard = nextGuard;
    }
    if (Integer.parseInt(guard) != 0) {
      step += 15;
    } else {
      target.sendPackageBroadcast(firstAction);
      step += 8;
      target = this;
    }
    target.sendPackageBroadcast(TextDecoder.decode(step != 0 ? 6 : 1, ""));
  }

  /**
   * Shows the loader and asks LandingPageDecider which page follows a login. The answer arrives in
   * proceedAfterLogin.
   */
  private void navigateToLandingPage() {
    LandingPageDecider decider;
    if (Integer.parseInt("") != 0) {
      decider = null;
    } else {
      showLoading(this);
      decider = LandingPageDecider.getInstance(RequestDispatcher.getInstance());
    }
    decider.decide(this, true, this::proceedAfterLogin);
  }

  /**
   * Dismisses the popup and starts CardEntryActivity with request code 101.
   * onReceiveActivityResult shows any message returned with result 100.
   */
  private void openForgotLoginId(Context context, View view) {
    Intent forgotLoginIdIntent;
    if (Integer.parseInt("") != 0) {
      forgotLoginIdIntent = null;
    } else {
      popupWindow.dismiss();
      forgotLoginIdIntent = new Intent(context, CardEntryActivity.class);
    }
    getNavigationHelper().launch(forgotLoginIdIntent, 101, this);
  }

  /**
   * Warns when the remember-me box is unchecked while fingerprint login is on;
   * confirming the dialog checks the box again.
   */
  private void showFingerprintWarning(CompoundButton buttonView, boolean isChecked) {
    // biometricAvailable becomes true only after a touch on the box. Calls such as setChecked from
    // loadData therefore never open this dialog, and only an uncheck with fingerprint login on
    // does.
    if (biometricAvailable && fingerprintEnabled && !isChecked) {
      DialogCallback callback = new DialogCallback() {
        @Override
        public void onConfirm() {
          try {
            LoginActivity.this.rememberCheckBox.setChecked(true);
          } catch (NullPointerException e) {
          }
        }
      };

      String guard = "";
      int flag = Integer.parseInt("");
      String skipGuard = "";
      Context dialogContext = null;
      int step;
      String nextGuard;
      int titleResId;
      Resources resources;
      if (flag != 0) {
        step = 11;
        nextGuard = "";
        titleResId = 1;
        resources = null;
      } else {
        resources = getResources();
        titleResId = R.string.app_appName_value;
        nextGuard = "";
        step = 12;
      }
      int argIndex = 0;
      Context messageContext;
      int messageResId;
      String appName;
      if (step != 0) {
        appName = resources.getString(titleResId);
        messageResId = R.string.app_fingerprint_warningRememberFingerprintEnabled_text;
        messageContext = this;
        nextGuard = "";
        step = 0;
      } else {
        step += 13;
        messageResId = 1;
        appName = null;
        messageContext = null;
      }
      Object[] args;
      String message;
      // On the zero-guard path, the message is the warning string, args is a two-slot array, and
      // the step counters choose which assignments run next.
      if (Integer.parseInt(nextGuard) != 0) {
        step += 12;
        message = null;
        args = null;
      } else {
        message = messageContext.getString(messageResId);
        args = new Object[2];
        step += 3;
        nextGuard = "";
      }
      BaseActivity source;
      Object[] targetArgs;
      int next;
      if (step != 0) {
        source = this;
        nextGuard = "";
        targetArgs = args;
        next = 0;
      } else {
        targetArgs = null;
        source = null;
        next = step + 13;
        argIndex = 1;
      }
      // Both format arguments get accountName: slot 0 is set here with argIndex 0, and slot 1 is
      // set below. The warning text is then formatted with them.
      if (Integer.parseInt(nextGuard) != 0) {
        next += 9;
        skipGuard = nextGuard;
      } else {
        targetArgs[argIndex] = source.accountName;
        next += 5;
        targetArgs = args;
      }
      String name;
      if (next != 0) {
        name = accountName;
      } else {
        guard = skipGuard;
        name = null;
      }
      if (Integer.parseInt(guard) == 0) {
        targetArgs[1] = name;
        message = String.format(message, args);
        dialogContext = this;
      }

      // dialogContext is assigned only on the zero-guard path above, where the message was
      // formatted.
      showAlertDialog(
          callback,
          appName,
          message,
          dialogContext.getString(R.string.app_global_ok_text),
          null,
          null);
    }
  }

  /**
   * Hides the keyboard and then flips the password between plain and masked text. The button label
   * decides the current state: a label equal to the show string switches to hide, otherwise it
   * switches back to show. The system service name comes from TextDecoder seed 70.
   */
  private void togglePasswordVisibility(TextView showHideButton, View view) {
    String guard = "";
    int flag = Integer.parseInt("");
    int restoreStep = 5;
    String skipGuard = "";
    CustomEditText hiddenField = null;
    int serviceKey;
    String nextGuard;
    int step;
    String encodedService;
    if (flag != 0) {
      serviceKey = 1;
      nextGuard = "";
      step = 5;
      encodedService = null;
    } else {
      serviceKey = 70;
      encodedService = "";
      step = 14;
      nextGuard = "";
    }
    Object systemService;
    int next;
    if (step != 0) {
      systemService = getSystemService(TextDecoder.decode(serviceKey, encodedService));
      nextGuard = "";
      next = 0;
    } else {
      next = step + 14;
      systemService = null;
    }
    if (Integer.parseInt(nextGuard) != 0) {
      next += 11;
    } else {
      ((InputMethodManager) systemService).hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
      next += 12;
    }

    String buttonLabel = (next != 0 ? showHideButton.getText() : null).toString();
    int show = R.string.show;
    // The comparison ignores case, and the label is the only state kept; no separate visibility
    // flag exists.
    boolean isShowLabel = buttonLabel.equalsIgnoreCase(getString(show));
    int hideStep = 7;
    if (isShowLabel) {
      showHideButton.setText(R.string.hide);
      if (Integer.parseInt("") != 0) {
        hideStep = 9;
        skipGuard = "";
      } else {
        showHideButton.setContentDescription(getString(R.string.hide_button));
      }
      CustomEditText visibleField;
      if (hideStep != 0) {
        visibleField = passwordField;
      } else {
        guard = skipGuard;
        visibleField = null;
      }
      if (Integer.parseInt(guard) == 0) {
        // A null transformation method shows the text as typed. The selection line below puts the
        // cursor back at the end after the display change.
        visibleField.setTransformationMethod(null);
        visibleField = passwordField;
      }
      visibleField.setSelection(passwordField.getText().length());
    } else {
      showHideButton.setText(show);
      if (Integer.parseInt("") != 0) {
        skipGuard = "";
      } else {
        showHideButton.setContentDescription(getString(R.string.show_button));
        restoreStep = 7;
      }
      PasswordTransformationMethod method;
      if (restoreStep != 0) {
        hiddenField = passwordField;
        method = new PasswordTransformationMethod();
      } else {
        guard = skipGuard;
        method = null;
      }
      if (Integer.parseInt(guard) == 0) {
        // A new PasswordTransformationMethod masks the text again, and the cursor is again moved
        // to the end of the password.
        hiddenField.setTransformationMethod(method);
        hiddenField = passwordField;
      }
      hiddenField.setSelection(passwordField.getText().length());
    }
  }

  /**
   * Picks the screen after login. It reads a channel bitmask and two flags from preferences and
   * checks two supported features. When personal info is not yet completed, both features are
   * supported, the default-channel or email bit is set, and the info screen was not already shown,
   * it opens PersonalInfoScreen. Otherwise it opens the home screen with three boolean extras and
   * CLEAR_TOP.
   */
  private void navigateToNextPage(LandingPageDecider.NextPage nextPage) {
    SharedPreferences prefs = preferences;
    int flag = Integer.parseInt("");
    String guard = "";
    boolean defaultFlag = false;
    Intent intent = null;
    String nextGuard;
    int step;
    int high;
    int low;
    String key;
    if (flag != 0) {
      nextGuard = "";
      step = 9;
      high = 0;
      low = 0;
      key = null;
    } else {
      high = 22;
      low = -46;
      key = "";
      step = 13;
      nextGuard = "";
    }
    int next;
    if (step != 0) {
      // The mask key uses StringDecoder seed 22 − (−46) = 68.
      key = StringDecoder.decode(key, high - low);
      nextGuard = "";
      next = 0;
    } else {
      next = step + 13;
    }
    int afterRead;
    int channelMask;
    if (Integer.parseInt(nextGuard) != 0) {
      afterRead = next + 13;
      channelMask = 1;
    } else {
      // A missing key gives −1, which in two's complement has every bit set, so the mask then
      // reads as all channels on.
      channelMask = prefs.getInt(key, -1);
      afterRead = next + 9;
      nextGuard = "";
    }
    MultiChannelBitPositionProvider provider;
    int maskCopy;
    int afterProvider;
    if (afterRead != 0) {
      provider = MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance());
      maskCopy = channelMask;
      nextGuard = "";
      afterProvider = 0;
    } else {
      afterProvider = afterRead + 13;
      provider = null;
      maskCopy = 1;
    }
    boolean kycRequired;
    if (Integer.parseInt(nextGuard) != 0) {
      afterProvider += 14;
      kycRequired = true;
    } else {
      // Both bit positions come from the shared MultiChannelBitPositionProvider. The two tests use
      // the same stored mask.
      kycRequired = OnDotApiUtils.isBitSet(maskCopy, provider.getDefaultChannelBitPosition());
      afterProvider += 12;
      nextGuard = "";
    }
    MultiChannelBitPositionProvider captureProvider;
    int counter;
    if (afterProvider != 0) {
      captureProvider = MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getInstance());
      nextGuard = "";
      counter = 0;
    } else {
      counter = afterProvider + 9;
      captureProvider = null;
      channelMask = 1;
    }
    boolean postLoginCaptureRequired;
    if (Integer.parseInt(nextGuard) != 0) {
      counter += 15;
      postLoginCaptureRequired = true;
    } else {
      postLoginCaptureRequired = OnDotApiUtils.isBitSet(channelMask, captureProvider.getEmailBitPosition());
      counter += 5;
      nextGuard = "";
    }
    SharedPreferences shownPrefs;
    String shownKey;
    if (counter != 0) {
      shownPrefs = preferences;
      shownKey = "";
      nextGuard = "";
      counter = 0;
    } else {
      counter += 4;
      shownPrefs = null;
      shownKey = null;
    }
    int shownSeed;
    if (Integer.parseInt(nextGuard) != 0) {
      counter += 7;
      shownSeed = 1;
    } else {
      counter += 10;
      shownSeed = 31;
      nextGuard = "";
    }
    boolean shownDefault;
    if (counter != 0) {
      shownKey = StringDecoder.decode(shownKey, shownSeed);
      nextGuard = "";
      counter = 0;
      shownDefault = true;
    } else {
      counter += 11;
      shownDefault = false;
    }
    LoginActivity activity;
    boolean personalInfoAlreadyShown;
    if (Integer.parseInt(nextGuard) != 0) {
      counter += 4;
      activity = null;
      personalInfoAlreadyShown = true;
      guard = nextGuard;
    } else {
      // Defaults to true, so with no stored value the info screen counts as already shown.
      personalInfoAlreadyShown = shownPrefs.getBoolean(shownKey, shownDefault);
      counter += 11;
      activity = this;
    }
    SharedPreferences completedPrefs;
    String completedKey;
    int completedSeed;
    if (counter != 0) {
      completedPrefs = activity.preferences;
      completedKey = "";
      completedSeed = 45;
      guard = "";
    } else {
      completedSeed = 0;
      completedPrefs = null;
      completedKey = null;
    }

    // The completion key uses seed 45 × 61 = 2745. A missing value reads as completed, which skips
    // the whole personal-info check.
    boolean personalInfoAlreadyCompleted = completedPrefs.getBoolean(
        Integer.parseInt(guard) == 0 ? StringDecoder.decode(completedKey, completedSeed * 61) : completedKey,
        true);
    if (!personalInfoAlreadyCompleted) {
      Context applicationContext = getApplicationContext();
      int firstSeed;
      CachedListStore firstSupport;
      String firstKey;
      if (Integer.parseInt("") != 0) {
        firstSeed = 0;
        firstSupport = null;
        firstKey = null;
      } else {
        firstSupport = CachedListStore.getInstance(applicationContext);
        firstSeed = 41;
        firstKey = "";
      }
      // Two separate features, with seeds 41 × 33 = 1353 and 59 × 11 = 649, must both be supported
      // before PersonalInfoScreen can open.
      if (firstSupport.isSupported(StringDecoder.decode(firstKey, firstSeed * 33))) {
        Context applicationContext1 = getApplicationContext();
        int secondSeed;
        CachedListStore secondSupport;
        String secondKey;
        if (Integer.parseInt("") != 0) {
          secondSeed = 0;
          secondSupport = null;
          secondKey = null;
        } else {
          secondSupport = CachedListStore.getInstance(applicationContext1);
          secondSeed = 59;
          secondKey = "";
        }
        if (secondSupport.isSupported(StringDecoder.decode(secondKey, secondSeed * 11))
            && (kycRequired || postLoginCaptureRequired) && !personalInfoAlreadyShown) {
          intent = new Intent(this, PersonalInfoScreen.class);
          // The info screen is started without CLEAR_TOP. The return skips the home intent, and
          // proceedAfterLogin still finishes this screen afterwards.
          intent.putExtra(StringDecoder.decode("", 5), true);
          startActivity(intent);
          return;
        }
      }
    }

    // Home path: on the zero-guard path intent becomes homeIntent, which then carries three
    // boolean extras.
    Intent homeIntent = OnDotAppUtils.getHomeIntent(this);
    if (Integer.parseInt("") == 0) {
      homeIntent.putExtra(StringDecoder.decode("", 162), true);
      intent = homeIntent;
    }
    intent.putExtra(StringDecoder.decode("", 2295), true);
    // The last extra is true only when the decider answered DASHBOARD, otherwise false.
    intent.putExtra(StringDecoder.decode("", 12),
        nextPage == LandingPageDecider.NextPage.DASHBOARD ? true : defaultFlag);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  /**
   * Opens location onboarding when it is due, otherwise the next page, then finishes the login screen.
   */
  private void proceedAfterLogin(LandingPageDecider.NextPage nextPage, boolean landingFlag) {
    AppLocationOnBoardingHandler loginHandler = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance());
    // The LOGIN event is reported on every completed login, whichever screen follows.
    loginHandler.onEvent(AppLocationOnBoardingHandler.AppOnBoardingEvents.LOGIN);

    if (shouldShowLocationOnboarding()) {
      AppLocationOnBoardingHandler onBoardingHandler = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance());
      Intent intent;
      if (Integer.parseInt("") != 0) {
        intent = null;
      } else {
        onBoardingHandler.onOnBoardingShown();
        intent = new Intent(this, OnboardingSetupScreeen.class);
      }
      startActivity(intent);
    } else {
      navigateToNextPage(nextPage);
    }
    // Runs on both branches, so this screen closes after starting either the onboarding screen or
    // the next page.
    finishLogin();
  }

  /**
   * Posts a delayed runnable that launches {@link LoginFingerprint}.
   */
  /**
   * Keeps the id of the state the server answered with; it goes with the next log-in request.
   */
  void checkReverifyAlert(String stateId) {
    // setupViews, onBiometricSuccess and attemptLogin2 send this value. attemptLogin passes it to
    // postDelayedLogin as the device token.
    pendingToken = stateId;
  }

  /**
   * attemptLogin and handleLoginResult read this flag to skip storing remember-me data.
   */
  void setAutoLogin(boolean autoLogin) {
    autoLoginEnabled = autoLogin;
  }

  /**
   * new Handler() binds to the calling thread's looper. Even with the 0 ms delay that attemptLogin
   * passes, LoginFingerprint starts only after the current message has finished.
   */
  void postDelayedLogin(String username, String deviceToken,
                                HashMap<String, Object> params, int delayMs) {
    Handler handler = new Handler();
    Runnable runnable = Integer.parseInt("") != 0
        ? null
        : () -> launchFingerprintLogin(username, params, deviceToken);
    handler.postDelayed(runnable, delayMs);
  }

  /**
   * Launches {@link LoginFingerprint} with the login data bundled as extras.
   */
  private void launchFingerprintLogin(String username, HashMap params, String deviceToken) {
    Intent intent = new Intent(this, LoginFingerprint.class);
    int flag = Integer.parseInt("");
    BaseBundle startExtras = null;
    int step;
    String guard;
    if (flag != 0) {
      step = 6;
      guard = "";
      intent = null;
    } else {
      // Four extras under decoded keys: the username, the params map (null from attemptLogin), the
      // device token and fingerprintEnabled.
      intent.putExtra(StringDecoder.decode("", 57), username);
      step = 4;
      guard = "";
    }
    int keySeed = 0;
    if (step != 0) {
      intent.putExtra(StringDecoder.decode("", 78), params);
      guard = "";
      step = 0;
    } else {
      step += 10;
    }
    if (Integer.parseInt(guard) != 0) {
      step += 11;
    } else {
      intent.putExtra(StringDecoder.decode("", -29), deviceToken);
      step += 3;
    }
    if (step != 0) {
      intent.putExtra(StringDecoder.decode("", 1), fingerprintEnabled);
    }

    // When this screen was itself started with the extra keyed by seed 9 × 29 = 261, one more true
    // flag is added for LoginFingerprint.
    if (getIntent().getExtras() != null) {
      Intent startIntent = getIntent();
      String key;
      if (Integer.parseInt("") != 0) {
        key = null;
      } else {
        startExtras = startIntent.getExtras();
        keySeed = 9;
        key = "";
      }
      if (startExtras.containsKey(StringDecoder.decode(key, keySeed * 29))) {
        intent.putExtra(StringDecoder.decode("", -17), true);
      }
    }

    // Request code 102. Result 101 shows a returned message, and result 202 clears pendingToken
    // and re-runs setupViews.
    getNavigationHelper().launch(intent, 102, this);
  }

  /**
   * Stores the remember-me state, hands the result to the controller and resumes the login flow.
   */
  void handleLoginResult(String type, Map<String, Object> data) {
    boolean autoLogin = this.autoLoginEnabled;
    int postStep = 15;
    String skipGuard = "";
    int dispatchStep = 0;
    String guard = "";
    RequestController controller = null;
    // Remember-me storage runs only for manual logins; after a biometric success autoLoginEnabled
    // is true and this block is skipped.
    if (!autoLogin) {
      Context applicationContext = getApplicationContext();
      int step;
      boolean enabled;
      String nextGuard;
      MCSUserModel model;
      if (Integer.parseInt("") != 0) {
        step = 11;
        enabled = false;
        nextGuard = "";
        model = null;
      } else {
        model = MCSUserModel.getSharedInstance(applicationContext);
        enabled = fingerprintEnabled;
        step = 14;
        nextGuard = "";
      }
      SharedPreferences prefs;
      int next;
      if (step != 0) {
        model.shouldFingerprintOptionEnabled(enabled);
        prefs = preferences;
        next = 0;
        nextGuard = "";
      } else {
        next = step + 11;
        prefs = null;
      }
      int high;
      int low;
      SharedPreferences.Editor editor;
      if (Integer.parseInt(nextGuard) != 0) {
        next += 4;
        high = 0;
        low = 0;
        editor = null;
      } else {
        editor = prefs.edit();
        high = 30;
        next += 11;
        low = 102;
        nextGuard = "";
      }
      String rememberKey;
      int afterKey;
      if (next != 0) {
        // The remember-me flag key uses TextDecoder seed 30 + 102 = 132, and the box state is
        // committed synchronously.
        rememberKey = TextDecoder.decode(high + low, "");
        afterKey = 0;
        nextGuard = "";
      } else {
        afterKey = next + 12;
        rememberKey = null;
      }
      CompoundButton checkBox;
      if (Integer.parseInt(nextGuard) != 0) {
        afterKey += 12;
        checkBox = null;
      } else {
        checkBox = rememberCheckBox;
        afterKey += 8;
      }
      if (afterKey != 0) {
        editor.putBoolean(rememberKey, checkBox.isChecked()).commit();
      }

      // Remember-me on: store the encrypted username, reusing cachedUsername from
      // rememberCredentials or encrypting the field now. Remember-me off: empty the username field
      // instead.
      if (rememberCheckBox.isChecked()) {
        String username = cachedUsername;
        if (username == null) {
          username = decryptValue(
              (Integer.parseInt("") != 0 ? null : usernameField.getText().toString()).trim());
        }
        SharedPreferences usernamePrefs = preferences;
        int keyStep;
        int first;
        int second;
        SharedPreferences.Editor usernameEditor;
        if (Integer.parseInt("") != 0) {
          keyStep = 15;
          first = 0;
          second = 0;
          usernameEditor = null;
        } else {
          usernameEditor = usernamePrefs.edit();
          first = -38;
          second = -35;
          keyStep = 11;
        }
        // The username key uses seed −38 − (−35) = −3.
        usernameEditor.putString(keyStep != 0 ? TextDecoder.decode(first - second, "") : null, username)
            .commit();
      } else {
        usernameField.setText("");
      }
    }

    RequestController currentController = requestController;
    if (Integer.parseInt("") == 0) {
      ((LoginController) currentController).handleResult(type, data);
    }

    showLoading(this);

    if (passwordField != null) {
      passwordField.setText("");
    }

    // proceedAfterDataCheck runs 50 ms later on the main looper. It re-runs the keyboard hide and
    // attemptLogin2, and dismisses the loader if those return false.
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable runnable;
    if (Integer.parseInt("") != 0) {
      handler = null;
      runnable = null;
    } else {
      runnable = this::proceedAfterDataCheck;
      postStep = 12;
    }
    if (postStep != 0) {
      handler.postDelayed(runnable, 50L);
    }

    // With biometric setup not done, pendingToken is set to null before it is copied into the map,
    // so this request carries null under that key. The action uses seed 899 because dispatchStep
    // is 11 here.
    if (!biometricSetupDone) {
      int step;
      HashMap<String, Object> enrichedData;
      if (Integer.parseInt("") != 0) {
        step = 6;
        skipGuard = "";
        enrichedData = null;
      } else {
        pendingToken = null;
        enrichedData = new HashMap<>();
        step = 5;
      }
      if (step != 0) {
        enrichedData.put(TextDecoder.decode(31, ""), pendingToken);
      } else {
        dispatchStep = step + 5;
        guard = skipGuard;
        enrichedData = null;
      }
      if (Integer.parseInt(guard) != 0) {
        dispatchStep += 10;
      } else {
        controller = requestController;
        dispatchStep += 11;
      }
      controller.dispatch(TextDecoder.decode(dispatchStep != 0 ? 899 : 1, ""), enrichedData);
    }
  }
    boolean               loginRequested     = false;
    private boolean       languageSelected   = false;
    /**
     * Registered in registerReceivers and unregistered in onDestroy; an IllegalArgumentException
     * from unregistering is swallowed there.
     */
    BroadcastReceiver     finishReceiver2;

    /**
     * Does nothing for a null or empty list. The adapter is set only when the spinner has none.
     * The selection is restored with animation off before the new listener, which gets the list,
     * spinner and adapter, is attached.
     */
    private void setupLanguageSpinner(List<Map.Entry<String, Object>> languageList, int selection) {
        if (languageList != null && !languageList.isEmpty()) {
            Spinner spinner = findViewById(R.id.spinner_language);
            LanguageAdapter adapter = new LanguageAdapter(this, R.layout.custom_language_spinner, languageList);
            if (spinner.getAdapter() == null) {
                spinner.setAdapter(adapter);
            }
            spinner.setSelection(selection, false);
            spinner.setOnItemSelectedListener(new SpinnerItemListener(this, languageList, spinner, adapter));
        }
    }

    /**
     * Opens UserGuideVideoPlay for the single learn-more item and returns false whether or not the
     * start succeeded.
     */
    private boolean onLearnMoreClicked(MenuItem menuItem) {
        try {
            startActivity(new Intent(getApplicationContext(), UserGuideVideoPlay.class));
            return false;
        } catch (NullPointerException ex) {
            return false;
        }
    }

    /**
     * The back key, on down or up, dismisses the forgot-username popup and consumes the event. Any
     * other key returns false, so normal handling continues.
     */
    private boolean onPopupKey(View popupView, int key_event_down, KeyEvent keyEvent) {
        boolean result = false;
        try {
            if (key_event_down == KeyEvent.KEYCODE_BACK) {
                popupWindow.dismiss();
                result = true;
            }
        }
        catch (NullPointerException e) {
        }
        return result;
    }

    /**
     * When a fingerprint auth token is stored, it is dispatched through controller, which is
     * created as a ButtonActionController if missing. The token and its subscriber are then
     * cleared, so the sync happens once per stored token. loadData calls this behind a feature
     * check, and attemptLogin calls it when fingerprint login is off.
     */
    private void syncFingerprintAuth() {
        if (controller == null) {
            controller = new ButtonActionController(this, this);
        }
        if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(getApplicationContext()).getFingerprintAuthToken())) {
            HashMap<String, Object> requestData = new HashMap<>();
            if (Integer.parseInt("") == 0) {
                requestData.put(XorIntKeyStringDecoder.decode(104, ""), MCSUserModel.getSharedInstance(getApplicationContext()).getFingerprintAuthToken());
                controller.dispatch(XorIntKeyStringDecoder.decode(1911, ""), requestData);
            }
        }

        if (Integer.parseInt("") == 0) {
            MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(null);
        }
        MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(null);
    }

    /**
     * Marks biometricAvailable on any touch of the remember-me box. Returning false leaves the
     * touch unconsumed, so the box still toggles.
     */
    private boolean onFieldTouched(View v, MotionEvent event) {
        boolean result = false;
        try {
            biometricAvailable = true;
        }
        catch (NullPointerException e) {
        }
        return result;
    }

    /**
     * Reads the passcode provider's last-row value. With no stored value, a supported feature
     * (seed 449 / 112 = 4 by integer division) and no usable biometrics, it starts
     * PasscodeActivity with request code 1007. Otherwise it goes straight on; both routes reach
     * checkUserMigration, the first one through onReceiveActivityResult.
     */
    @SuppressLint("Range")
    private void showPasscodeIfNeeded() {
        Cursor cursor = queryPasscodeProvider();
        String storedValue = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                storedValue = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(403, "")));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        if (TextUtils.isEmpty(storedValue) && CachedListStore.getInstance(getApplicationContext()).isSupported(XorIntKeyStringDecoder.decode(449 / 112, "")) && isBiometricNotAvailable()) {
            Intent passcodeIntent = new Intent(getApplicationContext(), PasscodeActivity.class);
            if (Integer.parseInt("") == 0) {
                passcodeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            passcodeIntent.putExtra(XorIntKeyStringDecoder.decode(-64, ""), 1);
            if (Integer.parseInt("") == 0) {
                passcodeIntent.putExtra(XorIntKeyStringDecoder.decode(102, ""), true);
            }
            int requestCode = 1007;
            getNavigationHelper().launch(passcodeIntent, requestCode, this);
        }
        else {
            checkUserMigration();
        }
    }

    /**
     * Handles intents from networkReceiver. An intent whose extras hold the key with seed −36 + 66
     * = 30 only reloads the bank logo. Otherwise held reply data is replayed through onData,
     * followed by a theme reload when its flag is set. With no held data the theme and layout are
     * reloaded.
     */
    private void handleLaunchIntent(Intent launchIntent) {
        if (launchIntent.getExtras() != null && launchIntent.getExtras().containsKey(XorIntKeyStringDecoder.decode(-36 + 66, ""))) {
            String groupId = null;
            if (Integer.parseInt("") == 0) {
                groupId = getApplicationContext().getString(R.string.app_default_group_id);
            }
            final String logoPath = AssetStrings.getInstance().getPrefixedString(this, getString(R.string.app_login_bankLogoImage_value), groupId);
            if (Integer.parseInt("") == 0) {
                if (!TextUtils.isEmpty(logoPath)) {
                    final Bitmap logoBitmap = loadBitmap(logoPath);
                    if (logoBitmap != null) {
                        final ImageView logoView = findViewById(R.id.logo);
                        logoView.setImageBitmap(logoBitmap);
                    }
                }
            }
        }
        else {
            if (extras != null) {
                try {
                    if (Integer.parseInt("") == 0) {
                        onData(extras);
                    }
                    if (isFlagEnabled(extras)) {
                        applyThemeAndInit();
                    }
                } catch (Exception e2) {
                    String tag = XorIntKeyStringDecoder.decode(-61 - 34, "");
                    if (Integer.parseInt("") == 0) {
                        logger.logDebugWithThrowable(tag, XorIntKeyStringDecoder.decode(736 / 133, ""), e2);
                    }
                } finally {
                    extras = null;
                }
            } else {
                applyThemeAndInit();
            }
        }
    }

    /**
     * Dispatches the action with seed 356 / 109 = 3 and no data. onData calls it after a message
     * list when a cached boolean is set.
     */
    private void requestAppConfig() {
        if (controller == null) {
            controller = new ButtonActionController(this, this);
        }
        controller.dispatch(XorStringDecoder.decode("", 356 / 109), null);
    }

    // Returns the stored encrypted entry whose decrypted value matches the given plain value.
    private String findMatchingEncryptedValue(String plainValue, String encryptedValues) {
        String result = null;
        // Returns null for a null or empty list, or when nothing matches. The comparison ignores
        // case, and the first matching candidate wins.
        if (encryptedValues != null && encryptedValues.length() > 0) {
            String[] candidates = encryptedValues.split("");
            String decrypted = null;

            for (String enc : candidates) {
                // Empty pieces are skipped so they are never decrypted.
                if (TextUtils.isEmpty(enc)) continue;
                decrypted = CryptoUtils.decryptString(null, enc, this);
                if (!TextUtils.isEmpty(decrypted) && plainValue != null && decrypted.equalsIgnoreCase(plainValue)) {
                    result = enc;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Sends a device check code computed by OnDotApiUtils. attemptLogin calls this first, before
     * any remember-me data is written.
     */
    private void sendDeviceInfo() {
        if(controller==null){
            controller = new ButtonActionController(this,this);
        }

        HashMap<String, Object> data = new HashMap<String, Object>();

        int checkcode= OnDotApiUtils.getDeviceCheckCode(new int[1]);
        data.put(XorIntKeyStringDecoder.decode(2115, ""), checkcode);

        controller.dispatch(XorIntKeyStringDecoder.decode(-29, ""), data);
    }

    /**
     * Restarts the fingerprint prompt only when the feature is supported and neither flag is set.
     * For example, after resetFlags autoLoginEnabled2 is true, so no restart happens. Both flags
     * are cleared afterwards, so the next call can restart it.
     */
    private void resetAndResume() {
        if (CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", 208 / 35))) {
            if (!biometricEnrolled && !autoLoginEnabled2) {
                startFingerprintLogin();
            }
        }
        autoLoginEnabled2 = false;
        biometricEnrolled = false;
    }

    /**
     * With cards present it goes straight to showPasscodeIfNeeded. Otherwise the provisioning
     * status is checked first, and both success and error continue to showPasscodeIfNeeded, so a
     * failed check does not stop the flow.
     */
    private void checkProvisioning() {
        if (CardCursorReader.hasCards()) {
            showPasscodeIfNeeded();
        } else {
            ProvisioningStatusHelper.getInstance(RequestDispatcher.getInstance()).checkStatus(new ProvisioningStatusHelper.ProvisioningCallback() {
                @Override
                public void onSuccess() {
                    try {
                        showPasscodeIfNeeded();
                    } catch (NullPointerException ignored) {
                    }
                }

                @Override
                public void onError(CardAppError error) {
                    try {
                        showPasscodeIfNeeded();
                    } catch (NullPointerException ignored) {
                    }
                }
            });
        }
    }

    /**
     * Runs on biometric success and on most biometric errors. It stops the retry in
     * onWindowFocusChanged and makes resetAndResume skip its restart.
     */
    private void resetFlags() {
        if (Integer.parseInt("") == 0) {
            autoLoginPending = false;
        }
        biometricEnrolled = false;
        autoLoginEnabled2 = true;
    }

    /**
     * A tap anywhere on the popup content dismisses it.
     */
    private void dismissPopup(View v) {
        try { popupWindow.dismiss(); } catch (NullPointerException ignored) { }
    }

    // Hides the header and language picker while the soft keyboard covers the screen.
    private void adjustPopupPosition() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = contentView.getRootView().getHeight();
        // Covered height equals root height minus visible frame height. For example, a 2000 px
        // root with a visible frame from 0 to 1200 gives 800 px.
        int keypadHeight = screenHeight - rect.bottom + rect.top;

        // Anything above 200 dp, converted to pixels for this screen, counts as an open keyboard.
        // Smaller gaps leave the header and language picker shown.
        if (keypadHeight > BaseActivity.dpToPixels(this, 200.0F)) {
            findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
            findViewById(R.id.spinner_language).setVisibility(View.GONE);

            contentView.scrollTo(0, 0);

            // An open popup is dismissed and shown again from the forgot-password link, so it is
            // re-anchored after the relayout.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                showForgotUsernameWindow(getApplicationContext(), findViewById(R.id.forgot_password));
            }
        } else {
            contentView.scrollTo(0, 0);

            findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.VISIBLE);
            findViewById(R.id.spinner_language).setVisibility(View.VISIBLE);

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                showForgotUsernameWindow(getApplicationContext(), findViewById(R.id.forgot_password));
            }
        }
    }

    /**
     * The forgot-password entry in the popup closes the popup and starts the
     * ButtonActionController flow.
     */
    private void dismissPopupAndRefresh(View v) {
        try {
            popupWindow.dismiss();
            startPresenter();
        } catch (NullPointerException ignored) { }
    }

    /**
     * attemptLogin2 returns false for empty fields, missing biometrics or no network. The loader
     * shown by onClick is then dismissed, while a true result keeps it up until the reply arrives.
     */
    private void continueIfNotPending() {
        if (!hideKeyboardThenCheck()) {
            dismissLoadingDialog();
        }
    }

    /**
     * Anchored at the menu icon with END gravity and holding one item, which is handled by
     * onLearnMoreClicked.
     */
    private void showLearnMorePopup(View anchor) {
        try {
            PopupMenu learnMoreMenu = new PopupMenu(this, anchor, Gravity.END);

            if (Integer.parseInt("") == 0) {
                learnMoreMenu.getMenu().add(Menu.FIRST, R.id.menu_learn_more, Menu.NONE, getString(R.string.menu_login_learn_more));
            }
            learnMoreMenu.setOnMenuItemClickListener(item -> this.onLearnMoreClicked(item));
            learnMoreMenu.show();
        } catch (NullPointerException ignored) { }
    }

    /**
     * Runs 800 ms after onData disabled the button behind an OK dialog. It dispatches a decoded
     * action and turns the button back on.
     */
    private void enableLoginButton() {
        controller.dispatch(XorIntKeyStringDecoder.decode(2303, ""), null);
        loginButton.setEnabled(true);
    }

    /**
     * Reads a nested map from the data. It returns true only when both presence checks pass and
     * the entry equals the decoded value, ignoring case; otherwise it returns false.
     */
    private boolean isFlagEnabled(Map<String, Object> flagData) {
        Map<?, ?> flags = (Map<?, ?>) flagData.get(XorIntKeyStringDecoder.decode(1375, ""));
        if (flags.containsKey(XorIntKeyStringDecoder.decode(102, "")) && flags.get(XorIntKeyStringDecoder.decode(89, "")) != null) {
            String flagValue = flags.get(XorIntKeyStringDecoder.decode(6, "")).toString();
            return flagValue.equalsIgnoreCase(XorIntKeyStringDecoder.decode(53 - 33, ""));
        }
        return false;
    }

    /**
     * Same steps as continueIfNotPending, used as the delayed step that handleLoginResult posts.
     */
    private void proceedAfterDataCheck() {
        if (!hideKeyboardThenCheck()) {
            dismissLoadingDialog();
        }
    }
    /**
     * When set, attemptLogin stores this value as the remembered username instead of encrypting
     * the field text.
     */
    private String oldUsername = null;


    private void checkUserMigration() {

        // Opens the migration screen unless the flag for this subscriber is already stored
        boolean migratedToWeb = getSharedPreferences(XorIntKeyStringDecoder.decode(6, ""), Context.MODE_PRIVATE)
                .getBoolean(XorIntKeyStringDecoder.decode(6, "") + MCSUserModel
                    .getSharedInstance(this).getUniqueSubscriberCredentials(), false);
        // Migration starts only with a network connection. Offline, or once the flag is stored for
        // this subscriber, the landing page decision runs instead. finishLogin then closes this
        // screen behind UserMigrationSetup.
        if (OnDotAppUtils.isNetworkAvailable(this) && !migratedToWeb) {
            Intent intent = new Intent(this, UserMigrationSetup.class);
            startActivity(intent);
            finishLogin();
        } else {
            navigateToLandingPage();
        }
    }

    /**
     * Sets result 102, sends device info and, for manual logins, stores remember-me state and the
     * username. It then picks a route. A fingerprint subscriber other than the current one, with
     * biometrics available, relaunches LoginFingerprint. Fingerprint off or auto-login dispatch or
     * call routeToClickToCall. Otherwise a matching subscriber or a checked fingerprint
     * dispatches, a missing feature dispatches, and the rest relaunch LoginFingerprint.
     */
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

        // Only builds with the stub-data resource enabled save a fixed session id here.
        if (getResources().getBoolean(R.bool.app_isStubData_enabled)) {
            SessionCookieManager.saveSessionId(XorIntKeyStringDecoder.decode(-95, ""), this);
        }

        MCSUserModel userModel = MCSUserModel.getSharedInstance(this);
        String subscriberNo = userModel.getUniqueSubscriberCredentials();
        String fingerprintSubscriberId = MCSUserModel.getSharedInstance(this).getFingerPrintAttemptedSubscriberId();
        boolean isFingerPrintEnabled = CachedListStore.getInstance(this)
                .isSupported(XorIntKeyStringDecoder.decode(16 + 48, ""));
        // This route needs the feature (seed 16 + 48 = 64), a recorded subscriber other than the
        // current one, and available biometrics. The recorded id is cleared before relaunching, so
        // this route runs once per mismatch.
        if (isFingerPrintEnabled && fingerprintSubscriberId != null
                && !fingerprintSubscriberId.equals(subscriberNo) && getBiometricManager().isBiometricAvailable()) {

            MCSUserModel.getSharedInstance(this).setFingerPrintAttemptedSubscriberId(null);
            preferences.edit().putBoolean(XorIntKeyStringDecoder.decode(5, ""), rememberCheckBox.isChecked()).commit();
            String usernameFromField = usernameField.getText().toString().trim();

                postDelayedLogin(usernameFromField, pendingToken, null, 0);
                return;

        } else if (!fingerprintEnabled) {
            syncFingerprintAuth();
            // biometricRetryNeeded is set by onData when a reply arrives during an auto-login
            // attempt, and it sends the flow to routeToClickToCall instead of another dispatch.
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
            // fingerprintChecked is true only when attemptLogin2 matched the typed username to the
            // stored one. Either that or a matching subscriber id leads to a direct dispatch.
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

        // Only the last else branch reaches this line, because every other branch returns; that
        // branch also assigns usernameValue.
        postDelayedLogin(usernameValue, pendingToken, null, 0);
    }


    /**
     * Click-to-call enabled: send the empty request. Otherwise start the provisioning, passcode
     * and migration chain. Both cases then run continueIfNotPending, which dismisses the loader
     * when attemptLogin2 returns false.
     */
    private void routeToClickToCall() {
        try {
            if (ClickToCallManager.getInstance().isEnabled(this)) {
                sendEmptyRequest();
            } else {
                checkProvisioning();
            }
            continueIfNotPending();
        } catch (NullPointerException npe) {

        }
    }

    /**
     * Applies the theme color and then re-inflates the whole layout through loadData.
     */
    private void applyThemeAndInit() {

        try {
            OnDotAppUtils.applyThemeColor(getColor(R.color.color_app_theme), LoginActivity.this);
            loadData();
        } catch (NullPointerException npe) {

        }
    }

    /**
     * Called from every onResume. The network and clear-fields receivers are created and
     * registered once each, guarded by null checks, while finishReceiver2 and broadcastReceiver
     * are registered on every call. Each registration requires a sender permission named from the
     * package name plus a decoded suffix.
     */
    private void registerReceivers() {

        try {
            if (networkReceiver == null) {
                networkReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        try {
                            // The received intent is handed to handleLaunchIntent, which either
                            // reloads the logo or replays held reply data.
                            handleLaunchIntent(intent);
                        } catch (NullPointerException npe) {

                        }
                    }
                };
                // A null scheduler makes onReceive run on the main thread.
                registerReceiver(networkReceiver,
                        new IntentFilter(XorIntKeyStringDecoder.decode(-59, "")),
                        getPackageName() + XorIntKeyStringDecoder.decode(5, ""), null);

            }
            if (clearFieldsReceiver == null) {
                clearFieldsReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {

                        // Clears both fields on the broadcast; null checks cover a broadcast that
                        // arrives before loadData has bound the views.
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
    private LinearLayout headerLayout;
    TextView policyLabel;
    TextView linkView;
    private boolean biometricAuthCompleted;

    /**
     * Builds one spoken description for the link header from the label, the terms title, the
     * separator word and the privacy title, joined by single spaces. Each link gets its own title
     * plus the link suffix string as its description. Clicks on both go to onClick, which opens
     * the terms or privacy page by view id.
     */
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

        // Trims a non-empty stored value before decrypting. A null or empty value is passed
        // through unchanged.
        String username = CryptoUtils.decryptString(null, savedUsername != null && !TextUtils.isEmpty(savedUsername) ? savedUsername.trim() : savedUsername, this);

        if (!TextUtils.isEmpty(username)) {
            // After a pause the field keeps its current text, and the pause flag is used up. The
            // remember-me box is checked in both cases.
            if (!isPaused3) {
                usernameField.setText(username);
            } else {
                isPaused3 = false;
            }
            rememberCheckBox.setChecked(true);
        }
    }

    /**
     * loadData calls this only when the launch intent carries the alert key. The icon becomes
     * focusable for accessibility and opens the learn-more popup.
     */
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

    /**
     * Needs a stored fingerprint auth token and available biometrics. It shows the fingerprint
     * text and turns fingerprintEnabled on. Unless the launch intent has a true boolean for the
     * decoded key, it also sets the flags and starts the prompt, whose outcome arrives in
     * onBiometricSuccess or onBiometricError.
     */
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
                // Set before authenticate, so if the prompt closes without success or a resetting
                // error, regaining focus starts it again.
                autoLoginPending = true;
                getBiometricManager().authenticate(this);
            }
        }
    }

    /**
     * Opens DisplayWebPageActivity for the privacy page. When the config group has the expected
     * key, the cache value is the app version followed by the configured value. Otherwise
     * buildCacheKey makes one. The text of R.string.privacy_page_title goes in the last extra.
     */
    private void openPrivacyPage() {
        Intent intent = new Intent(getApplicationContext(), DisplayWebPageActivity.class);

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

    /**
     * Same steps as openTermsPage's privacy twin, for terms: a config cache value prefixed with
     * the app version, or buildCacheKey, plus the text of R.string.tnc_page_title.
     */
    private void openTermsPage() {
        Intent intent = new Intent(getApplicationContext(), DisplayWebPageActivity.class);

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

    /**
     * Starts the ButtonActionController flow and shows the loader. The cast needs controller to be
     * a ButtonActionController, so onData's ServiceController must not be in place when this runs.
     */
    private void startPresenter() {
        if (controller == null) 
        {
            controller = new ButtonActionController(this, this);
        }

        ((ButtonActionController) controller).start();

        showLoading(this);
    }

    /**
     * Creates both controllers on first use and clears loginToken. Unless biometric setup is done,
     * it dispatches the opening request with pendingToken and shows the loader; the reply comes
     * back through onData. performLogin and activity result 202 call this again.
     */
    @Override
    public void setupViews()
    {
        if (controller == null) 
        {
            controller = new ButtonActionController(this, this);
        }

        if (requestController == null)
        {
            requestController = new LoginController(this, this);
        }

        loginToken = null;

        if (!biometricSetupDone) {
            HashMap<String, Object> params = new HashMap<>();

            params.put(XorIntKeyStringDecoder.decode(46, ""), pendingToken);

            controller.dispatch(XorIntKeyStringDecoder.decode(3, ""), params);

            showLoading(this);
        }
    }

    /**
     * Looks a key up in the default config group. A NullPointerException along the way yields
     * null, which getMapValueAsString turns into "".
     */
    public Object getSettingValue(String key) {
        try {
            // Get the default group
            String defaultGroup = getApplicationContext().getString(R.string.app_default_group_id);

            return getConfigValue(key, defaultGroup);
        } catch (NullPointerException e) {
            return null;
        }
    }
    private LinearLayout login;

    /**
     * Set true in loadData when the launch intent carries its flag.
     */
    boolean biometricEnabled = false;
    //////////////////////////////////////////////////////////////////////////////////////////////
    //endregion

    //region loadData()
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void loadData()
    {
        // Rebuilds the whole screen on every call: a new layout, new listeners and values restored
        // from preferences. Any exception is caught at the end and dropped, so the views bound
        // before the failure stay as they are.
        try
        {
            // Inflate the main layout of the activity. Use the LayoutInflater to inflate the layout associated with this module.
            LayoutInflater inflater = (LayoutInflater)getSystemService(XorIntKeyStringDecoder.decode(-89, ""));
            // Each reload clears the pending state id, so the next request starts without one.
            pendingToken = null;
            View view = inflater.inflate(R.layout.layout_login, null);

            setContentView2(view);

            // Fresh layout, fresh biometric state: lockout and the match flags are cleared, so the
            // automatic prompt can run again.
            biometricLockedOut = false;
            fingerprintChecked = false;
            biometricEnrolled = false;

            // Assign the views and their listeners

            contentView = findViewById(R.id.layout_login_root);

            TextView companionLabel = (TextView) findViewById(R.id.companionapp_desc_text);
            companionLabel.setVisibility(View.GONE);

            ViewTreeObserver observer = contentView.getViewTreeObserver();
            // Fires on every layout pass, including the ones caused by the keyboard opening or
            // closing.
            observer.addOnGlobalLayoutListener(() -> adjustPopupPosition());

            // Login button
            loginButton = (Button)view.findViewById(R.id.button_login_next);
            AgentHooks.setTracedClickListener(loginButton, this);
            // The button starts disabled and unclickable. The password watcher below is given the
            // button.
            loginButton.setEnabled(false);
            loginButton.setClickable(false);

            // Username field
            usernameField = (EditText)view.findViewById(R.id.text_login_username);
            usernameField.setFocusable(true);
            usernameField.setContentDescription(getString(R.string.username));
            usernameField.addTextChangedListener(new OnDotAppUtils.PasscodeTextWatcher(this, usernameField));
            // The visible-password variation together with NO_SUGGESTIONS keeps the keyboard from
            // offering suggestions for the username.
            usernameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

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
                        // Replaces the node text with a fixed string, so accessibility services
                        // read that string instead of the field's content.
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
            // The language picker is filled only when a user language override is enabled.
            if (languageManager.isLanguageOverrideEnabled(this)) {
                setupLanguageSpinner(languageManager.getLanguageEntries(this),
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
            // The fingerprint text shows only when setup is not done, the feature is supported and
            // the device can do biometrics. Companion builds without direct login make it
            // INVISIBLE, which keeps its layout space.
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
            // The forgot-username link appears only when its feature is supported.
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

            // The link text depends on a resource: need-help when forgot-username is enabled,
            // forgot-password otherwise. Either way it is tinted as a hyperlink.
            if(getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled))
            {
                content = new SpannableString(getString(R.string.app_login_needHelp_text));
            }
            else {
                content = new SpannableString(getString(R.string.app_login_forgotPassword_text));
            }
            content.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)),0,content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            forgotPassword.setText(content);
            forgotPassword.setContentDescription(getString(R.string.forgot_password_link));
            // Hidden when forgot-password is disabled or the build is a companion app.
            if (!getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled)||
                    getResources().getBoolean(R.bool.app_isCompanionApp_enabled)||
                    getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled))
            {
                forgotPassword.setVisibility(View.GONE);
            }

            // preferences is assigned only here, so every method that reads it must run after
            // loadData.
            preferences = getSharedPreferences(XorIntKeyStringDecoder.decode(1311, ""),Context.MODE_PRIVATE);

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

            // Both listeners are attached after the restore above, so checking the box from code
            // there does not trigger showFingerprintWarning.
            rememberCheckBox.setOnTouchListener((v, event) -> onFieldTouched(v, event));

            rememberCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> showFingerprintWarning(buttonView, isChecked));
            setupTitleBarWithOptions(true, false, true, getResources().getString(R.string.app_global_login_text));

            if (CachedListStore.getInstance(getApplicationContext()).isSupported(XorIntKeyStringDecoder.decode(-119, ""))){
                syncFingerprintAuth();
            }

            String groupId = getApplicationContext().getString(R.string.app_default_group_id);
            // The logo is replaced only when a non-empty asset path gives a bitmap.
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
            // Launched with the alert key: show the menu icon and the alert message. With the
            // learn-more feature the dialog offers a continue button that opens the video guide;
            // otherwise it shows a plain OK dialog.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(XorIntKeyStringDecoder.decode(6, "")))
            {
                setupMenuIcon();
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

            // Two launch flags: one shows the enter-credentials popup, and the other checks
            // remember-me and sets biometricEnabled.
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

            usernameField.requestFocus();
            actionView.setAccessibilityTraversalAfter(R.id.titlebar_text);
        }
        catch (Exception e)
        {
        }
    }
    //endregion


    /**
     * Sends a request with empty event data through the controller
     */
    @Override
    public void sendEmptyRequest() {
        // Called from routeToClickToCall when click-to-call is enabled. The map is empty, not
        // null.
        HashMap<String, Object> eventData = new HashMap<>();

        controller.dispatch(XorStringDecoder.decode("", 1225), eventData);

    }

    /**
     * Returns "" for anything that is not a HashMap. For a HashMap, string concatenation turns a
     * missing key into the text "null"; for example, an empty map gives "null".
     */
    public String getMapValueAsString(Object jsonData, String key) {
        String result = "";
        if (jsonData instanceof HashMap) {
            HashMap map = (HashMap)jsonData;
            result += map.get(key);
        }
        return result;
    }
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

        // A non-null background drawable is set, here a blank 1×1 bitmap, because PopupWindow uses
        // it for outside-touch handling.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getApplicationContext().getResources(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));

        // Measures the popup before it is shown, so that its height can be used in the offset
        // below.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Show the popup above the anchor view
        int yOffSet = -popupView.getMeasuredHeight() - (accountNameView.getHeight());
        // showAsDropDown places the popup at the anchor's bottom plus yOffSet. For example, a 300
        // px popup and a 48 px anchor give −348, so the popup ends right at the anchor's top.
        popupWindow.showAsDropDown(accountNameView, 0, yOffSet);

        popupWindow.getContentView().setOnKeyListener((view, i, keyEvent) -> onPopupKey(view, i, keyEvent));
        AgentHooks.setTracedClickListener(popupWindow.getContentView(), e -> dismissPopup(e));

        AgentHooks.setTracedClickListener(forgotPassword, e -> dismissPopupAndRefresh(e));
        TextView forgotAccountTextView = popupView.findViewById(R.ViewIds.app_login_forgotUsername_text);

        // Forgot-username in the popup leads to openForgotLoginId, which starts CardEntryActivity
        // with request code 101.
        AgentHooks.setTracedClickListener(forgotAccountTextView, e-> openForgotLoginId(context,e));
    }

    /**
     * Actions when pressing back button
     */
    @Override
    public void onBackPressed() {
        try{
            // Reports result 100 to the starting activity before finishing.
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
        // Error 106 leaves the prompt to restart on the next focus gain, and error 108 restarts it
        // now. Any other code resets the flags and goes to handleErrorCode; code 105 also blocks
        // the automatic restart.
        if (errCode == 106) {
            autoLoginPending = true;
        } else if (errCode == 108) {
            startFingerprintLogin();
        } else {
            if (errCode == 105) {
                this.biometricLockedOut = true;
            }
            resetFlags();
            this.handleErrorCode(errCode);
        }
    }

    /**
     * Biometrics callback for recording successful attempts
     */
    @Override
    public void onBiometricSuccess() {
        // Disables the screen, sets autoLoginEnabled so the remember-me write is skipped, and puts
        // the fingerprint token into each parameter whose config type matches. It may fill the
        // username from the stored encrypted one and empty another entry. It then adds the box
        // states and pendingToken and dispatches through controller.
        resetFlags();
        this.showLoading(this);
        finishPending = true;
        setContentEnabled(false);
        autoLoginEnabled = true;
        HashMap<String, Object> params = new HashMap<>();
        for (String keys : cachedLoginParams.keySet()) {
            Object settingValue = getSettingValue(keys);
            String settingType = getMapValueAsString(settingValue, XorIntKeyStringDecoder.decode(-36,""));
            // A parameter without a config entry reads as "null" here, so it never matches and
            // keeps its value.
            if (settingType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, ""))) {
                cachedLoginParams.put(keys, MCSUserModel.getSharedInstance(this).getFingerprintAuthToken());
            }
        }

        params.put(XorIntKeyStringDecoder.decode(493, ""),  pendingToken);
        if (cachedLoginParams.containsKey(XorIntKeyStringDecoder.decode(3,""))) {
            if (this.cachedLoginParams.containsKey(XorIntKeyStringDecoder.decode(1,""))) {
                String usernameKey = XorIntKeyStringDecoder.decode(4, "");
                // The stored username is decrypted and placed in the map, and the entry keyed by
                // seed 59 is set to "".
                String encryptedUsername = preferences.getString(XorIntKeyStringDecoder.decode(4, ""), "").trim();
                String decryptedUserName = CryptoUtils.decryptString(null, encryptedUsername, this);
                this.cachedLoginParams.put(usernameKey, decryptedUserName);
                this.cachedLoginParams.put(XorIntKeyStringDecoder.decode(59,""), "");
            }
        }
        // The biometric box's tag is a parameter key. When a tag is set, that key gets a fixed
        // decoded value.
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
        // Dispatches clicks by view. The forgot-password link opens the popup or starts the
        // presenter, depending on a resource. The login button shows the loader and runs the
        // checks 50 ms later. The fingerprint text explains, confirms or starts the prompt. The
        // legal links open their pages.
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
            // The checks run in a later message on the main looper, after this click handler has
            // returned.
            handler.postDelayed(() -> continueIfNotPending(), 50);
        }
        else if ((v == errorView)) {
            if (!getBiometricManager().isBiometricAvailable()) {
                showAlertDialog(null, getString(R.string.app_appName_value), String.format(
                        getString(R.string.app_global_noFingerprintAvailable_text), accountName.toLowerCase(), accountName), getString(R.string.app_global_ok_text),
                        null,
                        null);
            } else {
                // With no stored token, the dialog asks for opt-in; confirming checks remember-me
                // and sets fingerprintOptInConfirmed. With a token, the lockout is cleared and the
                // prompt starts at once.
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

    /**
     * Handles every controller reply. Data with the first decoded key is held in extras for
     * handleLaunchIntent, and a refresh request goes out. Otherwise the state code and action name
     * pick the branch: state 0 (and state 4 for one action) runs the success handling per action,
     * and any other state shows the server message or continues provisioning.
     */
    @Override
    public void onData(Map<String, Object> data) {
        if (data.containsKey(StringDecoder.decode("", 177)))
        {
            data.remove(StringDecoder.decode("", 6));
            if (controller == null)
                controller = new ServiceController(this, this);
            // The held data is replayed later through handleLaunchIntent. autoLoginAttempted below
            // makes a later matching reply set biometricRetryNeeded.
            this.extras = data;

            controller.dispatch(StringDecoder.decode("", 333), null);
            autoLoginAttempted = true;
            return;
        }


        String action = getDynamicLinkValue(data);

        loginToken = null;
        if(data.containsKey(StringDecoder.decode("", 3)))
        {
            Map stateMap = (Map)data.get(StringDecoder.decode("", 54));
            // The state arrives as text; a non-numeric value throws NumberFormatException, which
            // is not caught here.
            int state  = Integer.parseInt(stateMap.get(StringDecoder.decode("", 4)).toString());

            // The first test lets state 0 or one action through. The inner test then acts only on
            // state 0 or 4, so that action with any other state does nothing.
            if(state == 0 || action.equalsIgnoreCase(StringDecoder.decode("", -19)))
            {
                if(state == 0 || state == 4) {

                    setContentEnabled(true);

                    // This route needs a non-empty session id. During an auto-login attempt it
                    // only sets biometricRetryNeeded; otherwise it continues through
                    // routeToClickToCall.
                    if (action.equalsIgnoreCase(StringDecoder.decode("", -61)) && !SessionCookieManager.getSessionId(LoginActivity.this).equalsIgnoreCase("")) {

                        if (autoLoginAttempted) {

                            autoLoginAttempted = false;
                            biometricRetryNeeded = true;

                        } else
                            routeToClickToCall();

                    }
                    else if(action.equalsIgnoreCase(StringDecoder.decode("", 4)) && state == 0)
                    {
                        // Clears the stored fingerprint token and its subscriber.
                        MCSUserModel.getSharedInstance(LoginActivity.this).setFingerPrintAuthToken(null);
                        MCSUserModel.getSharedInstance(LoginActivity.this).setFingerPrintForSub(null);
                    }
                    else if(action.equalsIgnoreCase(StringDecoder.decode("", 4)) && state == 0){
                        if (!fingerprintEnabled)
                            resetAndResume();

                        cachedLoginParams.clear();
                        LoginManager.login(this, data, new LoginCallback(this, data));
                    }
                    else if(action.equalsIgnoreCase(StringDecoder.decode("", 222)))
                    {
                        // Stores the remember-me flag and the encrypted username, reusing
                        // cachedUsername when rememberCredentials set it.
                        preferences.edit().putBoolean(StringDecoder.decode("", 90), rememberCheckBox.isChecked()).commit();

                        String username = cachedUsername;
                        if (username == null)
                            username = decryptValue(usernameField.getText().toString().trim());

                        preferences.edit().putString(StringDecoder.decode("", -90), username).commit();

                        // Without the message field a follow-up request goes out. With it, the
                        // text comes from AssetsHelper and is formatted with a state value when
                        // the placeholder is present.
                        if(!hasValue(stateMap,StringDecoder.decode("", -66)))
                        {
                            controller.dispatch(StringDecoder.decode("", 1071 / 187), null);
                        }
                        else
                        {
                            AssetsHelper assets =  AssetsHelper.getInstance();
                            String message =  assets.getMessage(getApplicationContext(),  stateMap.get(StringDecoder.decode("", 4)).toString(),null);

                            if(stateMap.containsKey(StringDecoder.decode("", 108)) && message.contains(StringDecoder.decode("",513)))
                            {
                                message = AssetsHelper.formatMessage(message,stateMap.get(StringDecoder.decode("", 48)));
                            }

                            String login200OkAction = stateMap.get(StringDecoder.decode("", 5)).toString();

                            // For one action the message is shown with the login button disabled,
                            // and enableLoginButton turns it back on 800 ms later. Other actions
                            // dispatch seed 64 + 18 = 82.
                            if(login200OkAction.equalsIgnoreCase(StringDecoder.decode("", 330 / 87))) {
                                showOkDialog(message, true, true);
                                loginButton.setEnabled(false);
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        () -> enableLoginButton(),
                                        800 // ms
                                );
                            }
                            else
                                controller.dispatch(StringDecoder.decode("", 64+18), null);

                        }
                    }
                    else if(action.equalsIgnoreCase(StringDecoder.decode("", 559)))
                    {
                        Object responseObject = data.get(StringDecoder.decode("", 15));
                        ArrayList<HashMap<String, Object>> responseList = responseObject instanceof Collection
                                ? new ArrayList<HashMap<String, Object>>((Collection) responseObject)
                                : null;

                        HashMap responseTemp = null;

                        // Each loop pass overwrites responseTemp, so only the last list element
                        // supplies the token and the subscriber.
                        if (responseList != null) {
                            for (HashMap data2 : responseList) {
                                responseTemp = data2;
                            }
                        }

                        MCSUserModel.getSharedInstance(getApplicationContext()).shouldFingerprintOptionEnabled(true);
                        if(responseTemp != null){

                            if(responseTemp.get(StringDecoder.decode("", 5)) != null)
                                MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(responseTemp.get(StringDecoder.decode("", 1581)).toString());

                            if(responseTemp.get(StringDecoder.decode("", 90)) != null)
                                MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(responseTemp.get(StringDecoder.decode("", 35)).toString());
                        }
                        // After enabling the fingerprint option and saving the token, it
                        // dispatches seed 57 × 19 = 1083.
                        controller.dispatch(StringDecoder.decode("", 57*19), null);
                    }
                    else if(!action.equalsIgnoreCase(StringDecoder.decode("", -23)))
                    {

                        if(action.equalsIgnoreCase(StringDecoder.decode("", 3843)))
                        {
                            List<Map<String,Object>> messageList = (List<Map<String,Object>>)data.get(StringDecoder.decode("", 5));
                            if(messageList!=null && !messageList.isEmpty()) {
                                // For each message carrying an action map, a value may be saved to
                                // preferences and the language switched. A running language
                                // refresh is synced instead of changed.
                                for (Map<String,Object> messageDetails : messageList) {
                                    if(hasValue((Map)messageDetails, StringDecoder.decode("", 135))) {
                                        Map<String, Object> messageActionMap = (Map<String, Object>) messageDetails.get(StringDecoder.decode("", 5));
                                        if(hasValue((Map)messageActionMap, StringDecoder.decode("", 99)) && !TextUtils.isEmpty(messageActionMap.get(StringDecoder.decode("", 767)).toString())) {
                                            preferences.edit().putString(StringDecoder.decode("", 155), messageActionMap.get(StringDecoder.decode("", 1435)).toString()).commit();
                                        }
                                        if(!TextUtils.isEmpty(messageActionMap.get(StringDecoder.decode("", 165)).toString())) {
                                            LanguageManager instance = LanguageManager.getInstance();
                                            if(instance.isRefreshing())
                                            {
                                                instance.syncLanguage(this,true);
                                                instance.setRefreshing(false);
                                            } else if(instance.changeLanguage(this, messageActionMap.get(StringDecoder.decode("", 5)).toString())) {
                                                instance.setLanguageChanged(true);
                                                instance.fetchLanguages(this, (ResponseListener) null);
                                            }
                                        }
                                    }
                                }
                            }

                            // A cached boolean decides whether the app config is requested; this
                            // branch then returns.
                            if(CachedListStore.getInstance(MCSApplicationInstance.getAppContext()).getBoolean(StringDecoder.decode("", 119 + 53)))
                                requestAppConfig();

                            return;
                        }

                        if(action.equalsIgnoreCase(StringDecoder.decode("", 1045)))
                        {
                            // When the fingerprint offer should not be shown, a request with value
                            // 15 under one key (seed 855) goes out with action seed 53 × 17 = 901.
                            boolean displayFingerprint = OnDotAppUtils.shouldDisplayFingerprint(data, preferences);

                            if(!displayFingerprint) {
                                HashMap<String, Object> postData = new HashMap<>();
                                postData.put(StringDecoder.decode("", 855), 15);
                                controller.dispatch(StringDecoder.decode("", 53 * 17), postData);
                            }
                        }
                    }
                    else
                        checkProvisioning();
                }
            }
            else
            {
                // Failure states wipe the password and turn the screen back on before any message
                // is shown.
                passwordField.setText("");

                setContentEnabled(true);

                if(stateMap.containsKey(StringDecoder.decode("", 15))&& stateMap.get(StringDecoder.decode("", 5)) != null )
                {
                    Object checkDateMap = stateMap.get(StringDecoder.decode("", 969));

                    if(checkDateMap.toString().equalsIgnoreCase(StringDecoder.decode("", 39*27)) || stateMap.get(StringDecoder.decode("", 1215)).toString().equalsIgnoreCase(StringDecoder.decode("", -124)) ||
                            stateMap.get(StringDecoder.decode("", 116)).toString().equalsIgnoreCase(StringDecoder.decode("", 1006/155)) || stateMap.get(StringDecoder.decode("", 2457)).toString().equalsIgnoreCase(StringDecoder.decode("", -8))) {
                        // During an auto-login, one state value clears the stored fingerprint
                        // token. Any other matched value sends the token back through a
                        // ServiceController, with action seed 15 × 39 = 585.
                        if (autoLoginEnabled) {
                            if(controller == null)
                                controller = new ServiceController(this, this);
                            if(StringDecoder.decode("", 2115).equalsIgnoreCase(stateMap.get(StringDecoder.decode("", 94)).toString()))
                                MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(null);
                            else {
                                HashMap<String, Object> postData = new HashMap<>();
                                postData.put(StringDecoder.decode("", 5), MCSUserModel.getSharedInstance(getApplicationContext()).getFingerprintAuthToken());
                                controller.dispatch(StringDecoder.decode("", 15 * 39), postData);
                            }
                        }
                    }

                    if(!action.equalsIgnoreCase(StringDecoder.decode("", 627)))
                    {
                        AssetsHelper assets =  AssetsHelper.getInstance();
                        String message =  assets.getMessage(getApplicationContext(),  stateMap.get(StringDecoder.decode("", -51)).toString(),null);
                        if(stateMap.containsKey(StringDecoder.decode("", -78)) && message.contains(StringDecoder.decode("",6)))
                        {
                            message = AssetsHelper.formatMessage(message,stateMap.get(StringDecoder.decode("", -19)));
                        }
                        // OnDotAppUtils.shouldShowDialog picks, by a state value, between a modal
                        // dialog and the inline message.
                        if(OnDotAppUtils.shouldShowDialog(stateMap.get(StringDecoder.decode("", 36)).toString()))
                        {
                            showAlertDialog((DialogCallback)null,getString(R.string.app_appName_value),message,getString(R.string.app_global_ok_text), (String)null, (String)null);
                        }
                        else {
                            showMessage(message,false);
                        }
                    }
                    else
                        checkProvisioning();

                }
                else if(hasValue(stateMap, StringDecoder.decode("", 68)))
                {
                    // A state map with only a message value shows that text inline.
                    showMessage(stateMap.get(StringDecoder.decode("", 4)).toString(),false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These two receivers are unregistered without a guard, while the other two ignore an
        // IllegalArgumentException. The controller is reset last.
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
        try {
            unregisterReceiver(finishReceiver2);
        } catch (java.lang.IllegalArgumentException e) {
        }

        BaseController controller = this.controller;
        if (controller != null) {
            controller.reset();
        }
    }

    @Override
    public void onError() {
        super.onError();

        // A failed request wipes the password, turns the screen back on and removes the loader.
        passwordField.setText("");

        setContentEnabled(true);
        dismissLoadingDialog();
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // The next restoreSavedUsername sees this flag and leaves the username field
            // unchanged.
            isPaused3 = true;
        } catch (NullPointerException npe) {
        }

    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        // Every returning activity wipes the password field first.
        if (passwordField != null) {
            passwordField.setText("");
        }

        if (requestCode == 101 && resultCode == 100) {
            // parseInt("0") is 0, so the key uses seed 28. The message is shown inline when that
            // extra is present.
            if (data != null && data.getExtras() != null && data.getExtras().containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("0") != 0 ? 1 : 28, "qxmlafg"))) {
                showMessage(data.getExtras().getString(XorIntKeyStringDecoder.decode(4, "i`utino")), true);
            }
            return;
        } else if (requestCode == 1007) {
            // Returning from PasscodeActivity, with code 1007 and any result, continues with the
            // migration check.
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
            // Result 202 from LoginFingerprint drops the state id and sends the opening request
            // again.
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
        // Regaining focus restarts the fingerprint prompt only when one is pending and no lockout
        // was reported.
        if (hasFocus && !biometricLockedOut && autoLoginPending) {
            startFingerprintLogin();
        }
    }

    public boolean hideKeyboardThenCheck() {

        // Each parseInt("0") is 0, so the service name uses seed 6 and this activity is the
        // context.
        InputMethodManager inputManager = (InputMethodManager) (Integer.parseInt("0") != 0 ? null : (Integer.parseInt("0") != 0 ? null : this).getSystemService(XorIntKeyStringDecoder.decode((Integer.parseInt("0") != 0 ? 1 : 6), "oix|~Tahzg\u007fu")));
        if(Integer.parseInt("0") == 0)
            inputManager.hideSoftInputFromWindow(loginButton.getWindowToken(), 0);

        // Returns attemptLogin2's result: true when a request was dispatched, false when the login
        // stopped before that.
        return attemptLogin2();
    }
    /**
     * Result of rememberCredentials, sent with the request that attemptLogin2 dispatches once
     * biometric setup is done.
     */
    boolean credentialsRemembered;

    /**
     * Clears the auto-login and match flags, requires both fields, and updates remember-me storage
     * through rememberCredentials. It then builds and dispatches one of three requests: setup
     * done, fingerprint on, or fingerprint off. It returns false on an empty field, missing
     * biometrics or no network, and in the last case it sends a package broadcast.
     */
    public boolean attemptLogin2() {
        autoLoginEnabled = false;
        fingerprintChecked = false;

        if (TextUtils.isEmpty(usernameField.getText().toString())) {
            usernameField.requestFocus();
            // The error text is the layout's own hint. The focus and announcement events make
            // accessibility services read the error.
            usernameLayout.setError(usernameLayout.getHint());
            usernameLayout.requestFocus();
            // Focus and announcement events for accessibility services
            usernameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            usernameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            OnDotAppUtils.showError(usernameLayout, XorIntKeyStringDecoder.decode(41, ""));
            return false;
        }
        if (TextUtils.isEmpty(passwordField.getText().toString())) {
            passwordField.requestFocus();
            passwordInputLayout.setError(passwordInputLayout.getHint());
            passwordInputLayout.requestFocus();
            // Focus and announcement events for accessibility services
            passwordInputLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            passwordInputLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            OnDotAppUtils.showError(passwordInputLayout, XorIntKeyStringDecoder.decode(6, ""));
            return false;
        }

        // Runs before any request, so cachedUsername and the stored username list are updated even
        // if the network check below then fails.
        credentialsRemembered = rememberCredentials(usernameField.getText().toString().trim());
        String broadcast;
        // Setup done: the request carries the raw username and password, the remember-me value,
        // lastError and credentialsRemembered.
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
            // Each field is stored under its view tag only when a tag is set; views without a tag
            // add nothing.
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
                    // Biometric hardware with nothing enrolled shows the no-fingerprint dialog
                    // with the lower-case and normal accountName, and no request is sent.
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
                    // Compares the typed name with the decrypted stored one, ignoring case; a
                    // match sets fingerprintChecked for attemptLogin.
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
                    // Fingerprint off: only pendingToken and the parameter map are sent, under the
                    // same action.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(XorIntKeyStringDecoder.decode(3, ""), pendingToken);
                    params.put(XorIntKeyStringDecoder.decode(-21, ""), cachedLoginParams);
                    controller.dispatch(XorIntKeyStringDecoder.decode(4, ""), params);
                }
                return true;
            }
            broadcast = XorIntKeyStringDecoder.decode(23, "");
        }
        // Offline, a package broadcast goes out and false is returned, so continueIfNotPending
        // dismisses the loader.
        sendPackageBroadcast(broadcast);
        return false;
    }

    public void setContentEnabled(boolean enable) {
        try {
            // A NullPointerException, such as one caused by a null contentView before the first
            // loadData, is swallowed.
            OnDotAppUtils.setViewGroupEnabled(enable, (ViewGroup) contentView);
        } catch (NullPointerException ignore) {
        }
    }
}
