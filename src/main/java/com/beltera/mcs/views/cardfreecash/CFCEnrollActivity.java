/*
 * Shows the card-free-cash enrollment screen and reports whether enrollment finished. loadData
 * inflates the layout, copies the launch extras into the fields through restoreState, then
 * prepares and wires the two buttons, in that order. Tapping enroll builds the terms page address
 * from the asset group settings and opens WebViewActivity under REQ_ENROLL. When that screen
 * returns, onReceiveActivityResult passes on RESULT_OK and closes this screen either way, while
 * cancel closes it at once.
 */
package com.beltera.mcs.views.cardfreecash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.WebViewActivity;

import util.AgentHooks;

import java.util.Map;

/**
 * Card free cash enrollment screen
 */
public class CFCEnrollActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request Codes
     */
    private final static int REQ_ENROLL = 10;
    /**
     * Fields
     */
    private String programName;
    private String sourceTag;
    private String programCode;
    private CardFreeCashStatus cardStatus;
    /**
     * Stays false unless the extras set it, so by default the enroll button shows and cancel is
     * relabeled.
     */
    private boolean hideEnrollButton = false;
    private Button enrollButton;
    private Button cancelButton;

    /**
     * Binds the buttons views
     */
    private void bindButtons() {
        // Needs setupButtons to have run first, since both button fields are null until it assigns
        // them.
        AgentHooks.setOnClickListener(enrollButton, this);
        AgentHooks.setOnClickListener(cancelButton, this);
    }

    /**
     * Setup buttons
     */
    private void setupButtons() {
        // These assignments feed bindButtons, which loadData calls next.
        enrollButton = this.findViewById(R.ViewIds.buttonEnroll);
        cancelButton = this.findViewById(R.ViewIds.button_cancel);

        // hide enroll button when requested
        if (this.hideEnrollButton) {
            // Only enroll is hidden here, and cancel keeps the text from the layout.
            this.enrollButton.setVisibility(View.GONE);
        } else {
            // With enroll visible, cancel becomes the softer not-now choice.
            this.cancelButton.setText(R.string.app_text_button_not_now);
        }
    }

    /**
     * Starts enrollment (terms and conditions) process based on group settings
     */
    private void startEnroll() {
        // The default group ID from resources selects which asset group supplies the terms page
        // setting.
        String groupId = getApplicationContext().getString(R.string.app_default_group_id);
        AssetStrings assets = AssetStrings.getInstance();
        Map<String, ?> assetGroup = assets.getGroup(getApplicationContext(), XorStringDecoder.decode("", 496 / 142), groupId);

        // Both branches below overwrite this, so the empty start value never reaches the intent.
        String termsPage = "";

        // A missing group or a group without the key both fall back to the default page.
        if (assetGroup != null && assetGroup.containsKey(XorStringDecoder.decode("", 76))) {
            // Terms page taken from the group settings
            StringBuilder builder = new StringBuilder();
            builder.append(this.getAppVersion());
            // The page is the app version text followed directly by the group's value, with no
            // separator between them.
            builder.append(assetGroup.get(XorStringDecoder.decode("", 93)).toString());
            termsPage = builder.toString();
        } else {
            // Default terms page
            termsPage = this.buildCacheKey(XorStringDecoder.decode("", 837));
        }

        // Program name, code, status and source tag pass through, so the web view screen keeps the
        // enrollment context.
        Intent intent = WebViewActivity.createIntent(this, termsPage, getString(R.string.app_terms_termsAndConditionTitle_text), this.programName, this.programCode, this.cardStatus, sourceTag);

        // REQ_ENROLL is how onReceiveActivityResult recognizes the reply from this launch.
        this.getNavigationHelper().launch(intent, REQ_ENROLL, this);
    }

    /**
     * Creates an intent to start the enrollment screen
     *
     * @param context      The current context
     * @param programName  The program name
     * @param programCode  The program code
     * @param status       The current status
     * @param sourceTag    The source tag
     * @param hideEnrollBt Boolean determining to hide the enroll bt or not.
     * @return Intent ready to execute
     */
    public static Intent createIntent(Context context, String programName, String programCode,
                                      CardFreeCashStatus status, String sourceTag, boolean hideEnrollBt) {
        // Every extra put here is read back by restoreState when loadData runs.
        Intent resultIntent = new Intent(context, CFCEnrollActivity.class);

        resultIntent.putExtra(XorIntKeyStringDecoder.decode(69, ""), programName);
        resultIntent.putExtra(XorIntKeyStringDecoder.decode(131, ""), programCode);
        resultIntent.putExtra(XorIntKeyStringDecoder.decode(3, ""), status);
        resultIntent.putExtra(XorIntKeyStringDecoder.decode(3, ""), hideEnrollBt);
        resultIntent.putExtra(XorIntKeyStringDecoder.decode(43, ""), sourceTag);

        return resultIntent;
    }

    /**
     * Restores saved variables
     *
     * @param extras Saved extras
     */
    private void restoreState(Bundle extras) {
        // Null extras leave every field at its default, with the strings null and hideEnrollButton
        // false.
        if (extras != null) {
            if (extras.containsKey(XorStringDecoder.decode("", 40))) {
                this.programName = extras.getString(XorStringDecoder.decode("", 451));
            }

            if (extras.containsKey(XorStringDecoder.decode("", 2331))) {
                this.sourceTag = extras.getString(XorStringDecoder.decode("", 391));
            }

            if (extras.containsKey(XorStringDecoder.decode("", 26))) {
                this.programCode = extras.getString(XorStringDecoder.decode("", 130));
            }

            if (extras.containsKey(XorStringDecoder.decode("", 68))) {
                // The cast throws ClassCastException if the extra under this key holds another
                // Serializable type.
                this.cardStatus = (CardFreeCashStatus) extras.getSerializable(XorStringDecoder.decode("", 6));
            }

            if (extras.containsKey(XorStringDecoder.decode("", 4))) {
                this.hideEnrollButton = extras.getBoolean(XorStringDecoder.decode("", 1085));
            }
        }
    }

    /**********************************************************************************************
     * GENERIC / OVERRIDDEN METHODS
     **********************************************************************************************/

    /**
     * Setup the screens views
     */
    @Override
    public void setupViews() {
    }

    /**
     * Load the screen data
     */
    @Override
    public void loadData() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorStringDecoder.decode("", 76));

        View contentView = inflater.inflate(R.layout.activity_enroll_card_free_cash, null);

        this.setContentView2(contentView);

        // This must come before setupButtons, which reads hideEnrollButton to choose which button
        // to hide.
        this.restoreState(this.getIntent().getExtras());
        this.setupButtons();
        this.bindButtons();

        this.setupTitleBarWithOptions(false, false, false, this.getString(R.string.cfc_title));
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // The view ID decides the action, and taps from any other view do nothing.
        if (view.getId() == R.ViewIds.buttonEnroll) {
            this.startEnroll();
        } else if (view.getId() == R.ViewIds.button_cancel) {
            this.finish();
        }
    }

    /**
     * @see com.beltera.mcs.views.BaseActivity#onReceiveActivityResult(int, int, android.content.Intent)
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        // Other request codes get only the base class handling.
        if (requestCode == CFCEnrollActivity.REQ_ENROLL) {
            // Only success is forwarded, and any other result leaves the activity's default result
            // of RESULT_CANCELED for the caller.
            if (resultCode == Activity.RESULT_OK) {
                this.setResult(Activity.RESULT_OK);
            }

            // This screen closes whatever the terms screen returned, so the user goes back to the
            // caller.
            this.finish();
        }
    }
}
