/*
 * Runs a push-provisioning screen that takes an email address, sends it with a card id through a
 * controller, opens the link the response returns in a Custom Tab, and hands a result back to the
 * caller once a token arrives. onCreate reads the card id and checks the launch intent, and
 * loadData builds the layout, card summary and action button. A button click runs email validation
 * and then the request; the reply arrives in onData. The fields cardId, pushData and
 * provisionToken carry state between these steps until handleIntent sees a non-empty token and
 * finishWithResult returns all three.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.browser.customtabs.CustomTabsIntent;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.utils.AppPreferences;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotAppUtils;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaypalPushProvisioningActivity extends BaseActivity implements ApiConnector,
        View.OnClickListener {

    private EditText emailInput;
    /**
     * Read from the launch intent in onCreate; it is sent in the request, saved with the push data
     * and returned in the result.
     */
    private String cardId;
    private String provisionToken;
    /**
     * Taken from the first link in a successful response; it stays null if onData never reaches
     * that branch.
     */
    private String pushData;
    /**
     * Read in loadData before showCardSummary runs, because that method uses it to resolve the
     * colour text.
     */
    private String lookupKey;

    /**
     * Creates the controller if setupViews has not already done so, so dispatch never runs on a
     * null controller; the reply comes back through onData.
     */
    private void requestProvisioning(String email) {
        if (controller == null) {
            controller = new DashboardController(this, this);
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put(XorIntKeyStringDecoder.decode(126, ""), cardId);
        map.put(XorIntKeyStringDecoder.decode(14, ""), email);
        controller.dispatch(XorIntKeyStringDecoder.decode(113, ""), map);
    }

    private boolean validateEmail() {
        String str = emailInput.getEditableText().toString();
        if (str.length() <= 0) {
            OnDotAppUtils.showFieldError(this, emailInput, this.getString(R.string.app_global_enterValidEmail_text), true);
            return false;
        }
        else if (this.isValidEmail(str)) {
            return true;
        }
        OnDotAppUtils.showFieldError(this, emailInput, this.getString(R.string.app_global_enterValidEmail_text), true);
        return false;
    }

    /**
     * Returns the card id, push data and token with RESULT_OK; pushData is null if onData never
     * stored a link.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        result.putExtra(XorIntKeyStringDecoder.decode(1221, ""), cardId);
        result.putExtra(XorIntKeyStringDecoder.decode(125, ""), pushData);
        result.putExtra(XorIntKeyStringDecoder.decode(-14, ""), provisionToken);
        setResult(RESULT_OK, result);
        finish();
    }

    private boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Only a non-empty token finishes the screen; a missing or empty extra leaves it open for
     * email entry.
     */
    private void handleIntent(Intent intent) {
        provisionToken = intent.getStringExtra(XorStringDecoder.decode("", 5));
        if (!TextUtils.isEmpty(provisionToken)) {
            finishWithResult();
        }
    }

    /**
     * With cardNumber "4111111111111111", last4 is "1111", so the number view shows the colour
     * text, then the prefix string, then "1111"; with a null number the view is left unchanged and
     * the description is the plain name.
     */
    private void showCardSummary(String cardNumber, String name, String color) {
        TextView numView = findViewById(R.id.txtCardNumber);
        String last4 = null;
        // Text used for the row's content description; the name flipper keeps the plain name
        String description = name;

        if (cardNumber != null) {
            last4 = OnDotAppUtils.lastDigits(cardNumber, 4);
            String colorText = AssetStrings.lookupText (getApplicationContext(), color, lookupKey);
            StringBuilder sb = new StringBuilder();
            sb.append(colorText);
            sb.append(getString (R.string.app_card_number_prefix_text));
            sb.append(last4);
            numView.setText(sb.toString());

            sb = new StringBuilder ();
            sb.append (name);
            sb.append (XorIntKeyStringDecoder.decode(6, ""));
            sb.append (colorText);
            sb.append (getString (R.string.app_global_placeholderEndingIn_text));
            sb.append (CommaJoiner.joinWithCommas (last4));
            description = sb.toString();
        }
        // The content description always starts with the card-row resource string, whether or not
        // a number was given.
        OnDotAppUtils.showUserNames(this, name, (ViewFlipper)findViewById(R.id.vfUserNames), null, true);
        StringBuilder sb = new StringBuilder();
        String string = getString(R.string.app_cardrow_content_description);
        sb.append(string).append(description);
        findViewById(R.id.vfData).setContentDescription(sb.toString());
    }

    /**
     * The card id is read before handleIntent, so a launch that already carries a token returns it
     * together with the card id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        cardId = intent.getStringExtra(XorIntKeyStringDecoder.decode(4, ""));
        emailInput = findViewById(R.id.txtEmail);
        emailInput.addTextChangedListener(new OnDotAppUtils.PasscodeTextWatcher(this, emailInput));
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android does not replace getIntent() here, so loadData keeps reading the launch intent
        // while only this new intent is checked for a token.
        handleIntent(intent);
    }


    @Override
    public void setupViews() {
        if (controller == null) {
            controller = new DashboardController(this, this);
        }
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void loadData() {
        // Without an inflater the method returns before any view, title bar or button is set up.
        LayoutInflater service = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 3));
        if (service == null) {
            return;
        }
        setContentView2(service.inflate(R.layout.activity_paypal_provisioning, null));
        setupTitleBarWithOptions(true, true, false, getString(R.string.landing_page_digital_wallet_title));
        // Sets focus and screen-reader order: forward focus goes to the card summary row, and
        // reading order places the icon after the title text.
        iconView.setNextFocusForwardId(R.id.row_card_summary);
        iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);

        Intent intent = getIntent();
        String token = intent.getStringExtra(XorStringDecoder.decode("", 27));
        String colorText = intent.getStringExtra(XorStringDecoder.decode("", 10));
        String name = intent.getStringExtra(XorStringDecoder.decode("", 5));
        lookupKey = intent.getStringExtra(XorStringDecoder.decode("", 6));
        showCardSummary(token, name, colorText);
        fab.setVisibility(View.VISIBLE);
        // Clicks on the action button reach onClick, which submits the email.
        AgentHooks.setClickListener(fab, this);
    }

    /**
     * Controller errors are ignored, so the screen stays as it is.
     */
    @Override
    public void onError(int i, String str) {
    }


    public void handleOnSubmit(View v) {
        if (validateEmail()) {
            requestProvisioning(emailInput.getText().toString());
        }
    }

    /**
     * Acts only on the one status value checked below; any other status leaves the screen
     * unchanged.
     */
    @Override
    public void onData(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        Object obj = map.get(XorStringDecoder.decode("", -18));

        Map abstractMessage = obj instanceof Map ? ((Map) obj) : null;
        ArrayList links = (ArrayList) map.get(XorStringDecoder.decode("", 6));
        Object key = map.get(XorStringDecoder.decode("", 177));
        if (key.equals(XorStringDecoder.decode("", 1431))) {
            // With no links, the message object (if it is a Map) is formatted and shown only when
            // the text is non-empty.
            if (links.isEmpty()) {
                String messageBody = AssetStrings.getInstance().formatMessage(this, abstractMessage);
                if (!TextUtils.isEmpty(messageBody)) {
                    showMessage(messageBody, false);
                }
            }
            else {
                String url = ((LinkedHashMap) (links.get(0))).get(XorStringDecoder.decode("", -7)).toString();
                pushData = ((LinkedHashMap) (links.get(0))).get(XorStringDecoder.decode("", 141)).toString();
                // The card id and push data are saved before the link opens in the Custom Tab.
                AppPreferences.getInstance().saveCredentials(
                        this, cardId, pushData);
                CustomTabsIntent build = new CustomTabsIntent.Builder().build();
                build.launchUrl(this, Uri.parse(url));
            }
        }
    }

    @Override
    public void onMessage(String str) {
    }

    /**
     * Every click this activity listens to submits the form.
     */
    @Override
    public void onClick(View v) {
        handleOnSubmit(v);
    }

    @Override
    public void onResultAvailable(Map<String, Object> map, Map<String, Object> map2) {
    }

}
