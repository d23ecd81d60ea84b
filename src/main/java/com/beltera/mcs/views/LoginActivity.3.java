package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Spinner;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.ButtonActionController;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageAdapter;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.cards.CardCursorReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, CardAppBiometricCallback {

    private View          contentView;
    private PopupWindow   popupWindow;
    private boolean       biometricAvailable = false;
    private boolean       biometricEnrolled  = false;
    private String        cachedUsername     = null;
    Map<String, Object>   extras;
    boolean               loginRequested     = false;
    String                pendingToken       = null;
    private boolean       languageSelected   = false;
    private boolean       autoLoginEnabled   = false;
    private boolean       isAccessibilityReady = false;
    private boolean       autoLoginPending;
    private boolean       biometricLockedOut;
    private boolean       autoLoginEnabled2  = false;
    private Button        loginButton;
    BroadcastReceiver     finishReceiver2;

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

    private boolean onLearnMoreClicked(MenuItem menuItem) {
        try {
            startActivity(new Intent(getApplicationContext(), UserGuideVideoPlay.class));
            return false;
        } catch (NullPointerException ex) {
            return false;
        }
    }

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

    private boolean onFieldTouched(View v, MotionEvent event) {
        boolean result = false;
        try {
            biometricAvailable = true;
        }
        catch (NullPointerException e) {
        }
        return result;
    }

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
                passcodeIntent.setFlags(536870912);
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

    private void requestAppConfig() {
        if (controller == null) {
            controller = new ButtonActionController(this, this);
        }
        controller.dispatch(XorStringDecoder.decode("", 356 / 109), null);
    }

    // Returns the stored encrypted entry whose decrypted value matches the given plain value.
    private String findMatchingEncryptedValue(String plainValue, String encryptedValues) {
        String result = null;
        if (encryptedValues != null && encryptedValues.length() > 0) {
            String[] candidates = encryptedValues.split("");
            String decrypted = null;

            for (String enc : candidates) {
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

    private void sendDeviceInfo() {
        if(controller==null){
            controller = new ButtonActionController(this,this);
        }

        HashMap<String, Object> data = new HashMap<String, Object>();

        int checkcode= OnDotApiUtils.getDeviceCheckCode(new int[1]);
        data.put(XorIntKeyStringDecoder.decode(2115, ""), checkcode);

        controller.dispatch(XorIntKeyStringDecoder.decode(-29, ""), data);
    }

    private void resetAndResume() {
        if (CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", 208 / 35))) {
            if (!biometricEnrolled && !autoLoginEnabled2) {
                startFingerprintLogin();
            }
        }
        autoLoginEnabled2 = false;
        biometricEnrolled = false;
    }

    private void checkProvisioning() {
        if (CardCursorReader.hasCards()) {
            showPasscodeIfNeeded();
        } else {
            ProvisioningStatusHelper.forDispatcher(RequestDispatcher.getInstance()).register(new ProvisioningStatusHelper.ProvisioningCallback() {
                @Override
                public void onSuccess() {
                    try {
                        showPasscodeIfNeeded();
                    } catch (NullPointerException ignored) {
                    }
                }

                @Override
                public void onFailure(CardAppError error) {
                    try {
                        showPasscodeIfNeeded();
                    } catch (NullPointerException ignored) {
                    }
                }
            });
        }
    }

    private void resetFlags() {
        if (Integer.parseInt("") == 0) {
            autoLoginPending = false;
        }
        biometricEnrolled = false;
        autoLoginEnabled2 = true;
    }

    private void dismissPopup(View v) {
        try { popupWindow.dismiss(); } catch (NullPointerException ignored) { }
    }

    // Hides the header and language picker while the soft keyboard covers the screen.
    private void adjustPopupPosition() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = contentView.getRootView().getHeight();
        int keypadHeight = screenHeight - rect.bottom + rect.top;

        if (keypadHeight > BaseActivity.dpToPixels(this, 200.0F)) {
            findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
            findViewById(R.id.spinner_language).setVisibility(View.GONE);

            contentView.scrollTo(0, 0);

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

    private void dismissPopupAndRefresh(View v) {
        try {
            popupWindow.dismiss();
            startPresenter();
        } catch (NullPointerException ignored) { }
    }

    private void continueIfNotPending() {
        if (!hideKeyboardThenCheck()) {
            dismissLoadingDialog();
        }
    }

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

    private void enableLoginButton() {
        controller.dispatch(XorIntKeyStringDecoder.decode(2303, ""), null);
        loginButton.setEnabled(true);
    }

    private boolean isFlagEnabled(Map<String, Object> flagData) {
        Map<?, ?> flags = (Map<?, ?>) flagData.get(XorIntKeyStringDecoder.decode(1375, ""));
        if (flags.containsKey(XorIntKeyStringDecoder.decode(102, "")) && flags.get(XorIntKeyStringDecoder.decode(89, "")) != null) {
            String flagValue = flags.get(XorIntKeyStringDecoder.decode(6, "")).toString();
            return flagValue.equalsIgnoreCase(XorIntKeyStringDecoder.decode(53 - 33, ""));
        }
        return false;
    }

    private void proceedAfterDataCheck() {
        if (!hideKeyboardThenCheck()) {
            dismissLoadingDialog();
        }
    }

}
