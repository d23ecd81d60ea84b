/*
 * On each resume, either reacts to session state reported by OnDotAppUtils or runs a passcode
 * check gated by a stored one-shot flag. checkPasscodeOnResume clears that flag, reads a value
 * from a content provider, may launch PasscodeActivity and then reloads config, so each setting of
 * the flag triggers exactly one check.
 */
package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.sdk.internal.SessionManager;
import com.beltera.mcs.utils.AppStateHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;

public class PasscodeLockActivity extends BaseActivity {

    protected BaseController sessionController;
    protected BroadcastReceiver screenReceiver;

    @Override
    public void loadData() {
    }

    @Override
    public void setupViews() {
    }

    private void checkPasscodeOnResume() {
        boolean isPhoneUnLocked = false;
        // Reading the flag and then clearing it makes the check below one-shot.
        boolean unLock = AppStateHelper.readBooleanState((Context) this);

        if (unLock) {
            isPhoneUnLocked = true;
            AppStateHelper.saveBooleanState(this, false);
        }

        if (isPhoneUnLocked) {
            Cursor cursor = queryPasscodeProvider();
            String passcode = null;

            if (cursor != null) {
                // Every row overwrites passcode, so the last row's value wins; a null or empty
                // cursor leaves it null, which TextUtils.isEmpty treats as empty.
                while (cursor.moveToNext()) {
                    passcode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 49)));
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            // The passcode screen opens only when the value is non-empty, equals the decoded
            // constant ignoring case, a session id is set, the decoded feature is supported and
            // isBiometricNotAvailable returns true.
            if (!TextUtils.isEmpty(passcode) && XorStringDecoder.decode("", 1003).equalsIgnoreCase(passcode) && !SessionCookieManager.getSessionId(this).equalsIgnoreCase("")) {
                if (CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", 1591 / 237)) && isBiometricNotAvailable())
                    launchPasscodeScreen();
            }
        }

        if (isPhoneUnLocked) {
            loadConfig(true);
        }
    }

    private void launchPasscodeScreen() {
        Intent launchIntent = new Intent(getApplicationContext(), PasscodeActivity.class);
        // REORDER_TO_FRONT brings an existing PasscodeActivity instance forward instead of
        // stacking a new one, and overridePendingTransition(0, 0) below suppresses the switch
        // animation.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        launchIntent.putExtra(XorIntKeyStringDecoder.decode(87, ""), 0);
        getNavigationHelper().launch(launchIntent, 1007, this);
        overridePendingTransition(0, 0);
    }

    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(XorIntKeyStringDecoder.decode(817, ""));
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onError() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_MENU) {

                // The menu key is always consumed, but it toggles the drawer only when fromLanding
                // is set.
                if (fromLanding)
                    toggleDrawer();

                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } catch (BaseMapActivity$ParseException e) {
        }
		return false;
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            busy = false;

            if (sessionController != null)
                sessionController.register();


            if (OnDotAppUtils.t(getApplicationContext())) {
                // This second call decides between a session-timeout notice with SDK
                // re-initialisation and reopening the landing screen.
                if (OnDotAppUtils.h())
				{
                    SessionManager.getInstance().notifySessionTimeout();
                    initSdk();
                }
				else
				{
                    openLandingScreen(false, false, null, null);
                }
            }
			else
			{
				closeDrawer();
                checkPasscodeOnResume();
			}

            BaseActivity.setCursorVisibilityRecursive(this.rootLayout, false);

        } catch (BaseMapActivity$ParseException e) {

        }
    }

}
