/*
 * Android activity that lets a subscriber pick a name and choose which alert channels (email, SMS)
 * are on and which address each one uses, then sends the changes through a controller. Three
 * cursor loaders fill the shared fields: loader 0 gives the name list, loader 2 gives the email
 * and phone lists, and loader 1 gives the subscription bitmasks. Each loader callback parses its
 * cursor into those fields and re-renders the matching sections. The action button validates the
 * selections, confirms any channel being switched off, saves the name and builds destination
 * entries. It then either submits the channel update at once or first runs a phone-verification
 * workflow; the submit resumes when that workflow hands back a completed state through onNewIntent
 * and onResume. Server replies land in onData, which sends follow-up requests and opens the status
 * screen on success, and back navigation warns when hasUnsavedChanges reports edits.
 */
package com.beltera.mcs.views.multichannel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.ApiAdapter;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.assets.CardDataRepository;
import com.beltera.mcs.controller.StartupController;
import com.beltera.mcs.database.CustomerInfoChannelProvider;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.database.UserChannelsProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkflowIntents;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowManager;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.multichannel.DestinationAddress;
import com.beltera.mcs.model.multichannel.PhoneData;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.TextSpanHelper;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.CustomSpinner;
import com.beltera.mcs.views.cards.CardCursorReader;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedNormalImageView;

import com.google.gson.Gson;
import util.AgentHooks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class PersonalInfoScreen extends BaseActivity implements WorkflowListener, View.OnClickListener {
    /**
     * Projection for loader 0 (subscriber row); loadPrimaryName reads its name column from the
     * resulting cursor.
     */
    static final String[] SUBSCRIBER_COLUMNS;
    /**
     * Projection for loader 1 (user channels); loadSubscriptionState reads the available,
     * subscribed and default bitmasks, the destinations JSON and the boolean flags from it.
     */
    static final String[] USER_CHANNEL_COLUMNS;
    /**
     * Projection for loader 2 (customer info); loadContactLists reads the JSON arrays of names,
     * emails and phones from it.
     */
    static final String[] CUSTOMER_INFO_COLUMNS;
    InfoLabelField footerLabel;
    /**
     * Set when exactly one email exists and it differs from the primary email (or no primary is
     * known), so isEmailChanged treats the single address as a pending change even though the user
     * made no selection.
     */
    boolean emailNeedsUpdate;
    TextView alertPrefDescription;
    boolean phoneNeedsUpdate;
    View nameTopSeparator;
    boolean nameNeedsUpdate;
    TextView emailErrorText;
    TextView nameErrorText;
    TextView smsErrorText;
    FrameLayout emailSpinnerFrame;
    FrameLayout smsSpinnerFrame;
    FrameLayout nameSpinnerFrame;
    TextView nameSingleView;
    private LinearLayout emailLayout;
    private LinearLayout emailSpinnerLayout;
    private ToggleButton emailToggle;
    private OndotBrandedNormalImageView emailErrorImage;
    TextView emailSingleView;
    private TextView noEmailWarning;
    private LinearLayout noEmailWarningLayout;
    private LinearLayout smsLayout;
    private LinearLayout smsSpinnerLayout;
    private ToggleButton smsToggle;
    private OndotBrandedNormalImageView smsErrorImage;
    TextView smsSingleView;
    private TextView noSmsWarning;
    private LinearLayout noSmsWarningLayout;
    CustomSpinner nameSpinner;
    ArrayAdapter<String> nameAdapter;
    CustomSpinner emailSpinner;
    ArrayAdapter<String> emailAdapter;
    CustomSpinner smsSpinner;
    ArrayAdapter<PhoneData> smsAdapter;
    String primaryName;
    String primaryEmail;
    String primaryPhone;
    /**
     * Toggle state captured when the email section was rendered; isEmailChanged and
     * isEmailBeingDisabled compare the live toggle against it.
     */
    boolean emailInitiallyEnabled;
    boolean smsInitiallyEnabled;
    /**
     * Channel availability comes from the available-channels bitmask; when false, the whole
     * section is hidden and its toggle is ignored by the change checks.
     */
    boolean emailChannelAvailable;
    boolean smsChannelAvailable;
    /**
     * Subscription flags are decoded from the active bitmask, which is the subscribed one once
     * channels are confirmed and the default one before that.
     */
    boolean defaultChannelSubscribed;
    boolean emailSubscribed;
    boolean smsSubscribed;
    /**
     * True when the launching intent carries the setup extra; it triggers a status-check submit in
     * setupViews and sends leaveScreen to the landing page instead of back.
     */
    boolean openedFromSetup;
    /**
     * Parsed from the channels row; when true, updateLayout shows only the name section.
     */
    boolean channelsHidden;
    /**
     * When true, saveEmailChanges submits a new phone number directly instead of launching the
     * verification workflow.
     */
    boolean phoneVerificationSkipped;
    /**
     * False until the backend has confirmed channels; while false, hasUnsavedChanges reports dirty
     * whenever any channel has addresses, and saveEmailChanges always adds SMS params.
     */
    boolean channelsConfirmed;
    /**
     * Built by saveEmailChanges and sent by submitUpdate(false); it stays on the field, so the
     * submit issued in onResume after the workflow reuses the list built before the workflow
     * started.
     */
    ArrayList<Map<String, Object>> destinationsRequest;
    /**
     * Raised by a status-check submit and cleared by the matching reply in onData, so the success
     * branch knows to store the preference flag instead of opening the status screen.
     */
    private boolean statusCheckPending;
    /**
     * Workflow state delivered through onNewIntent; onResume reads it to decide whether the
     * verification finished.
     */
    private StateModel stateModel;
    /**
     * These lists back the spinner adapters and are replaced, not mutated, by the update methods,
     * so each update also rebuilds the adapter over the new list.
     */
    List<String> names = new ArrayList<>();
    List<String> emails = new ArrayList<>();
    List<PhoneData> phones = new ArrayList<>();
    List<DestinationAddress> destinationAddresses = new ArrayList<>();
    /**
     * Set when the verification workflow starts so the next onResume skips reloading the loaders;
     * onResume clears it again.
     */
    boolean workflowLaunched = false;
    /**
     * The three selection listeners share one pattern: focus the spinner, redraw its arrow on the
     * shown item view (child 0), and hide that section's error text, because a selection resolves
     * the missing-selection error.
     */
    AdapterView.OnItemSelectedListener nameSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int n2, long l2) {
            // The spinner field can be null before loadData has found the views, hence the guard.
            if (nameSpinner != null) {
                nameSpinner.requestFocusFromTouch();
            }
            // Child 0 is the view that shows the current selection; it can be null before layout
            // has happened.
            TextView textView = (TextView) adapterView.getChildAt(0);
            if (textView != null && nameSpinner != null) {
                nameSpinner.setArrowDown(textView);
            }
            // A selection means the validation error shown by validateAndSave no longer applies.
            nameErrorText.setVisibility(View.GONE);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    /**
     * Same behaviour as the name listener but for the email spinner; it clears the error set by
     * saveEmailChanges.
     */
    AdapterView.OnItemSelectedListener emailSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int n2, long l2) {
            if (emailSpinner != null) {
                emailSpinner.requestFocusFromTouch();
            }
            TextView textView = (TextView) adapterView.getChildAt(0);
            if (textView != null && emailSpinner != null) {
                emailSpinner.setArrowDown(textView);
            }
            emailErrorText.setVisibility(View.GONE);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    /**
     * Same behaviour for the SMS spinner; it clears the error shown when the SMS toggle is on with
     * no phone selected.
     */
    AdapterView.OnItemSelectedListener smsSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int n2, long l2) {
            if (smsSpinner != null) {
                smsSpinner.requestFocusFromTouch();
            }
            TextView textView = (TextView) adapterView.getChildAt(0);
            if (textView != null && smsSpinner != null) {
                smsSpinner.setArrowDown(textView);
            }
            smsErrorText.setVisibility(View.GONE);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    /**
     * Span used by setErrorMessage and showAlertMessages to make the contact-us part of the
     * warning text open the ContactUs screen.
     */
    private final ClickableSpan contactUsSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(PersonalInfoScreen.this, ContactUs.class);
            // The extra passes the int 1 to ContactUs under a decoded key.
            intent.putExtra(XorStringDecoder.decode("", 78), 1);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Keeps the link underlined and switches font hinting off when the span is drawn.
            textPaint.setUnderlineText(true);
            textPaint.setHinting(0);
        }
    };
    /**
     * Confirm action of the discard-changes dialog in onDrawerStateChanged; confirming leaves
     * without saving.
     */
    DialogCallback leaveScreenCallback = new DialogCallback() {
        @Override
        public void onConfirm() {
            PersonalInfoScreen.this.leaveScreen();
        }
    };

    static {
        // The decoded names must match the column names that the load methods look up with
        // getColumnIndex.
        SUBSCRIBER_COLUMNS = new String[]{XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(-41, ""), XorIntKeyStringDecoder.decode(5, "")};
        USER_CHANNEL_COLUMNS = new String[]{XorIntKeyStringDecoder.decode(5, ""), XorIntKeyStringDecoder.decode(4, ""), XorIntKeyStringDecoder.decode(-44, ""), XorIntKeyStringDecoder.decode(903, ""), XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(-109, ""), XorIntKeyStringDecoder.decode(36, "")};
        CUSTOMER_INFO_COLUMNS = new String[]{XorIntKeyStringDecoder.decode(37, ""), XorIntKeyStringDecoder.decode(11, ""), XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(-22, "")};
    }

    /**
     * Renders the name section from names: one entry shows a fixed label, several show a sorted
     * spinner. An empty list leaves the section untouched.
     */
    private void updateNameSection() {
        // Removes duplicates but keeps first-seen order, e.g. [Ann, Bob, Ann] becomes [Ann, Bob];
        // this matters because loadContactLists appends to names on every reload.
        this.names = new ArrayList<>(new LinkedHashSet<>(this.names));
        if (!this.names.isEmpty()) {
            if (this.names.size() == 1) {
                this.nameSpinnerFrame.setVisibility(View.GONE);
                this.nameSingleView.setText(buildLabel(getString(R.string.personal_info_name_text), this.names.get(0)));
                this.nameSingleView.setVisibility(View.VISIBLE);
                // With one name and no primary name yet, the single name counts as a change, so
                // isNameChanged will save it.
                this.nameNeedsUpdate = TextUtils.isEmpty(this.primaryName);
            } else {
                this.nameNeedsUpdate = false;
                // Case-insensitive sort, e.g. [bob, Ann] becomes [Ann, bob]; the adapter is built
                // after sorting, so positions match the shown order.
                Collections.sort(this.names, String.CASE_INSENSITIVE_ORDER);
                this.nameSingleView.setVisibility(View.GONE);
                this.nameSpinnerFrame.setVisibility(View.VISIBLE);
                this.nameAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text_personal_info, this.names);
                this.nameSpinner.setAdapter(this.nameAdapter);
                this.nameSpinner.setPrompt(getString(R.string.app_global_select_text));
                this.nameSpinner.setOnItemSelectedListener(this.nameSelectedListener);
                // Preselects the stored primary name when it is among the choices; otherwise the
                // spinner keeps whatever it selects by default.
                if (!TextUtils.isEmpty(this.primaryName) && this.names.contains(this.primaryName)) {
                    this.nameSpinner.setSelection(this.nameAdapter.getPosition(this.primaryName));
                }
            }
        }
    }

    /**
     * Renders the SMS section: hidden when the channel is unavailable, a warning when no phones
     * exist, otherwise the toggle plus either a single label or a sorted spinner.
     */
    private void updateSmsSection() {
        // Deduplicates with PhoneData's own equality while keeping first-seen order.
        this.phones = new ArrayList<>(new LinkedHashSet<>(this.phones));
        if (!this.smsChannelAvailable) {
            this.smsLayout.setVisibility(View.GONE);
        } else {
            this.smsLayout.setVisibility(View.VISIBLE);
            if (this.phones.isEmpty()) {
                // Sets the warning text, linked or plain by feature, before showNoSmsWarning makes
                // it visible.
                setErrorMessage(this.noSmsWarning, getString(R.string.personal_info_sms_alert_text));
                showNoSmsWarning();
            } else {
                showSmsToggle();
                // setChecked fires onSmsToggled only when the state actually changes; the spinner
                // layout visibility is set here as well, so the result is the same either way.
                if (!this.smsSubscribed) {
                    this.smsSpinnerLayout.setVisibility(View.GONE);
                    this.smsToggle.setChecked(false);
                    this.smsInitiallyEnabled = false;
                } else {
                    this.smsSpinnerLayout.setVisibility(View.VISIBLE);
                    this.smsToggle.setChecked(true);
                    this.smsInitiallyEnabled = true;
                }
                // With one phone there is nothing to choose, so the spinner frame is hidden and
                // addSmsParams reads phones.get(0) directly.
                if (this.phones.size() == 1) {
                    showSmsToggle();
                    this.smsSpinnerFrame.setVisibility(View.GONE);
                    this.smsSingleView.setText(buildLabel(getString(R.string.personal_info_sms_text), this.phones.get(0).getPhoneNumberFormatted()));
                    this.smsSingleView.setVisibility(View.VISIBLE);
                    // Needs update unless the primary phone exactly equals the only phone; e.g.
                    // primary null or a different number gives true, so the phone is resent on
                    // save.
                    this.phoneNeedsUpdate = !(!TextUtils.isEmpty(this.primaryPhone) && this.primaryPhone.equals(this.phones.get(0).getPhoneNumber()));
                } else {
                    this.phoneNeedsUpdate = false;
                    // Sorts by the raw number string lexicographically, e.g. "212..." before
                    // "9...", since String.compareTo compares character by character.
                    Collections.sort(this.phones, (p, q) -> comparePhoneNumbers(p, q));
                    showSmsToggle();
                    this.smsSingleView.setVisibility(View.GONE);
                    this.smsSpinnerFrame.setVisibility(View.VISIBLE);
                    this.smsAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text_personal_info, this.phones);
                    this.smsSpinner.setAdapter(this.smsAdapter);
                    this.smsSpinner.setPrompt(getString(R.string.app_global_select_text));
                    this.smsSpinner.setOnItemSelectedListener(this.smsSelectedListener);
                    // A probe holding only the primary number; contains and getPosition find the
                    // matching entry through PhoneData equality.
                    PhoneData phoneData = new PhoneData();
                    phoneData.setPhoneNumber(this.primaryPhone);
                    if (!TextUtils.isEmpty(this.primaryPhone) && this.phones.contains(phoneData)) {
                        this.smsSpinner.setSelection(this.smsAdapter.getPosition(phoneData));
                    }
                }
            }
        }
    }

    private void enableActionButton() {
        this.fab.setAlpha(1.0f);
        this.fab.setEnabled(true);
        this.fab.setClickable(true);
    }

    /**
     * Builds the channel bitmask sent by submitUpdate from the default subscription plus each
     * visible, checked toggle; the contributions are added, so their bit positions must differ to
     * keep the sum equal to their union.
     */
    private int computeSelectedChannels() {
        int n2 = 0;
        if (this.defaultChannelSubscribed) {
            // The default channel is kept whenever it was subscribed; the user cannot change it on
            // this screen.
            n2 = OnDotApiUtils.combineBits(new int[]{MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getDefaultChannelBitPosition()});
        }
        // A hidden toggle (warning shown because no addresses exist) contributes nothing even if
        // it is still checked.
        if (this.emailToggle.getVisibility() == View.VISIBLE && this.emailToggle.isChecked()) {
            n2 += OnDotApiUtils.combineBits(new int[]{MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getEmailBitPosition()});
        }
        if (this.smsToggle.getVisibility() == View.VISIBLE && this.smsToggle.isChecked()) {
            n2 += OnDotApiUtils.combineBits(new int[]{MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getSmsBitPosition()});
        }
        // Zero means no channel was selected at all.
        return n2;
    }

    /**
     * Case-insensitive search for the primary email in the sorted list; a null primary never
     * matches, so the result is -1, just as when it is absent.
     */
    private int findPrimaryEmailIndex() {
        for (int n2 = 0; n2 < this.emails.size(); n2++) {
            if (this.emails.get(n2).equalsIgnoreCase(this.primaryEmail)) {
                return n2;
            }
        }
        return -1;
    }

    /**
     * Assumes both phone numbers are non-null, since compareTo is called on the first number.
     */
    private static int comparePhoneNumbers(PhoneData o1, PhoneData o2) {
        return o1.getPhoneNumber().compareTo(o2.getPhoneNumber());
    }

    /**
     * Parses each row's JSON arrays: names are appended, while emails and phones are replaced, so
     * the last row wins for those two.
     */
    private void loadContactLists(Cursor cursor) {
        while (cursor.moveToNext()) {
            String nameString1 = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 48)));
            String personalInfoScreen = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -61)));
            String nameString = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3)));
            // A null column leaves the matching list as it was.
            if (nameString1 != null) {
                List<String> emails = (List<String>) (new Gson()).fromJson(nameString1, (new TypeToken<List<String>>() {
                }).getType());
                // Names are appended rather than replaced; updateNameSection removes the resulting
                // duplicates.
                this.names.addAll(emails);
            }
            if (personalInfoScreen != null) {
                List<String> emails = (List<String>) (new Gson()).fromJson(personalInfoScreen, (new TypeToken<List<String>>() {
                }).getType());
                // Clearing before adding keeps a reload from stacking up stale emails.
                this.emails.clear();
                this.emails.addAll(emails);
            }
            if (nameString != null) {
                List<PhoneData> phones = (List<PhoneData>) (new Gson()).fromJson(nameString, (new TypeToken<List<PhoneData>>() {
                }).getType());
                this.phones.clear();
                for (PhoneData phoneData : phones) {
                    // Fills in a display format when the stored one is empty; the spinner and
                    // single label show this formatted value.
                    if (TextUtils.isEmpty(phoneData.getPhoneNumberFormatted())) {
                        phoneData.setPhoneNumberFormatted(OnDotAppUtils.formatPhoneNumber(phoneData.getPhoneNumber(), true));
                    }
                    this.phones.add(phoneData);
                }
            }
        }
    }

    /**
     * Shows the address picker only while email alerts are on, then refreshes the footer, whose
     * text depends on which channels are active.
     */
    private void onEmailToggled(CompoundButton compoundButton, boolean checked) {
        this.emailSpinnerLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
        updateFooter();
    }

    /**
     * Writes a warning into the given view, with the contact-us part linked only when the feature
     * checked here is supported.
     */
    private void setErrorMessage(TextView textView, String string) {
        // The feature key is decoded at run time; when it is unsupported, the warning text is set
        // plain.
        if (CachedListStore.getInstance(getApplicationContext()).isSupported(XorIntKeyStringDecoder.decode(597 / 172, ""))) {
            TextSpanHelper.linkify(this, textView, string, getString(R.string.account_disabled_contact_us), this.contactUsSpan);
        } else {
            textView.setText(string);
        }
    }

    /**
     * Picks the primary email and phone from the destination list by matching each entry's bit
     * position; entries without the primary flag are skipped, and a later primary entry overrides
     * an earlier one.
     */
    private void updateDestinationFlags() {
        for (DestinationAddress destinationAddress : this.destinationAddresses) {
            // The bit position is stored as a string and parsed here; it must be numeric or
            // parseInt throws.
            if (Integer.parseInt(destinationAddress.getBitPosition()) == MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getEmailBitPosition() && destinationAddress.isPrimaryFlag()) {
                this.primaryEmail = destinationAddress.getAddress();
            }
            if (Integer.parseInt(destinationAddress.getBitPosition()) == MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getSmsBitPosition() && destinationAddress.isPrimaryFlag()) {
                this.primaryPhone = destinationAddress.getAddress();
            }
        }
    }

    /**
     * Reads the channel row(s): bitmasks, destinations JSON and flags. Each row overwrites the
     * fields, so the last row's values stand.
     */
    private void loadSubscriptionState(Cursor cursor) {
        while (cursor.moveToNext()) {
            String availableChannels = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -72)));
            String subscribedChannels = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3)));
            String defaultChannels = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6)));
            String destinations = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3)));
            String channelsHiddenValue = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 50)));
            String verificationSkippedValue = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3)));
            String confirmationMarker = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6)));
            // The confirmation flag is only updated when its marker column is non-null; otherwise
            // the previous value of channelsConfirmed stays.
            if (confirmationMarker != null) {
                this.channelsConfirmed = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 5))));
            }
            // Until the channels are confirmed the default subscription bits apply
            String activeChannels = this.channelsConfirmed ? subscribedChannels : defaultChannels;
            // Availability uses the available-channels mask, while subscription (below) uses the
            // active mask picked above.
            this.emailChannelAvailable = OnDotApiUtils.isBitSet(Integer.parseInt(availableChannels), MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getEmailBitPosition());
            this.smsChannelAvailable = OnDotApiUtils.isBitSet(Integer.parseInt(availableChannels), MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getSmsBitPosition());
            // All bitmask columns must hold integer strings; a null or non-numeric value makes
            // parseInt throw.
            this.defaultChannelSubscribed = OnDotApiUtils.isBitSet(Integer.parseInt(activeChannels), MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getDefaultChannelBitPosition());
            this.emailSubscribed = OnDotApiUtils.isBitSet(Integer.parseInt(activeChannels), MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getEmailBitPosition());
            this.smsSubscribed = OnDotApiUtils.isBitSet(Integer.parseInt(activeChannels), MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getSmsBitPosition());
            this.channelsHidden = Boolean.parseBoolean(channelsHiddenValue);
            this.phoneVerificationSkipped = Boolean.parseBoolean(verificationSkippedValue);
            // A null destinations column keeps the previous list, so updateDestinationFlags still
            // has entries to scan.
            if (destinations != null) {
                this.destinationAddresses = (List<DestinationAddress>) (new Gson()).fromJson(destinations, (new TypeToken<List<DestinationAddress>>() {
                }).getType());
            }
        }
    }

    /**
     * Mirrors onEmailToggled for SMS: toggles the phone picker and refreshes the footer text.
     */
    private void onSmsToggled(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            this.smsSpinnerLayout.setVisibility(View.VISIBLE);
        } else {
            this.smsSpinnerLayout.setVisibility(View.GONE);
        }
        updateFooter();
    }

    /**
     * Builds the yes/no dialog shown when a subscribed channel is being switched off; confirming
     * runs validateAndSave. The extra warning message is dropped when the other channel will still
     * deliver alerts.
     */
    private void confirmDisable(boolean disableEmail, boolean disableSms) {
        String type;
        String message;
        if (disableEmail && disableSms) {
            type = getString(R.string.personal_info_disable_dialog_email_and_sms);
            message = getString(R.string.personal_info_disable_dialog_message);
        } else if (disableEmail) {
            type = getString(R.string.personal_info_disable_dialog_email);
            // E.g. email off while SMS is on and has phones: message becomes null, so only the
            // formatted title text is shown, as the message.
            if (this.smsChannelAvailable && (this.smsSubscribed || this.smsToggle.isChecked()) && !this.phones.isEmpty()) {
                message = null;
            } else {
                message = getString(R.string.personal_info_disable_dialog_message);
            }
        } else {
            type = getString(R.string.personal_info_disable_dialog_sms);
            if (this.emailChannelAvailable && (this.emailSubscribed || this.emailToggle.isChecked()) && !this.emails.isEmpty()) {
                message = null;
            } else {
                message = getString(R.string.personal_info_disable_dialog_message);
            }
        }
        // Without a warning message the formatted title is shown as the message
        String title = null;
        // With a warning, the dialog carries both the title and the message; without one, the
        // title text moves into the message slot and the title stays null.
        if (message != null) {
            title = getString(R.string.personal_info_disable_dialog_title, type);
        } else {
            message = getString(R.string.personal_info_disable_dialog_title, type);
        }

        // Only the confirm path has work to do; declining simply closes the dialog and keeps the
        // edits.
        showAlertDialog(new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                validateAndSave();
                            }
                        }, title, message,
                getString(R.string.app_global_yes_text),
                getString(R.string.app_global_no_text), null);
    }

    /**
     * Footer text for active SMS alerts: a configured asset string with its placeholder replaced
     * by the contact phone, or the resource format when no asset string exists.
     */
    private String buildFooterText() {
        String smsKey = AssetStrings.getInstance().getString2(this, XorStringDecoder.decode("", 56), XorStringDecoder.decode("", 38), getString(R.string.app_default_group_id));
        if (TextUtils.isEmpty(smsKey)) {
            return getResources().getString(R.string.personal_info_sms_footer_text, OnDotAppUtils.getContactPhone(this));
        }
        // Every occurrence of the placeholder token is replaced with the contact phone.
        return smsKey.replace(XorStringDecoder.decode("", 4), OnDotAppUtils.getContactPhone(this));
    }

    /**
     * Reads the primary name from loader 0 and falls back to a saved preference when the row gives
     * none.
     */
    private void loadPrimaryName(Cursor cursor) {
        // Each row overwrites primaryName, so the last row's value is kept.
        while (cursor.moveToNext()) {
            this.primaryName = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1045, "")));
        }
        // Only a name from the cursor joins the choices; a preference fallback is used for
        // comparison but is never offered in the list.
        if (!TextUtils.isEmpty(this.primaryName)) {
            this.names.add(this.primaryName);
        } else {
            // Returns null when the preference is missing, so primaryName can remain empty.
            this.primaryName = getSharedPreferences(XorIntKeyStringDecoder.decode(319, ""), MODE_PRIVATE)
                    .getString(XorIntKeyStringDecoder.decode(37, ""), null);
        }
    }

    // Tells the screen that opened this one whether the update went through
    private void closeScreen(boolean updated) {
        // Only the cancel result is produced in this file, from leaveScreen.
        setResult(updated ? RESULT_OK : RESULT_CANCELED);
    }

    /**
     * Exit path for back and discard: from setup it goes to the landing screen, otherwise it
     * returns a cancel result. The activity finishes in both cases.
     */
    private void leaveScreen() {
        // The landing jump happens only when the screen came from setup and landing has not been
        // skipped.
        if (this.openedFromSetup && !OnDotAppUtils.isLandingSkipped()) {
            LandingPageDecider.NextPage nextPage = CardCursorReader.hasCards() ? LandingPageDecider.NextPage.WITH_CARDS : LandingPageDecider.NextPage.WITHOUT_CARDS;
            Intent intent = OnDotAppUtils.createLandingIntent(this);
            intent.putExtra(XorIntKeyStringDecoder.decode(25, ""), true);
            intent.putExtra(XorIntKeyStringDecoder.decode(4, ""), true);
            // The third extra is true only when the user has no cards, as decided just above.
            intent.putExtra(XorIntKeyStringDecoder.decode(6, ""), nextPage == LandingPageDecider.NextPage.WITHOUT_CARDS);
            // CLEAR_TOP removes activities above an existing landing instance instead of stacking
            // a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            closeScreen(false);
        }
        // Finishing after both branches keeps this screen off the back stack.
        finish();
    }

    /**
     * Adds the selected email as a destination entry; returns false when a spinner selection is
     * required but missing. This call alone does not look at the toggle state.
     */
    private boolean addEmailParams(ArrayList<Map<String, Object>> destinationsRequest) {
        Map<String, Object> parameters = new HashMap<>();
        String selectedEmail;
        // With one email the spinner is normally hidden, so the only address is used unless the
        // frame is visible without a selection.
        if (this.emails.size() == 1) {
            if (this.emailSpinnerFrame.getVisibility() == View.VISIBLE && this.emailSpinner.getSelectedItem() == null) {
                return false;
            }
            selectedEmail = this.emails.get(0);
        } else {
            if (this.emailSpinner.getSelectedItem() == null) {
                return false;
            }
            selectedEmail = this.emailSpinner.getSelectedItem().toString();
        }
        String email = selectedEmail.contains("\n") ? selectedEmail.split("\n")[1] : selectedEmail;
        // The entry holds the trimmed address, the email bit position as a string, and two flags
        // set to true.
        parameters.put(XorIntKeyStringDecoder.decode(6, ""), email.trim());
        parameters.put(XorIntKeyStringDecoder.decode(1449, ""), String.valueOf(MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getEmailBitPosition()));
        parameters.put(XorIntKeyStringDecoder.decode(-61, ""), Boolean.TRUE);
        parameters.put(XorIntKeyStringDecoder.decode(104, ""), Boolean.TRUE);
        destinationsRequest.add(parameters);
        return true;
    }

    /**
     * Restores the normal email row: the toggle is shown, and the error icon and no-address
     * warning are hidden.
     */
    private void showEmailToggle() {
        this.emailToggle.setVisibility(View.VISIBLE);
        this.emailErrorImage.setVisibility(View.GONE);
        this.noEmailWarningLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the SMS destination entry; the pair carries the trimmed number and whether an entry
     * was added, which saveEmailChanges uses for its error and workflow decisions.
     */
    private Pair<String, Boolean> addSmsParams(ArrayList<Map<String, Object>> destinationsRequest) {
        Map<String, Object> parameters = new HashMap<>();
        String selectedPhone;
        if (this.phones.size() == 1) {
            if (this.smsSpinnerFrame.getVisibility() == View.VISIBLE && this.smsSpinner.getSelectedItem() == null) {
                return new Pair<>(null, false);
            }
            selectedPhone = this.phones.get(0).getPhoneNumber();
        } else {
            if (this.smsSpinner.getSelectedItem() == null) {
                return new Pair<>(null, false);
            }
            selectedPhone = ((PhoneData) this.smsSpinner.getSelectedItem()).getPhoneNumber();
        }
        // An unchecked toggle adds nothing, even when a phone is selected; the pair then reads
        // (null, false).
        if (!this.smsToggle.isChecked()) {
            return new Pair<>(null, false);
        }
        String phone = selectedPhone.contains("\n") ? selectedPhone.split("\n")[1] : selectedPhone;
        parameters.put(XorStringDecoder.decode("", 20), phone.trim());
        parameters.put(XorStringDecoder.decode("", 29), String.valueOf(MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getSmsBitPosition()));
        parameters.put(XorStringDecoder.decode("", -48), Boolean.TRUE);
        parameters.put(XorStringDecoder.decode("", 4), Boolean.TRUE);
        destinationsRequest.add(parameters);
        // The trimmed number is returned so the caller can compare it with primaryPhone to decide
        // on verification.
        return new Pair<>(phone.trim(), true);
    }

    /**
     * Restores the normal SMS row, the counterpart of showNoSmsWarning.
     */
    private void showSmsToggle() {
        this.smsToggle.setVisibility(View.VISIBLE);
        this.smsErrorImage.setVisibility(View.GONE);
        this.noSmsWarningLayout.setVisibility(View.GONE);
    }

    /**
     * Decides whether leaving should ask for confirmation: unconfirmed channels that have
     * addresses count as dirty, as do any name, email or SMS change.
     */
    private boolean hasUnsavedChanges() {
        // Before confirmation, having addresses on an available channel is enough to need a save,
        // e.g. email available with one address gives true.
        boolean isDirty = !this.channelsConfirmed && (this.emailChannelAvailable && !this.emails.isEmpty() || this.smsChannelAvailable && !this.phones.isEmpty());
        if (isNameChanged()) {
            isDirty = true;
        }
        if (this.emailChannelAvailable || this.smsChannelAvailable) {
            if (isEmailChanged()) {
                isDirty = true;
            }
            if (isSmsChanged()) {
                isDirty = true;
            }
        }
        return isDirty;
    }

    /**
     * True when email alerts are on and there is at least one address; updateFooter uses this to
     * show the footer.
     */
    private boolean isEmailSelectedWithAddresses() {
        return (this.emailChannelAvailable && this.emailToggle.isChecked() && !this.emails.isEmpty());
    }

    /**
     * A disable needs confirmation only when email started enabled and is now unchecked, with
     * addresses present.
     */
    private boolean isEmailBeingDisabled() {
        return (this.emailChannelAvailable && !this.emails.isEmpty() && this.emailInitiallyEnabled && !this.emailToggle.isChecked());
    }

    /**
     * Email change check. A toggle different from its start state counts as a change. When the
     * toggle is still on, a selection differing from the primary email (ignoring case) counts, any
     * selection counts when there is no primary, and otherwise emailNeedsUpdate decides. When the
     * toggle is still off, nothing has changed.
     */
    private boolean isEmailChanged() {
        return (this.emailChannelAvailable && !this.emails.isEmpty()) ? ((this.emailInitiallyEnabled != this.emailToggle.isChecked()) ? true : (this.emailToggle.isChecked() ? (
                ((!TextUtils.isEmpty(this.primaryEmail) && this.emailSpinner.getSelectedItem() != null &&
                        !this.primaryEmail.equalsIgnoreCase(this.emailSpinner.getSelectedItem().toString())) ? true : ((TextUtils.isEmpty(this.primaryEmail) && this.emailSpinner.getSelectedItem() != null) ? true : this.emailNeedsUpdate))
        ) : false)) : false;
    }

    /**
     * True when the selection differs from the primary name (ignoring case), when there is no
     * primary name but something is selected, or when nameNeedsUpdate is set; && binds tighter
     * than ||, which gives these three alternatives.
     */
    private boolean isNameChanged() {
        return (!TextUtils.isEmpty(this.primaryName) && this.nameSpinner.getSelectedItem() != null &&
                !this.primaryName.equalsIgnoreCase(this.nameSpinner.getSelectedItem().toString()) ||
                TextUtils.isEmpty(this.primaryName) && this.nameSpinner.getSelectedItem() != null || this.nameNeedsUpdate);
    }

    /**
     * SMS counterpart of isEmailSelectedWithAddresses; it also decides which footer text
     * updateFooter uses.
     */
    private boolean isSmsSelectedWithPhones() {
        return (this.smsChannelAvailable && this.smsToggle.isChecked() && !this.phones.isEmpty());
    }

    /**
     * SMS counterpart of isEmailBeingDisabled, used by onClick to decide whether to confirm.
     */
    private boolean isSmsBeingDisabled() {
        return (this.smsChannelAvailable && !this.phones.isEmpty() && this.smsInitiallyEnabled && !this.smsToggle.isChecked());
    }

    /**
     * Same decision tree as isEmailChanged, with phone numbers compared by their raw number and
     * phoneNeedsUpdate as the last fallback.
     */
    private boolean isSmsChanged() {
        return this.smsChannelAvailable ? (
                (!this.phones.isEmpty()) ? ((this.smsInitiallyEnabled != this.smsToggle.isChecked()) ? true : (this.smsToggle.isChecked() ? (
                        ((!TextUtils.isEmpty(this.primaryPhone) && this.smsSpinner.getSelectedItem() != null &&
                                !this.primaryPhone.equalsIgnoreCase(((PhoneData) this.smsSpinner.getSelectedItem()).getPhoneNumber())) ? true : ((TextUtils.isEmpty(this.primaryPhone) && this.smsSpinner.getSelectedItem() != null) ? true : this.phoneNeedsUpdate))
                ) : false)) : false
        ) : false;
    }

    /**
     * With a single name, the choice is implied unless the spinner frame is visible without a
     * selection; with several names, a spinner selection is required.
     */
    private boolean hasNameSelected() {
        return (this.names.size() == 1) ? (
                (this.nameSpinnerFrame.getVisibility() != View.VISIBLE || this.nameSpinner.getSelectedItem() != null)
        ) : (this.nameSpinner.getSelectedItem() != null);
    }

    /**
     * Opens the status screen, passing on whether this screen came from setup, and finishes so
     * back does not return here.
     */
    private void openStatusScreen() {
        Intent intent = new Intent(this, PersonalInfoStatusScreen.class);
        intent.putExtra(XorIntKeyStringDecoder.decode(-9, ""), this.openedFromSetup);
        startActivity(intent);
        finish();
    }

    /**
     * Set informative alerts above the existing email and sms channels based
     * on feature enabled or not for the customer
     */
    private void showAlertMessages() {
        if (CachedListStore.getInstance(getApplicationContext()).isSupported(XorIntKeyStringDecoder.decode(637 / 177, ""))) {
            TextSpanHelper.linkify(this, this.noEmailWarning, getString(R.string.personal_info_email_alert_text), getString(R.string.account_disabled_contact_us), this.contactUsSpan);
            TextSpanHelper.linkify(this, this.noSmsWarning, getString(R.string.personal_info_sms_alert_text), getString(R.string.account_disabled_contact_us), this.contactUsSpan);
        } else {
            this.noEmailWarning.setText(getString(R.string.personal_info_email_alert_text));
            this.noSmsWarning.setText(getString(R.string.personal_info_sms_alert_text));
        }
    }

    /**
     * Shows the footer when any channel is active with addresses, with the SMS wording taking
     * priority over the email wording.
     */
    private void updateFooter() {
        if (isSmsSelectedWithPhones() || isEmailSelectedWithAddresses()) {
            this.footerLabel.setVisibility(View.VISIBLE);
            // When both channels are active, the SMS text is the one shown.
            if (isSmsSelectedWithPhones()) {
                this.footerLabel.setValue(buildFooterText());
            } else {
                this.footerLabel.setValue(getResources().getString(R.string.personal_info_footer_text, OnDotAppUtils.getContactPhone(this)));
            }
        } else {
            this.footerLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Reveals the channel-related chrome: footer, preference description and the separator above
     * the name section.
     */
    private void showFooter() {
        this.footerLabel.setVisibility(View.VISIBLE);
        this.alertPrefDescription.setVisibility(View.VISIBLE);
        this.nameTopSeparator.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the toggle and picker and shows the error icon and warning; this is used when email is
     * available but has no addresses.
     */
    private void showNoEmailWarning() {
        this.emailToggle.setVisibility(View.GONE);
        this.emailSpinnerLayout.setVisibility(View.GONE);
        this.emailErrorImage.setVisibility(View.VISIBLE);
        this.noEmailWarningLayout.setVisibility(View.VISIBLE);
    }

    /**
     * SMS version of showNoEmailWarning, used when no phones exist.
     */
    private void showNoSmsWarning() {
        this.smsToggle.setVisibility(View.GONE);
        this.smsSpinnerLayout.setVisibility(View.GONE);
        this.smsErrorImage.setVisibility(View.VISIBLE);
        this.noSmsWarningLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the channel update request. With statusCheck set, it only raises statusCheckPending
     * and omits channel data; otherwise it includes the bitmask from computeSelectedChannels and
     * the destination list.
     */
    private void submitUpdate(boolean statusCheck) {
        Map<String, Object> serviceParameters = new HashMap<>();
        // The status-check variant is sent from setupViews when the screen opens from setup.
        if (statusCheck) {
            this.statusCheckPending = true;
        } else {
            serviceParameters.put(XorIntKeyStringDecoder.decode(4, ""), computeSelectedChannels());
            serviceParameters.put(XorIntKeyStringDecoder.decode(28, ""), this.destinationsRequest);
        }
        // This flag entry is included in both variants.
        serviceParameters.put(XorIntKeyStringDecoder.decode(84, ""), Boolean.TRUE);
        // The controller is created lazily, because this can run before loadData has assigned one.
        if (this.controller == null) {
            this.controller = new StartupController(this, this);
        }
        this.controller.dispatch(XorIntKeyStringDecoder.decode(91, ""), serviceParameters);
    }

    /**
     * Starts the phone-verification workflow for the chosen number, with this activity set as its
     * return target. Its completion comes back through onNewIntent and onResume.
     */
    private void launchWorkflow() {
        // Only one workflow runs at a time, so any active one is stopped first.
        if (WorkflowManager.isActive()) {
            WorkflowManager.stop();
        }
        // Takes the only phone or the spinner selection, as addSmsParams does, and keeps the part
        // after a newline.
        String mobileNumberUpdated = this.phones.size() == 1 ?
                this.phones.get(0).getPhoneNumber() : ((PhoneData) this.smsSpinner.getSelectedItem()).getPhoneNumber();
        if (mobileNumberUpdated.contains("\n")) {
            mobileNumberUpdated = mobileNumberUpdated.split("\n")[1];
        }
        HashMap<String, Object> workFlowContext = new HashMap<>();
        // Workflow extras carry the SMS bit position and the number being verified.
        workFlowContext.put(XorStringDecoder.decode("", 1815), MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getSmsBitPosition());
        workFlowContext.put(XorStringDecoder.decode("", 159), mobileNumberUpdated);
        WorkFlowConfig.StartStep workFlowConfig = WorkFlowConfig.newBuilder(this);
        // The base URL comes from the group id resource, and the tokens from the deployment
        // configuration; logging is on.
        WorkFlowConfig workflowConfig = workFlowConfig
                .start(XorStringDecoder.decode("", 63 * 63))
                .setClientId(XorStringDecoder.decode("", -113))
                .setBaseUrl(getString(R.string.app_default_group_id))
                .appToken(DeploymentConfigHolder.getInstance().getDeploymentConfiguration()
                        .getAppToken())
                .fiToken(DeploymentConfigHolder.getInstance().getDeploymentConfiguration()
                        .getFiToken())
                .setActivityClass(PersonalInfoScreen.class)
                .setLoggingEnabled(true)
                .setExtras(workFlowContext)
                .build();
        // The manager receives this activity as listener, so progressedToNextState and the onError
        // variants are called here.
        WorkflowManager workflowManager = WorkflowManager.create(getApplication()
                , this, workflowConfig
                , new ApiAdapter(this, RequestDispatcher.getInstance())
                , new CardDataRepository(this, AssetStrings.getInstance())
                , this);
        workflowManager.start(null);
        // The loading indicator stays up until progressedToNextState or an error dismisses it.
        showLoading(this);
    }

    /**
     * Save pipeline: the name must be selected first, then the name is saved when needed, then
     * channel changes are processed.
     */
    private void validateAndSave() {
        // With names present but none selected, it shows the name error and stops before any
        // request.
        if ((!this.names.isEmpty() && !hasNameSelected())) {
            this.nameErrorText.setVisibility(View.VISIBLE);
            this.nameErrorText.requestFocus();
            return;
        }
        // With no channels available the name is the only thing to save, so it is sent even if
        // unchanged.
        if (isNameChanged() || (!this.emailChannelAvailable && !this.smsChannelAvailable)) {
            saveName();
        }
        // The channel save runs after the name save request has been dispatched; onData then holds
        // back navigation while channel changes are pending.
        if (this.emailChannelAvailable || this.smsChannelAvailable) {
            saveEmailChanges();
        }
    }

    /**
     * Renders the whole screen from the loaded state. Either only the name section shows (channels
     * hidden, feature off, or no channel available), or every section is rebuilt.
     */
    private void updateLayout() {
        // The feature key is decoded at run time; an unsupported feature hides all channel UI the
        // same way as channelsHidden does.
        if (this.channelsHidden || !CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", 986 / 207)) || (!this.smsChannelAvailable && !this.emailChannelAvailable)) {
            this.alertPrefDescription.setVisibility(View.GONE);
            this.nameTopSeparator.setVisibility(View.GONE);
            this.emailLayout.setVisibility(View.GONE);
            this.smsLayout.setVisibility(View.GONE);
            this.footerLabel.setVisibility(View.GONE);
            updateNameSection();
        } else {
            showFooter();
            updateFooter();
            // Must run before the email and SMS sections, because they preselect and compare
            // against primaryEmail and primaryPhone.
            updateDestinationFlags();
            updateNameSection();
            // Setting the toggles here fires the toggle listeners when their state changes, which
            // refreshes the footer again with the final toggle states.
            updateEmailSection();
            updateSmsSection();
        }
    }

    /**
     * Builds the destination list and either shows an error, launches phone verification, or
     * submits the update.
     */
    private void saveEmailChanges() {
        this.destinationsRequest = new ArrayList<>();
        // Short-circuit order matters: when email is unchanged and channels are confirmed,
        // addEmailParams is not called and no email entry is sent; otherwise an entry is
        // attempted, and an unchecked toggle lets the save go on even without one.
        if (!isEmailChanged() && this.channelsConfirmed || addEmailParams(this.destinationsRequest) || !this.emailToggle.isChecked()) {
            String mobileNumberUpdated;
            boolean notEmpty;
            // SMS params are built on change or while channels are unconfirmed, so a first save
            // always includes the phone.
            if (isSmsChanged() || !this.channelsConfirmed) {
                Pair<String, Boolean> pair = addSmsParams(this.destinationsRequest);
                mobileNumberUpdated = pair.first;
                notEmpty = pair.second;
                // The toggle is on but no phone entry resulted, so the SMS error is shown and
                // nothing is sent.
                if (!notEmpty && this.smsToggle.isChecked()) {
                    this.smsErrorText.setVisibility(View.VISIBLE);
                    this.smsErrorText.requestFocus();
                    return;
                }
            } else {
                notEmpty = false;
                mobileNumberUpdated = null;
            }
            // A new phone number is verified through the workflow before saving
            if (notEmpty && !this.phoneVerificationSkipped && mobileNumberUpdated != null && !mobileNumberUpdated.equals(this.primaryPhone)) {
                // Verification is needed only for a newly chosen phone that differs from the
                // primary one, and only when verification is not skipped.
                launchWorkflow();
                // Destroying the three loaders stops their callbacks from re-rendering while the
                // workflow runs; onResume restarts them later.
                LoaderManager.getInstance(this).destroyLoader(0);
                LoaderManager.getInstance(this).destroyLoader(2);
                LoaderManager.getInstance(this).destroyLoader(1);
                this.workflowLaunched = true;
            } else {
                submitUpdate(false);
            }
            // Both branches return here, so the email error below is reached only when the email
            // check failed.
            return;
        }
        // Reached when email needs a selection that is missing.
        this.emailErrorText.setVisibility(View.VISIBLE);
        this.emailErrorText.requestFocus();
    }

    /**
     * Email counterpart of updateSmsSection, except that the single-address check and the
     * preselection compare addresses ignoring case.
     */
    private void updateEmailSection() {
        this.emails = new ArrayList<>(new LinkedHashSet<>(this.emails));
        if (!this.emailChannelAvailable) {
            this.emailLayout.setVisibility(View.GONE);
        } else {
            this.emailLayout.setVisibility(View.VISIBLE);
            if (this.emails.isEmpty()) {
                setErrorMessage(this.noEmailWarning, getString(R.string.personal_info_email_alert_text));
                showNoEmailWarning();
            } else {
                showEmailToggle();
                if (!this.emailSubscribed) {
                    this.emailSpinnerLayout.setVisibility(View.GONE);
                    this.emailToggle.setChecked(false);
                    this.emailInitiallyEnabled = false;
                } else {
                    this.emailSpinnerLayout.setVisibility(View.VISIBLE);
                    this.emailToggle.setChecked(true);
                    this.emailInitiallyEnabled = true;
                }
                if (this.emails.size() == 1) {
                    showEmailToggle();
                    this.emailSpinnerFrame.setVisibility(View.GONE);
                    this.emailSingleView.setText(buildLabel(getString(R.string.personal_info_email_text), this.emails.get(0)));
                    this.emailSingleView.setVisibility(View.VISIBLE);
                    this.emailNeedsUpdate = TextUtils.isEmpty(this.primaryEmail) || !this.primaryEmail.equalsIgnoreCase(this.emails.get(0));
                } else {
                    this.emailNeedsUpdate = false;
                    Collections.sort(this.emails, String.CASE_INSENSITIVE_ORDER);
                    showEmailToggle();
                    this.emailSingleView.setVisibility(View.GONE);
                    this.emailSpinnerFrame.setVisibility(View.VISIBLE);
                    this.emailAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text_personal_info, this.emails);
                    this.emailSpinner.setAdapter(this.emailAdapter);
                    this.emailSpinner.setPrompt(getString(R.string.app_global_select_text));
                    this.emailSpinner.setOnItemSelectedListener(this.emailSelectedListener);
                    // The index comes from the sorted list, which is also the adapter's order, so
                    // setSelection hits the right item.
                    int emailIndex = findPrimaryEmailIndex();
                    if (!TextUtils.isEmpty(this.primaryEmail) && emailIndex != -1) {
                        this.emailSpinner.setSelection(emailIndex);
                    }
                }
            }
        }
    }

    /**
     * Sends the chosen name inside nested maps (root, device and data) through the controller.
     */
    private void saveName() {
        Map<String, Object> dataParams = new HashMap<>();
        Map<String, Object> rootParams = new HashMap<>();
        Map<String, Object> thisDeviceParams = new HashMap<>();
        // With one name, the text comes from the single label built by buildLabel, so it includes
        // the label prefix; only the part after a newline is kept, if the text has one.
        String mobileNumberUpdated = this.names.size() == 1 ?
                this.nameSingleView.getText().toString() : this.nameSpinner.getSelectedItem().toString();
        if (mobileNumberUpdated.contains("\n")) {
            mobileNumberUpdated = mobileNumberUpdated.split("\n")[1];
        }
        dataParams.put(XorIntKeyStringDecoder.decode(36, ""), mobileNumberUpdated.trim());
        // The flags value comes from the bit helper; the request is sent only when it is positive.
        int displayFlags = OnDotApiUtils.combineBits(new int[]{4});
        if (displayFlags > 0) {
            thisDeviceParams.put(XorIntKeyStringDecoder.decode(46, ""), dataParams);
            rootParams.put(XorIntKeyStringDecoder.decode(3, ""), displayFlags);
            rootParams.put(XorIntKeyStringDecoder.decode(5, ""), thisDeviceParams);
            if (this.controller == null) {
                this.controller = new StartupController(this, this);
            }
            this.controller.dispatch(XorIntKeyStringDecoder.decode(1525, ""), rootParams);
        }
    }

    /**
     * Sends the initial requests when the view is set up, one of them only if its feature is
     * supported, and adds a status-check submit when the screen was opened from setup.
     */
    @Override
    public void setupViews() {
        if (this.controller == null) {
            this.controller = new StartupController(this, this);
        }
        Map<String, Object> rootParams = new HashMap<>();
        // The same bit helper as in saveName, here called with position 0.
        rootParams.put(XorIntKeyStringDecoder.decode(81, ""), OnDotApiUtils.combineBits(new int[]{0}));
        this.controller.dispatch(XorIntKeyStringDecoder.decode(6, ""), rootParams);
        // The feature key is decoded from an arithmetic key; when unsupported, the second request
        // is skipped.
        if (CachedListStore.getInstance(getApplicationContext()).isSupported(XorIntKeyStringDecoder.decode(-61 - 54, ""))) {
            this.controller.dispatch(XorIntKeyStringDecoder.decode(60, ""), null);
        }
        Map<String, Object> contactParams = new HashMap<>();
        contactParams.put(XorIntKeyStringDecoder.decode(6, ""), 15);
        this.controller.dispatch(XorIntKeyStringDecoder.decode(2279, ""), contactParams);
        // Opened from setup, the screen first checks status; onData handles its reply and stores a
        // preference flag.
        if (this.openedFromSetup) {
            submitUpdate(true);
        }
    }

    /**
     * Inflates the layout, reads the setup flag, wires the action button and looks up all views.
     * It attaches initial adapters and listeners; the update methods later replace the adapters
     * with rebuilt lists.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void loadData() {
        this.controller = new StartupController(this, this);

        View view = ((LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(95 - 45, "")))
                .inflate(R.layout.personal_info_screen, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, true, false, getString(R.string.menu_personal_info));

        // The setup flag stays false unless the launching intent carries extras with the checked
        // key.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(XorIntKeyStringDecoder.decode(73 + -26, ""))) {
                this.openedFromSetup = getIntent()
                        .getBooleanExtra(XorIntKeyStringDecoder.decode(731 / 137, ""), false);
            }
        }
        // The floating button is the action button handled in onClick; it starts enabled.
        this.fab.setVisibility(View.VISIBLE);
        AgentHooks.setTracedClickListener(this.fab, this);
        this.enableActionButton();

        this.footerLabel = findViewById(R.id.footer_text);
        this.alertPrefDescription = findViewById(R.id.alert_pref_desc);
        this.nameTopSeparator = findViewById(R.id.saperator_name_top);
        this.emailErrorText = findViewById(R.id.tv_select_email_error);
        // Screen readers announce the error title before each error message.
        this.emailErrorText.setContentDescription(getString(R.string.app_global_errorTitle_text) +
                " " + this.emailErrorText.getText());
        this.smsErrorText = findViewById(R.id.tv_select_sms_error);
        this.smsErrorText.setContentDescription(getString(R.string.app_global_errorTitle_text) +
                " " + this.smsErrorText.getText());
        this.nameErrorText = findViewById(R.id.tv_select_name_error);
        this.nameErrorText.setContentDescription(getString(R.string.app_global_errorTitle_text) +
                " " + this.nameErrorText.getText());

        this.emailLayout = findViewById(R.id.email_layout);
        this.emailSpinnerLayout = findViewById(R.id.email_spinner_layout);
        this.emailToggle = findViewById(R.id.email_status);
        this.emailErrorImage = findViewById(R.id.email_img_error);
        this.emailSingleView = findViewById(R.id.email_single_view);
        this.noEmailWarning = findViewById(R.id.no_email_warning);
        this.noEmailWarningLayout = findViewById(R.id.no_email_warning_layout);

        this.smsLayout = findViewById(R.id.sms_layout);
        this.smsSpinnerLayout = findViewById(R.id.sms_spinner_layout);
        this.smsToggle = findViewById(R.id.sms_status);
        this.smsErrorImage = findViewById(R.id.sms_img_error);
        this.smsSingleView = findViewById(R.id.sms_single_view);
        this.noSmsWarning = findViewById(R.id.no_sms_warning);
        this.noSmsWarningLayout = findViewById(R.id.no_sms_warning_layout);

        this.nameSingleView = findViewById(R.id.name_single_view);
        this.nameSpinner = findViewById(R.id.name_spinner);
        // Adapters start over the current (empty) lists; the update methods later swap in new
        // adapters because they replace the list objects.
        this.nameAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text
                , this.names);
        this.nameSpinner.setAdapter(this.nameAdapter);
        this.nameSpinner.setPrompt(getString(R.string.app_global_select_text));
        this.nameSpinner.setOnItemSelectedListener(this.nameSelectedListener);
        this.nameSpinnerFrame = findViewById(R.id.fl_name_spinner);

        this.emailSpinner = findViewById(R.id.email_spinner);
        this.emailAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text_personal_info, this.emails);
        this.emailSpinner.setAdapter(this.emailAdapter);
        this.emailSpinner.setPrompt(getString(R.string.app_global_select_text));
        this.emailSpinner.setOnItemSelectedListener(this.emailSelectedListener);
        this.emailSpinnerFrame = findViewById(R.id.fl_email_spinner);
        this.smsSpinner = findViewById(R.id.sms_spinner);
        this.smsAdapter = new ArrayAdapter<>(this, R.layout.app_dropdown_text, this.phones);
        this.smsSpinner.setAdapter(this.smsAdapter);
        this.smsSpinner.setPrompt(getString(R.string.app_global_select_text));
        this.smsSpinner.setOnItemSelectedListener(this.smsSelectedListener);
        this.smsSpinnerFrame = findViewById(R.id.fl_sms_spinner);
        showAlertMessages();

        // The listeners are attached last, so toggle changes during view setup do not fire them.
        emailToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onEmailToggled(buttonView, isChecked));

        smsToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onSmsToggled(buttonView, isChecked));
    }

    /**
     * Dispatches by loader id: 0 fills names, 1 fills subscription state, 2 fills contact lists.
     * Loaders 1 and 2 both re-render the full layout, so whichever finishes last renders with
     * complete data.
     */
    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
        // The base class handles the finished load before this screen parses it.
        super.onLoadFinished(loader, cursor);
        if (cursor != null) {
            // A null cursor is ignored, leaving the previous state in place.
            switch (loader.getId()) {
                case 0:
                    loadPrimaryName(cursor);
                    updateNameSection();
                    break;
                case 1:
                    loadSubscriptionState(cursor);
                    updateLayout();
                    break;
                case 2:
                    loadContactLists(cursor);
                    updateLayout();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds label plus value, with the value smaller (0.875 scale) and in the subtitle colour; an
     * empty value returns the plain label.
     */
    public Spannable buildLabel(String str, String str1) {
        int color = ContextCompat.getColor(this, R.color.color_list_sub_title_text);
        Spannable styledLabel = new SpannableString(str);
        if (!TextUtils.isEmpty(str1)) {
            String displayLabel = str + "" + str1;
            styledLabel = new SpannableString(displayLabel);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking on the style.
            styledLabel.setSpan(new RelativeSizeSpan(0.875f), str.length(), displayLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledLabel.setSpan(new ForegroundColorSpan(color), str.length(), displayLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styledLabel;
    }

    /**
     * Back goes through the same unsaved-changes check as the drawer path, instead of closing
     * directly.
     */
    @Override
    public void onBackPressed() {
        this.onDrawerStateChanged(false);
    }

    /**
     * Only the action button is handled. A disable needs confirmation first, otherwise the save
     * runs directly.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_button) {
            // Both flags go to confirmDisable, which words the dialog for email, SMS or both.
            boolean sms = isSmsBeingDisabled();
            boolean email = isEmailBeingDisabled();
            if (sms || email) {
                confirmDisable(email, sms);
            } else {
                validateAndSave();
            }
        }
    }

    /**
     * Each loader queries its provider at a path made by appending the subscriber credentials; an
     * unknown id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        if (loaderId == 0) {
            return new CursorLoader(this, Uri.withAppendedPath(SubscriberProvider.CONTENT_URI,
                    MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials()), SUBSCRIBER_COLUMNS, null, null, null);
        }
        if (loaderId == 2) {
            return new CursorLoader(this, Uri.withAppendedPath(CustomerInfoChannelProvider.CONTENT_URI,
                    MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials()), CUSTOMER_INFO_COLUMNS, null, null, null);
        }
        if (loaderId == 1) {
            return new CursorLoader(this, Uri.withAppendedPath(UserChannelsProvider.CONTENT_URI,
                    MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials()), USER_CHANNEL_COLUMNS, null, null, null);
        }
        return null;
    }

    /**
     * Handles controller replies. It ignores null or logout results, shows the message on error,
     * and on success routes by action: follow-up requests, holding back while a channel save is
     * still pending, or opening the status screen.
     */
    @Override
    public void onData(Map<String, Object> jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The action string is what picks the branch below; a logout action ends processing here.
        String action = getDynamicLinkValue(jsonObject);
        if (handleLogoutAction(action)) {
            return;
        }

        // Without the nested response map there is nothing to evaluate.
        Map<String, Object> response = getNestedMap2(jsonObject);
        if (response == null) {
            return;
        }

        // A status of 0 means success; any other value shows the reply message when it is
        // non-empty.
        int status = getIntValue(response);
        String msg = getDisplayValue(response, (String) null);
        if (status != 0) {
            if (msg.length() > 0) {
                showMessage(msg, false);
            }
            // A failed status check still clears the pending flag, so a later success is not
            // mistaken for it.
            if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(13, "")) && this.statusCheckPending) {
                this.statusCheckPending = false;
            }
        } else {
            // Name-save success: it requests a refresh and waits when channel edits are still in
            // flight, otherwise it falls through to the status screen.
            if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))) {
                this.controller.dispatch(XorIntKeyStringDecoder.decode(150, ""), null);
                // The channel save's own reply will open the status screen, so returning here
                // avoids leaving twice.
                if ((this.emailChannelAvailable || this.smsChannelAvailable) && (isEmailChanged() || isSmsChanged())) {
                    return;
                }
            } else if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-36, ""))) {
                this.controller.dispatch(XorIntKeyStringDecoder.decode(5, ""), null);
                // A successful status check only records a flag in preferences; commit writes it
                // at once, and the screen stays open.
                if (this.statusCheckPending) {
                    this.statusCheckPending = false;
                    this.getSharedPreferences(XorIntKeyStringDecoder.decode(32 - 33, ""), Context.MODE_PRIVATE).edit()
                            .putBoolean(XorIntKeyStringDecoder.decode(1159, ""), true)
                            .commit();
                    return;
                }
            } else {
                if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))) {
                    SharedPreferences sharedPreferences = MCSApplicationInstance.getContext().getSharedPreferences(XorIntKeyStringDecoder.decode(51, ""),
                            Context.MODE_PRIVATE);
                    OnDotAppUtils.saveToPreferences(jsonObject, sharedPreferences);
                }
                // Any other successful action never opens the status screen.
                return;
            }
            // Reached after a name save with no pending channel edits, or after a channel update
            // that was not a status check.
            this.openStatusScreen();
        }
    }

    /**
     * Every error path dismisses the loading indicator before the base class handles the error.
     */
    @Override
    public void onError() {
        dismissLoadingDialog();
        super.onError();
    }

    /**
     * Status code and message are ignored; the result is the same as the plain onError.
     */
    @Override
    public void onError(int statusCode, String message) {
        onError();
    }

    @Override
    public void onError(McsApiResponse<?> error) {
        onError();
    }

    /**
     * Generic loader callback that casts to Cursor and forwards to onLoadFinished2.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        this.onLoadFinished2(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * The workflow returns to this activity with a new intent; the extracted state is read in
     * onResume.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.stateModel = WorkflowIntents.getStateModel(intent);
    }

    /**
     * Asks the base class to schedule focus with a 1500 delay after resuming.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        super.scheduleFocus(1500L);
    }

    /**
     * After the loading indicator is dismissed, a successful reply triggers the full channel
     * submit with the saved destinationsRequest, and a failure shows its message when one is
     * present.
     */
    @Override
    public void onResponse(Map<String, Object> jsonObject) {
        this.dismissLoadingDialog();
        Map<String, Object> response = this.getNestedMap2(jsonObject);
        int status = this.getIntValue(response);
        String dynaAction = this.getDynamicLinkValue(jsonObject);
        if (this.handleLogoutAction(dynaAction)) {
            return;
        }
        // A non-zero status stops here, so nothing is submitted.
        if (status != 0) {
            String msg = this.getDisplayValue(response, (String) null);
            if (msg.length() > 0) {
                this.showMessage(msg, false);
            }
        } else {
            this.submitUpdate(false);
        }
    }

    /**
     * After a completed workflow it submits the update instead of reloading. Otherwise it reloads
     * all three loaders, unless a workflow was just launched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean initLoaderCall = false;
        // stateModel is non-null only after the workflow has returned through onNewIntent.
        if (this.stateModel != null) {
            if (this.stateModel.isOperationCompleted()) {
                submitUpdate(false);
                initLoaderCall = true;
            }
        }

        // Loaders start in order 0, 2, 1; since loaders 2 and 1 each redraw the full layout, the
        // result does not depend on which one finishes first.
        if (!initLoaderCall && !this.workflowLaunched) {
            initLoaders(new int[]{0, 2, 1});
        }

        // Cleared after one skipped resume, so later resumes reload data again.
        this.workflowLaunched = false;
    }

    /**
     * The workflow has moved to its next state, so the loading indicator is removed.
     */
    @Override
    public void progressedToNextState(String s) {
        dismissLoadingDialog();
    }

    /**
     * Back and drawer exit path: it stores the flag, then either asks before discarding edits or
     * leaves right away.
     */
    @Override
    public void onDrawerStateChanged(boolean largeWidth) {
        this.busy2 = largeWidth;
        // The OK button runs leaveScreenCallback; cancel keeps the user on the screen with edits
        // intact.
        if (this.hasUnsavedChanges()) {
            this.showAlertDialog(leaveScreenCallback, null,
                    getString(R.string.personal_info_skip_alerts_desc_text), getString(R.string.app_global_ok_text),
                    getString(R.string.app_global_cancel_text), null);
        } else {
            leaveScreen();
        }
    }
}
