/*
 * Runs the check-deposit screen: it loads the user's accounts, takes an account and an amount,
 * captures the front and then the back of the check through a camera preview screen, and submits
 * the deposit. setupViews dispatches a request through DataSyncController, and onData routes each
 * response by its action string, either filling the account spinner or handling the deposit
 * result. The capture buttons are driven by the amount text, the spinner selection and "captured"
 * tags: the front tag lives on frontImage and the back tag on backCaptureLayout, and both are set
 * in onReceiveActivityResult for request codes 1040 and 1041. The action click checks the amount
 * against maxAmount before submitDeposit runs. The static selectedAccount is shared across
 * instances and is reset in loadData and onDestroy.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.controller.DataSyncController;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.widgets.CustomEditText;

import util.AgentHooks;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositCheckCaptureHome extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it outlives any one activity instance; it is sent with every deposit request
     * through getSelectedAccount and is reset to "" in loadData and onDestroy.
     */
    private static String selectedAccount = "";
    private CustomSpinner accountSpinner;
    private CustomEditText amountField;
    private DataSyncController depositController;
    private RelativeLayout backCaptureLayout;
    private RelativeLayout frontCaptureLayout;
    private ImageView backImage;
    private ImageView frontImage;
    /**
     * Loaded from shared preferences in loadData; a value of 0 (no stored value or an unparsable
     * one) disables the upper-limit check in onClick.
     */
    private double maxAmount;
    /**
     * Sorted by label in onData, then copied into accountIds and accountLabels so both lists keep
     * the same order.
     */
    private ArrayList<AccountEntry> accountEntries;
    private ArrayList<String> accountLabels;
    /**
     * After onData runs, this list holds one extra entry appended after the sorted ids, so it is
     * one longer than accountLabels; populateAccountSpinner relies on that size difference.
     */
    ArrayList<String> accountIds;
    ArrayAdapter<Object> accountAdapter;

    /**
     * Feeds the input-filter pattern as maxIntegerDigits - 1 (6 with the default), next to
     * maxDecimalDigits (2).
     */
    private int maxIntegerDigits = 7;
    private int maxDecimalDigits = 2;

    /**
     * Built with this activity; its code is not shown here, so how it updates the selection is
     * left to that class.
     */
    AdapterView.OnItemSelectedListener accountSelectedListener = new ItemSelectedListener(this);
    /**
     * Method reference so the filter can read the current digit limits each time it runs.
     */
    InputFilter amountFilter = this::filterAmountInput;

    /**
     * An empty string means no account is chosen; the front and back click handlers check for that
     * before launching the camera. It is set by the single-account auto-select, by camera-result
     * extras and by state restore.
     */
    String selectedAccountId = "";
    /**
     * Written only by showDepositError from the first result object of a code-3 response, and it
     * keeps its last parsed value between responses; onData declares a local of the same name that
     * shadows it.
     */
    private int statusCode = -1;
    private String currencySymbol = "";
    String lastSelectedAccount = "";
    /**
     * Starts with one blank item so the spinner has an adapter before the account list arrives.
     */
    String[] spinnerItems = {""};

    /**
     * Focus listener for the amount field; formatting happens only on focus loss (see
     * formatAmountText), and a NullPointerException from views not yet bound is swallowed.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus) {
        try {
            formatAmountText(hasFocus);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Used as the OK action of several dialogs: it re-enables the front button unconditionally,
     * and the back button only when backCaptureLayout is already tagged as captured.
     */
    private void refreshCaptureButtons() {
        setFrontCaptureEnabled(true);
        if (backCaptureLayout != null && backCaptureLayout.getTag() != null && backCaptureLayout.getTag().equals(OndotConstants.CAPTURED)) {
            setBackCaptureEnabled(true);
        }
    }

    /**
     * Shows the dialog for a failed deposit response, reading an error map and its integer code
     * from responseMap. Code 2 with a non-empty message gives an OK dialog. Code 3 parses a result
     * array; if its first object yields statusCode 0, a Cancel/Confirm dialog is shown whose
     * confirm resubmits the deposit, and otherwise an OK dialog is shown. Any other code, or an
     * empty or missing message, returns without a dialog.
     */
    @SuppressWarnings("unchecked")
    private void showDepositError(Map<String, Object> responseMap) {
        if (responseMap.containsKey(XorStringDecoder.decode("", -2))) {
            Object errorObject = responseMap.get(XorStringDecoder.decode("", 22));
            Map<String, Object> errorMap = (Map<String, Object>) errorObject;
            int errorCode = getIntValue(errorMap);
            DialogCallback callback;
            String detailMessage;
            String titleMessage;
            String positiveButtonText;
            String negativeButtonText;
            // Code 2 needs both the message key and a non-empty message, or nothing is shown.
            if (errorCode == 2) {
                if (errorMap.containsKey(XorStringDecoder.decode("", 1))) {
                    detailMessage = getDisplayValue(errorMap, (String) null);
                    if (detailMessage != null && detailMessage.length() > 0) {
                        callback = new DialogCallback() {
                            @Override
                            public void onPrimaryAction() {
                                try {
                                    refreshCaptureButtons();
                                } catch (NullPointerException ignored) {
                                }
                            }
                        };
                        titleMessage = getString(R.string.app_appName_value);
                        positiveButtonText = getString(R.string.app_global_ok_text);
                        negativeButtonText = null;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (errorCode == 3 && errorMap.containsKey(XorStringDecoder.decode("", 5))) {
                detailMessage = getDisplayValue(errorMap, (String) null);
                try {
                    // A JSONException here is only logged, so statusCode keeps whatever value it
                    // had before this response.
                    JSONArray resultArray = new JSONArray(responseMap.get(XorStringDecoder.decode("", 6)).toString());
                    // When the array text equals a fixed decoded value, no object is read and
                    // statusCode is left unchanged.
                    if (!resultArray.toString().trim().equalsIgnoreCase(XorStringDecoder.decode("", 194))) {
                        JSONObject errorJson = (JSONObject) resultArray.get(0);
                        statusCode = errorJson.optInt(XorStringDecoder.decode("", 22));
                    }
                } catch (JSONException e) {
                    logger.logDebug(XorStringDecoder.decode("", -35), e.getMessage());
                }

                // Status 0 selects the confirmation dialog; any other value falls back to a plain
                // OK dialog with the same message.
                if (statusCode == 0) {
                    if (detailMessage != null && detailMessage.length() > 0) {
                        callback = new DialogCallback() {
                            @Override
                            public void onPrimaryAction() {
                                try {
                                    refreshCaptureButtons();
                                } catch (NullPointerException ignored) {
                                }
                            }

                            @Override
                            public void onSecondaryAction() {
                                if (depositController == null) {
                                    depositController = new DataSyncController(DepositCheckCaptureHome.this, DepositCheckCaptureHome.this);
                                }

                                Map<String, Object> params = new HashMap<>();
                                params.put(XorStringDecoder.decode("", 2891), OnDotApiUtils.buildRequestParam(new int[]{3}));
                                params.put(XorStringDecoder.decode("", -23), selectedAccountId);

                                double amount = 0.0d;
                                try {
                                    String amountText = replaceRegex(amountField.getText().toString(), XorStringDecoder.decode("", 4), "");
                                    amount = Double.parseDouble(amountText.trim());
                                } catch (Exception e) {
                                    logger.logDebug(XorStringDecoder.decode("", 65), e.getMessage());
                                }
                                params.put(XorStringDecoder.decode("", 3), amount);
                                params.put(XorStringDecoder.decode("", -75), getSelectedAccount());
                                depositController.dispatch(XorStringDecoder.decode("", -73), params);
                            }
                        };

                        titleMessage = getString(R.string.app_appName_value);
                        // The cancel text goes on the primary button, which only refreshes the
                        // capture buttons; the confirm text goes on the secondary button, which
                        // fires onSecondaryAction and sends the request.
                        positiveButtonText = getString(R.string.app_global_cancel_text);
                        negativeButtonText = getString(R.string.confirm);
                    } else {
                        return;
                    }
                } else {
                    if (detailMessage != null && detailMessage.length() > 0) {
                        callback = new DialogCallback() {
                            @Override
                            public void onPrimaryAction() {
                                try {
                                    refreshCaptureButtons();
                                } catch (NullPointerException ignored) {
                                }
                            }
                        };
                        titleMessage = getString(R.string.app_appName_value);
                        positiveButtonText = getString(R.string.app_global_ok_text);
                        negativeButtonText = null;
                    } else {
                        return;
                    }
                }
            } else {
                return;
            }
            // Reached only from branches that assigned the callback, title, message and both
            // button texts; every other path has already returned.
            OnDotDialogUtils.showDialog(this, callback, titleMessage, detailMessage, positiveButtonText, negativeButtonText, null);
        }
    }

    /**
     * Looks up a display name for one account id by querying AccountProvider at ACCOUNT_URI with
     * the id appended. Each row's stored value is passed through lookupAccountInfo, and the last
     * row wins; if the cursor has no rows, the result is "". The cursor is closed after the loop.
     */
    private String findAccountName(String accountId) {
        String name = "";

        String[] projection = new String[5];
        projection[0] = XorStringDecoder.decode("", 6);
        projection[1] = XorStringDecoder.decode("", 957);
        projection[2] = XorStringDecoder.decode("", 4);
        projection[3] = XorStringDecoder.decode("", -2);
        projection[4] = XorStringDecoder.decode("", 6);

        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(AccountProvider.ACCOUNT_URI);
        uriBuilder.append("");
        uriBuilder.append(accountId);
        Uri uri = Uri.parse(uriBuilder.toString());

        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        while (cursor.moveToNext()) {
            String storedValue = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 4)));
            String extraValue = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 2989)));
            name = lookupAccountInfo(getApplicationContext(), storedValue, XorStringDecoder.decode("", 4), XorStringDecoder.decode("", 2867), extraValue);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return name;
    }

    /**
     * Writes the static value that every deposit request sends, so a call affects all instances.
     */
    public static void setSelectedAccount(String account) {
        selectedAccount = account;
    }

    /**
     * Runs after every amount edit. With text, a spinner selection and the front not yet captured,
     * only the front button is enabled; with the front not captured otherwise, both are disabled.
     * For example, typing "5" with an account selected enables the front, and clearing it disables
     * both. Once the front is tagged as captured, edits leave the buttons alone.
     */
    final void updateSubmitState() {
        try {
            if (amountField.getText().toString().length() > 0 && accountSpinner.getSelectedItem() != null && (frontImage.getTag() == null || !frontImage.getTag().toString().equals(OndotConstants.CAPTURED))) {
                enableFrontCaptureOnly();
            } else if (frontImage.getTag() == null || !frontImage.getTag().toString().equals(OndotConstants.CAPTURED)) {
                disableCaptureButtons();
            }
        } catch (NullPointerException ignored) {
        }

    }

    /**
     * Turns both capture buttons off; a NullPointerException from views not yet bound is
     * swallowed.
     */
    private void disableCaptureButtons() {
        try {
            setBackCaptureEnabled(false);
            setFrontCaptureEnabled(false);
        } catch (NullPointerException ignored) {
        }

    }

    /**
     * Enables the front button and keeps the back one off, so the back can only be captured after
     * the front.
     */
    private void enableFrontCaptureOnly() {
        try {
            setFrontCaptureEnabled(true);
            setBackCaptureEnabled(false);
        } catch (NullPointerException ignored) {
        }

    }

    /**
     * Case-insensitive order by label, so "checking" sorts before "Savings"; a null label makes
     * the pair compare as equal (0) instead of throwing.
     */
    private static int compareAccountLabels(AccountEntry left, AccountEntry right) {
        try {
            return left.getLabel().compareToIgnoreCase(right.getLabel());
        } catch (NullPointerException nullPointerException) {
            return 0;
        }

    }

    // Rejects an edit when the resulting text no longer matches the amount pattern.
    private CharSequence filterAmountInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Splices the typed text into the current text at the edit range; for example, dest
            // "12.3" with "4" typed at the end gives the candidate "12.34".
            StringBuilder proposedText = new StringBuilder(dest);
            proposedText.replace(dstart, dend, source.subSequence(start, end).toString());
            String candidate = proposedText.toString();

            // The pattern is assembled from decoded fragments around the two digit limits, so
            // changing maxIntegerDigits or maxDecimalDigits changes what the field accepts.
            StringBuilder pattern = new StringBuilder();
            pattern.append(XorIntKeyStringDecoder.decode(6, ""));
            pattern.append(maxIntegerDigits - 1);
            pattern.append(XorIntKeyStringDecoder.decode(1003, ""));
            pattern.append(maxDecimalDigits);
            pattern.append(XorIntKeyStringDecoder.decode(112, ""));

            if (!candidate.matches(pattern.toString())) {
                // A rejected deletion (empty source) returns the replaced slice of dest, which
                // puts the removed characters back; a rejected insertion returns "", which drops
                // the new characters.
                if (source.length() == 0) {
                    return dest.subSequence(dstart, dend);
                }
                return "";
            }
        } catch (NullPointerException ignored) {
        }

        // Null tells the framework to accept the edit unchanged; this is also the result when a
        // NullPointerException is caught.
        return null;
    }

    /**
     * Formats maxAmount for the over-limit message in onClick; it returns null only if a
     * NullPointerException is caught.
     */
    private String formatAmount(double amount) {
        try {
            return new DecimalFormat(XorIntKeyStringDecoder.decode(50, "")).format(amount);
        } catch (NullPointerException ignored) {
        }

        return null;
    }

    /**
     * Static wrapper over OnDotAppUtils.resolveAccountValue that turns a NullPointerException into
     * a null result; findAccountName uses it to build account labels.
     */
    public static String lookupAccountInfo(Context context, String value, String firstKey, String secondKey, String extraValue) {
        try {
            return OnDotAppUtils.resolveAccountValue(context, value, firstKey, secondKey, extraValue);
        } catch (NullPointerException ignored) {
        }

        return null;
    }

    /**
     * Called for every click from onClick but acts only on the back layout. With an account
     * selected, it launches the camera preview under request code 1041 and returns the account id,
     * which the caller stores in lastSelectedAccount. Without one, it shows the select-account
     * message and returns previousSelection unchanged.
     */
    private String resolveCameraSelection(View view, String accountId, String previousSelection) {
        if (view.getId() == R.id.layoutBackView) {
            if (!accountId.equalsIgnoreCase("")) {
                Intent intent = new Intent(this, DepositCheckCameraPreview.class);
                intent.putExtra(XorIntKeyStringDecoder.decode(3, ""), XorIntKeyStringDecoder.decode(75, ""));
                intent.putExtra(XorIntKeyStringDecoder.decode(49, ""), XorIntKeyStringDecoder.decode(-8, ""));
                intent.putExtra(XorIntKeyStringDecoder.decode(181, ""), getString(R.string.camera_back));
                getNavigationHelper().launch(intent, 1041, this);
                return accountId;
            }
            showMessage(getString(R.string.account_select), false);
        }
        return previousSelection;
    }

    private void clearAmountField(ImageButton clearButton, View view) {
        // Emptying the text fires the text watcher, so updateSubmitState disables the capture
        // buttons unless the front is already captured.
        amountField.setText("");
        clearButton.setVisibility(View.GONE);
        amountField.requestFocus();
        amountField.setFocusable(true);
        // Focus and the accessibility event move screen-reader focus back to the emptied field.
        amountField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        amountField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    public static String getSelectedAccount() {
        return selectedAccount;
    }

    /**
     * Sends the deposit: it lazily creates the controller and strips characters matching a decoded
     * regex from the amount. If parseAmount fails, a field error is shown and nothing is
     * dispatched. Otherwise it sends the amount, selectedAccountId and the static selected
     * account; the response returns through onData.
     */
    private void submitDeposit() {
        if (depositController == null) {
            depositController = new DataSyncController(this, this);
        }

        Map<String, Object> params = new HashMap<>();
        params.put(XorIntKeyStringDecoder.decode(28, ""), OnDotApiUtils.buildRequestParam(new int[]{2}));

        String amountString = amountField.getText().toString();
        String cleanedAmount = replaceRegex(amountString, XorIntKeyStringDecoder.decode(5, ""), "").trim();
        double amount;
        try {
            amount = OnDotAppUtils.parseAmount(cleanedAmount);
        } catch (Exception e) {
            OnDotAppUtils.showFieldError(this, amountField, getString(R.string.message_enter_valid_amount), true);
            return;
        }
        params.put(XorIntKeyStringDecoder.decode(4, ""), amount);
        params.put(XorIntKeyStringDecoder.decode(6, ""), selectedAccountId);
        params.put(XorIntKeyStringDecoder.decode(1443, ""), getSelectedAccount());

        depositController.dispatch(XorIntKeyStringDecoder.decode(137, ""), params);
    }

    /**
     * Needs backCaptureLayout and backImage bound by loadData. The icon and text style switch
     * together, so the label looks dimmed (alpha58 style) whenever the layout is disabled.
     */
    private void setBackCaptureEnabled(boolean enabled) {
        backCaptureLayout.setEnabled(enabled);
        TextView label = (TextView) findViewById(R.id.textView2);
        int textStyle;
        if (enabled) {
            backImage.setImageResource(R.drawable.checkdeposit_camera_icon);
            textStyle = R.style.text_medium;
        } else {
            backImage.setImageResource(R.drawable.checkdeposit_camera_disable_icon);
            textStyle = R.style.text_medium_alpha58;
        }

        TextViewCompat.setTextAppearance(label, textStyle);
    }

    /**
     * Front counterpart of setBackCaptureEnabled, with the same loadData precondition, applied to
     * textView1 and frontImage.
     */
    private void setFrontCaptureEnabled(boolean enabled) {
        frontCaptureLayout.setEnabled(enabled);
        TextView label = (TextView) findViewById(R.id.textView1);
        int textStyle;
        if (enabled) {
            frontImage.setImageResource(R.drawable.checkdeposit_camera_icon);
            textStyle = R.style.text_medium;
        } else {
            frontImage.setImageResource(R.drawable.checkdeposit_camera_disable_icon);
            textStyle = R.style.text_medium_alpha58;
        }

        TextViewCompat.setTextAppearance(label, textStyle);
    }

    /**
     * On focus loss with non-empty text, it reparses the amount and rewrites it with a decoded
     * DecimalFormat pattern, then moves the cursor to the end. Any parse or format failure leaves
     * the typed text as it is.
     */
    private void formatAmountText(boolean hasFocus) {
        if (!hasFocus && !TextUtils.isEmpty(amountField.getText())) {
            try {
                double amount = Double.parseDouble(amountField.getText().toString());
                DecimalFormat formater = new DecimalFormat(XorStringDecoder.decode("", 5));
                amountField.setText(formater.format(amount));
                amountField.setSelection(amountField.getText().length());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Starts the first server call with no parameters; its result arrives asynchronously in
     * onData.
     */
    @Override
    public void setupViews() {
        if (depositController == null) {
            depositController = new DataSyncController(this, this);
        }
        depositController.dispatch(XorIntKeyStringDecoder.decode(4, ""), null);
    }

    /**
     * Builds the screen: it inflates the layout, wires the click, focus and text listeners, starts
     * both capture buttons disabled, sets up the empty spinner, reads the currency symbol from the
     * intent and the amount limit from shared preferences, and sets accessibility focus on the
     * message view.
     */
    @Override
    @SuppressLint({"RestrictedApi"})
    public void loadData() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(6, ""));
        View view = inflater.inflate(R.layout.layout_add_deposit_check, null);
        setContentView2(view);

        setSelectedAccount("");
        RelativeLayout accountSelectLayout = (RelativeLayout) findViewById(R.id.select_account);
        accountSelectLayout.setContentDescription(getResources().getString(R.string.select_account_text));

        frontCaptureLayout = (RelativeLayout) findViewById(R.id.layoutFrontView);
        AgentHooks.setTracedClickListener(frontCaptureLayout, this);
        TextView textView = (TextView) findViewById(R.id.textView1);
        // Content description joins the label text, a separator and the link string so screen
        // readers announce the layout as a link.
        StringBuilder cameraDetailsString = new StringBuilder()
                .append(textView.getText().toString())
                .append("")
                .append(getResources().getString(R.string.link));
        frontCaptureLayout.setContentDescription(cameraDetailsString);

        backCaptureLayout = (RelativeLayout) findViewById(R.id.layoutBackView);
        AgentHooks.setTracedClickListener(backCaptureLayout, this);

        textView = (TextView) findViewById(R.id.textView2);
        cameraDetailsString = new StringBuilder();

        cameraDetailsString.append(textView.getText().toString())
                .append("")
                .append(getResources().getString(R.string.link));
        backCaptureLayout.setContentDescription(cameraDetailsString);

        fab.setVisibility(View.VISIBLE);
        fab.setContentDescription(getResources().getString(R.string.app_global_submitButton_text));

        frontImage = (ImageView) findViewById(R.id.imageCameraFront);
        backImage = (ImageView) findViewById(R.id.imageCameraBack);

        // Both buttons stay off until updateSubmitState or an account result enables the front.
        setFrontCaptureEnabled(false);
        setBackCaptureEnabled(false);

        amountField = (CustomEditText) findViewById(R.id.amount);
        ImageButton clearButton = (ImageButton) findViewById(R.id.clear_text);
        amountField.setEnabled(true);

        // setFilters replaces any filters from the layout, so this amount filter is the only one
        // on the field.
        InputFilter[] amountFilters = new InputFilter[1];
        amountFilters[0] = amountFilter;
        amountField.setFilters(amountFilters);
        // onTextChanged only toggles the clear button, while afterTextChanged re-evaluates the
        // capture buttons once the edit is applied.
        amountField.addTextChangedListener(new TextWatcher() {
            DecimalFormat decimalFormat = new DecimalFormat(XorIntKeyStringDecoder.decode(6, ""));

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                try {
                    final boolean isEmpty = amountField.getText().toString().isEmpty();
                    DepositCheckCaptureHome.this.setViewVisible(!isEmpty, clearButton);
                } catch (NullPointerException ignored) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    DepositCheckCaptureHome.this.updateSubmitState();
                } catch (NullPointerException ignored) {
                }
            }
        });

        AgentHooks.setTracedFocusListener(amountField, this::onAmountFocusChanged);
        AgentHooks.setTracedClickListener(clearButton, clickedView -> clearAmountField(clearButton, clickedView));

        accountSpinner = (CustomSpinner) findViewById(R.id.spinner_accounts);
        accountAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text, spinnerItems);
        accountSpinner.setAdapter(accountAdapter);
        accountSpinner.setPrompt(getString(R.string.label_select_an_account));
        accountSpinner.setOnItemSelectedListener(accountSelectedListener);
        // Initialised empty so populateAccountSpinner sees non-null lists even before onData has
        // run.
        accountIds = new ArrayList<>();
        accountLabels = new ArrayList<>();

        Intent startingIntent = getIntent();
        // Defaults to the dollar string resource and is replaced by a string from the intent
        // extras when the checked key is present.
        currencySymbol = getString(R.string.dollar);
        if (startingIntent.getExtras() != null && startingIntent.getExtras().containsKey(XorIntKeyStringDecoder.decode(4, ""))) {
            currencySymbol = startingIntent.getExtras().getString(XorIntKeyStringDecoder.decode(14, ""));
        }
        TextView title = (TextView) findViewById(R.id.title_amount_type);
        title.setText(currencySymbol);

        TextInputLayout amountLabel = (TextInputLayout) findViewById(R.id.text_input1);
        AgentHooks.setTracedClickListener(fab, this);
        fab.setImageResource(R.drawable.transfer);

        amountLabel.setContentDescription(amountLabel.getHint() + XorIntKeyStringDecoder.decode(63, "") + title.getText());

        setupTitleBarWithOptions(true, true, false, getResources().getString(R.string.new_deposit_check_title));

        messageView.setFocusable(true);
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Without the stored key, maxAmount keeps its default of 0; an unparsable value also gives
        // 0, and both mean no upper limit.
        SharedPreferences settings = getSharedPreferences(XorIntKeyStringDecoder.decode(62, ""), Context.MODE_PRIVATE);
        if (settings.contains(XorIntKeyStringDecoder.decode(165, ""))) {
            try {
                maxAmount = Double.parseDouble(settings.getString(XorIntKeyStringDecoder.decode(3, ""), ""));
            } catch (Exception e) {
                maxAmount = 0.0;
            }
        }
        iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
    }

    /**
     * Run from onResume when the intent carries the flag value 1. It resets the shared user model
     * and the session before opening the landing page with extra code 404, then finishes this
     * screen.
     */
    public void returnToLanding() {
        MCSUserModel.getSharedInstance(DepositCheckCaptureHome.this).resetValues();
        clearUserSession();
        Intent intent = new Intent(this, LandingPageActivity.class);
        intent.putExtra(XorIntKeyStringDecoder.decode(15, ""), 404);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the size gap between the lists. One account gives 1 label and 2 ids, so the first id is
     * auto-selected without showing the spinner. No accounts gives 0 labels and 1 id, so nothing
     * is selected. Two or more labels replace the adapter, show the spinner and hide its
     * placeholder.
     */
    protected void populateAccountSpinner() {
        if (accountIds != null && accountLabels != null) {
            if (accountLabels.size() <= 1) {
                if (accountIds.size() > 1) {
                    selectedAccountId = accountIds.get(0);
                    setFrontCaptureEnabled(false);
                    lastSelectedAccount = selectedAccountId;
                }
            } else {
                spinnerItems = new String[accountLabels.size()];
                spinnerItems = accountLabels.toArray(spinnerItems);
                accountAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text, spinnerItems);
                if (accountSpinner != null) {
                    accountSpinner.setAdapter(accountAdapter);
                    accountSpinner.setPrompt(getString(R.string.label_select_an_account));
                    accountSpinner.setVisibility(View.VISIBLE);
                    findViewById(R.id.spinner_accounts_placeholder).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Handles every registered click. The front layout launches the camera under code 1040 when an
     * account is chosen. The back layout is handled by resolveCameraSelection. The action_button
     * view validates the amount before submitting, and the spinner layout opens the spinner.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.layoutFrontView) {
            if (!selectedAccountId.equalsIgnoreCase("")) {
                lastSelectedAccount = selectedAccountId;
                Intent intent = new Intent(this, DepositCheckCameraPreview.class);
                intent.putExtra(XorIntKeyStringDecoder.decode(-61, ""), selectedAccountId);
                intent.putExtra(XorIntKeyStringDecoder.decode(5, ""), XorIntKeyStringDecoder.decode(759, ""));
                intent.putExtra(XorIntKeyStringDecoder.decode(61, ""), getString(R.string.camera_front));
                getNavigationHelper().launch(intent, 1040, this);
            } else {
                showMessage(getString(R.string.account_select), false);
            }
        }

        lastSelectedAccount = resolveCameraSelection(v, selectedAccountId, lastSelectedAccount);

        double amount = 0.00;
        if (v.getId() == R.id.action_button) {
            try {
                // Parsed directly, without the regex strip that submitDeposit applies, so an
                // unparsable text stays 0.00 and hits the invalid-amount dialog.
                amount = Double.parseDouble(amountField.getText().toString());
            } catch (Exception ignored) {
            }

            String titleText = getString(R.string.app_appName_value);
            String messageText;
            String buttonText;
            if (amount <= 0.00) {
                messageText = getString(R.string.invalid_amount);
                buttonText = getString(R.string.app_global_ok_text);
                OnDotDialogUtils.showDialog(this, null, titleText, messageText, buttonText, null, null);
            } else if (maxAmount == 0 || !(amount > maxAmount)) {
                InputMethodManager amountFieldManager = (InputMethodManager) getSystemService(XorIntKeyStringDecoder.decode(4, ""));
                amountFieldManager.hideSoftInputFromWindow(amountField.getWindowToken(), 0);
                submitDeposit();
            } else {
                messageText = new StringBuilder()
                        .append(getResources().getString(R.string.invalid_amount_max_amount))
                        .append("")
                        .append(currencySymbol)
                        .append(formatAmount(maxAmount))
                        .toString();
                buttonText = getString(R.string.app_global_ok_text);
                OnDotDialogUtils.showDialog(this, null, titleText, messageText, buttonText, null, null);
            }
        }
        if (v.getId() == R.id.spinner_accounts) {
            accountSpinner.performClick();
        }
    }

    /**
     * Routes each server response by its action string after the logout check. The account-list
     * action rebuilds the account lists on status 0 and shows an error dialog on -1, or on 2 with
     * a message. The deposit action shows the FAB again, then either finishes with RESULT_OK or
     * hands failures to showDepositError.
     */
    @Override
    @SuppressLint("RestrictedApi")
    @SuppressWarnings("unchecked")
    public void onData(Map<String, Object> responseMap) {
        if (responseMap == null) {
            return;
        }
        Map<String, Object> mappedData = getNestedMap2(responseMap);
        String action = getDynamicLinkValue(responseMap);
        if (handleLogoutAction(action)) return;
        if (mappedData == null) {
            return;
        }
        // A local that shadows the statusCode field; the field is only set inside
        // showDepositError.
        int statusCode = getIntValue(mappedData);
        String statusMessage = getDisplayValue(mappedData, (String) null);
        if (action.equals(XorIntKeyStringDecoder.decode(35, ""))) {
            if (statusCode == 0) {
                if (accountEntries == null) {
                    accountEntries = new ArrayList<>();
                }
                // The lists are rebuilt from scratch on each account response, so repeated
                // responses do not duplicate entries.
                accountEntries.clear();
                accountIds = new ArrayList<>();
                accountLabels = new ArrayList<>();
                List<Map<String, Object>> accountList = (List<Map<String, Object>>) responseMap.get(XorIntKeyStringDecoder.decode(51, ""));
                if (accountList != null && !accountList.isEmpty()) {
                    for (Map<String, Object> accountMap : accountList) {
                        if (accountMap != null) {
                            String accountIdString = accountMap.get(XorIntKeyStringDecoder.decode(5, "")).toString();
                            String accountName = findAccountName(accountIdString);
                            StringBuilder label = new StringBuilder();
                            String labelSeparator = "";
                            // The label is the provider name, an empty separator and the account
                            // id; for example, a name "Checking" and an id "1234" give
                            // "Checking1234".
                            label.append(accountName).append(labelSeparator).append(accountIdString);
                            AccountEntry accountEntry = new AccountEntry(accountIdString, label.toString());
                            accountEntries.add(accountEntry);
                        }
                    }

                } else if (statusMessage.length() > 0) {
                    setFrontCaptureEnabled(false);
                    DialogCallback callback = new DialogCallback() {
                        @Override
                        public void onPrimaryAction() {
                            try {
                                finish();
                            } catch (NullPointerException ignored) {
                            }
                        }
                    };
                    OnDotDialogUtils.showDialog(this, callback, getString(R.string.app_appName_value), statusMessage, getString(R.string.app_global_ok_text), null, null);
                }

                if (!accountEntries.isEmpty()) {
                    Collections.sort(accountEntries, (left, right) -> compareAccountLabels(left, right));
                    for (AccountEntry account : accountEntries) {
                        accountIds.add(account.getAccountId());
                        accountLabels.add(account.getLabel());
                    }
                }
                // The extra id goes after the sorted ones, so it never lines up with a label and
                // only changes the list size that populateAccountSpinner checks.
                accountIds.add(XorIntKeyStringDecoder.decode(3, ""));
                populateAccountSpinner();
            } else if (statusCode == -1 || (statusCode == 2 && statusMessage.length() > 0)) {
                setFrontCaptureEnabled(false);
                OnDotDialogUtils.showDialog(this, null, getString(R.string.app_appName_value), statusMessage, getString(R.string.app_global_ok_text), null, null);
            }
        } else if (action.equals(XorIntKeyStringDecoder.decode(-48, ""))) {
            try {
                fab.setVisibility(View.VISIBLE);
                // The cast throws if the code is missing or not an Integer; the catch below only
                // logs it.
                int depositStatusCode = (Integer) mappedData.get(XorIntKeyStringDecoder.decode(1947, ""));
                if (depositStatusCode == 0) {
                    JSONArray resultArray = new JSONArray(responseMap.get(XorIntKeyStringDecoder.decode(561, "")).toString());
                    String resultString = resultArray.toString();
                    // A result array equal to a fixed decoded value ends handling with no dialog
                    // and no finish.
                    if (resultString.trim().equalsIgnoreCase(XorIntKeyStringDecoder.decode(41, ""))) {
                        return;
                    }
                    JSONObject jsonObject = (JSONObject) resultArray.get(0);
                    // Only a first result object reporting 0 counts as success; any other value
                    // falls through to showDepositError.
                    if (jsonObject.optInt(XorIntKeyStringDecoder.decode(5, "")) == 0) {
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                } else if (depositStatusCode != -1 && depositStatusCode != 2 && depositStatusCode != 3) {
                    return;
                }
                showDepositError(responseMap);
            } catch (Exception e) {
                logger.logDebug(XorIntKeyStringDecoder.decode(-36, ""), e.getMessage());
            }
        }
    }

    /**
     * Keeps each id with its display label so sorting by label keeps the ids in step.
     */
    private class AccountEntry {
        private String accountId;
        private String label;

        public AccountEntry(String id, String label) {
            this.accountId = id;
            this.label = label;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getLabel() {
            return label;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resetting the static value keeps the next instance from sending a stale account.
        selectedAccountId = null;
        setSelectedAccount("");
        accountSpinner = null;
        accountIds = null;
        accountLabels = null;
        depositController = null;
    }


    /**
     * Shows the server-unreachable dialog. When the back is already captured, its OK makes the FAB
     * visible again if it was hidden, so the deposit can be retried. The base class error handling
     * runs after the dialog is shown.
     */
    @Override
    public void onError() {
        if (backCaptureLayout.getTag() != null && backCaptureLayout.getTag().equals(OndotConstants.CAPTURED)) {
            DialogCallback callBack = new DialogCallback() {
                @Override
                @SuppressLint({"RestrictedApi"})
                public void onPrimaryAction() {
                    if (fab.getVisibility() == View.GONE) {
                        fab.setVisibility(View.VISIBLE);
                    }
                }
            };
            String titleText = getString(R.string.app_appName_value);
            String messageText = getString(R.string.app_global_serverUnreachable_text);
            String positiveButton = getString(R.string.app_global_ok_text);
            OnDotDialogUtils.showDialog(this, callBack, titleText, messageText, positiveButton, null, null);
        } else {
            String titleText = getString(R.string.app_appName_value);
            String messageText = getString(R.string.app_global_serverUnreachable_text);
            String positiveButton = getString(R.string.app_global_ok_text);
            OnDotDialogUtils.showDialog(this, null, titleText, messageText, positiveButton, null, null);
        }
        super.onError();
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            // onResume also calls this method directly, so scheduleFocus(500L) runs once from
            // onResume and again when the framework calls onPostResume.
            super.scheduleFocus(500L);
        } catch (NullPointerException ignored) {

        }
    }

    /**
     * Handles camera results for code 1040 (front) and 1041 (back). RESULT_OK shows a check mark
     * and stores the captured tag. RESULT_CANCELED resets the tag, re-enables the button and reads
     * optional extras, and code 3 shows the message and restores the camera icon. Other codes fall
     * through to a shared dialog whose OK calls refreshCaptureButtons.
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        String responseMessage;
        if (requestCode == 1040) {
            if (resultCode == RESULT_OK) {
                frontImage.setImageResource(R.drawable.checkdeposit_check_mark_image);
                // The back button becomes usable only after a successful front capture.
                setBackCaptureEnabled(true);
                frontImage.setTag(OndotConstants.CAPTURED);
                return;
            }

            if (resultCode != RESULT_CANCELED) {
                return;
            }
            // Any tag other than the captured value lets updateSubmitState manage the front button
            // again.
            frontImage.setTag(XorStringDecoder.decode("", 31));
            setFrontCaptureEnabled(true);

            if (data == null) {
                return;
            }

            if (data.getExtras() != null) {
                Bundle extras = data.getExtras();
                // The camera screen can return an account id, which replaces selectedAccountId so
                // a retry keeps the same account.
                if (extras.containsKey(XorStringDecoder.decode("", 104))) {
                    selectedAccountId = data.getExtras().getString(XorStringDecoder.decode("", 95));
                    setFrontCaptureEnabled(true);
                }
            }

            if (data.getExtras() == null) {
                return;
            }

            if (!data.getExtras().containsKey(XorStringDecoder.decode("", -26))) {
                return;
            }

            // A missing int gives -1, which skips the code-3 branch and reaches the shared dialog.
            final int optional = data.getExtras().getInt(XorStringDecoder.decode("", 357), -1);
            responseMessage = data.getExtras().getString(XorStringDecoder.decode("", 54));
            if (optional == 3) {
                if (responseMessage != null && responseMessage.length() > 0) {
                    OnDotDialogUtils.showDialog(this, null, getString(R.string.app_appName_value), responseMessage, getString(R.string.app_global_ok_text), null, null);
                }
                frontImage.setImageResource(R.drawable.checkdeposit_camera_icon);
                return;
            }
        } else if (requestCode == 1041) {
            if (resultCode == RESULT_OK) {
                backImage.setImageResource(R.drawable.checkdeposit_check_mark_image);
                // The FAB appears only after the back capture succeeds.
                fab.setVisibility(View.VISIBLE);
                // The back tag is set on the layout, not the image, and that is where
                // refreshCaptureButtons and onError look for it.
                backCaptureLayout.setTag(OndotConstants.CAPTURED);
                return;
            }
            if (resultCode != RESULT_CANCELED) {
                return;
            }
            backCaptureLayout.setTag(XorStringDecoder.decode("", 1935));
            setBackCaptureEnabled(true);

            if (data == null || data.getExtras() == null) {
                return;
            }

            if (!data.getExtras().containsKey(XorStringDecoder.decode("", 6))) {
                return;
            }

            final int optional = data.getExtras().getInt(XorStringDecoder.decode("", 7), -1);
            responseMessage = data.getExtras().getString(XorStringDecoder.decode("", 42));
            if (optional == 3) {
                if (responseMessage != null && responseMessage.length() > 0) {
                    OnDotDialogUtils.showDialog(this, null, getString(R.string.app_appName_value), responseMessage, getString(R.string.app_global_ok_text), null, null);
                }
                backImage.setImageResource(R.drawable.checkdeposit_camera_icon);
                return;
            }
        } else {
            // Unknown request codes leave the screen unchanged.
            return;
        }
        // responseMessage comes from the extras of whichever capture was cancelled.
        OnDotDialogUtils.showDialog(this, new DialogCallback() {
            @Override
            public void onPrimaryAction() {
                try {
                    refreshCaptureButtons();
                } catch (NullPointerException ignored) {
                }
            }
        }, getString(R.string.app_appName_value), responseMessage, getString(R.string.app_global_ok_text), null, null);
    }

    /**
     * Restores the chosen account and the amount text; when the restored id differs from a decoded
     * default, the front button is enabled so capture can continue.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedAccountId = savedInstanceState.getString(XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(1073, ""));
        if (!selectedAccountId.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {
            setFrontCaptureEnabled(true);
        }
        // setText runs the amount filter and the text watcher, so the capture buttons are
        // re-evaluated for the restored text.
        amountField.setText(savedInstanceState.getString(XorIntKeyStringDecoder.decode(627, "")));
    }

    @Override
    protected void onResume() {
        super.onResume();

        onPostResume();

        Intent intent = getIntent();

        // An intent flag of 1 sends the user back to the landing page instead of showing this
        // screen.
        if (intent.getIntExtra(XorIntKeyStringDecoder.decode(3, ""), -1) == 1) {
            returnToLanding();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The amount is saved trimmed; the account id is saved as is, so an empty id round-trips
        // as "".
        outState.putString(XorIntKeyStringDecoder.decode(35, ""), selectedAccountId);
        outState.putString(XorIntKeyStringDecoder.decode(4, ""), amountField.getText().toString().trim());

        super.onSaveInstanceState(outState);
    }
}
