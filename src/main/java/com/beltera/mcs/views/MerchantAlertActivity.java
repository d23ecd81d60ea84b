/*
 * Shows the merchant alert or merchant control preferences for one card and sends the user's
 * choices back through the DashboardController. onCreate starts cursor loader 0, which queries
 * CardsProvider for the card matching merchantId. loadData inflates the layout and builds the
 * merchant-type rows from AssetStrings lists. Each returned row goes to applyPreferences, which
 * sets the master toggle and the row states and records initialChecked and initialCount as a
 * baseline. Back presses run onDrawerStateChanged, which compares the current state with that
 * baseline. It then asks for confirmation, saves through saveSettings, or leaves.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.adapters.MerchantPreferenceAdapter;
import com.beltera.mcs.adapters.MerchantTransactionControl;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.utils.ActionMaskHelper;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import util.AgentHooks;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MerchantAlertActivity extends BaseActivity implements View.OnClickListener {
    // Projection used by the card loader
    static final String[] lookupKeys = new String[]{
            XorIntKeyStringDecoder.decode(-5, ""),
            XorIntKeyStringDecoder.decode(1595, ""),
            XorIntKeyStringDecoder.decode(675, ""),
            XorIntKeyStringDecoder.decode(102, ""),
            XorIntKeyStringDecoder.decode(1927, ""),
            XorIntKeyStringDecoder.decode(125, ""),
            XorIntKeyStringDecoder.decode(27, ""),
            XorIntKeyStringDecoder.decode(531, ""),
            XorIntKeyStringDecoder.decode(2601, ""),
            XorIntKeyStringDecoder.decode(-23, ""),
            XorIntKeyStringDecoder.decode(2209, ""),
            XorIntKeyStringDecoder.decode(172, "")};

    /**
     * Shows the card label and its last digits, filled by bindCardNumber.
     */
    protected TextView cardNumberText;
    private MerchantPreferenceAdapter adapter;
    private TextView descriptionText;
    /**
     * One row per rawItems entry, sorted by code. setAllChecked indexes it with rawItems'
     * positions, so both lists must stay the same length.
     */
    private ArrayList<MerchantTransactionControl> items = new ArrayList<MerchantTransactionControl>();
    private String cardNumber;
    private String merchantId;
    /**
     * Set by applyPreferences from matchesCards. In mode 6, false disables the toggle and save
     * button and dims them.
     */
    boolean merchantsEnabled = false;
    protected ToggleButton statusToggle;
    private ListView alertList;
    /**
     * 5 selects merchant alerts and 6 selects merchant controls. The intent supplies it, with 5 as
     * the default. Other values take the non-5 branches in applyPreferences and the non-6 branches
     * elsewhere.
     */
    private int alertMode = 0;
    private TextView statusTitleText;
    /**
     * Raw entries from AssetStrings, each cast to a HashMap in buildItems.
     */
    private List<Object> rawItems;
    /**
     * Card capability entries from AssetStrings, checked by matchesCards.
     */
    private List<Object> rawCards;
    private RelativeLayout itemLayout;
    protected TextView restrictedIntroText;

    /**
     * Handles the unsaved-changes dialog. Yes saves with doNotProceed set, which skips the
     * empty-selection warning. No continues back navigation using the inherited busy2 flag.
     */
    DialogCallback confirmListener;

    public MerchantAlertActivity() {
        confirmListener = new DialogCallback() {

            @Override
            public void onPositive() {
                saveSettings(true);
            }

            @Override
            public void onNegative() {
                handleBackNavigation(busy2);
            }
        };
    }

    /**
     * Rebuilds items from rawItems. A mask value that is not numeric makes Integer.parseInt throw,
     * and a missing name makes toString throw. A non-empty description gets a mode-specific
     * sentence appended, with the lower-cased name formatted into it. For example, name "Gas"
     * becomes "gas" in the template, giving "<desc> <sentence with gas>". An empty description is
     * kept as is.
     */
    private void buildItems() {
        if (items == null) {
            items = new ArrayList<MerchantTransactionControl>();

        }

        items.clear();

        if (rawItems != null && !rawItems.isEmpty()) {
            for (Object o : rawItems) {
                String name = null;
                String desc = "";
                int mask = 0;
                HashMap<String, Object> data = (HashMap<String, Object>) o;
                mask = Integer.parseInt(data.get(
                        XorStringDecoder.decode("", -4)).toString());
                name = data.get(
                        XorStringDecoder.decode("", 51)).toString();
                if (data.get(
                        XorStringDecoder.decode("", -113)) != null) {
                    desc = data.get(
                            XorStringDecoder.decode("", 4)).toString();

                }

                if (!TextUtils.isEmpty(desc)) {

                    String trans;
                    if (alertMode == 5) {
                        String temp = getString(R.string.app_merchantAlerts_configurableDescription_string);
                        trans = String.format(temp, name.toLowerCase(Locale.getDefault()));
                    } else {
                        String temp = getString(R.string.app_merchantControls_configurableDescription_string);
                        trans = String.format(temp, name.toLowerCase(Locale.getDefault()));
                    }

                    desc = new StringBuilder()
                            .append(desc)
                            .append(" ")
                            .append(trans)
                            .toString();
                }
                MerchantTransactionControl item = new MerchantTransactionControl(mask, name,
                        desc);
                items.add(item);
            }
        }

        // Orders rows by ascending getCode, so list order does not depend on the order of the
        // asset data.
        Collections.sort(items, (o1, o2) -> compareOrder(o1, o2));
    }

    /**
     * Rebuilds the spoken label for the status row from the title, the description without its
     * last character, and the checked or unchecked word. When the toggle is on, the list can be
     * reached after the toggle; when it is off, it is removed from accessibility and focus.
     */
    private void updateContentDescription() {
        String str = descriptionText.getText().toString();
        if (statusToggle.isChecked()) {
            // When on, the list is read after the toggle. When off, the save button is read there
            // instead.
            alertList.setAccessibilityTraversalAfter(R.id.merchantStatus);
            alertList.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alertList.setFocusable(true);
            itemLayout.setContentDescription(new StringBuilder().append(statusTitleText.getText())
                    .append(" ").append(str.substring(0, str.length() - 1)).append(" ")
                    .append(getResources().getString(R.string.toggle_checked)));
        }
        else {
            fab.setAccessibilityTraversalAfter(R.id.merchantStatus);
            alertList.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            alertList.setFocusable(false);
            if (statusTitleText == null) {
                return;
            }
            itemLayout.setContentDescription(new StringBuilder().append(statusTitleText.getText())
                    .append(" ").append(str.substring(0, str.length() - 1)).append(" ")
                    .append(getResources().getString(R.string.toggle_unchecked)));
        }
        statusToggle.setContentDescription(statusTitleText.getText().toString());
    }

    /**
     * Subtraction comparator. A negative result puts o1 first.
     */
    private static int compareOrder(MerchantTransactionControl o1, MerchantTransactionControl o2) {
        return o1.getCode() - o2.getCode();
    }

    /**
     * Runs only for changes made while the listener is attached, which applyPreferences does after
     * its own setChecked calls. It enables or disables every row, reveals the save button, and
     * updates accessibility. The off state hides the list's descendants as well.
     */
    @SuppressLint("RestrictedApi")
    CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) -> {
        setAllChecked(isChecked);
        fab.setVisibility(View.VISIBLE);
        if(isChecked){
            alertList.setAccessibilityTraversalAfter(R.id.merchantStatus);
            alertList.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            alertList.setFocusable(true);
            if(descriptionText!=null && statusTitleText!=null) {

            itemLayout.setContentDescription(new StringBuilder().append(statusTitleText.getText())
                     .append(descriptionText.getText().toString())
                     .append(" ").append(getResources().getString(R.string.toggle_checked)));

            }
        }
        else{
            fab.setAccessibilityTraversalAfter(R.id.merchantStatus);
            alertList.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            alertList.setFocusable(false);
            if(descriptionText!=null && statusTitleText!=null) {
                itemLayout.setContentDescription(new StringBuilder().append(statusTitleText.getText())
                        .append(descriptionText.getText()).append(" ").append(this.getResources().getString(R.string.toggle_unchecked)));
            }
        }
    };

    /**
     * Trims the card number to its last four digits when, after spaces are removed, it is longer
     * than five characters. For example, "4111 2222 3333 4444" becomes "4444", while "12345" stays
     * whole. The spoken form joins the digits with commas, and the visible form adds a prefix. A
     * null number leaves the label untouched, but the user-name flipper is always set up.
     */
    private void bindCardNumber(String key, String cardNumber, String type, String userName) {

        if (cardNumber != null) {
            String numberIn = cardNumber.replace(" ", "");
            if (numberIn.length() > 5) {
                numberIn = numberIn.substring(numberIn.length() - 4, numberIn.length());
            }
            cardNumberText.setContentDescription(new StringBuilder().append(AssetStrings.lookupText(getApplicationContext(), type, key)).append(getString(R.string.app_global_placeholderEndingIn_text)).append(CommaJoiner.joinWithCommas(numberIn)).toString());
            cardNumberText.setText(new StringBuilder()
                    .append(AssetStrings.lookupText(getApplicationContext(), type, key))
                    .append(getString(R.string.app_card_number_prefix_text)).append(numberIn)
                    .toString());
        }

        ViewFlipper vf = (ViewFlipper) findViewById(R.id.vfUserNames);
        OnDotAppUtils.setupViewFlipper(this, userName, vf, null, true);
    }
        /**
         * Checks rawCards through the inherited containsMatching for the given card flags and
         * capability bitmap.
         */
        private boolean matchesCards(int numberCard, int numberUsers, String userNameKey) {
            return containsMatching(rawCards, numberCard, numberUsers, userNameKey);
        }
    /**
     * Sends a dispatch carrying the available action mask and a one-element id list. merchantId
     * must parse as a BigInteger, or the constructor throws before anything is sent.
     */
    @Override
    public void setupViews() {
        if (controller == null)
            controller = new DashboardController(this, this);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put(XorIntKeyStringDecoder.decode(19, ""),
                ActionMaskHelper.getAvailableActionMask(this));
        List<BigInteger> ids = new ArrayList<BigInteger>();
        ids.add(new BigInteger(merchantId));
        params.put(XorIntKeyStringDecoder.decode(1225, ""), ids);
        controller.dispatch(XorIntKeyStringDecoder.decode(3, ""), params);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void loadData() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                XorStringDecoder.decode("", 93));
        View view = inflater.inflate(R.layout.layout_merchant_preference, null);
        setContentView2(view);

        itemLayout = (RelativeLayout) findViewById(R.id.item_layout);
        statusToggle = (ToggleButton) findViewById(R.id.merchantStatus);
        statusToggle.setChecked(false);
        statusToggle.setOnCheckedChangeListener(null);

        cardNumberText = (TextView) findViewById(R.id.txtCardNumber);

        alertMode = getIntent().getIntExtra(
                XorStringDecoder.decode("", 67), 5);

        merchantId = getIntent().getStringExtra(
                XorStringDecoder.decode("", 5));
        descriptionText = (TextView) findViewById(R.id.merchant_alert_desc);

        if (alertMode == 6) {
            statusTitleText = findViewById(R.id.mechant_status_title);
            statusTitleText.setText(R.string.select_merchant_control);
            descriptionText.setText(R.string.app_preference_merchantControlDesc_text);
            setupTitleBarWithOptions(true, true,
                    false, getString(R.string.merchant_control));
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            Help.getSharedInstance().setOpId(getString(R.string.helpid_control_merchant_prefernce));


        } else {
            statusTitleText = findViewById(R.id.mechant_status_title);
            descriptionText.setText(R.string.app_preference_merchantAlertDesc_text);
            setupTitleBarWithOptions(true, true,
                    false, getString(R.string.merchant_alert));
            Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_merchant_prefernce));
        }

        restrictedIntroText = (TextView) findViewById(R.id.restricted_access_intro);

        alertList = (ListView) findViewById(R.id.merchant_alert_items);
        fab.setVisibility(View.VISIBLE);
        AgentHooks.setTracedClickListener(fab, this);

        cardNumber = getIntent().getStringExtra(
                XorStringDecoder.decode("", 21 * 35));

        // Both lists are looked up for the current card number, so cardNumber must be read from
        // the intent first.
        rawItems = AssetStrings.getInstance().getList(getApplicationContext(), XorStringDecoder.decode("", 116 + (-87)),
                XorStringDecoder.decode("", 93 + (-12)), cardNumber);

        rawCards = AssetStrings.getInstance().getList(getApplicationContext(), XorStringDecoder.decode("", 621),
                XorStringDecoder.decode("", 33 * 13), cardNumber);

        final String key = getIntent().getStringExtra(
                XorStringDecoder.decode("", 17 * 53));
        final String name = getIntent().getStringExtra(
                XorStringDecoder.decode("", 1003 / 162));
        final String type = getIntent().getStringExtra(
                XorStringDecoder.decode("", 141));

        // The rows must exist before the adapter is created and before setAllChecked indexes them.
        buildItems();

        adapter = new MerchantPreferenceAdapter(this, false, items);
        alertList.setAdapter(adapter);
        setAllChecked(false);

        TextView title = (TextView) findViewById(R.id.titlebar_text);

        updateContentDescription();

        iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
        title.setAccessibilityTraversalAfter(R.id.action_button);

        // Passes the intent's card number, key, type and name, so the label can show before the
        // loader returns.
        bindCardNumber(cardNumber, key, type, name);
    }

    @SuppressLint("RestrictedApi")
    public void applyPreferences(String name, String desc, String type, int [] mask, String number) {
        int unregMask = mask[0];
        int regMask = mask[1];
        int intlMask = mask[2];
        int decMask = mask[3];
        int flagOff = mask[4];
        int flagOn = mask[5];

        // Resets the baseline so that a failed branch below cannot leave values from an earlier
        // row.
        initialChecked = false;
        initialCount = 0;
        bindCardNumber(number, name, type, desc);
        // Detaches the listener so the programmatic setChecked calls below do not run
        // checkedListener.
        statusToggle.setOnCheckedChangeListener(null);
        int totalAuth = getResources()
                .getInteger(
                        R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
        // Mode 5 tests flagOff against the alert write bitmap. Other modes test flagOn against the
        // auth write bitmap.
        int cardFlags = flagOff;
        if (alertMode == 5) {
            totalAuth = getResources()
                    .getInteger(
                            R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);
        } else {
            cardFlags = flagOn;
        }

        if (alertMode == 5) {
            boolean isChecked = OnDotApiUtils.hasFlag(unregMask, 4);
            statusToggle.setChecked(isChecked);
            updateContentDescription();
            initialChecked = isChecked;
            initialCount = regMask;

            refreshCheckedItems(regMask);

        } else {
            boolean isChecked = OnDotApiUtils.hasFlag(intlMask, 4);
            statusToggle.setChecked(isChecked);
            updateContentDescription();
            initialChecked = isChecked;
            initialCount = decMask;
            refreshCheckedItems(decMask);

        }

        // Row enabling follows the toggle state just loaded. The listener is reattached only after
        // that, so later user taps take effect.
        setAllChecked(statusToggle.isChecked());
        statusToggle
                .setOnCheckedChangeListener(checkedListener);

        restrictedIntroText.setVisibility(View.GONE);
        findViewById(R.id.line_1).setVisibility(
                View.GONE);

        boolean matchesTxn = matchesCards(cardFlags, totalAuth, XorStringDecoder.decode("", 33 * 35));

        // Matching cards get full opacity (1). Others get 0.4, which is used only in mode 6.
        float alpha;
        if (matchesTxn) {
            merchantsEnabled = true;
            alpha = 1f;
        } else {
            merchantsEnabled = false;
            alpha = 0.4f;
        }

        // Only control mode gates the screen. Without a match, the toggle and save are disabled,
        // the rows are unchecked, and the restricted intro and its divider line appear while the
        // save button is hidden.
        if (alertMode == 6) {
            fab.setAlpha(alpha);
            statusToggle.setAlpha(alpha);
            statusTitleText.setAlpha(alpha);
            statusToggle.setEnabled(merchantsEnabled);
            fab.setEnabled(merchantsEnabled);

            if (merchantsEnabled && statusToggle.isChecked())
                setAllChecked(true);
            else
                setAllChecked(false);

            if (!merchantsEnabled) {
                restrictedIntroText.setVisibility(View.VISIBLE);
                findViewById(R.id.line_1).setVisibility(View.VISIBLE);
                fab.setVisibility(View.GONE);
            } else
                restrictedIntroText.setVisibility(View.GONE);

        }

    }

    /**
     * Typed handler for loader results. A null cursor is ignored. Each row of loader 0 is sent to
     * applyPreferences, so with several rows the last one sets the final screen state and
     * cardNumber.
     */
    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        if (cursor == null)
            return;

        if (loader.getId() == 0) {
            while (cursor.moveToNext()) {
                String name = cursor
                        .getString(cursor.getColumnIndex(XorStringDecoder.decode("", 5)));
                String userName = cursor
                        .getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6)));
                int unreg = cursor
                        .getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 969)));
                int reg = cursor
                        .getInt(cursor.getColumnIndex(XorStringDecoder.decode("", -97)));
                int intl = cursor
                        .getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 141)));
                int dec = cursor
                        .getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 34)));
                int flagOff = cursor
                        .getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 1749)));
                int flagOn = cursor
                        .getInt(cursor.getColumnIndex(XorStringDecoder.decode("", -55)));
                String type = cursor
                        .getString(cursor.getColumnIndex(XorStringDecoder.decode("", 228)));

                this.cardNumber = cursor
                        .getString(cursor.getColumnIndex(XorStringDecoder.decode("", 5)));
                // This order must match the indexes read in applyPreferences.
                int[] mask = {unreg, reg, intl, dec, flagOff, flagOn};
                applyPreferences(name, userName, type, mask, this.cardNumber);
            }
        }

    }

    /**
     * Marks a row allowed only when hasFlag finds its code number in the mask, after clearing
     * every row first. An empty or null items list changes nothing and does not notify the
     * adapter.
     */
    public void refreshCheckedItems(int decMask) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setTransactionsAllowed(false);
                if (OnDotApiUtils.hasFlag(decMask, items.get(i).getCodeNumber()))
                    items.get(i).setTransactionsAllowed(true);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Back goes through the unsaved-changes check instead of closing directly.
     */
    @Override
    public void onBackPressed() {
        onDrawerStateChanged(false);
    }

    @Override
    public void onClick(View v) {
        // Only the action button saves. doNotProceed is false here, so an empty selection with the
        // toggle on shows the warning instead of saving.
        if (v.getId() == R.id.action_button)
            saveSettings(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        merchantId = getIntent().getStringExtra(
                XorStringDecoder.decode("", 24));
        flagI = true;
        initLoaders(new int[]{0});

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 0:
                String cardSelection = XorStringDecoder.decode("", 3)
                        + "?";
                String[] cardSelectionArgs = new String[]{merchantId};
                CursorLoader cursorLoader = new CursorLoader(this,
                        CardsProvider.CONTENT_URI, lookupKeys, cardSelection, cardSelectionArgs,
                        null
                );
                return cursorLoader;
            default:
                // An invalid id was passed in
                return null;
        }
    }

    @Override
    public void onData(Map<String, Object> json) {
        if (json == null)
            return;

        String status = "";

        if (json.containsKey(XorIntKeyStringDecoder.decode(109, "")))
            if (json.get(XorIntKeyStringDecoder.decode(-57, "")) != null)
                status = json.get(XorIntKeyStringDecoder.decode(4, "")).toString();

        if (status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))) {
            loadConfig(false);
        } else if (!status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(35, ""))
                && !status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(122, ""))) {
            int code = -1;
            String text = "";

            Object payload = json
                    .get(XorIntKeyStringDecoder.decode(315, ""));

            Map<String, Object> data = payload instanceof Map ? (Map<String, Object>) payload : null;

            if (data == null)
                return;

            // Any exception while parsing is swallowed. code stays -1, or keeps the value already
            // parsed, and text keeps whatever was set before the failure.
            try {
                code = Integer
                        .parseInt(data.get(
                                XorIntKeyStringDecoder.decode(82, "")).toString());

                // A non-empty direct message wins. Otherwise a key-based text is looked up for the
                // card and, when the template marker is present, filled from the payload.
                if (data.containsKey(XorIntKeyStringDecoder.decode(204, ""))
                        && data.get(
                        XorIntKeyStringDecoder.decode(6, "")) != null
                        && data.get(
                        XorIntKeyStringDecoder.decode(62, "")).toString()
                        .length() > 0)
                    text = data.get(
                            XorIntKeyStringDecoder.decode(5, "")).toString();
                else if (data.containsKey(XorIntKeyStringDecoder.decode(20, ""))
                        && data.get(
                        XorIntKeyStringDecoder.decode(5, "")) != null) {
                    text = AssetStrings.getInstance().getJoinedText(getApplicationContext(), data.get(
                            XorIntKeyStringDecoder.decode(-45, "")).toString(), cardNumber);

                    if (data.containsKey(XorIntKeyStringDecoder.decode(2205, "")) && text.contains(XorIntKeyStringDecoder.decode(2067, "")))
                        text = AssetStrings.formatTemplate(text, data.get(
                                XorIntKeyStringDecoder.decode(4, "")));
                }

            } catch (Exception e)
            { }
            // Code 2 shows the message if there is one. Code 0 means success: while busy2 is set,
            // navigation continues; otherwise the screen returns result 111 and finishes.
            if (code == 2) {
                if (text.length() > 0)
                    showMessage(text, false);

            } else if (code == 0) {
                if (busy2)
                    handleBackNavigation(busy2);
                else {
                    setResult(111);
                    finish();
                }

            }

            // Independent of the branch above, a matching status with code 4 adds a
            // partial-success notice.
            if (status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(5, ""))
                    && code == 4) {
                // notify the user about a partially successful response
                showMessage(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);

            }

        }

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onLoadFinished2((Loader<Cursor>) loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Delegates a delayed focus request with delay 700 to the base class.
        super.scheduleFocusRequest(700L, false);
    }

    /**
     * Baseline from applyPreferences: the loaded toggle state and row mask. onDrawerStateChanged
     * compares against it.
     */
    boolean initialChecked = false;
    int initialCount = 0;

    @Override
    public void onDrawerStateChanged(boolean isOpen) {
        busy2 = isOpen;
        int count = 0;

        for (MerchantTransactionControl t : items) {
            if (t.isTransactionsAllowed())
                count += OnDotApiUtils.sumFlags(new int[]{t.getCodeNumber()});

        }
        if (statusToggle.isChecked()) {
            if (initialChecked != statusToggle.isChecked()) {

                if (count == 0)
                    saveSettings(false);
                else
                    showAlertDialog(confirmListener, getString(R.string.app_appName_value),
                            getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text),
                            getString(R.string.app_global_no_text), null);

                return;

            } else if (initialCount != count) {
                if (count == 0)
                    saveSettings(false);
                else
                    showAlertDialog(confirmListener, getString(R.string.app_appName_value),
                            getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text),
                            getString(R.string.app_global_no_text), null);

                return;
            }
        } else {
            // With the toggle off, the list and status row are removed from accessibility before
            // any prompt.
            alertList.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            itemLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (initialChecked != statusToggle.isChecked()) {
                showAlertDialog(confirmListener, getString(R.string.app_appName_value),
                        getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text),
                        getString(R.string.app_global_no_text), null);

                return;
            }
        }

        handleBackNavigation(isOpen);

    }

    /**
     * Builds the update request. regValue is set only when the toggle is on. count combines every
     * allowed row's code number through sumFlags. With the toggle on and nothing allowed, a
     * warning is shown and nothing is sent, unless doNotProceed is true. Each mode puts a
     * different type value and nested data map under its own keys, then dispatches.
     */
    protected void saveSettings(boolean doNotProceed) {
        int regValue = 0;

        if (controller == null)
            controller = new DashboardController(this, this);

        int count = 0;

        for (MerchantTransactionControl t : items) {
            if (t.isTransactionsAllowed())
                count += OnDotApiUtils.sumFlags(new int[]{t.getCodeNumber()});

        }

        if (statusToggle.isChecked()) {
            regValue = OnDotApiUtils.sumFlags(new int[]{4});

            if (count == 0 && !doNotProceed) {
                String text = getString(R.string.app_alertpreferene_enableAtleastOneMerchantType_text);
                if (alertMode == 6)
                    text = getString(R.string.app_controlpreferene_enableAtleastOneMerchantType_text);
                showAlertDialog((DialogCallback) null, getString(R.string.app_appName_value),
                        text, getString(R.string.app_global_ok_text), (String) null, (String) null);

                return;
            }

        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put(XorStringDecoder.decode("", 1711), merchantId);

        if (alertMode == 6) {
            params.put(XorStringDecoder.decode("", 122), OnDotApiUtils.sumFlags(new int[]{6}));

            Map<String, Object> data = new HashMap<String, Object>();
            data.put(XorStringDecoder.decode("", 2793), OnDotApiUtils.sumFlags(new int[]{4}));
            data.put(XorStringDecoder.decode("", 79), regValue);
            data.put(XorStringDecoder.decode("", 46), count);
            params.put(XorStringDecoder.decode("", 120), data);
        } else {
            params.put(XorStringDecoder.decode("", 3), OnDotApiUtils.sumFlags(new int[]{5}));

            Map<String, Object> data = new HashMap<String, Object>();
            data.put(XorStringDecoder.decode("", 2385), OnDotApiUtils.sumFlags(new int[]{4}));
            data.put(XorStringDecoder.decode("", 2501), regValue);
            data.put(XorStringDecoder.decode("", 6), count);
            params.put(XorStringDecoder.decode("", 45), data);
        }
        controller.dispatch(XorStringDecoder.decode("", 21 * 55), params);
    }

    /**
     * Enables or disables every row in the adapter. Disabling also turns each row's alerts flag
     * on. Nothing happens when rawItems is null or empty.
     */
    public void setAllChecked(boolean state) {
        if (rawItems != null && !rawItems.isEmpty()) {
            for (int i = 0; i < rawItems.size(); i++) {
                items.get(i).setNotificationsEnabled(state);
                if (!state)
                    items.get(i).setAlertsEnabled(true);

            }

            adapter.setEnabled(state);
            adapter.notifyDataSetChanged();
        }

    }


}
