package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.TextDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.controller.LoginController;
import com.beltera.mcs.controller.RequestController;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.FeatureSupport;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.multichannel.MultiChannelBitPositionProvider;
import com.beltera.mcs.views.multichannel.PersonalInfoScreen;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, CardAppBiometricCallback {

  EditText usernameField;
  CustomEditText passwordField;
  Map<String, Object> extras;
  private boolean biometricLockedOut;
  private CheckBox rememberCheckBox;

  SharedPreferences preferences;
  boolean fingerprintEnabled = false;
  String pendingToken = null;
  private PopupWindow popupWindow;

  private boolean waitingForBiometricSetup = false;
  private boolean biometricAvailable = false;
  private boolean autoLoginEnabled = false;

  // Username remembered instead of the typed one, when set
  private String cachedUsername = null;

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

  private void openForgotLoginId(Context context, View view) {
    Intent forgotLoginIdIntent;
    if (Integer.parseInt("") != 0) {
      forgotLoginIdIntent = null;
    } else {
      popupWindow.dismiss();
      forgotLoginIdIntent = new Intent(context, ForgotLoginId.class);
    }
    getNavigationHelper().launchForResult(forgotLoginIdIntent, 101, this);
  }

  /**
   * Warns when the remember-me box is unchecked while fingerprint login is on;
   * confirming the dialog checks the box again.
   */
  private void showFingerprintWarning(CompoundButton buttonView, boolean isChecked) {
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

      showAlertDialog(
          callback,
          appName,
          message,
          dialogContext.getString(R.string.app_global_ok_text),
          null,
          null);
    }
  }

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
        hiddenField.setTransformationMethod(method);
        hiddenField = passwordField;
      }
      hiddenField.setSelection(passwordField.getText().length());
    }
  }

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
      kycRequired = OnDotApiUtils.isBitSet(maskCopy, provider.getKycBitPosition());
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
      postLoginCaptureRequired = OnDotApiUtils.isBitSet(channelMask, captureProvider.getCaptureBitPosition());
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

    boolean personalInfoAlreadyCompleted = completedPrefs.getBoolean(
        Integer.parseInt(guard) == 0 ? StringDecoder.decode(completedKey, completedSeed * 61) : completedKey,
        true);
    if (!personalInfoAlreadyCompleted) {
      Context applicationContext = getApplicationContext();
      int firstSeed;
      FeatureSupport firstSupport;
      String firstKey;
      if (Integer.parseInt("") != 0) {
        firstSeed = 0;
        firstSupport = null;
        firstKey = null;
      } else {
        firstSupport = FeatureSupport.getInstance(applicationContext);
        firstSeed = 41;
        firstKey = "";
      }
      if (firstSupport.isSupported(StringDecoder.decode(firstKey, firstSeed * 33))) {
        Context applicationContext1 = getApplicationContext();
        int secondSeed;
        FeatureSupport secondSupport;
        String secondKey;
        if (Integer.parseInt("") != 0) {
          secondSeed = 0;
          secondSupport = null;
          secondKey = null;
        } else {
          secondSupport = FeatureSupport.getInstance(applicationContext1);
          secondSeed = 59;
          secondKey = "";
        }
        if (secondSupport.isSupported(StringDecoder.decode(secondKey, secondSeed * 11))
            && (kycRequired || postLoginCaptureRequired) && !personalInfoAlreadyShown) {
          intent = new Intent(this, PersonalInfoScreen.class);
          intent.putExtra(StringDecoder.decode("", 5), true);
          startActivity(intent);
          return;
        }
      }
    }

    Intent homeIntent = OnDotAppUtils.getHomeIntent(this);
    if (Integer.parseInt("") == 0) {
      homeIntent.putExtra(StringDecoder.decode("", 162), true);
      intent = homeIntent;
    }
    intent.putExtra(StringDecoder.decode("", 2295), true);
    intent.putExtra(StringDecoder.decode("", 12),
        nextPage == LandingPageDecider.NextPage.HOME ? true : defaultFlag);
    intent.addFlags(67108864);
    startActivity(intent);
  }

  /**
   * Opens location onboarding when it is due, otherwise the next page, then finishes the login screen.
   */
  private void proceedAfterLogin(LandingPageDecider.NextPage nextPage, boolean landingFlag) {
    AppLocationOnBoardingHandler loginHandler = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance());
    loginHandler.onEvent(AppLocationOnBoardingHandler.AppOnBoardingEvents.LOGIN);

    if (shouldShowLocationOnboarding()) {
      AppLocationOnBoardingHandler onBoardingHandler = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getInstance());
      Intent intent;
      if (Integer.parseInt("") != 0) {
        intent = null;
      } else {
        onBoardingHandler.markShown();
        intent = new Intent(this, LocationOnBoardingFragmentActivity.class);
      }
      startActivity(intent);
    } else {
      navigateToNextPage(nextPage);
    }
    finishLogin();
  }

  /**
   * Posts a delayed runnable that launches {@link LoginFingerprint}.
   */
  private void postDelayedLogin(String deviceToken, String username,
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

    getNavigationHelper().launchForResult(intent, 102, this);
  }

  /**
   * Stores the remember-me state, hands the result to the controller and resumes the login flow.
   */
  private void handleLoginResult(String type, Map<String, Object> data) {
    boolean autoLogin = this.autoLoginEnabled;
    int postStep = 15;
    String skipGuard = "";
    int dispatchStep = 0;
    String guard = "";
    RequestController controller = null;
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
}
