/*
 * Runs the passcode screen: it sets up, confirms, changes or disables an app passcode (mode 1) or
 * checks an existing one (mode 0), and can offer biometric unlock instead of typing. In mode 1 the
 * first valid entry is HMAC-hashed through CryptoUtils and held in pendingPasscode, and the second
 * entry is checked against it with verifyHmac. In mode 0 pendingPasscode holds the stored hash,
 * and failed attempts are counted in the passcode content provider until a configured maximum
 * resets the session or relaunches the app. Provider rows are addressed by a URI built from the
 * subscriber credentials. Four biometric flags tie onResume, onWindowFocusChanged and the
 * biometric callbacks together so that a prompt is only started when none is pending.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.ShareController;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;
import com.beltera.mcs.widgets.CustomEditText;

import util.AgentHooks;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses fields it does not declare, such as fab, messageView, controller, logger, resources,
 * companionMode and biometricSetupDone, so they come from BaseActivity. It is its own click
 * listener and its own biometric callback.
 */
public class PasscodeActivity extends BaseActivity implements View.OnClickListener, CardAppBiometricCallback
{
    /**
     * Stays null until loadData runs, which is why finishSetup, validatePasscode and onDestroy
     * check it for null before removing keys.
     */
    SharedPreferences preferences;

    /**
     * The edit text where the user enters the passcode
     */
    private CustomEditText passcodeInput;

    /**
     * The label where the user is shown the exact
     * status of the app
     */
    private TextView messageView3;

    /**
     * The label where the user is shown additional information about
     * the current step
     */
    private TextView hintText;

    /**
     * The label where the user is shown the hint text
     * above the input
     */
    private TextView hintTextAbove;

    /**
     * The label where the user can click to skip the current step.
     */
    private TextView skipLink;

    /**
     * The button used to set the user's passcode.
     */
    private Button setButton;

    /**
     * The button used to disable the user's passcode.
     */
    private TextView disableButton;

    /**
     * The layout around the text box where the user enters their passcode.
     */
    private TextInputLayout passcodeLayout;

    /**
     * The activity mode currently shown
     */
    private int mode;

    /**
     * The passcode hash awaiting confirmation, or the stored one
     * when an existing passcode is verified.
     */
    private String pendingPasscode;

    /**
     * Flag passed in the launching intent.
     */
    private boolean fromSettings;

    /**
     * Whether biometric authentication is currently in progress.
     */
    private boolean biometricPending;

    /**
     * Whether onWindowFocusChanged may start biometric authentication again.
     */
    private boolean biometricPaused;

    /**
     * The number of failed passcode attempts
     */
    private int failedAttempts = 0;

    /**
     * Set when biometric authentication ends with error 105.
     * When true, onWindowFocusChanged will not re-prompt even if focus changes.
     */
    private boolean biometricSkipped = false;

    /**
     * Whether biometric auth should be skipped on next onResume.
     */
    private boolean skipBiometricOnResume = false;

    /**
     * Validates the passcode when the keyboard's done or go action is used
     */
    TextView.OnEditorActionListener editorActionListener = (v, actionId, event) ->
    {
        // Returning false for other action ids leaves them to the default editor handling.
        // Returning true for done and go consumes the key.
        boolean handled = false;

        // Both keyboard actions lead to the same path as the set and action buttons in onClick.
        if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO)
        {
            try
            {
                validatePasscode();
            }
            catch(Exception e)
            {
                // An exception thrown by validatePasscode is logged with its message and is not
                // rethrown, so the keyboard action never crashes the activity.
                logger.logDebugWithThrowable(XorStringDecoder.decode("", 42), e.getMessage(), e);
            }

            handled = true;
        }

        return handled;
    };

    /**
     * Method to query the database and fetch the stored passcode if any
     *
     * @return String - stored passcode
     */
    private String readStoredPasscode()
    {
        // Stays null when the provider returns no cursor or no rows, and null is what loadData and
        // validatePasscode treat as "no passcode stored".
        String str = null;

        Cursor cursor = queryPasscodeProvider();
        if(cursor != null)
        {
            // Each row overwrites str, so with several rows the value from the last row is
            // returned.
            while(cursor.moveToNext())
            {
                str = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-47, "")));
            }
        }
        // The cursor is closed after the loop on every path where one was returned.
        if(cursor != null)
            cursor.close();
        return str;
    }

    /**
     * Inserts the provided values as an entry into the passcode provider.
     *
     * @param values The column-value pairs to insert
     */
    private void insertValues(ContentValues values)
    {
        // A null argument is ignored, so callers never reach the resolver with nothing to write.
        if (values == null) return;

        ContentResolver cr = getContentResolver();
        StringBuilder b = new StringBuilder();
        b.append(PasscodeProvider.CONTENT_URI_PREFIX);
        b.append("");
        // The subscriber credentials are appended to the provider prefix, so each subscriber's
        // entry has its own URI. The same URI is rebuilt in updateValues.
        b.append(MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
        cr.insert(Uri.parse(b.toString()), values);
    }

    /**
     * This method toggles the password visibility.
     *
     * @param showText {@link TextView} showtext
     */
    private void togglePasswordVisibility(TextView showText, View viewParam)
    {
        // The keyboard is hidden before the mask changes, so the toggle works the same whether or
        // not the keyboard was open.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(XorIntKeyStringDecoder.decode(172, ""));
        inputMethodManager.hideSoftInputFromWindow(passcodeInput.getWindowToken(), 0);

        // The label's own text is the toggle state: if it matches the "show" string (ignoring
        // case), the text is revealed and the label becomes "hide". Any other text masks the input
        // again.
        if(showText.getText().toString().equalsIgnoreCase(getString(R.string.show)))
        {
            showText.setText(R.string.hide);

            showText.setContentDescription(getString(R.string.hide_button));

            // A null transformation method displays the passcode as plain text. The else branch
            // restores masking with a new PasswordTransformationMethod.
            passcodeInput.setTransformationMethod(null);

            // Move cursor to the last position in editText.
            passcodeInput.setSelection(passcodeInput.getText().length());
        }
        else
        {
            showText.setText(R.string.show);

            showText.setContentDescription(getString(R.string.show_button));

            passcodeInput.setTransformationMethod(new PasswordTransformationMethod());

            // Move cursor to the last position in editText.
            passcodeInput.setSelection(passcodeInput.getText().length());
        }
    }

    /**
     * Updates the existing values of the entry in the passcode provider
     *
     * @param values The column-value pairs to update
     */
    private void updateValues(ContentValues values)
    {
        // Null values are skipped, as in insertValues.
        if (values == null) return;

        ContentResolver cr = getContentResolver();
        StringBuilder b = new StringBuilder();
        b.append(PasscodeProvider.CONTENT_URI_PREFIX);
        b.append("");
        b.append(MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
        // No selection or arguments are passed, so the rows to change are chosen only by the
        // subscriber-specific URI.
        cr.update(Uri.parse(b.toString()), values, null, null);
    }

    /**
     * Resets biometric state after biometric authentication has ended.
     */
    private void resetBiometricState()
    {
        // Clearing pending lets onResume act again. Setting skipBiometricOnResume makes the next
        // onResume, the one that follows the biometric dialog closing, skip re-prompting. Clearing
        // paused stops onWindowFocusChanged from restarting the prompt.
        biometricPending = false;
        skipBiometricOnResume = true;
        biometricPaused = false;
    }

    /**
     * Starts biometric authentication when it is enabled for the stored passcode.
     */
    private void startBiometricAuth()
    {
        try
        {
            // Biometric unlock is only tried while verifying an existing passcode (mode 0) and
            // after the inherited biometricSetupDone flag is set. In mode 1 this method does
            // nothing.
            if(biometricSetupDone && mode == 0)
            {
                // Stays at -1 when the provider has no rows, which fails the check below, so no
                // prompt starts.
                int passcodeMode = -1;
                Cursor cursor = queryPasscodeProvider();
                if(cursor != null)
                {
                    while(cursor.moveToNext())
                    {
                        passcodeMode = cursor.getInt(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, "")));
                    }
                }
                if(cursor != null)
                    cursor.close();
                // The prompt starts only when the stored column holds 1 and the biometric manager
                // reports that biometrics are available.
                if(passcodeMode == 1 && getBiometricManager().isBiometricAvailable())
                {
                    // The flags are set before authenticate is called. While pending is true,
                    // onResume will not start a second prompt. Paused lets a regained window focus
                    // restart it. Skipped is cleared so that a restart is allowed.
                    biometricPending = true;
                    skipBiometricOnResume = false;
                    biometricSkipped = false;
                    biometricPaused = true;
                    getBiometricManager().authenticate(this);
                }
            }
        }
        catch(PasscodeActivityException e)
        {

        }
    }

    /**
     * Method to reset the scroll position of the view
     *
     * @param view The view of which the scroll position is to
     *             be reset.
     */
    private static void resetScroll(View view)
    {
        // The rectangle is filled but not used further. Only the scroll back to the top affects
        // the view.
        Rect rect = new Rect();

        view.getWindowVisibleDisplayFrame(rect);

        // Runs on every global layout (see loadData), so the root is pulled back to the top
        // whenever the keyboard or a visibility change relays out the screen.
        view.scrollTo(0, 0);
    }

    /**
     * Callback listener when the user skips the step.
     * Invokes finishSetup to navigate away from Passcode.
     */
    View.OnClickListener skipClickListener = v -> onSkipClick(v);

    /**
     * Handles a click on the skip link.
     */
    private void onSkipClick(View v)
    {
        // An entry is written only when the screen was opened with the settings flag. Otherwise
        // skipping just leaves through finishSetup.
        if(fromSettings)
        {
            // The entry carries the subscriber credentials, one decoded value and one column set
            // to null. It is written with insertValues, not updateValues.
            ContentValues values = new ContentValues();
            values.put(XorStringDecoder.decode("", 93), MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
            values.put(XorStringDecoder.decode("", 5), XorStringDecoder.decode("", 1113));
            values.putNull(XorStringDecoder.decode("", 20));
            insertValues(values);
        }
        finishSetup();
    }

    @Override
    public void setupViews()
    {
        // The controller is created lazily here. showErrorDialog, validatePasscode and onClick
        // repeat the same null check so that dispatch is never called on null.
        if(controller == null)
        {
            controller = new ShareController(this, this);
        }
    }

    /**
     * Method to initialize the views, set the listeners(event listeners)
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void loadData()
    {
        // Inflates the passcode layout and hands it to setContentView2 before any findViewById
        // lookups below, which depend on it.
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 122));
        View view = inflater.inflate(R.layout.layout_passcode, null);

        setContentView2(view);

        // Resets the biometric flags so the startBiometricAuth call at the end of this method is
        // not blocked by state left from an earlier pass.
        biometricPending = false;
        skipBiometricOnResume = false;

        // Get shared preferences
        preferences = getSharedPreferences(XorStringDecoder.decode("", 57 * 43), Context.MODE_PRIVATE);
        Intent intent = getIntent();
        // A missing extra gives 0, so a plain launch opens the screen in verify mode.
        mode = intent.getIntExtra(XorStringDecoder.decode("", -24 - -50), 0);

        Bundle extras = getIntent().getExtras();

        // fromSettings is read only when the extras contain the checked key. Otherwise it keeps
        // its default of false.
        if(extras.containsKey(XorStringDecoder.decode("", -7 - -35)))
        {
            Intent lIntent = getIntent();
            fromSettings = lIntent.getBooleanExtra(XorStringDecoder.decode("", 593 / 178), false);
        }

        passcodeInput = view.findViewById(R.id.edittext_passcode);
        TextView showText = view.findViewById(R.id.show_text);
        // The show/hide label is wired through a lambda so that togglePasswordVisibility receives
        // the label itself and can switch its text.
        AgentHooks.setTracedClickListener(showText, v -> togglePasswordVisibility(showText, v));
        passcodeLayout = findViewById(R.id.text_input1);
        passcodeLayout.setHint(resources.getString(R.string.app_passcode_passcodeTitle_text));
        passcodeInput.setOnEditorActionListener(editorActionListener);
        // Each keystroke goes to OnDotAppUtils.PasscodeTextWatcher, which is given this activity
        // and the input field.
        passcodeInput.addTextChangedListener(new OnDotAppUtils.PasscodeTextWatcher(PasscodeActivity.this, passcodeInput));
        messageView3 = view.findViewById(R.id.passcode_title);
        hintText = findViewById(R.id.text_hint);
        hintText.setText(String.format(getResources().getString(R.string.app_passcode_passcodeMinLengthError_text),
                getResources().getInteger(R.integer.app_passcode_minPasscodeLength_value) + ""));

        hintTextAbove = findViewById(R.id.text_hint_above);
        hintTextAbove.setText(String.format(getResources().getString(R.string.app_passcode_passcodeMinLengthError_text),
                getResources().getInteger(R.integer.app_passcode_minPasscodeLength_value) + ""));
        skipLink = view.findViewById(R.id.text_skip_this_step);
        setButton = findViewById(R.id.set_button);
        disableButton = findViewById(R.id.disable_button);
        AgentHooks.setTracedClickListener(setButton, this);
        AgentHooks.setTracedClickListener(fab, this);
        AgentHooks.setTracedClickListener(disableButton, this);
        // The failed-attempt count and stored hash are loaded before the mode branches. The mode 1
        // branch uses a non-null hash to tell a change from a first setup.
        failedAttempts = readFailedAttempts();
        pendingPasscode = readStoredPasscode();
        skipLink.setContentDescription(new StringBuilder().append(getString(R.string.skip_this_step_link)));
        // Mode 1 has three layouts: an existing passcode shows the change/disable view, no
        // passcode from settings adds the skip link, and otherwise a plain "set a passcode" view
        // is shown.
        if(mode == 1)
        {
            if(pendingPasscode != null)
            {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // Clearing the loaded hash makes the next entry in validatePasscode count as a new
                // first entry, not a check against the old passcode.
                pendingPasscode = null;
                setupTitleBarWithOptions(true, false, false, getString(R.string.app_passcode_passcodeTitle_text));
                messageView3.setText(R.string.app_passcode_passcodeAlreadySet_text);
                passcodeLayout.setHint(getString(R.string.app_passcode_enterNewPasscode_text));
                setButton.setVisibility(View.GONE);
                fab.setVisibility(View.VISIBLE);
                disableButton.setVisibility(View.VISIBLE);
                hintTextAbove.setVisibility(View.VISIBLE);
                messageView.requestFocus();
                messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            else if(fromSettings)
            {
                setupTitleBarWithOptions(true, false, false, getString(R.string.app_passcode_passcodeTitle_text));
                skipLink.setVisibility(View.VISIBLE);
                AgentHooks.setTracedClickListener(skipLink,skipClickListener);
                setButton.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            else
            {
                setupTitleBarWithOptions(true, false, false, getString(R.string.app_passcode_passcodeTitle_text));
                messageView3.setText(R.string.app_passcode_setAPasscode_text);
                setButton.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                messageView.requestFocus();
                messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
        else if(mode == 0)
        {
            // In verify mode the keyboard is shown straight away, and only the entry field, help
            // link and fab button stay visible.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // commit writes the flag synchronously before the rest of the screen is set up.
            preferences.edit().putBoolean(XorStringDecoder.decode("", 4), true).commit();
            messageView3.setVisibility(View.VISIBLE);
            messageView3.setText(getString(R.string.app_passcode_enterPasscode_text));
            findViewById(R.id.help_passcode_text).setVisibility(View.VISIBLE);
            // The help link is handled in onClick, which shows the error dialog and resets the
            // user session.
            AgentHooks.setTracedClickListener(findViewById(R.id.help_passcode_text), this);
            setupTitleBarWithOptions(true, false, false, getString(R.string.app_passcode_passcodeTitle_text));
            skipLink.setVisibility(View.GONE);
            disableButton.setVisibility(View.GONE);
            fab.setVisibility(View.VISIBLE);
            setButton.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            hintTextAbove.setVisibility(View.GONE);
            passcodeLayout.setHint(getString(R.string.app_passcode_enterPasscode_text));
        }

        final View contentView = findViewById(R.id.root);
        // The listener is never removed, so resetScroll runs after every layout pass of the root
        // view.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> resetScroll(contentView));
        // Called after mode is known, because startBiometricAuth returns early unless mode is 0.
        startBiometricAuth();
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Finishes the passcode screen and, depending on the mode,
     * opens the next screen.
     */
    protected void finishSetup()
    {
        // In verify mode, leaving resets the stored attempt counter to 0, clears two columns and
        // restarts the app's launch activity in a fresh task.
        if(mode == 0)
        {
            ContentValues values = new ContentValues();
            failedAttempts = 0;
            values.put(XorIntKeyStringDecoder.decode(88, ""), failedAttempts);
            values.putNull(XorIntKeyStringDecoder.decode(5, ""));
            values.putNull(XorIntKeyStringDecoder.decode(122, ""));
            updateValues(values);
            Intent intent = OnDotAppUtils.getLaunchIntent(this);
            // NEW_TASK together with CLEAR_TASK removes the existing back stack, so the user
            // cannot go back to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(XorIntKeyStringDecoder.decode(1275, ""), 1);
            // companionMode sets both a boolean intent extra and a stored preference with the same
            // true/false value, so the relaunched screen and later reads agree.
            if(companionMode)
            {
                intent.putExtra(XorIntKeyStringDecoder.decode(23, ""), true);
                preferences.edit().putBoolean(XorIntKeyStringDecoder.decode(733 / 130, ""), true).commit();
            }
            else
            {
                intent.putExtra(XorIntKeyStringDecoder.decode(221, ""), false);
                preferences.edit().putBoolean(XorIntKeyStringDecoder.decode(485 / 79, ""), false).commit();
            }
            startActivity(intent);

        }
        else if(companionMode && fromSettings)
        {
            // The same decoded string is used as the preferences file name. The flag read below
            // combines a key with the subscriber credentials, so it is tracked per subscriber.
            String key = XorIntKeyStringDecoder.decode(5, "");

            SharedPreferences prefs = getSharedPreferences(key, MODE_PRIVATE);
            boolean firstRun = prefs.getBoolean(XorIntKeyStringDecoder.decode(4, "") + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), false);

            Intent localIntent;

            // Goes to UserMigrationSetup only when the network is up and the per-subscriber flag
            // is still false. If the device is offline or the flag is already set, it falls back
            // to the launch activity in a cleared task.
            if(OnDotAppUtils.isNetworkAvailable(this) && !firstRun)
            {
                localIntent = new Intent(this, UserMigrationSetup.class);
            }
            else
            {
                localIntent = OnDotAppUtils.getLaunchIntent(this);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(localIntent);
        }

        // Every path, in any mode, removes this preference key and finishes with RESULT_CANCELED,
        // even after a relaunch intent was started above.
        if(preferences != null)
        {
            preferences.edit().remove(XorIntKeyStringDecoder.decode(44 + 85, "")).commit();
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Method to return current {@link PasscodeActivity} mode
     *
     * @return{@link PasscodeActivity} mode
     */
    public int getMode()
    {
        // Exposes the current mode, 0 for verify and 1 for setup, to code outside the activity.
        return mode;
    }

    /**
     * Method to query the database and fetch the stored number of failed attempts
     *
     * @return int - failed attempts
     */
    int readFailedAttempts()
    {
        // Defaults to 0 when there is no cursor or no row. As in readStoredPasscode, the last row
        // read wins.
        int i = 0;
        Cursor cursor = queryPasscodeProvider();

        if(cursor != null)
        {
            while(cursor.moveToNext())
            {
                i = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 167)));
            }
        }
        if(cursor != null)
            cursor.close();
        return i;
    }

    /**
     * Method to reset the user session and show an error dialog
     *
     * @param title   The title of the error message
     * @param message The content of the error message
     */
    public void showErrorDialog(String title, String message)
    {
        if(controller == null)
        {
            controller = new ShareController(this, this);
        }

        // A non-empty session id means a session is active, so the controller is sent an action
        // with no data before the local reset.
        String sessionId = SessionCookieManager.getSessionId(getApplicationContext());

        if(!sessionId.equalsIgnoreCase(""))
        {
            controller.dispatch(XorStringDecoder.decode("", 49 * 9), null);
        }

        // Reset the user model.
        MCSUserModel model = MCSUserModel.getSharedInstance(this);
        // The user model and session are cleared before the dialog is shown, so the reset happens
        // whether or not the user taps OK.
        model.resetValues();
        clearUserSession();

        DialogCallback listener = new DialogCallback()
        {
            @Override
            public void onPositiveClick()
            {
                try
                {
                    // OK leads to finishSetup. In verify mode that relaunches the app, and in any
                    // mode it finishes this screen.
                    finishSetup();
                }
                catch(PasscodeActivityException e)
                {

                }
            }
        };
        showAlertDialog(listener, title, message, getString(R.string.app_global_ok_text), null, null);
    }

    /**
     * Used to validate the entered passcode.
     */
    @SuppressLint("RestrictedApi")
    protected void validatePasscode()
    {
        // Clears any earlier error state first, so an error only shows if this attempt fails a
        // length check.
        OnDotAppUtils.setInputError(PasscodeActivity.this, passcodeInput, false);
        boolean shouldProccess = true;
        if(mode == 1)
        {
            // In setup mode the entry must be at least the configured minimum length. For example,
            // with a minimum of 4, "123" shows the error and "1234" is processed.
            if(passcodeInput.getText().toString().length() >= getResources().getInteger(R.integer.app_passcode_minPasscodeLength_value))
            {
                shouldProccess = true;
            }
            else
            {
                shouldProccess = false;
                OnDotAppUtils.setInputError(PasscodeActivity.this, passcodeInput, true);
            }
        }
        else
        {
            // In verify mode any non-empty entry is accepted for checking, and the keyboard is
            // hidden while it is processed.
            if(passcodeInput.getText().toString().length() > 0)
            {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(XorStringDecoder.decode("", 165));
                inputMethodManager.hideSoftInputFromWindow(passcodeInput.getWindowToken(), 0);
                shouldProccess = true;
            }
            else
            {
                shouldProccess = false;
                OnDotAppUtils.setInputError(PasscodeActivity.this, passcodeInput, true);
            }

        }

        if(shouldProccess)
        {
            // A null pendingPasscode means this is the first entry of a new passcode: it is hashed
            // and kept, and the screen switches to the confirmation step. In verify mode this
            // branch is only taken when no passcode was stored.
            if(pendingPasscode == null)
            {
                String passcode = passcodeInput.getText().toString();
                //encoding to compute hmac
                passcode = CryptoUtils.computeHmac(passcode, true, this);
                pendingPasscode = passcode;
                messageView3.setText(getResources().getString(R.string.app_passcode_confirmPasscode_text));
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                hintTextAbove.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                fab.setVisibility(View.GONE);
                setButton.setVisibility(View.VISIBLE);
                skipLink.setVisibility(View.GONE);
                disableButton.setVisibility(View.GONE);
                messageView.requestFocus();
                messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            else
            {
                String passcode = passcodeInput.getText().toString();
                if(mode == 1)
                {
                    // The confirmation is compared with the hash kept from the first entry. For
                    // example, 1234 then 1234 is saved, while 1234 then 1235 goes to the mismatch
                    // branch.
                    if(CryptoUtils.verifyHmac(this, pendingPasscode, passcode))
                    {
                        if(controller == null)
                        {
                            controller = new ShareController(this, this);
                        }

                        // The controller receives a true flag here. The disable path in onClick
                        // sends the same action with false.
                        Map<String, Object> controllerData = new HashMap<String, Object>();
                        controllerData.put(XorStringDecoder.decode("", 31), true);
                        controller.dispatch(XorStringDecoder.decode("", 62 + -55), controllerData);

                        // The new entry holds the credentials, the hash, a decoded value and a 0
                        // attempt count. It is written with insertValues.
                        ContentValues values = new ContentValues();
                        values.put(XorStringDecoder.decode("", 1053), MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
                        values.put(XorStringDecoder.decode("", 52), pendingPasscode);
                        values.put(XorStringDecoder.decode("", 120), XorStringDecoder.decode("", 4));
                        values.put(XorStringDecoder.decode("", 6), 0);
                        insertValues(values);
                        pendingPasscode = null;
                        fromSettings = false;

                        // When biometrics are available and set up, finishing waits for the user's
                        // answer in showFingerprintPrompt. Otherwise the screen returns RESULT_OK
                        // with a true extra at once.
                        if(getBiometricManager().isBiometricAvailable() &&
                                biometricSetupDone)
                        {
                            showFingerprintPrompt();
                        }
                        else
                        {
                            Intent intent = new Intent();
                            intent.putExtra(XorStringDecoder.decode("", 4), true);

                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    else
                    {
                        messageView3.setText(getResources().getString(R.string.app_passcode_passcodeMismatch_text));
                        fab.setVisibility(View.GONE);
                        setButton.setVisibility(View.VISIBLE);
                        // Clearing the kept hash means the user starts over. The next entry is
                        // treated as a new first entry, not as a second try at confirming.
                        pendingPasscode = null;
                    }
                }
                else
                {
                    // The count is raised and saved before the comparison, so the stored value
                    // includes this attempt until a success writes it back to 0.
                    failedAttempts += 1;
                    ContentValues values = new ContentValues();
                    values.put(XorStringDecoder.decode("", -6), failedAttempts);
                    updateValues(values);
                    if(CryptoUtils.verifyHmac(this, pendingPasscode, passcode))
                    {

                        if(preferences != null)
                        {
                            // On success a preference key is removed and an app-local broadcast is
                            // sent, restricted by a permission name built from the package name.
                            preferences.edit().remove(XorStringDecoder.decode("", 42 + 30)).commit();
                        }
                        Intent successfulIntent = new Intent(XorStringDecoder.decode("", 5));
                        successfulIntent.setPackage(getApplicationContext().getPackageName());
                        sendBroadcast(successfulIntent, getPackageName() + XorStringDecoder.decode("", 63));

                        // The same ContentValues object is reused, so this second update also
                        // still carries the value written above.
                        failedAttempts = 0;
                        values.put(XorStringDecoder.decode("", 6), failedAttempts);
                        updateValues(values);

                        // The final result is RESULT_OK with an intent carrying a true extra. The
                        // second setResult replaces the first one before finish.
                        setResult(RESULT_OK);
                        Intent localIntent = new Intent();
                        localIntent.putExtra(XorStringDecoder.decode("", 24), true);
                        PasscodeActivity.this.setResult(Activity.RESULT_OK, localIntent);
                        finish();
                    }
                    else
                    {
                        // The limit is compared after the increment. For example, with a maximum
                        // of 5, the fifth wrong entry gives 5 >= 5 and ends the session.
                        if(failedAttempts >= getResources().getInteger(R.integer.app_passcode_maxPasscodeRetry_value))
                        {

                            if(BaseActivity.companionMode)
                            {
                                // In companion mode the counter is saved, two columns are cleared
                                // and the launch activity is restarted in a cleared task with an
                                // extra of 1.
                                values.clear();
                                values.put(XorStringDecoder.decode("", 170), failedAttempts);
                                values.putNull(XorStringDecoder.decode("", 6));
                                values.putNull(XorStringDecoder.decode("", 41));
                                updateValues(values);

                                Intent logoutintent = OnDotAppUtils.getLaunchIntent(this);
                                logoutintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                logoutintent.putExtra(XorStringDecoder.decode("", 4), 1);
                                startActivity(logoutintent);

                                setResult(RESULT_CANCELED);
                                finish();
                            }
                            else
                            {
                                String errorDesc = getString(R.string.app_passcode_wrongPasscodeDesc_text);

                                if(BaseActivity.companionMode)
                                {
                                    String appinstalledTitle = String.format(getString(R.string.app_companionapp_welcomeTitle_appInstalled_text),
                                            getString(R.string.app_appName_value),
                                            getString(R.string.app_global_fiName_value),
                                            getString(R.string.app_appName_value));
                                    errorDesc = appinstalledTitle;

                                }
                                // Outside companion mode, reaching the limit goes through
                                // showErrorDialog, which resets the user session before showing
                                // the message.
                                showErrorDialog(getString(R.string.app_passcode_passcodeTitle_text), errorDesc);
                            }
                        }
                        else
                        {
                            // Below the limit the user sees the invalid-passcode message, and the
                            // keyboard is brought back on the input for another try.
                            messageView3.setVisibility(View.VISIBLE);
                            messageView3.setText(getResources().getString(R.string.app_passcode_invalidPasscode_text));
                            passcodeInput.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(XorStringDecoder.decode("", 172));
                            imm.showSoftInput(passcodeInput, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
            }
            // Any processed entry is cleared from the field, so the confirmation step starts
            // empty. An entry rejected by the length check above is left in place.
            passcodeInput.setText("");
            messageView.requestFocus();
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

    }

    /**
     * Shows a dialog asking the user whether to enable
     * biometric authentication.
     */
    protected void showFingerprintPrompt()
    {
        // Enable and cancel both go through onFingerprintResult, so either choice stores a value
        // and finishes with RESULT_OK.
        DialogCallback listener = new DialogCallback()
        {
            @Override
            public void onPositiveClick()
            {
                try
                {
                    onFingerprintResult(true);
                }
                catch(PasscodeActivityException e)
                {

                }
            }

            @Override
            public void onNegativeClick()
            {
                try
                {
                    onFingerprintResult(false);
                }
                catch(PasscodeActivityException e)
                {

                }
            }
        };
        // The fingerprint label is lower-cased for the title and used as-is in the message.
        String title = String.format(getString(R.string.fingerprint_enable_title), getString(R.string.app_fingerprint_text).toLowerCase());

        String message = String.format(getString(R.string.want_to_use_finger_print), getString(R.string.app_fingerprint_text));
        showAlertDialog(listener, title, message, getString(R.string.app_fingerprint_enable_text), getString(R.string.app_global_cancel_text), null);
    }

    @Override
    public void onBackPressed()
    {
        // In setup mode back leaves the screen. When opened from settings, an entry with a 0
        // attempt count and a null column is written first.
        if(mode == 1)
        {
            if(fromSettings)
            {
                ContentValues values = new ContentValues();
                failedAttempts = 0;
                values.put(XorIntKeyStringDecoder.decode(945, ""), MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
                values.put(XorIntKeyStringDecoder.decode(-34, ""), failedAttempts);
                values.put(XorIntKeyStringDecoder.decode(4, ""), XorIntKeyStringDecoder.decode(-29, ""));
                values.putNull(XorIntKeyStringDecoder.decode(10, ""));
                insertValues(values);
            }
            super.onBackPressed();
        }
        else
        {
            // In verify mode back does not leave. It shows the error dialog, which resets the
            // session, and OK then runs finishSetup.
            String errorDesc = getString(R.string.app_passcode_wrongPasscodeDesc_text);

            if(BaseActivity.companionMode)
            {
                String appinstalledTitle = String.format(getString(R.string.app_companionapp_welcomeTitle_appInstalled_text),
                        getString(R.string.app_appName_value),
                        getString(R.string.app_global_fiName_value),
                        getString(R.string.app_appName_value));
                errorDesc = appinstalledTitle;

            }
            showErrorDialog(getString(R.string.app_passcode_passcodeTitle_text), errorDesc);
        }
    }

    @Override
    public void onBiometricError(int errorCodeDesc, CharSequence errorString)
    {

        try
        {
            // Code 106 only marks the prompt as paused and keeps it pending, so onResume will not
            // start a new one, but a regained window focus can restart it.
            switch(errorCodeDesc)
            {
                case 106:
                    biometricPaused = true;
                    break;
                case 105:
                    biometricSkipped = true;
                    finishSetup();
                // Other codes clear the biometric flags and are passed to handleErrorCode.
                default:
                    resetBiometricState();
                    handleErrorCode(errorCodeDesc);
                    break;
            }
        }
        catch(PasscodeActivityException e)
        {

        }
    }

    @Override
    public void onBiometricSuccess()
    {
        // Resetting first stops the onResume that follows the dialog from prompting again before
        // finish takes effect.
        resetBiometricState();

        // Returns RESULT_OK with a true extra, the same shape as a typed passcode success.
        Intent intent = new Intent();
        intent.putExtra(XorIntKeyStringDecoder.decode(5, ""), true);
        PasscodeActivity.this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onClick(View v)
    {
        if(v.getId() == R.id.disable_button)
        {
            // Disabling writes an entry with a null column and a 0 attempt count, then switches
            // the screen to the "set a passcode" layout.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            failedAttempts = 0;
            ContentValues values = new ContentValues();
            values.put(XorStringDecoder.decode("", 164), MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials());
            values.put(XorStringDecoder.decode("", 851), XorStringDecoder.decode("", 8));
            values.putNull(XorStringDecoder.decode("", 1715));
            values.put(XorStringDecoder.decode("", 206), failedAttempts);
            insertValues(values);
            // Clearing the hash makes the next entry start a new setup in validatePasscode.
            pendingPasscode = null;
            messageView3.setText(R.string.app_passcode_setAPasscode_text);
            passcodeLayout.setHint(getString(R.string.app_passcode_enterNewPasscode_text));
            passcodeInput.setText("");
            disableButton.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
            setButton.setVisibility(View.VISIBLE);
            if(controller == null)
            {
                controller = new ShareController(this, this);
            }
            Map<String, Object> controllerData = new HashMap<String, Object>();
            controllerData.put(XorStringDecoder.decode("", 207), false);
            controller.dispatch(XorStringDecoder.decode("", 224 / 48), controllerData);
            messageView.requestFocus();
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        else if(v.getId() == R.id.set_button || v.getId() == R.id.action_button)
        {
            try
            {
                validatePasscode();
            }
            catch(Exception e)
            {

            }
        }
        else if(v.getId() == R.id.help_passcode_text)
        {
            String errorDesc = getString(R.string.app_passcode_wrongPasscodeDesc_text);

            if(BaseActivity.companionMode)
            {
                String appinstalledTitle = String.format(getString(R.string.app_companionapp_welcomeTitle_appInstalled_text),
                        getString(R.string.app_appName_value),
                        getString(R.string.app_global_fiName_value),
                        getString(R.string.app_appName_value));
                errorDesc = appinstalledTitle;

            }
            showErrorDialog(getString(R.string.app_passcode_passcodeTitle_text), errorDesc);
        }
        // Focus and an accessibility focus event go back to messageView after every click,
        // whichever branch ran.
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    public void onData(Map<String, Object> data)
    {
        // A null payload is ignored. Otherwise loadConfig(false) runs only when the name taken
        // from the data matches the decoded value.
        if(data == null)
        {
            return;
        }
        String controllerName = getDynamicLinkValue(data);

        if(controllerName.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, "")))
        {
            loadConfig(false);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The pending flag is cleared and a preference key removed when the activity is destroyed.
        biometricPending = false;
        if(preferences != null)
        {
            preferences.edit().remove(XorIntKeyStringDecoder.decode(1158 / 172, "")).commit();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Clears the input whenever the screen pauses, so a typed passcode is not left in the
        // field when the user returns.
        passcodeInput.setText("");
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        // The focus event on messageView is only sent while accessibility is enabled.
        if(OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())){
            messageView.requestFocus();
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        // When a result comes back, the set-passcode container and the fab button are shown again.
        findViewById(R.id.set_passcode_container).setVisibility(View.VISIBLE);
        fab.setVisibility(View.VISIBLE);
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // No new prompt starts while one is pending. If a prompt has just ended,
        // skipBiometricOnResume suppresses this one resume and is then cleared. For example, a
        // cancelled prompt sets the flag, the next resume skips prompting, and the resume after
        // that prompts again.
        if(!biometricPending)
        {
            if(!skipBiometricOnResume)
            {
                startBiometricAuth();
            }

            skipBiometricOnResume = false;
        }
        onPostResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Restarts the prompt only when focus returns, error 105 has not been recorded, and
        // biometricPaused is still set.
        if(hasFocus && !biometricSkipped && biometricPaused)
        {
            startBiometricAuth();
            startBiometricAuth();
        }
    }

    /**
     * Stores the user's choice from the biometric dialog and finishes the screen.
     *
     * @param useFingerprint True if the user wants to use fingerprint.
     */
    protected void onFingerprintResult(boolean useFingerprint)
    {
        try
        {
            ContentValues values = new ContentValues();
            // Stores 1 for yes and 0 for no in one column of the subscriber's entry, then finishes
            // with RESULT_OK and a true extra, whichever the answer was.
            values.put(XorStringDecoder.decode("", -18), useFingerprint ? 1 : 0);
            updateValues(values);

            Intent intent = new Intent();
            intent.putExtra(XorStringDecoder.decode("", 6), true);

            PasscodeActivity.this.setResult(Activity.RESULT_OK, intent);
            finish();
        }
        catch(PasscodeActivityException e)
        {
        }
    }
}
