/*
 * Lets the user move money between two accounts. loadData builds the form, and a cursor loader
 * with id 0 delivers stored account responses, which onLoadFinished2 turns into FROM and TO
 * spinner lists. Each spinner keeps the selected account reference id as its tag, and picking an
 * account on one side rebuilds the other side's list without it. A tap on the send button runs
 * validateInput, asks for confirmation, and then submitTransfer dispatches the request through the
 * controller. onData receives the reply and either shows a message or returns a summary text to
 * the caller with RESULT_OK before closing, while the submitting flag blocks repeat submissions
 * until a reply or an error arrives.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.TextDecoder;
import com.beltera.mcs.adapters.FundingAccountSpinnerAdapter;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.NotificationController;
import com.beltera.mcs.database.FundTransferProvider;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import com.fasterxml.jackson.core.JsonParseException;
import util.AgentHooks;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Activity to handle user initiated fund transfer between any two accounts
 */
public class FundTransferActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Labels that show the chosen FROM and TO account. validateInput turns them red to flag a
     * missing or equal selection, and setFromStatusText and setToStatusText restore the normal
     * text color.
     */
    private TextView fromStatusText;
    private TextView toStatusText;

    /**
     * Describe the account this screen was opened for. loadData and readIntentExtras read them
     * from the intent, and addDefaultAccount and loadToAccounts use them to build the extra
     * default entry. groupId stays empty when the intent carries no group.
     */
    private String accountNumber = "", accountType = "", groupId = "";

    /**
     * Lists handed to the FROM and TO spinner adapters. The selection listeners clear and refill
     * them in place instead of assigning new lists.
     */
    ArrayList<OndotAccount> fromAccounts = new ArrayList<>();
    ArrayList<OndotAccount> toAccounts = new ArrayList<>();

    /**
     * Strings of the form type, separator, number for the current selections. The spinner
     * listeners write them, and onData puts them in the success summary.
     */
    String fromAccountDescription = "", toAccountDescription = "";

    /**
     * Limits used to build the amount pattern in filterAmountInput. These initial values hold only
     * until loadData reads the integer resources.
     */
    private int maxAmountDigits = 7;
    private int maxAmountDecimals = 2;
    private CustomSpinner fromSpinner, toSpinner;
    TextView amountTypeTitle;
    private CustomEditText amountField;
    /**
     * True from submitTransfer until onData or onError runs, so onClick ignores taps while a
     * request is pending.
     */
    private boolean submitting;
    private ImageButton clearButton;
    private LinearLayout fromAccountLayout, toAccountLayout;

    /**
     * Reference id of the account the screen was opened for. onCreateLoader appends it to the
     * content URI, and it becomes the id of the default account entry.
     */
    private String accountReferenceId;

    /**
     * filteredAccounts is shared output that loadFromAccounts and loadToAccounts fill in turn.
     * filteredFromAccounts keeps a copy of the FROM result, so the TO listener can rebuild the
     * FROM list after filteredAccounts has been overwritten.
     */
    ArrayList<OndotAccount> filteredAccounts = new ArrayList<>();
    ArrayList<OndotAccount> filteredFromAccounts = new ArrayList<>();

    /**
     * Column names that the CursorLoader requests from the fund transfer provider.
     */
    static final String[] PROJECTION = {StringDecoder.decode(174, ""), StringDecoder.decode(4, ""), StringDecoder.decode(-55, "")};

    /**
     * Wraps filterAmountInput as an InputFilter so that loadData can install it on the amount
     * field.
     */
    InputFilter amountFilter = (source, start, end, dest, dstart, dend) -> FundTransferActivity.this.filterAmountInput(source, start, end, dest, dstart, dend);

    /**
     * Reads the group id passed by the calling activity
     */
    private void readIntentExtras() {
        // The group id is taken only when the extra exists and is not null. Otherwise groupId
        // keeps its previous value, which starts out empty.
        if (getIntent().hasExtra(TextDecoder.decode("", 59 * 45))
                && getIntent().getStringExtra(TextDecoder.decode("", 17 + 36)) != null) {
            groupId = getIntent().getStringExtra(TextDecoder.decode("", 1 * 61 * 63));
        }
    }

    /**
     * Submits the details to the server to process the transfer
     */
    private void submitTransfer() {
        // Set first so that onClick ignores a second tap on the send button while the request
        // runs.
        submitting = true;
        // Clears any error shown on the amount field before the request goes out.
        OnDotAppUtils.showFieldError(FundTransferActivity.this, amountField, false);
        // Hides the soft keyboard, using the send button's window token to identify the window.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(StringDecoder.decode(220 / 36, ""));
        imm.hideSoftInputFromWindow(fab.getWindowToken(), 0);
        // The controller is created lazily here as well as in setupViews, so a transfer works
        // whichever of the two runs first.
        if (controller == null)
            controller = new NotificationController(this, this);
        // The payload holds the two spinner tags, which are the selected account reference ids,
        // and the amount field's current text object.
        HashMap<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(95, ""), toSpinner.getTag());
        data.put(StringDecoder.decode(88, ""), fromSpinner.getTag());
        data.put(StringDecoder.decode(51, ""), amountField.getText());

        // The reply arrives in onData, or onError runs on failure, and both clear submitting.
        controller.dispatch(StringDecoder.decode(39 * 31, ""), data);
    }

    /**
     * Validates the selected accounts and the entered amount before submitting
     * 
     * @return boolean indicating whether the entry is complete and valid or not
     */
    private boolean validateInput() {
        // The checks run in a fixed order and stop at the first failure: FROM chosen, TO chosen,
        // accounts different, amount present, amount positive. Each failure moves focus, and sends
        // an accessibility focus event, to the field at fault.
        if (fromSpinner.getTag() == null) {
            fromStatusText.setTextColor(ContextCompat.getColor(FundTransferActivity.this, R.color.Red));
            fromAccountLayout.setFocusable(true);
            fromAccountLayout.requestFocus();
            fromAccountLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            return false;
        } else if (toSpinner.getTag() == null) {
            toStatusText.setTextColor(ContextCompat.getColor(FundTransferActivity.this, R.color.Red));
            toAccountLayout.setFocusable(true);
            toAccountLayout.requestFocus();
            toAccountLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            return false;
        } else if (fromSpinner.getTag().toString()
                .equalsIgnoreCase(toSpinner.getTag().toString())) {
            toStatusText
                    .setTextColor(ContextCompat.getColor(FundTransferActivity.this, R.color.Red));
            fromStatusText
                    .setTextColor(ContextCompat.getColor(FundTransferActivity.this, R.color.Red));
            toAccountLayout.setFocusable(true);
            toAccountLayout.requestFocus();
            toAccountLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            showMessage(getString(R.string.select_differnt_from_to_account), false);
            return false;
        } else if (amountField.getText().toString().isEmpty()) {
            amountField.requestFocus();
            amountField.setCursorVisible(true);

            InputMethodManager imm = (InputMethodManager) getSystemService(TextDecoder.decode("", 11 * 45));
            imm.showSoftInput(amountField, InputMethodManager.SHOW_IMPLICIT);
            OnDotAppUtils.showFieldError(FundTransferActivity.this, amountField, true);
            return false;
        }

        // Checking that input is a valid amount
        double amount = 0;
        String message = "";
        // A parse failure leaves amount at 0 and sets the invalid-amount message, so the single
        // check below covers both cases. For example, "abc" throws and shows the valid-amount
        // message, while "0" parses to 0 and shows the greater-than-zero message.
        try {
            amount = OnDotAppUtils.parseAmount(amountField.getText().toString());
        } catch (Exception e) {
            message = getString(R.string.message_enter_valid_amount);
        }

        if (amount <= 0.0) {
            amountField.requestFocus();

            if (message.length() > 0)
                OnDotAppUtils.showFieldErrorMessage(FundTransferActivity.this, amountField, message, true);
            else
                OnDotAppUtils.showFieldErrorMessage(FundTransferActivity.this, amountField,
                        getString(R.string.message_amount_greater_than_zero), true);

            return false;
        }

        // Reached only when both accounts are chosen and differ, and the amount parses to a value
        // above zero.
        return true;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loader id 0, the one registered in onCreate, is served; any other id gets no
        // loader.
        if (id != 0)
            return null;

        // The provider URI is the prefix followed directly by accountReferenceId. If the id is
        // null, StringBuilder appends the text "null".
        Uri uri = Uri.parse(new StringBuilder().append(FundTransferProvider.CONTENT_URI_PREFIX).append("")
                .append(accountReferenceId).toString());

        return new CursorLoader(this, uri, PROJECTION, null, null, null);
    }

    /**
     * Shows the selected FROM account in the given label
     * 
     * @param type The account description
     * @param statusText The status text label
     */
    private void setFromStatusText(String type, TextView statusText) {
        // A null label is ignored. Otherwise the description goes into the given label and the
        // FROM label color is set back to the normal text color.
        if (statusText != null) {
            statusText.setText(type);
            fromStatusText.setTextColor(
                    ContextCompat.getColor(this, R.color.color_app_text));
        }
    }

    /**
     * Adds the account passed to this screen unless it is selected in the spinner
     * 
     * @param accounts The ArrayList containing the other accounts read from the server
     * @param spinner The spinner whose selection is excluded
     * @param customerAccounts The general accounts read from the server
     */
    private void addDefaultAccount(ArrayList<OndotAccount> accounts, CustomSpinner spinner,
                                   ArrayList<Object> customerAccounts) {
        // No default entry is added when the list already holds accounts and the general response
        // gave none. For example, two funding accounts and an empty general list return here,
        // while an empty funding list gets the default unless the check below excludes it.
        if (!accounts.isEmpty() && (customerAccounts == null || customerAccounts.isEmpty()))
            return;
        // The default entry is built from the intent extras (reference id, number, type and group
        // id), with blank name, state and issuer.
        OndotAccount defaultAccount = new OndotAccount();
        defaultAccount.init();
        defaultAccount.setAccountReferenceId("" + accountReferenceId);
        defaultAccount.setactName("");
        defaultAccount.setactState("");
        defaultAccount.setactNumber(accountNumber);
        defaultAccount.setIssuerName("");
        defaultAccount.setactType(accountType);
        defaultAccount.setisActEnabled(true);
        defaultAccount.setAlertEnabled(false);
        defaultAccount.setLastUpdateTime(Long.MIN_VALUE);
        defaultAccount.setActGroupId(groupId);
        // The entry is left out only when the spinner's tag equals accountReferenceId ignoring
        // case. With no selection, or a different one, it is added.
        if (spinner.getTag() == null)
            accounts.add(defaultAccount);
        else if (spinner.getTag() != null
                && spinner.getTag().toString().equalsIgnoreCase("" + accountReferenceId))
            return;
        else
            accounts.add(defaultAccount);
    }

    /**
     * Shows the selected TO account in the given label
     * 
     * @param type The account description
     * @param statusText The status text label
     */
    private void setToStatusText(String type, TextView statusText) {
        // A null label is ignored. Otherwise the description goes into the given label and the TO
        // label color is set back to the normal text color.
        if (statusText != null) {
            statusText.setText(type);
            toStatusText.setTextColor(
                    ContextCompat.getColor(this, R.color.color_app_text));
        }
    }

    /**
     * Reformats the entered amount once the field loses the focus
     * 
     * @param view The view whose focus has changed
     * @param hasFocus Flag used to indicate if the view has the focus
     */
    private void formatAmountOnFocusLost(View view, boolean hasFocus) {
        // Runs only when focus leaves a field that has text. Gaining focus, or leaving an empty
        // field, changes nothing.
        if (!hasFocus && !TextUtils.isEmpty(amountField.getText()))
            try {
                // Double.parseDouble accepts plain decimal text such as "12.5". The value is
                // rewritten with the DecimalFormat pattern, the cursor goes to the end, and the
                // new text passes through the amount filter and text watcher again. A failure is
                // logged and the text is kept.
                double val = Double.parseDouble(amountField.getText().toString());
                amountField.setText(new DecimalFormat(StringDecoder.decode(4, "")).format(val));
                amountField.setSelection(amountField.getText().length());
            } catch (Exception e) {
                logger.logDebugWithThrowable(StringDecoder.decode(9 * 47, ""), e.getMessage(), e);
            }
    }

    /**
     * Method to load FROM accounts from the stored responses
     *
     * @param fundingAccountsResponse The stored funding accounts response
     * @param generalAccountsResponse The stored general accounts response
     * @throws JsonParseException
     */
    @SuppressWarnings("unchecked")
    private void loadFromAccounts(String fundingAccountsResponse, String generalAccountsResponse)
            throws JsonParseException {
        // A null funding response returns without clearing filteredAccounts, so the list keeps
        // whatever the last load left in it.
        if (fundingAccountsResponse == null)
            return;

        Map<String, Object> fundingResponseMap = JsonUtils.parseJsonMap(fundingAccountsResponse);

        // The funding response is parsed into a map, and its account array is taken by key. The
        // general response, when present, supplies a list that only decides whether a default
        // entry is added.
        ArrayList<Object> fundingAccounts = (ArrayList<Object>) fundingResponseMap
                .get(StringDecoder.decode(-36, ""));
        ArrayList<Object> accounts = new ArrayList<>();
        if (generalAccountsResponse != null)
            accounts = (ArrayList<Object>) JsonUtils.parseJsonMap(generalAccountsResponse)
                    .get(StringDecoder.decode(6, ""));

        OndotAccount addAccount = null;
        // Cleared before filling because loadToAccounts reuses the same list.
        filteredAccounts.clear();
        HashMap<String, Object> account;
        String actId, actNumber, actType, actGroupId;
        for (Object object : fundingAccounts) {
            account = (HashMap<String, Object>) object;
            // Each value is read with toString, so a missing key throws. onLoadFinished2 then
            // catches the exception and abandons that cursor row.
            actType = account.get(StringDecoder.decode(37, "")).toString();
            actNumber = account.get(StringDecoder.decode(1617, "")).toString();
            actId = account.get(StringDecoder.decode(73, "")).toString();
            // The group id falls back to the app default group resource unless the record carries
            // its own.
            actGroupId = getApplicationContext().getString(R.string.app_default_group_id);

            if (account.containsKey(StringDecoder.decode(40, "")) && account.get(StringDecoder.decode(2597, "")) != null)
                actGroupId = account.get(StringDecoder.decode(43, "")).toString();

            // Two lookups by account type and group produce the type text and the description
            // stored as state. formatAccountValue returns null when the lookup raises its parse
            // exception.
            String actTypeDescription = formatAccountValue(
                    getApplicationContext(), actType, StringDecoder.decode(-80, ""), StringDecoder.decode(50, ""), actGroupId);
            String accountDescription = formatAccountValue(
                    getApplicationContext(), actType, StringDecoder.decode(3, ""), StringDecoder.decode(3, ""),
                    actGroupId);

            addAccount = new OndotAccount();
            addAccount.init();
            addAccount.setAccountReferenceId(actId);
            addAccount.setactState(accountDescription);
            addAccount.setactNumber(actNumber);
            addAccount.setactType(actTypeDescription);
            addAccount.setisActEnabled(true);
            addAccount.setAlertEnabled(false);
            addAccount.setLastUpdateTime(Long.MIN_VALUE);
            addAccount.setActGroupId(actGroupId);
            // Each record is kept unless its id matches the current TO selection, so the FROM list
            // never offers the account already chosen as TO.
            addAccountUnlessSelected(toSpinner, filteredAccounts, addAccount, actId);
        }
        // Also adds the screen's own account, unless it is the current TO selection.
        addDefaultAccount(filteredAccounts, toSpinner, accounts);
    }

    /**
     * Add the account unless it has been selected in the other spinner
     *
     * @param spinner The other spinner
     * @param accounts The ArrayList containing the accounts being read
     * @param account The account to be added
     * @param actId The account id to be added
     */
    private void addAccountUnlessSelected(CustomSpinner spinner, ArrayList<OndotAccount> accounts,
                                          OndotAccount account, String actId) {
        // The account is added when the spinner has no selection, or when its tag differs from
        // actId ignoring case. For example, tag "AB1" and actId "ab1" count as equal, so that
        // account is left out.
        try {
            if (spinner.getTag() == null)
                accounts.add(account);
            else
                if (spinner.getTag() != null && !spinner.getTag().toString().equalsIgnoreCase(actId))
                    accounts.add(account);
                else
                    return;
        } catch (FundTransferActivity$ParseException e) {
        }

    }

    /**
     * Method to load TO accounts from the stored responses
     *
     * @param fundingAccountsResponse The stored funding accounts response
     * @param generalAccountsResponse The stored general accounts response
     * @throws JsonParseException
     */
    @SuppressWarnings("unchecked")
    private void loadToAccounts(String fundingAccountsResponse, String generalAccountsResponse)
            throws JsonParseException {
        // A null funding response returns early here too, and filteredAccounts is left as it was.
        if (fundingAccountsResponse == null)
            return;
        Map<String, Object> accountsMap = JsonUtils.parseJsonMap(fundingAccountsResponse);

        ArrayList<Object> fundingAccounts = (ArrayList<Object>) accountsMap
                .get(StringDecoder.decode(4, ""));
        ArrayList<Object> otherAccounts = new ArrayList<>();
        if (generalAccountsResponse != null)
            otherAccounts = (ArrayList<Object>) JsonUtils.parseJsonMap(generalAccountsResponse)
                    .get(StringDecoder.decode(-27, ""));

        OndotAccount addAccount = null;
        // Clearing here overwrites the FROM result, which is why onLoadFinished2 copies that
        // result out before calling this method.
        filteredAccounts.clear();
        HashMap<String, Object> account;
        String actId, actNumber, actType, actGroupId;
        for (Object object : fundingAccounts) {
            account = (HashMap<String, Object>) object;
            actType = account.get(StringDecoder.decode(73, "")).toString();
            actNumber = account.get(StringDecoder.decode(101, "")).toString();
            actId = account.get(StringDecoder.decode(6, "")).toString();
            // Unlike the FROM list, the group id here defaults to an empty string when the record
            // has none.
            actGroupId = "";
            if (account.containsKey(StringDecoder.decode(6, "")) && account.get(StringDecoder.decode(3, "")) != null)
                actGroupId = account.get(StringDecoder.decode(795, "")).toString();

            String actTypeDescription = formatAccountValue(
                    getApplicationContext(), actType, StringDecoder.decode(-60 % 53, ""), StringDecoder.decode(54, ""), actGroupId);
            String accountDescription = formatAccountValue(
                    getApplicationContext(), actType, StringDecoder.decode(667, ""), StringDecoder.decode(5, ""), actGroupId);

            addAccount = new OndotAccount();
            addAccount.init();
            addAccount.setAccountReferenceId(actId);
            addAccount.setactName("");
            addAccount.setactState(accountDescription);
            addAccount.setactNumber(actNumber);
            addAccount.setIssuerName("");
            addAccount.setactType(actTypeDescription);
            addAccount.setisActEnabled(true);
            addAccount.setAlertEnabled(false);
            addAccount.setLastUpdateTime(Long.MIN_VALUE);
            addAccount.setActGroupId(actGroupId);

            // Records whose id equals the FROM selection, ignoring case, are skipped with
            // continue; every other record is added.
            if (fromSpinner.getTag() == null)
                filteredAccounts.add(addAccount);
            else if (fromSpinner.getTag() != null)
                if (fromSpinner.getTag().toString().equalsIgnoreCase(actId))
                    continue;
                else
                    filteredAccounts.add(addAccount);
        }

        // The same rule as addDefaultAccount, applied against the FROM spinner: no default entry
        // when records were found and the general list is null or empty.
        if (!filteredAccounts.isEmpty() && (otherAccounts == null || otherAccounts.isEmpty()))
            return;

        OndotAccount defaultAccount = new OndotAccount();
        defaultAccount.init();
        defaultAccount.setAccountReferenceId("" + accountReferenceId);
        defaultAccount.setactName("");
        defaultAccount.setactState("");
        defaultAccount.setactNumber(accountNumber);
        defaultAccount.setIssuerName("");
        defaultAccount.setactType(accountType);
        defaultAccount.setisActEnabled(true);
        defaultAccount.setAlertEnabled(false);
        defaultAccount.setLastUpdateTime(Long.MIN_VALUE);
        defaultAccount.setActGroupId(groupId);

        // The default entry is left out only when the FROM tag equals accountReferenceId ignoring
        // case.
        if (fromSpinner.getTag() == null)
            filteredAccounts.add(defaultAccount);
        else if (fromSpinner.getTag() != null
                && fromSpinner.getTag().toString().equalsIgnoreCase("" + accountReferenceId))
            return;
        else
            filteredAccounts.add(defaultAccount);
    }

    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
        // Calls the base class handler first, then returns for a null cursor or for any loader
        // other than id 0.
        super.onLoadFinished(loader, cursor);

        if (cursor == null || loader.getId() != 0)
            return;
        // Every cursor row rebuilds both lists, both adapters and both listeners. With several
        // rows, the last row that loads without an exception decides what the spinners show.
        while (cursor.moveToNext())
            try {
                toAccounts.clear();
                fromAccounts.clear();
                String fundingAccountsJson = cursor
                        .getString(cursor.getColumnIndex(StringDecoder.decode(-78, "")));
                String otherAccountsJson = cursor
                        .getString(cursor.getColumnIndex(StringDecoder.decode(6, "")));
                // The FROM list is built first and copied out of filteredAccounts at once, because
                // loadToAccounts clears and refills that list.
                loadFromAccounts(fundingAccountsJson, otherAccountsJson);
                filteredFromAccounts = new ArrayList<>(filteredAccounts);
                fromAccounts.addAll(filteredFromAccounts);
                fundingAccountsJson = cursor
                        .getString(cursor.getColumnIndex(StringDecoder.decode(5, "")));
                otherAccountsJson = cursor
                        .getString(cursor.getColumnIndex(StringDecoder.decode(9, "")));
                // The TO list is built from the second pair of columns. filteredAccounts keeps
                // this TO result for the FROM listener to reuse later.
                loadToAccounts(fundingAccountsJson, otherAccountsJson);
                toAccounts.addAll(filteredAccounts);

                // setup spinner views
                FundingAccountSpinnerAdapter fromAccountAdapter = new FundingAccountSpinnerAdapter(
                        this, (LayoutInflater) FundTransferActivity.this
                                .getSystemService(StringDecoder.decode(4, "")),
                        R.layout.app_dropdown_text, fromAccounts);
                fromSpinner.setAdapter(fromAccountAdapter);
                FundingAccountSpinnerAdapter toAccountAdapter = new FundingAccountSpinnerAdapter(
                        this, (LayoutInflater) FundTransferActivity.this
                                .getSystemService(StringDecoder.decode(-68 + 45, "")),
                        R.layout.app_dropdown_text, toAccounts);
                toSpinner.setAdapter(toAccountAdapter);
                // Selecting a FROM account stores its reference id as the spinner tag, which
                // validateInput and submitTransfer read. It also updates the label text and
                // content description, and keeps the type, separator and number string for the
                // summary.
                fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> view, View viewInstance, int selectedItemIndex,
                                               long rowId) {
                        TextView from = (TextView) view.getChildAt(0);
                        StringBuilder desc = new StringBuilder();
                        desc.append(fromAccounts.get(selectedItemIndex).getactType()).append(TextDecoder.decode("", 1 * 225));
                        desc.append(fromAccounts.get(selectedItemIndex).getactNumber());
                        String fromAccountDescription = desc.toString();

                        desc = new StringBuilder();
                        desc.append((fromAccounts.get(selectedItemIndex)).getactType()).append(TextDecoder.decode("", 1 * 14));
                        desc.append((fromAccounts.get(selectedItemIndex)).getactNumber()
                                .substring(1));
                        String fromSpinnerStatusAccessibilityText = desc.toString();
                        from.setContentDescription(fromSpinnerStatusAccessibilityText);
                        setFromStatusText(fromAccountDescription, from);
                        OndotAccount account = fromAccounts.get(selectedItemIndex);

                        fromSpinner.setTag(account.getAccountReferenceId());

                        desc = new StringBuilder();
                        desc.append(account.getactType());
                        desc.append(TextDecoder.decode("", 1194 / 223)).append(
                                account.getactNumber());
                        FundTransferActivity.this.fromAccountDescription = desc
                                .toString();

                        // The TO list is refilled from the last TO load, and the selected FROM
                        // account is removed by exact reference id match, so the same account
                        // cannot be picked on both sides.
                        toAccounts.clear();
                        toAccounts.addAll(filteredAccounts);
                        toAccounts.removeIf(other -> Objects.equals(other.getAccountReferenceId(), account.getAccountReferenceId()));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });
                // Mirrors the FROM listener. The chosen TO account's id becomes the tag, and the
                // FROM list is rebuilt without that account.
                toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> view, View viewInstance, int selectedItemIndex,
                                               long rowId) {
                        TextView to = (TextView) view.getChildAt(0);
                        StringBuilder desc = new StringBuilder();
                        desc.append(toAccounts.get(selectedItemIndex).getactType()).append(TextDecoder.decode("", 1 * 3));
                        desc.append(toAccounts.get(selectedItemIndex).getactNumber());
                        String toAccountDescription = desc.toString();
                        desc = new StringBuilder();
                        desc.append(toAccounts.get(selectedItemIndex)
                                .getactType())
                                .append(TextDecoder.decode("", 1 * 8));
                        desc.append(toAccounts.get(selectedItemIndex)
                                .getactNumber().substring(1));
                        String mToSpinnerStatusAccessibilityText = desc.toString();

                        to.setContentDescription(mToSpinnerStatusAccessibilityText);

                        FundTransferActivity.this.setToStatusText(toAccountDescription, to);
                        OndotAccount account = toAccounts.get(selectedItemIndex);

                        toSpinner.setTag(account.getAccountReferenceId());
                        desc = new StringBuilder();
                        desc.append(account.getactType());
                        desc.append(TextDecoder.decode("", 21 * 23)).append(account.getactNumber());
                        FundTransferActivity.this.toAccountDescription = desc.toString();

                        FundTransferActivity.this.fromAccounts.clear();

                        // filteredFromAccounts is used here instead of filteredAccounts, because
                        // filteredAccounts now holds the TO result.
                        fromAccounts.addAll(filteredFromAccounts);
                        fromAccounts.removeIf(other -> Objects.equals(other.getAccountReferenceId(), account.getAccountReferenceId()));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });
            } catch (Exception e) {
                // An exception in a row, such as a missing column or key, is logged, and the loop
                // moves on to the next row.
                logger.logErrorWithThrowable(StringDecoder.decode(511 / 153, ""),
                        e.getMessage(), e);
            }

    }

    @Override
    public void onLoaderReset(Loader arg0) {
    }

    /**
     * Method to clear the amount
     *
     * @param view The clear button
     */
    private void clearAmount(View view) {
        // Emptying the field fires the text watcher, which hides the clear button; the button is
        // also hidden explicitly.
        amountField.setText("");

        clearButton.setVisibility(View.GONE);
        // Focus, and an accessibility focus event, return to the amount field so the user can type
        // a new amount at once.
        amountField.requestFocus();
        amountField.setFocusable(true);
        amountField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        amountField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    @Override
    public void setupViews() {
        // Creates the controller once. submitTransfer checks again in case this has not run.
        if (controller == null)
            controller = new NotificationController(this, this);
    }

    public static String formatAccountValue(Context context, String actId, String accountValue,
                                            String accountDescription, String groupId) {
        // Passes the arguments through to the utility lookup and turns its parse exception into
        // null, which callers store as the account's type or state text.
        try {
            return OnDotAppUtils.getAccountValue(
                    context, actId, accountValue, accountDescription, groupId);
        } catch (FundTransferActivity$ParseException e) {
            return null;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void loadData() {
        // The layout is inflated and set as content before any findViewById call, because every
        // lookup below needs those views.
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(StringDecoder.decode(157 * 1, ""));
        View content = inflater.inflate(R.layout.layout_fund_transfer, null);
        setContentView2(content);
        setupTitleBarWithOptions(true, true, false, getString(R.string.fund_transfer));
        fromAccountLayout = (LinearLayout) findViewById(R.id.from_account);
        toAccountLayout = (LinearLayout) findViewById(R.id.to_account);

        // Currency shown next to the amount, may be overridden by the caller
        String currency = getString(R.string.default_currency);
        // The currency extra replaces the default currency resource only when its key is present
        // in the extras.
        BaseBundle extras = getIntent().getExtras();
        if (extras.containsKey(StringDecoder.decode(126 + 85, ""))) {
            currency = getIntent().getStringExtra(StringDecoder.decode(83, ""));
        }
        // These three extras describe the default account entry that both loaders may add.
        accountReferenceId = getIntent().getStringExtra(StringDecoder.decode(17 * 37, ""));
        accountNumber = getIntent().getStringExtra(StringDecoder.decode(11 * 35, ""));
        accountType = getIntent().getStringExtra(StringDecoder.decode(6, ""));

        readIntentExtras();
        fab.setVisibility(View.VISIBLE);
        // The send button gets this activity as its click listener, so its taps reach onClick.
        AgentHooks.setTracedClickListener(fab, this);
        final String contentDescription = getResources().getString(R.string.send_button);
        fab.setContentDescription(contentDescription);
        TextInputLayout amountInputLayout = (TextInputLayout) findViewById(R.id.text_input1);
        amountField = (CustomEditText) findViewById(R.id.amount);
        clearButton = (ImageButton) findViewById(R.id.clear_text);
        amountTypeTitle = (TextView) findViewById(R.id.title_amount_type);
        fromStatusText =
                (TextView) findViewById(R.id.found_transfer_text_from);
        toStatusText =
                (TextView) findViewById(R.id.found_transfer_text_to);
        // The currency is shown next to the amount and is also appended to the input layout's
        // content description after the transaction amount hint.
        amountTypeTitle.setText(currency);

        amountInputLayout
                .setContentDescription(getResources().getString(R.string.hint_transaction_amount_in) + " "
                        + amountTypeTitle.getText());
        fromSpinner = (CustomSpinner) findViewById(R.id.spinner_fund_transfer_select_from);
        toSpinner = (CustomSpinner) findViewById(R.id.spinner_fund_transfer_select_to);
        // The amount limits come from integer resources and are read before the filter is
        // installed, so the filter always uses them.
        maxAmountDigits = getResources().getInteger(R.integer.app_accounts_maxAllowedFundTransferAmountDigits_value);
        maxAmountDecimals = getResources().getInteger(R.integer.app_global_maxAllowedAmountDecimals_value);
        fab.setImageResource(R.drawable.transfer);

        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = amountFilter;
        // setFilters replaces the field's whole filter array, so this filter is the only one on
        // the field.
        amountField.setFilters(filterArray);

        amountField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the field has text.
                setViewVisible(
                        !amountField.getText().toString().isEmpty(),
                        clearButton);
            }

        });

        // Focus changes go to formatAmountOnFocusLost, which reformats the text when focus leaves
        // the field.
        AgentHooks.setTracedFocusListener(amountField, (view, hasFocus) -> FundTransferActivity.this.formatAmountOnFocusLost(view, hasFocus));

        AgentHooks.setTracedClickListener(clearButton, view -> FundTransferActivity.this.clearAmount(view));
        // Starts with no pending request, so the first tap on the send button is accepted.
        submitting = false;
        fromSpinner.setPrompt(getString(R.string.app_account_select));
        toSpinner.setPrompt(getString(R.string.app_account_select));
        // Sets the accessibility traversal order so the icon is read after the title text.
        iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onData(Map<String, Object> result) {
        // Cleared before any check, so the user can submit again even when the reply is null or
        // has no usable content.
        submitting = false;
        if (result == null)
            return;

        String dynamicLink = getDynamicLinkValue(result);

        // A logout action carried by the reply's link ends handling here.
        if (handleLogoutAction(dynamicLink))
            return;

        if (result.containsKey(StringDecoder.decode(3, ""))) {
            Map<String, ?> rawResult = (Map<String, ?>) result
                    .get(StringDecoder.decode(6, ""));
            if (rawResult == null)
                return;
            // The status value is parsed with Integer.parseInt, so non-numeric text throws
            // NumberFormatException. Cases -1 and 2 show a message, 0 finishes the screen, and any
            // other value does nothing.
            switch (Integer.parseInt(rawResult.get(StringDecoder.decode(795, "")).toString())) {
                case -1:
                case 2:
                    // When the reply carries a message key, its text is looked up in the group's
                    // asset strings and, if a template marker is present, filled from another
                    // reply value. Otherwise another reply value is shown as it is.
                    if (rawResult.containsKey(StringDecoder.decode(3, "")) && rawResult.get(StringDecoder.decode(64, ""))
                            != null) {
                        AssetStrings assets = AssetStrings.getInstance();
                        Context context = getApplicationContext();
                        Object object = rawResult.get(StringDecoder.decode(5, ""));
                        String message = assets.getJoinedText(context, object.toString(), groupId);
                        if (rawResult.containsKey(StringDecoder.decode(68, ""))
                                && message.contains(StringDecoder.decode(1457, ""))) {
                            message = AssetStrings.formatTemplate(message,
                                    rawResult.get(StringDecoder.decode(135, "")));
                        }
                        showMessage(message, false);
                    } else if (rawResult.containsKey(StringDecoder.decode(-34, "")) && rawResult
                            .get(StringDecoder.decode(9 / 9 * 899, "")) != null) {
                        showMessage(rawResult.get(StringDecoder.decode(6, "")).toString(), false);
                    }
                    break;
                case 0:
                    // On success the screen builds a readable summary, returns it to the caller in
                    // an Intent and closes.
                    Intent intent = new Intent();
                    ArrayList<Map<String, String>> userFromAccounts = new ArrayList<>();
                    ArrayList<Map<String, String>> sentToAccounts = new ArrayList<>();
                    AssetStrings assets = AssetStrings.getInstance();
                    // The asset group for this screen's group id decides which reply accounts are
                    // listed. Only entries whose id is a key in the group are kept, and the group
                    // supplies their display values.
                    Map<String, Object> group = assets
                            .getGroup(getApplicationContext(), StringDecoder.decode(186 / 57, ""), groupId);

                    ArrayList<Object> fromAccountRecords =
                            (ArrayList<Object>) result.get(StringDecoder.decode(107 / 107 * 105, ""));
                    HashMap<String, Object> fromAccountRecord;
                    for (Object object : fromAccountRecords) {
                        fromAccountRecord = (HashMap<String, Object>) object;

                        HashMap<String, Object> fromAccountValues = (HashMap<String, Object>) fromAccountRecord.get(StringDecoder.decode(7, ""));
                        if (fromAccountValues.size() > 0) {
                            Iterator<?> propertiesIterator = fromAccountValues.entrySet()
                                    .iterator();
                            while (propertiesIterator.hasNext()) {
                                userFromAccounts = new ArrayList<>();
                                Object object3 = propertiesIterator.next();
                                Object object5 = ((Map.Entry<?, ?>) object3).getValue();
                                ArrayList<?> accountDescritions = (ArrayList<?>) object5;
                                // A null entry list shows a message and returns without finishing
                                // the screen.
                                if (accountDescritions == null) {
                                    showMessage(StringDecoder.decode(68, ""), false);
                                    return;
                                }
                                for (Object object2 : accountDescritions) {
                                    Map<String, String> sentFromAccountMap = new HashMap<>();
                                    Map<String, Object> userFromAccountCurrentRecord =
                                            (Map<String, Object>) object2;
                                    if (userFromAccountCurrentRecord
                                            .get(StringDecoder.decode(182, ""))
                                            != null) {
                                        if (group != null) {
                                            if (group.containsKey(
                                                    userFromAccountCurrentRecord
                                                            .get(StringDecoder.decode(39, ""))
                                                            .toString())) {
                                                HashMap<?, ?> fromAccountGroupValue =
                                                        (HashMap<?, ?>) group.get(
                                                                userFromAccountCurrentRecord.get(StringDecoder.decode(6, "")).toString());

                                                sentFromAccountMap.put(StringDecoder.decode(-58, ""), userFromAccountCurrentRecord.get(StringDecoder.decode(204, "")).toString());
                                                sentFromAccountMap.put(StringDecoder.decode(41, ""), userFromAccountCurrentRecord.get(StringDecoder.decode(1599, "")).toString());
                                                sentFromAccountMap.put(StringDecoder.decode(3, ""), fromAccountGroupValue.get(StringDecoder.decode(203, "")).toString());
                                                sentFromAccountMap.put(StringDecoder.decode(5, ""), fromAccountGroupValue.get(StringDecoder.decode(805, ""))
                                                        .toString());

                                                userFromAccounts.add(sentFromAccountMap);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        HashMap<String, Object> toAccountValues = (HashMap<String, Object>) fromAccountRecord.get(StringDecoder.decode(64, ""));
                        if (toAccountValues.size() > 0) {
                            Iterator<?> propertyIterator =
                                    (toAccountValues).entrySet().iterator();
                            while (propertyIterator.hasNext()) {
                                sentToAccounts =
                                        new ArrayList<>();
                                Object object3 = propertyIterator.next();
                                Object object5 = ((Map.Entry<?, ?>) object3).getValue();
                                ArrayList<HashMap<String, Object>> accountsMeta =
                                        (ArrayList<HashMap<String, Object>>) object5;

                                for (HashMap<String, Object> toAccountMeta : accountsMeta) {
                                    if (group != null) {
                                        if (group.containsKey(
                                                toAccountMeta.get(StringDecoder.decode(75, "")).toString())) {
                                            Map<String, String> sentToAccountMap = new HashMap<>();
                                            HashMap<?, ?> toGroupValues = (HashMap<?, ?>) group
                                                    .get(toAccountMeta.get(StringDecoder.decode(88, "")).toString());
                                            sentToAccountMap.put(StringDecoder.decode(3, ""), toAccountMeta.get(StringDecoder.decode(645, "")).toString());
                                            sentToAccountMap.put(StringDecoder.decode(231, ""),
                                                    toAccountMeta.get(StringDecoder.decode(851, "")).toString());
                                            sentToAccountMap.put(StringDecoder.decode(139, ""),
                                                    toGroupValues.get(StringDecoder.decode(2013, "")).toString());
                                            sentToAccountMap.put(StringDecoder.decode(23, ""), toGroupValues.get(
                                                    StringDecoder.decode(115 / 115 * -1, "")).toString());

                                            sentToAccounts.add(sentToAccountMap);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    StringBuilder buffer = new StringBuilder();
                    // The transferred amount is read back from the field with Double.parseDouble,
                    // so the field's text must still parse at this point.
                    double amount = Double.parseDouble(amountField.getText().toString());

                    // The summary has a transferred-amount line, then a FROM heading with the
                    // selected description and one line per FROM account with its amount, then the
                    // same for TO. All amounts use the default currency resource, not the currency
                    // extra.
                    buffer.append(getString(R.string.transferred) + " "
                            + OnDotAppUtils.formatAmount(getApplicationContext(),
                            amount, getString(R.string.default_currency)) + StringDecoder.decode(153, ""));
                    buffer.append(getString(R.string.title_from_account) + " " + fromAccountDescription
                            + "\n");

                    String fromAccountName, fromAccountAmount;
                    for (Object object : userFromAccounts) {
                        Map<String, Object> userFromAccount = (Map<String, Object>) (object);
                        fromAccountName = (String) userFromAccount.get(StringDecoder.decode(6, ""));
                        fromAccountAmount = (String) userFromAccount.get(StringDecoder.decode(5, ""));
                        // Each line's amount is parsed with Double.parseDouble. A non-numeric
                        // value throws out of onData before the result is set.
                        amount = Double.parseDouble(fromAccountAmount);
                        buffer.append(fromAccountName + StringDecoder.decode(-82, "")
                                + OnDotAppUtils.formatAmount(getApplicationContext(),
                                amount, getString(R.string.default_currency)) + "\n");
                    }
                    buffer.append("\n" + getString(R.string.title_to_account) + " "
                            + toAccountDescription + "\n");

                    String toAccountName, toAccountAmount;
                    for (Object object : sentToAccounts) {
                        Map<String, String> toAccountDetails = (Map<String, String>) (object);
                        toAccountAmount = toAccountDetails
                                .get(StringDecoder.decode(4, ""));
                        amount = Double.parseDouble(toAccountAmount);
                        toAccountName = toAccountDetails
                                .get(StringDecoder.decode(287, ""));
                        buffer.append(toAccountName + StringDecoder.decode(-44, "")
                                + OnDotAppUtils.formatAmount(getApplicationContext(),
                                amount, getString(R.string.default_currency)) + "\n");
                    }
                    // The summary text goes to the caller as a single string extra, together with
                    // RESULT_OK.
                    intent.putExtra(StringDecoder.decode(6, ""), buffer.toString());
                    this.setResult(Activity.RESULT_OK, intent);
                    this.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the action button starts the flow, and only while no request is pending. Validation
        // runs before the dialog, so invalid input never reaches the confirmation.
        if (view.getId() == R.id.action_button && !submitting) {
            if (validateInput()) {
                DialogCallback confirmCallback = new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // The transfer is sent only from the dialog's confirm callback; choosing
                        // no sends nothing.
                        submitTransfer();
                    }
                };
                showAlertDialog(confirmCallback, getString(R.string.app_appName_value),
                        getString(R.string.fund_transfer_confirmation), getString(R.string.app_global_yes_text),
                        getString(R.string.app_global_no_text), null);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers loader id 0, the only id that onCreateLoader and onLoadFinished2 accept.
        initLoaders(new int[]{0});
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onLoadFinished(Loader loader, Object data) {
        // The raw loader callback casts the data to Cursor and forwards it to onLoadFinished2.
        onLoadFinished2(loader, (Cursor) data);
    }

    @Override
    public void onError() {
        super.onError();
        // Clearing the flag after an error lets the user tap the send button again.
        submitting = false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Schedules a focus request one second after the activity resumes.
        super.scheduleFocusRequest(1000L, false);
    }

    private CharSequence filterAmountInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Clears the field error on every edit attempt, so a stale error does not stay shown while
        // the user types.
        OnDotAppUtils.showFieldError(FundTransferActivity.this, amountField, false);

        // Text as it would be after the change
        StringBuilder keep = new StringBuilder(dest).replace(dstart, dend, source.subSequence
                (start, end).toString());
        String splittedString = keep.toString();

        // Creates the regex from the allowed digits and decimals
        StringBuilder regexText = new StringBuilder();
        // The pattern is built from fixed fragments with maxAmountDigits - 1 and maxAmountDecimals
        // between them. With limits 7 and 2, the numbers written into it are 6 and 2.
        regexText.append(TextDecoder.decode("", 23 * 47));
        regexText.append(maxAmountDigits - 1);
        regexText.append(TextDecoder.decode("", -52 - -56));
        regexText.append(maxAmountDecimals);
        regexText.append(TextDecoder.decode("", 131 / 41));
        // Under the InputFilter contract, returning "" drops typed text. For a deletion, source is
        // empty, and returning the dest range keeps the characters that would have been removed.
        if (!matchesPattern(splittedString, regexText.toString())) {
            // The change is rejected
            if (source.length() == 0) {
                // This is delete scenario, everything as-is
                return dest.subSequence(dstart, dend);
            } else {
                return "";
            }
        }
        // Returning null accepts the change unchanged.
        return null;

    }

}
