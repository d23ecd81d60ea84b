/*
 * Shows a dialog-style screen that asks for a passcode and checks it against a stored credential
 * before returning a result to its caller. onCreate sets up the window, wires the buttons and two
 * show/hide toggles, and loads the credential once through a content provider query keyed by the
 * subscriber's credentials. Pressing authorize runs authorizePasscode. It then either returns
 * RESULT_OK with a boolean extra, returns result code 201 once the retry limit is reached, or
 * clears the field and shows an error so the user can try again. Back presses and outside touches
 * are ignored, so the screen closes only through its buttons or a result.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;

import util.AgentHooks;

public class InstantAccessAuthorizationDialogActivity extends FragmentActivity implements
        OnClickListener {
    protected AppLogger logger = new AppLogger();
    /**
     * Title text that is replaced with a failure message after a wrong passcode.
     */
    private TextView titleView;


    private CustomEditText passcodeInput;


    private TextView authorizeButton;

    private TextView cancelButton;

    /**
     * Value read from the passcode provider in onCreate; stays null if loading throws or the query
     * returns no rows, and is passed unchanged to CryptoUtils.verifyHmac.
     */
    private String credential;

    /**
     * Handles one authorize press. Empty input only flags the field and returns, so
     * InstantAccessActivity is never told about an attempt that had no text.
     */
    private void authorizePasscode() {
        try {
            if (passcodeInput.getText().toString().length() <= 0) {
                OnDotAppUtils.showInputError(InstantAccessAuthorizationDialogActivity.this,
                        passcodeInput, true);
                return;
            }

            // Hides the soft keyboard before the outcome is shown, so it does not cover the error
            // message or stay open after finish.
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(
                            XorIntKeyStringDecoder.decode(
                                    1147,
                                    ""));

            inputMethodManager
                    .hideSoftInputFromWindow(
                            passcodeInput.getWindowToken(), 0);

            String passcode = passcodeInput.getText().toString();
            // Reached for each non-empty entry, before verification, whether or not the passcode
            // then matches.
            InstantAccessActivity.startAuthorization();


            // Verification is delegated to CryptoUtils with the stored credential and the raw
            // entered text.
            if (CryptoUtils
                    .verifyHmac(this,
                            credential, passcode)) {

                InstantAccessActivity.finishAuthorization();


                Intent intent = new Intent();
                intent.putExtra(
                        XorIntKeyStringDecoder.decode(
                                88,
                                ""),
                        true);

                // RESULT_OK together with the true boolean extra is how the caller learns that
                // authorization succeeded.
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {


                // The limit comes from an integer resource. For example, with a limit of 3, a
                // failed attempt when getRetryCount returns 3 ends the dialog with code 201, while
                // a count of 2 shows the error and lets the user retry.
                if ((InstantAccessActivity.getRetryCount() >= getResources()
                        .getInteger(R.integer.app_instant_access_maxAuthorizationRetry_value))) {

                    InstantAccessActivity.finishAuthorization();


                    Intent intent = new Intent();

                    // Result code 201 with an empty intent lets the caller tell an
                    // exhausted-retries exit apart from RESULT_OK and from cancel, which leaves
                    // the default RESULT_CANCELED.
                    setResult(
                            201,

                            intent);
                    finish();

                    return;

                }


                OnDotAppUtils.showInputErrorWithMessage(

                        InstantAccessAuthorizationDialogActivity.this,
                        passcodeInput,
                        getString(R.string.app_instant_view_enter_valid_passcode_text),
                        true);

                // Clearing the field forces a fresh entry for the next attempt.
                passcodeInput
                        .setText("");


                titleView
                        .setText(getString(R.string.app_instant_view_passcode_authorization_failed_text));


                return;

            }
        } catch (NumberFormatException nfe) {

        }

    }


    /**
     * Back is swallowed so the dialog cannot be dismissed except by authorizing or pressing
     * cancel.
     */
    @Override
    public void onBackPressed() {
        // do nothing

    }


    @Override
    public void onClick(View v) {

        // Both buttons share this listener, so they are told apart by identity; any other view is
        // ignored.
        if (v == authorizeButton)
            authorizePasscode();
        else if (v == cancelButton)
            finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        // The accessibility theme is set before the layout is inflated so the views pick it up.
        if (OnDotAppUtils
                .isAccessibilityEnabled((this))) {

            setTheme(R.style.AlertDialogCustom_Accessibility);
        }

        // Android 11 and later hide the status bar through WindowInsetsController, while older
        // versions fall back to the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {

            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }

        setContentView(R.layout.layout_instant_access_authorization_dialog);

        // Touches outside the dialog do not close it.
        setFinishOnTouchOutside(false);

        titleView = (TextView) findViewById(R.id.text_instant_access_dialog_title);


        passcodeInput = (CustomEditText) findViewById(R.id.edittext_instant_access_dialog_passcode);

        final TextView showText = (TextView) findViewById(R.id.show_text);

        // Toggles masking of passcodeInput through the two-argument overload.
        AgentHooks.setTracedClickListener(showText, new OnClickListener() {

            @Override
            public void onClick(View v) {
                InstantAccessAuthorizationDialogActivity.this.togglePasswordVisibility(showText, v);

            }


        });

        final CustomEditText editTextPassword = (CustomEditText) findViewById(R.id.edittext_instant_access_dialog_password);

        final TextView showIssueText = (TextView) findViewById(R.id.instant_access_show_text);

        // Toggles masking of the separate password field through the three-argument overload, with
        // showIssueText as its label.
        AgentHooks.setTracedClickListener(showIssueText,
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        InstantAccessAuthorizationDialogActivity.this.togglePasswordVisibility(editTextPassword, showIssueText, v);

                    }


                });

        // PasscodeTextWatcher from OnDotAppUtils is notified on each edit of the passcode field.
        passcodeInput
                .addTextChangedListener(new OnDotAppUtils.PasscodeTextWatcher(this, (passcodeInput)));

        authorizeButton = (TextView) findViewById(R.id.button_instant_access_dialog_authorize);

        AgentHooks.setTracedClickListener(authorizeButton, this);


        cancelButton = (TextView) findViewById(R.id.button_instant_access_dialog_cancel);

        AgentHooks.setTracedClickListener(cancelButton, this);

        // Any failure while loading is logged at debug level and leaves credential null rather
        // than closing the screen.
        try {

            credential = loadCredential();
        } catch (Exception e) {
            logger
                    .logDebugWithThrowable(
                            XorStringDecoder.decode(
                                    "",
                                    -54), e.getMessage(), e);

        }

    }


    /**
     * Flips passcodeInput between shown and masked, using the label's current text as the state.
     * If the label equals the show string, ignoring case, the text is revealed and the label
     * becomes hide; any other label text leads to masking.
     */
    private void togglePasswordVisibility(TextView showPasswordText,
                                          View skipAuth) {
        ((InputMethodManager) getSystemService(XorStringDecoder.decode(
                "", 7)))
                .hideSoftInputFromWindow(

                        passcodeInput.getWindowToken(),
                        0);


        String text = showPasswordText.getText().toString();

        if (text.equalsIgnoreCase(

                getString(R.string.show))) {

            showPasswordText.setText(R.string.hide);

            showPasswordText
                    .setContentDescription((InstantAccessAuthorizationDialogActivity.this
                            .getString(R.string.hide_button)));

            // A null transformation displays the plain characters.
            passcodeInput.setTransformationMethod(null);

            // Puts the caret after the last character; with four digits entered, the selection
            // becomes 4.
            passcodeInput.setSelection(passcodeInput
                    .getText().length());

        } else {

            showPasswordText.setText(R.string.show);

            showPasswordText
                    .setContentDescription(InstantAccessAuthorizationDialogActivity.this
                            .getString(

                                    R.string.show_button));

            passcodeInput
                    .setTransformationMethod(new PasswordTransformationMethod());

            passcodeInput.setSelection(passcodeInput
                    .getText().length());

        }

    }


    /**
     * Same toggle as the two-argument overload but for the field passed in, and here the caret is
     * moved to the end once after either branch.
     */
    private void togglePasswordVisibility(final CustomEditText editTextPassword, TextView showPasswordText, View skipAuth) {

        ((InputMethodManager) getSystemService(
                XorIntKeyStringDecoder.decode(
                        -31,
                        "")))
                .hideSoftInputFromWindow(

                        editTextPassword.getWindowToken(),
                        0);


        String text = showPasswordText.getText().toString();

        if (text.equalsIgnoreCase(

                getString(R.string.show))) {

            showPasswordText.setText(R.string.hide);

            showPasswordText
                    .setContentDescription((InstantAccessAuthorizationDialogActivity.this
                            .getString(R.string.hide_button)));

            editTextPassword
                    .setTransformationMethod(null);

        } else {

            showPasswordText.setText(R.string.show);

            showPasswordText
                    .setContentDescription((InstantAccessAuthorizationDialogActivity.this
                            .getString(
                                    R.string.show_button)));

            editTextPassword
                    .setTransformationMethod(new PasswordTransformationMethod());

        }

        editTextPassword.setSelection(editTextPassword
                .getText().length());

    }


    /**
     * Reads the credential column from each returned row and keeps the last value read, so with
     * several rows only the final one survives. A null or empty cursor yields null, and the cursor
     * is closed whenever one was returned.
     */
    private String loadCredential() {

        Cursor cursor = queryCredentials();


        String userCredential = null;

        if (cursor != null) {

            while (cursor
                    .moveToNext()) {

                userCredential = cursor
                        .getString(cursor
                                .getColumnIndex(XorStringDecoder
                                        .decode(
                                                "",
                                                74)));

            }

        }

        if (cursor != null) {

            cursor
                    .close();

        }


        return userCredential;

    }


    /**
     * Queries the passcode provider at a URI built by appending the subscriber's unique
     * credentials to PasscodeProvider.CONTENT_URI_PREFIX. It asks for three columns with no
     * selection or sort order. It is protected, so a subclass can supply a different cursor.
     */
    protected Cursor queryCredentials() {
        String[] projection = new String[3];
        projection[0] = XorStringDecoder.decode("", 62);
        projection[1] = XorStringDecoder.decode("", 5);
        projection[2] = XorStringDecoder.decode("", 56);

        String subscriberCredentials = MCSUserModel
                .getSharedInstance(this)
                .getUniqueSubscriberCredentials();

        ContentResolver contentResolver = getContentResolver();

        return contentResolver
                .query(
                        Uri.parse(PasscodeProvider.CONTENT_URI_PREFIX + "" + subscriberCredentials),
                        projection,
                        null,
                        null, null);

    }

}
