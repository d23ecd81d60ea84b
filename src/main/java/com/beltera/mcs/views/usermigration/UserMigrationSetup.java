/*
 * Runs a migration step shown after sign-in: on load it hides the migration panel, asks the
 * controller for the user's card data, and either moves straight on or reveals a panel offering a
 * login to a processor account. Replies come back through onData, which checks each one, lets
 * logout handling take it first, then hands it by case value to the login-response or callback
 * handler. An int state gates the buttons: 0 for the main panel, 1 while the login popup is shown,
 * 2 while the result popup is shown. Both popups are inflated fresh into one shared container,
 * replacing whatever it held. The skip, skip-login and result-continue buttons and the single-card
 * reply all leave through openNextScreen, which finishes this activity.
 */
package com.beltera.mcs.views.usermigration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.OnboardingSetupScreeen;

import util.AgentHooks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.secure.StringUtils;

public class UserMigrationSetup extends BaseActivity implements View.OnClickListener {

    RelativeLayout migrationLayout;
    TextView pageInfo, processorName, pageDescription, fiName, skipMigration;
    Button nextButton;

    RelativeLayout popupLayout, popupContainer;

    View loginClose;
    TextView processorLogin, loginPopupInfo;

    EditText usernameInput, passwordInput;

    TextInputLayout usernameLayout, passwordLayout;

    TextView forgotPassword, forgotPasswordSubtext;

    TextView skipLogin;
    Button loginContinueButton;

    View resultStatus;
    ImageView iconArrow;
    TextView resultProcessorName, resultFiName, resultDesc, resultBottomDesc;
    Button resultContinueButton;

    /**
     * Assigned only in saveMigrationFlag; nothing else here reads it.
     */
    SharedPreferences prefs;

    /**
     * Read from resources in onCreate and passed to AssetStrings when handleCallback resolves the
     * action-taken text.
     */
    private String defaultGroupId;

    /**
     * Starts at -1 until onCreate sets 0; showLoginPopup sets 1, showResultPopup sets 2, and
     * hidePopup returns to 0.
     */
    private int state = -1;
    /**
     * Taken from the launching intent; when true, openNextScreen goes to the launch intent without
     * the onboarding check.
     */
    boolean fromWizard = false;

    /**
     * Null checks allow this to run before bindViews has looked up the popup views.
     */
    private void hidePopup() {
        state = 0;
        if (popupLayout != null)
            popupLayout.setVisibility(View.GONE);
        if (popupContainer != null)
            popupContainer.removeAllViews();
    }

    /**
     * Looks up the main-panel views from the layout set in loadData, so it must run after
     * setContentView2.
     */
    private void bindViews() {

        pageInfo = (TextView) findViewById(R.id.page_info);

        pageDescription = (TextView) findViewById(R.id.text_user_migration_page_description);

        processorName = (TextView) findViewById(R.id.txt_processor_name);
        fiName = (TextView) findViewById(R.id.txt_fi_name);
        nextButton = (Button) findViewById(R.id.button_next);
        AgentHooks.setTracedClickListener(nextButton, this);

        // With no saved preference the layout's own texts stay; otherwise the value fills each
        // format string.
        if (!StringUtils.isEmpty(getSavedPreference())) {
            pageInfo.setText(String.format(getString(R.string.usermigration_wizard_title_text), getSavedPreference()));
            processorName.setText(getSavedPreference());
            pageDescription.setText(String.format(getString(R.string.usermigration_page_info_text), getSavedPreference()));

            nextButton.setText(String.format(getString(R.string.usermigration_proceed_button),
                    getSavedPreference()));
        }

        fiName.setText(getString(R.string.app_appName_value));

        skipMigration = (TextView) findViewById(R.id.skip_user_migration);
        AgentHooks.setTracedClickListener(skipMigration, this);

        popupLayout = (RelativeLayout) findViewById(R.id.layout_usermigration_popup);

        popupContainer = (RelativeLayout) findViewById(R.id.user_migration_popup_container);
    }

    /**
     * Makes the controller if needed, shows the loading dialog and starts the card request;
     * sendMigrationRequest repeats the null check, so it finds the controller already made here.
     */
    @Override
    public void setupViews() {

        if (controller == null)
            controller = new DashboardController(UserMigrationSetup.this, this);

        showLoading(UserMigrationSetup.this);
        sendMigrationRequest();
    }

    /**
     * Each reply must pass hasValidResponse and yield a nested map before any handler sees it.
     */
    @Override
    public void onData(Map<String, Object> eventData) {

        if (!hasValidResponse(eventData)) {
            return;
        }

        final Map<String, Object> eventResponse = getNestedMap2(eventData);
        if (eventResponse == null) {
            return;
        }

        String caseValue = getDynamicLinkValue(eventData);

        // A reply taken as a logout ends processing here, so neither handler below runs.
        if (handleLogoutAction(caseValue)) {
            return;
        }

        // Both handlers are called; each does nothing unless the case value matches its own key.
        handleLoginResponse(caseValue, eventData);
        handleCallback(caseValue, eventData);
    }

    /**
     * Only clears the loading dialog; state and any open popup stay as they were.
     */
    @Override
    public void onError() {
        dismissLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to false when the extra is absent.
        fromWizard = intent.getBooleanExtra(XorStringDecoder.decode("", 79 + 41), false);
        defaultGroupId = getString(R.string.app_default_group_id);

        // Sets 0 so the skip and next buttons respond once the panel becomes visible.
        state = 0;
    }

    /**
     * Inflates the main layout with no title-bar options and binds its views.
     */
    @Override
    public void loadData() {

        View v;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorStringDecoder.decode("", 153));
        v = inflater.inflate(R.layout.layout_user_migration, null);
        setContentView2(v);
        setupTitleBarWithOptions(false, false, false, "");

        migrationLayout = findViewById(R.id.user_migration_layout);
        // INVISIBLE keeps the panel's space but hides it until handleLoginResponse decides whether
        // to show it.
        migrationLayout.setVisibility(View.INVISIBLE);

        bindViews();
    }

    /**
     * Any exception during dispatch is dropped, and the loading dialog shown here is left for
     * onData or onError to dismiss.
     */
    public void sendMigrationRequest() {
        try {
            showLoading(UserMigrationSetup.this);
            if (controller == null)
                controller = new DashboardController(UserMigrationSetup.this, this);

            Map<String, Object> params = new HashMap<String, Object>();
            // The flag set is built by OnDotApiUtils from the three listed values and sent as one
            // parameter.
            params.put(XorStringDecoder.decode("", 4), OnDotApiUtils.buildFlags(new int[]{0, 1, 11}));
            controller.dispatch(XorStringDecoder.decode("", -29 - 60), params);

        } catch (Exception e) {
        }
    }

    /**
     * One listener serves the main panel and both popups, so every button is told apart by id.
     */
    @Override
    public void onClick(View v) {

        // Skip and next are ignored unless the main panel is active, so taps behind an open popup
        // do nothing.
        if (v.getId() == R.id.skip_user_migration) {
            if (state != 0) {
                return;
            }
            openNextScreen();

        } else if (v.getId() == R.id.button_next) {

            if (state != 0) {
                return;
            }

            showLoginPopup();

        } else if (v.getId() == R.id.layout_login_close) {
            // Closing the login popup works in any state and puts state back to 0.
            hidePopup();

        } else if (v.getId() == R.id.skip_usermigration_login) {
            openNextScreen();
        } else if (v.getId() == R.id.button_continue_usermigration_login) {
            submitLogin();
        } else if (v.getId() == R.id.button_continue_usermigration_result) {
            // The result-continue button only acts while the result popup is shown.
            if (state != 2) {
                return;
            }
            openNextScreen();
        }
    }

    /**
     * Left empty so back cannot leave the migration step; the user must go through a button.
     */
    @Override
    public void onBackPressed() {
        // no back access
    }

    private void openNextScreen() {

        // Onboarding is shown only when not launched from the wizard and the base class says
        // location onboarding is due.
        if (!fromWizard && shouldShowLocationOnboarding()) {
            Intent intent = new Intent(UserMigrationSetup.this, OnboardingSetupScreeen.class);
            startActivity(intent);
        } else {
            Intent intent = OnDotAppUtils.getLaunchIntent(this);
            intent.putExtra(XorStringDecoder.decode("", 7), true);
            intent.putExtra(XorStringDecoder.decode("", 899), true);
            // CLEAR_TOP removes activities above the launch target if it is already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Both branches finish this activity, so back from the next screen does not return here.
        finish();
    }

    /**
     * Moves to state 1 and fills the popup container with a newly inflated login form, rebinding
     * its views each time.
     */
    private void showLoginPopup() {
        state = 1;

        popupLayout.setVisibility(View.VISIBLE);
        // Clears the container first so a previous login or result popup is not stacked beneath
        // this one.
        popupContainer.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorStringDecoder.decode("", 1311 / 239));
        View loginPopup = inflater.inflate(R.layout.layout_user_migration_login, null);

        loginClose = loginPopup.findViewById(R.id.layout_login_close);
        AgentHooks.setTracedClickListener(loginClose, this);

        processorLogin = loginPopup.findViewById(R.id.text_processor_login);
        loginPopupInfo = loginPopup.findViewById(R.id.text_user_migration_login_popup_info);

        usernameInput = loginPopup.findViewById(R.id.text_login_username);
        passwordInput = loginPopup.findViewById(R.id.text_login_password);

        usernameLayout = loginPopup.findViewById(R.id.text_input_username);
        passwordLayout = loginPopup.findViewById(R.id.text_input_password);

        forgotPassword = loginPopup.findViewById(R.id.forgot_password);
        forgotPasswordSubtext = loginPopup.findViewById(R.id.forgot_password_subtext);

        // As on the main panel, texts keep their layout defaults when the saved preference is
        // empty.
        if (!StringUtils.isEmpty(getSavedPreference())) {
            processorLogin.setText(getSavedPreference());
            loginPopupInfo.setText(String.format(getString(R.string.usermigration_login_popup_pageinfo_text), getSavedPreference()));

            usernameLayout.setHint(String.format(getString(R.string.text_usermigration_login_hint), getSavedPreference()));
            passwordLayout.setHint(String.format(getString(R.string.text_usermigration_password_hint), getSavedPreference()));

            forgotPasswordSubtext.setText(String.format(getString(R.string.usermigration_forgot_password_help_text), getSavedPreference()));
        }

        skipLogin = loginPopup.findViewById(R.id.skip_usermigration_login);
        AgentHooks.setTracedClickListener(skipLogin, this);

        loginContinueButton = loginPopup.findViewById(R.id.button_continue_usermigration_login);

        loginContinueButton.setText(getString(R.string.usermigration_popup_contineu_button_text));

        AgentHooks.setTracedClickListener(loginContinueButton, this);

        popupContainer.addView(loginPopup);
    }

    /**
     * Checks both fields in order, stopping at the first empty one, then sends the credentials;
     * state is not changed and any exception is dropped.
     */
    private void submitLogin() {
        try {
            if (StringUtils.isEmpty(usernameInput.getText())) {
                usernameInput.requestFocus();
                // The field's own hint is reused as its error message.
                usernameInput.setError(usernameInput.getHint());
                return;
            }

            if (StringUtils.isEmpty(passwordInput.getText())) {
                passwordInput.requestFocus();
                passwordInput.setError(passwordInput.getHint());
                return;
            }

            // Create a new controller if none exists
            if (controller == null) {
                controller = new DashboardController(UserMigrationSetup.this, this);
            }

            // Submit a login request
            Map<String, Object> params = new HashMap<String, Object>();
            // Both values are sent as plain strings taken from the input fields.
            params.put(XorStringDecoder.decode("", 2397), usernameInput.getText().toString());
            params.put(XorStringDecoder.decode("", 9), passwordInput.getText().toString());

            controller.dispatch(XorStringDecoder.decode("", -56 - 60), params);

        } catch (Exception e) {
        }
    }

    /**
     * Code 2 shows the server message; every other code opens the result popup, counted as a
     * success only for 0.
     */
    private void handleResultCode(int statusCode, String message, int cards) {

        try {
            if (statusCode == 2) {
                showMessage(message, false);
            } else {
                showResultPopup(statusCode == 0, cards);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles the first reply: dismisses loading, then sends single-card users onward and shows
     * the panel to everyone else.
     */
    private void handleLoginResponse(String caseValue, Map<String, Object> eventData) {
        if (caseValue.equalsIgnoreCase(XorIntKeyStringDecoder.decode(2773, ""))) {

            dismissLoadingDialog();

            // count cards
            List<Object> languages = (List<Object>) eventData.get(XorIntKeyStringDecoder.decode(170, ""));
            // A null or empty list gives 0, which also takes the else branch.
            int count = countCards(languages);
            // Example: a count of 1 opens the next screen at once; 0 or 3 saves the flag and
            // reveals the panel.
            if (count == 1) {
                openNextScreen();
            } else {
                // The flag is saved before the panel is shown, keyed to the current subscriber.
                saveMigrationFlag();

                migrationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the login result: a numeric status code, an optional message and an optional card
     * count, then passes them to handleResultCode.
     */
    private void handleCallback(String caseValue, Map<String, Object> eventData) {
        if (caseValue.equalsIgnoreCase(XorStringDecoder.decode("", 1127))) {
            // Parse eventData
            Map<String, Object> eventResponse = (Map<String, Object>) eventData.get(XorStringDecoder.decode("", 1127));
            // The code must be present and parse as an int; otherwise an exception leaves this
            // method.
            int errorCode = Integer.parseInt(eventResponse.get(XorStringDecoder.decode("", 943)).toString());

            String actionTakenMessage = "";
            int cards = 0;
            // When an action type is present its text comes from AssetStrings; when only a direct
            // message is present that message is used as is.
            if (eventResponse.containsKey(XorStringDecoder.decode("", 83))
                    && eventResponse.get(XorStringDecoder.decode("", 182)) != null) {

                String actionTakenType = eventResponse.get(XorStringDecoder.decode("", 5)).toString();
                String joinedText = AssetStrings.getInstance().getJoinedText(getApplicationContext(), actionTakenType, defaultGroupId);

                if (eventResponse.containsKey(XorStringDecoder.decode("", 67))) {

                    // The template is formatted with the response value only when the joined text
                    // contains the marker; otherwise it is used unchanged.
                    actionTakenMessage = joinedText.contains(XorStringDecoder.decode("", 945))
                            ? AssetStrings.formatTemplate(joinedText, eventResponse.get(XorStringDecoder.decode("", 24)))
                            : joinedText;

                    // Card count is parsed only on this branch; the others leave it at 0.
                    cards = parseCardCount(eventResponse);
                } else {
                    actionTakenMessage = joinedText;
                }
            } else if (eventResponse.containsKey(XorStringDecoder.decode("", 31))
                    && eventResponse.get(XorStringDecoder.decode("", 5)) != null) {
                actionTakenMessage = eventResponse.get(XorStringDecoder.decode("", 399)).toString();
            }

            handleResultCode(errorCode, actionTakenMessage, cards);
        }
    }

    /**
     * Moves to state 2 and replaces the container's content with a result popup built for success
     * or failure.
     */
    private void showResultPopup(boolean success, int cards) {
        state = 2;

        popupLayout.setVisibility(View.VISIBLE);
        popupContainer.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorIntKeyStringDecoder.decode(37, ""));
        View resultPopup = inflater.inflate(R.layout.layout_user_migration_result_popup, null);

        resultStatus = resultPopup.findViewById(R.id.layout_user_migration_result_status);
        iconArrow = resultPopup.findViewById(R.id.icon_arrow);
        resultProcessorName = resultPopup.findViewById(R.id.txt_resultpage_processor_name);
        resultProcessorName.setText(getSavedPreference());

        resultFiName = resultPopup.findViewById(R.id.txt_resultpage_fi_name);
        resultFiName.setText(getString(R.string.app_appName_value));

        resultDesc = resultPopup.findViewById(R.id.user_migration_result_page_desc);

        resultBottomDesc = resultPopup.findViewById(R.id.user_migration_result_bottom_desc);
        resultBottomDesc.setText(String.format(getString(R.string.usermigration_result_page_uninstall_processor_app_text),
                getSavedPreference()));

        String desc;
        if (success) {
            resultStatus.setVisibility(View.VISIBLE);
            iconArrow.setImageResource(R.drawable.ic_user_migration_arrow);
            // Example: cards 3 picks the with-cards text and formats 3 into it; cards 0 picks the
            // no-card text, and String.format ignores the unused argument.
            desc = cards > 0 ? getString(R.string.usermigration_result_page_description_success_withcards)
                    : getString(R.string.usermigration_result_page_description_success_nocard);
            desc = String.format(desc, cards);

        } else {
            // INVISIBLE hides the status block on failure while keeping the popup's layout
            // unchanged.
            resultStatus.setVisibility(View.INVISIBLE);
            iconArrow.setImageResource(R.drawable.ic_user_migration_arrow_broken);
            desc = getString(R.string.usermigration_result_page_description_failure);
            desc = String.format(desc, getSavedPreference());
        }
        resultDesc.setText(desc);

        resultContinueButton = resultPopup.findViewById(R.id.button_continue_usermigration_result);
        resultContinueButton.setText(getString(R.string.usermigration_popup_contineu_button_text));

        AgentHooks.setTracedClickListener(resultContinueButton, this);

        popupContainer.addView(resultPopup);
    }

    /**
     * Stores true under a key made of a fixed prefix plus the subscriber's credentials, so each
     * subscriber has a separate flag; apply writes asynchronously.
     */
    private void saveMigrationFlag() {
        prefs = getSharedPreferences(XorStringDecoder.decode("", 99), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(XorStringDecoder.decode("", 53 * 47) + MCSUserModel.getSharedInstance(
                UserMigrationSetup.this).getUniqueSubscriberCredentials(), true).apply();
    }

    /**
     * Each list entry is cast to a map and searched for a nested map holding a count field.
     */
    private int countCards(List<Object> cards) {
        int cardCount = 0;
        if (cards != null && !cards.isEmpty()) {
            for (Object card : cards) {
                Map<String, Object> card1 = (Map<String, Object>) card;
                if (card1.containsKey(XorIntKeyStringDecoder.decode(25 + 23, ""))
                        && card1.get(XorIntKeyStringDecoder.decode(25 + 23, "")) != null) {
                    Map<String, Object> card2 = (Map<String, Object>) card1.get(XorIntKeyStringDecoder.decode(25 + 23, ""));

                    if (card2.containsKey(XorIntKeyStringDecoder.decode(100 + 22, ""))
                            && card2.get(XorIntKeyStringDecoder.decode(100 + 22, "")) != null) {
                        // Each match replaces cardCount rather than adding to it, so the result is
                        // the value from the last entry that has the field, or 0 if none does.
                        cardCount = Integer.valueOf(card2.get(XorIntKeyStringDecoder.decode(100 + 22, "")).toString());
                    }
                }
            }
        }
        return cardCount;
    }

    /**
     * Returns 0 unless the cards field is a map whose total is present and an Integer.
     */
    private int parseCardCount(Map<String, Object> eventResponse) {

        int cardCount = 0;
        Object cardsField = eventResponse.get(XorStringDecoder.decode("", 549));
        if (cardsField instanceof Map<?, ?>) {
            Map<String, Object> cardFields = (Map<String, Object>) eventResponse.get(XorStringDecoder.decode("", -83));
            String totalKey = XorStringDecoder.decode("", 23 * 11);
            // Values of other types, such as strings, are rejected here and leave the count at 0.
            if (cardFields != null && cardFields.containsKey(totalKey)
                    && cardFields.get(totalKey) != null
                    && cardFields.get(totalKey) instanceof Integer) {
                cardCount = Integer.valueOf(cardFields.get(totalKey).toString());
            }
        }

        return cardCount;
    }

    /**
     * Null data, a null nested map, or an exception while reading it all count as invalid.
     */
    private boolean hasValidResponse(Map<String, Object> eventData) {
        if (eventData == null) {
            return false;
        }
        try {
            return getNestedMap2(eventData) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
