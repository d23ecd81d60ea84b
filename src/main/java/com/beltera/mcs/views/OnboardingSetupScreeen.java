/*
 * Runs a card-by-card onboarding wizard in a ViewPager, where each page offers location or
 * transaction-control toggles and the choices are sent through a DashboardController. setupViews
 * may fetch settings first, and beginSetup calls showCard, which fills the card fields (loadCard),
 * sets the step flags (updateStepFlags) and rebuilds the settingItems list that the inner adapter
 * reads directly. The Next button goes through navigateNext: it scrolls forward, runs the
 * permission and location request flow in onStepAdvance, or on the last page calls submitSettings
 * or submitSelection2. Server replies arrive in onData, which shows a failure, chains the next
 * request, or moves on through markSetupDone2 to showNextCard or finishOrGoHome. The card list
 * itself comes from a CursorLoader through onCreateLoader and onLoadFinished.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.interfaces.ConfirmCallback;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OnboardingCards;
import com.beltera.mcs.model.OnboardingControl;
import com.beltera.mcs.model.OnboardingSettingItem;
import com.beltera.mcs.sdk.internal.SdkManager;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.utils.AppStateHelper;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Activity that handles the Next and Cancel clicks itself; the fields below are shared between the
 * activity and its inner pager adapter, which reads and mutates them through the implicit outer
 * reference.
 */
@SuppressLint({"ClickableViewAccessibility", "NewApi"})
public class OnboardingSetupScreeen extends BaseActivity implements View.OnClickListener {
    // Cards read from the content provider in onLoadFinished; currentCardIndex selects the one
    // being set up.
    protected ArrayList<OnboardingCards> cards;
    private ViewPager pager;
    private SetupPagerAdapter pagerAdapter;
    SharedPreferences prefs;
    private LinearLayout buttonBar;
    private Button nextButton;
    // Capability and state bitmaps copied from the current card by loadCard; updateStepFlags reads
    // the read and write maps, and submitSelection2 reads the enabled and transaction maps.
    private int authReadBitmap;
    private int authWriteBitmap;
    private int authEnabledBitmap;
    private int authTransactionBitmap;
    // Read by addMyLocationItem and addTransactionItem to decide whether those pages are appended
    // when rebuildItems runs.
    private boolean showLocationStep = false;
    private boolean showTransactionStep = false;
    // Lists of maps loaded from AssetStrings in loadAccountSettings; findSettingMap searches
    // transactionSettings, and hasMatchingEntry is given accountSettings.
    private List<Object> transactionSettings;
    private List<Object> accountSettings;
    // Pager position of the visible page, kept current by pageChangeListener; navigateNext
    // compares it with the last index of settingItems to decide whether to submit or scroll.
    private int currentPage = 0;
    // Index into cards; 0 is the first card, and only that card gets the device-location page and
    // the settings re-request after an activity result.
    private int currentCardIndex = 0;
    // Derived per card in loadCard; the masked number and group name are formatted into the page
    // body texts.
    private String selectedCardRefId;
    private String maskedCardNumber;
    private String cardGroupName;
    // When true, an activity result with request code 1 resumes the submission chain instead of
    // only refreshing the pages.
    private boolean awaitingSettingsResult;
    // Request code passed to requestPermissionsCompat for the location permission request.
    private int PERMISSIONS_REQUEST_CODE = 1021;
    // Number of times the permission-denied dialog has been shown
    private int dialog = 0;
    // Created once in showPermissionDenied and reused; it carries locationListener and
    // settingsListener.
    LoadingDialog progressDialog;
    protected ArrayList<OnboardingSettingItem> settingItems;
    // Set by hasPermission2 and by onData; when true, later cards submit through submitSelection2
    // rather than submitSettings.
    boolean needsSettingsUpdate = false;
    // Taken from the entitlement groups in onData; when true, the device-location page is not
    // added and markSetupDone2 leaves the wizard.
    private boolean skipLocationPrompt = false;
    // Set just before finish() so that a cursor delivered late to onLoadFinished does not rebuild
    // the card list.
    private boolean finishing;
    // Header image in the activity layout; it is hidden when the my-location page shows its own
    // page icon.
    private ImageView iconView2;
    boolean openedFromSettings;
    boolean setupComplete;
    boolean locationDenied;
    // Result of the last permission request on this page: 0 means not yet asked, 1 means denied
    // but a rationale may be shown, and 2 means denied with no rationale, which leads
    // onStepAdvance to show the denied dialog.
    private Integer permissionState;
    // Callbacks wired into the permission-denied dialog; both lead to a forced navigateNext.
    private ConfirmCallback locationListener;
    private LocationToggleListener settingsListener;
    // Projection handed to the CursorLoader; onLoadFinished looks up its columns by name.
    static final String[] cursorColumns = {XorIntKeyStringDecoder.decode(79, ""), XorIntKeyStringDecoder.decode(5, ""), XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(1739, ""), XorIntKeyStringDecoder.decode(-82, ""), XorIntKeyStringDecoder.decode(363, ""), XorIntKeyStringDecoder.decode(7, ""), XorIntKeyStringDecoder.decode(33, ""), XorIntKeyStringDecoder.decode(-101, ""), XorIntKeyStringDecoder.decode(3, ""), XorIntKeyStringDecoder.decode(173, ""), XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(220, ""), XorIntKeyStringDecoder.decode(385, ""), XorIntKeyStringDecoder.decode(1271, ""), XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(-51, "")};
    // Step identifiers compared with each page's getCurrentStep(); they are not pager positions.
    private static final int STEP_MY_LOCATION = 0;
    private static final int STEP_DEVICE_LOCATION = 2;
    private static final int STEP_DEVICE_PERMISSION = 3;
    private static final int STEP_PAGE_TRANSACTION = 1;
    // Progress through the location request flow: 0 = request, 1 = confirm dialog, else complete
    private int pendingStep;

    // Resets the per-page request flow whenever another page is selected, so a permission or
    // location prompt started on one page does not carry its progress over to the next.
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            pendingStep = 0;
            permissionState = 0;
            currentPage = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    // Clickable span over the link words in the my-location body text; a tap starts the same
    // permission and location flow as pressing Next on that page.
    class SettingLinkSpan extends ClickableSpan {
        public SettingLinkSpan(String url) {

        }

        @Override
        public void onClick(View widget) {
            awaitingSettingsResult = false;
            onStepAdvance(STEP_MY_LOCATION);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Leaves the underline off so the link stands out by colour alone.
            ds.setUnderlineText(false);
        }
    }

    // Adapter over the same settingItems list instance that the activity mutates, so adding or
    // removing items and then calling notifyDataSetChanged changes the pages.
    class SetupPagerAdapter extends PagerAdapter {
        Context context;
        List<OnboardingSettingItem> items;

        public SetupPagerAdapter(Context context, List<OnboardingSettingItem> items) {
            this.context = context;
            this.items = items;
        }

        private OnboardingSetupScreeen outer() {
            return OnboardingSetupScreeen.this;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return items != null ? items.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The key object for each page is its root view, because instantiateItem returns
            // rootView.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        /**
         * Returns the list position of the first item with the given step, or -1 when none has it;
         * for example, with items [DEVICE_LOCATION(2), MY_LOCATION(0)], findStepIndex(0) returns
         * 1.
         */
        private int findStepIndex(int step) {
            int result = -1;
            int index = -1;
            for (OnboardingSettingItem item : outer().settingItems) {
                index++;
                if (item.getCurrentStep() == step) {
                    result = index;
                    break;
                }
            }
            return result;
        }

        /**
         * Appends the my-location page and then the transaction page after any pages already
         * present, each only when its flag allows it, and refreshes the pager.
         */
        private void rebuildItems() {
            addMyLocationItem();
            addTransactionItem();
            outer().pagerAdapter.notifyDataSetChanged();
        }

        /**
         * Shows the second body text, with its link words coloured and clickable, while location
         * services are off or permissions are missing; otherwise it hides the view. The link text
         * must occur inside the body text, because indexOf supplies the span range.
         */
        private void bindLocationLink(TextView view) {
            String bodyDescription2;
            SpannableString spannableString;
            String linkText;
            if (needsPermissionPrompt()) {
                bodyDescription2 = getString(R.string.onbaording_mylocation_bodydescription2_text);
                linkText = getString(R.string.onbaording_location_services_link);
                spannableString = new SpannableString(bodyDescription2);
                spannableString.setSpan(
                        new ForegroundColorSpan(
                                getHyperlinkColor(R.attr.color_attr_app_hyperlink)),
                        bodyDescription2.indexOf(linkText),
                        bodyDescription2.indexOf(linkText) + linkText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new SettingLinkSpan(linkText),
                        bodyDescription2.indexOf(linkText),
                        bodyDescription2.indexOf(linkText)
                                + linkText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spannableString);
                // A transparent highlight avoids a tap box, and LinkMovementMethod is needed for
                // the ClickableSpan to receive clicks at all.
                view.setHighlightColor(Color.TRANSPARENT);
                view.setMovementMethod(LinkMovementMethod.getInstance());
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * Stores the new check state in the control model first, so the state survives when the
         * pager re-creates the page after notifyDataSetChanged.
         */
        private void onControlToggled(OnboardingControl control,
                                      LinearLayout layout, TextView view, OnboardingSettingItem item,
                                      ImageView imageView, CompoundButton buttonView, boolean isChecked) {
            control.setEnabled(isChecked);
            layout.setBackgroundColor(Color.TRANSPARENT);
            // When turned on, the my-location page shows its link text and page icon in place of
            // the header icon, and the permission page appends the dependent pages.
            if (isChecked) {
                view.setVisibility(View.GONE);
                if (item.getCurrentStep() == STEP_MY_LOCATION) {
                    bindLocationLink(view);
                    iconView2.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                } else if (item.getCurrentStep() == STEP_DEVICE_PERMISSION) {
                    rebuildItems();
                }
                return;
            }
            // Turning off the permission page removes the my-location and transaction pages that
            // depend on it.
            if (item.getCurrentStep() == STEP_DEVICE_PERMISSION) {
                removeLocationItems();
            }
            view.setVisibility(View.GONE);
        }

        /**
         * Linear search of transactionSettings for the map whose value under a decoded key equals
         * the given key, ignoring case. It returns null for a null or empty list or when nothing
         * matches; each element must be a HashMap that holds that entry.
         */
        private HashMap<String, Object> findSettingMap(String key) {
            if (transactionSettings == null || transactionSettings.isEmpty())
                return null;
            for (Object object : transactionSettings) {
                if (((HashMap) object).get(XorIntKeyStringDecoder.decode(58, "")).toString().equalsIgnoreCase(key)) {
                    return (HashMap<String, Object>) object;
                }
            }
            return null;
        }

        /**
         * Adds a single control with bit position 2, switched on by default; the body text is
         * formatted with the card's group name and masked number.
         */
        private void addMyLocationItem() {
            if (showLocationStep) {
                OnboardingSettingItem item = new OnboardingSettingItem(
                        STEP_MY_LOCATION,
                        R.drawable.aow_my_location_icon,
                        getResources().getString(R.string.onbaording_mylocation_pagedescription_text),
                        String.format(getResources().getString(R.string.onbaording_mylocation_bodydescription1_text), cardGroupName, maskedCardNumber),
                        null);
                OnboardingControl controlSwtich = new OnboardingControl(2, getResources().getString(R.string.my_location), null, true);
                item.addControls(controlSwtich);
                settingItems.add(item);
            }
        }

        /**
         * Builds the transaction page from up to two setting maps, online and ATM. When both
         * exist, the limit text becomes "online, and-word, ATM" and the plural format string is
         * chosen; when only one exists, that one's text is used with the singular format. For
         * example, online "X" and ATM "Y" give "X and Y" with single = false.
         */
        private void addTransactionItem() {
            if (showTransactionStep) {
                HashMap<String, Object> onlineSettings = findSettingMap(XorIntKeyStringDecoder.decode(-36, ""));
                String onlineDisplay = null;
                int onlineBitPos = 1;
                String onlineLimit = null;
                if (null != onlineSettings) {
                    // parseInt throws NumberFormatException if the stored bit position is not
                    // numeric.
                    onlineBitPos = Integer.parseInt(onlineSettings.get(XorIntKeyStringDecoder.decode(6, "")).toString());
                    onlineDisplay = onlineSettings.get(XorIntKeyStringDecoder.decode(4, "")).toString();
                    onlineLimit = onlineSettings.get(XorIntKeyStringDecoder.decode(4, "")).toString();
                }
                String atmDisplay = null;
                int atmBitPos = 1;
                boolean single = true;
                HashMap<String, Object> atmSettings = findSettingMap(XorIntKeyStringDecoder.decode(5, ""));
                if (null != atmSettings) {
                    atmBitPos = Integer.parseInt(atmSettings.get(XorIntKeyStringDecoder.decode(-55, "")).toString());
                    atmDisplay = atmSettings.get(XorIntKeyStringDecoder.decode(5, "")).toString();
                    // The ATM text is appended only when an online limit was already found;
                    // otherwise it alone becomes the limit text.
                    if (onlineLimit != null) {
                        StringBuilder str = new StringBuilder();
                        str.append(onlineLimit);
                        str.append(" ");
                        str.append(getString(R.string.app_text_and));
                        str.append(" ");
                        onlineLimit = str.append(atmSettings.get(XorIntKeyStringDecoder.decode(135, "")).toString()).toString();
                        single = false;
                    } else {
                        onlineLimit = atmSettings.get(XorIntKeyStringDecoder.decode(6, "")).toString();
                    }
                }
                String dialogBody1 = String.format(single ? getString(R.string.onbaording_transactions_bodydescription1_single_text) : getString(R.string.onbaording_transactions_bodydescription1_text), maskedCardNumber, onlineLimit);
                OnboardingSettingItem item = new OnboardingSettingItem(
                        STEP_PAGE_TRANSACTION,
                        R.drawable.aow_transaction_control_icon,
                        getString(R.string.onbaording_transactions_pagedescription_text),
                        dialogBody1,
                        getString(R.string.onboarding_transaction_disable_for));
                // Each control is added only when its setting map was found, so the default bit
                // position of 1 is never used for a control.
                if (null != onlineSettings) {
                    OnboardingControl controlSwtich = new OnboardingControl(onlineBitPos,
                            String.format(
                                    getString(R.string.onboarding_transaction_type),
                                    onlineDisplay),
                            String.format(getResources().getString(R.string.onbaording_transactions_control_online_offstatus_text), onlineDisplay, onlineDisplay.toLowerCase(Locale.getDefault()), onlineDisplay), true);
                    item.addControls(controlSwtich);
                }
                if (null != atmSettings) {
                    item.addControls(new OnboardingControl(atmBitPos,
                            String.format(
                                    getString(R.string.onboarding_transaction_type),
                                    atmDisplay),
                            String.format(getResources().getString(R.string.onbaording_transactions_control_atm_offstatus_text), atmDisplay), true));
                }
                // When neither setting exists, the page has no controls and is left out.
                if (item.getControls().isEmpty()) {
                    return;
                }
                settingItems.add(item);
            }
        }

        /**
         * The transaction index is looked up again after the first removal, because removing the
         * my-location page shifts every later position down by one.
         */
        private void removeLocationItems() {
            int pos = findStepIndex(STEP_MY_LOCATION);
            if (pos > -1) {
                settingItems.remove(pos);
            }
            pos = findStepIndex(STEP_PAGE_TRANSACTION);
            if (pos > -1) {
                settingItems.remove(pos);
            }
            outer().pagerAdapter.notifyDataSetChanged();
        }

        /**
         * Parses the labels as HTML in legacy mode; FROM_HTML_MODE_LEGACY needs API 24, which the
         * class-level NewApi suppression covers.
         */
        public Spanned toHtml(String str) {
            return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        }

        /**
         * Inflates one page for items[position]: its icon, the bank logo, the body texts, and one
         * switch row per control, each wired to onControlToggled.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(XorStringDecoder.decode("", 4));
            View rootView = inflater.inflate(R.layout.layout_onboarding_setup_item, null);
            final OnboardingSettingItem item = items.get(position);
            ImageView icon = (ImageView) rootView.findViewById(R.id.image_icon);
            icon.setVisibility(View.VISIBLE);
            ImageView logoImageView = (ImageView) rootView.findViewById(R.id.logo);
            TextView descriptionView1 = (TextView) rootView.findViewById(R.id.text_control_body_desc1);
            TextView descriptionView2 = (TextView) rootView.findViewById(R.id.text_control_body_desc2);
            ImageView markerImageView = (ImageView) rootView.findViewById(R.id.marker);
            RelativeLayout imageBg = (RelativeLayout) rootView.findViewById(R.id.layout_image);
            // The page icon is set only for a positive resource id; the device-location page keeps
            // its image background, while other pages clear it.
            if (item.getResPageIcon() > 0) {
                icon.setImageResource(item.getResPageIcon());
                if (item.getCurrentStep() == STEP_DEVICE_LOCATION) {
                    markerImageView.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                } else {
                    imageBg.setBackground(null);
                    markerImageView.setVisibility(View.GONE);
                }
            }
            String groupId = getApplicationContext().getString(R.string.app_default_group_id);
            String logoFileName = AssetStrings.getInstance().getPrefixedString(this.context,
                    getString(R.string.app_login_bankLogoImage_value),
                    groupId);
            // The logo is loaded only when a non-empty asset name resolves, and it is left unset
            // if the bitmap comes back null.
            if (!logoFileName.equalsIgnoreCase("")) {
                Bitmap logo = loadBitmap(AssetStrings.getInstance().getPrefixedString(this.context, getString(R.string.app_login_bankLogoImage_value),
                        groupId));
                if (logo != null) {
                    logoImageView.setImageBitmap(logo);
                }
            }
            if (item.getBodyDescription1() != null) {
                descriptionView1.setText(item.getBodyDescription1());
            }
            // The second description is only ever made visible here; otherwise it keeps its
            // visibility from the layout.
            if (item.getBodyDescription2() != null) {
                descriptionView2.setVisibility(View.VISIBLE);
                descriptionView2.setText(item.getBodyDescription2());
            }
            LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.control_switch_layout_container);
            final List<OnboardingControl> controls = item.getControls();
            if (controls != null && !controls.isEmpty()) {
                for (final OnboardingControl control : controls) {
                    LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(XorStringDecoder.decode("", 4));
                    View controlSwitchView = layoutInflater.inflate(R.layout.layout_onboarding_setup_controls_switch, null);
                    final LinearLayout controlSwitchLayout = (LinearLayout) controlSwitchView.findViewById(R.id.control_switch_layout);
                    CompoundButton controlSwitchToggle = (CheckBox) controlSwitchView.findViewById(R.id.toggle);
                    TextView controlSwitchToggleLabel = (TextView) controlSwitchView.findViewById(R.id.toggleLabel);
                    controlSwitchToggleLabel.setText(toHtml(control
                            .getDisplayLabel()));
                    final TextView controlSwitchToggleDescription = (TextView) controlSwitchView.findViewById(R.id.text_off_description);
                    controlSwitchLayout.setBackgroundColor(Color.TRANSPARENT);
                    if (control.getOffStatusDescription() != null) {
                        controlSwitchToggleDescription.setText(toHtml(control.getOffStatusDescription()));
                    }
                    // On the my-location page, an enabled control shows the link text, while a
                    // disabled one shows the page icon in place of the header icon.
                    if (item.getCurrentStep() == STEP_MY_LOCATION) {
                        if (control.isEnabled()) {
                            bindLocationLink(controlSwitchToggleDescription);
                        } else {
                            iconView2.setVisibility(View.INVISIBLE);
                            icon.setVisibility(View.VISIBLE);
                        }
                    }
                    // The listener is removed before setChecked so that restoring the saved state
                    // does not call onControlToggled, which would rewrite the model or rebuild the
                    // pages.
                    controlSwitchToggle.setOnCheckedChangeListener(null);
                    controlSwitchToggle.setChecked(control.isEnabled());
                    controlSwitchToggle.setOnCheckedChangeListener(
                            (buttonView, b) ->
                                    this.onControlToggled(control,
                                    controlSwitchLayout,
                                    controlSwitchToggleDescription,
                                    item,
                                    icon,
                                    buttonView,
                                    b));
                    parentLayout.addView(controlSwitchView);
                    // The cast needs the row's parent in the switch layout to be a LinearLayout;
                    // setMargins takes pixels, so the 3 is a raw pixel gap above each row.
                    LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) controlSwitchLayout.getLayoutParams();
                    statusParams.setMargins(0, 3, 0, 0);
                    controlSwitchLayout.setLayoutParams(statusParams);
                }
            }
            container.addView(rootView, 0);
            return rootView;
        }

        /**
         * POSITION_NONE makes ViewPager destroy and re-create every page on each
         * notifyDataSetChanged, which is how changes to settingItems and to toggle states reach
         * the screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }

    // Sets the initial state before onCreate; the two lambdas send dialog outcomes to
    // onLocationConfirmed and onSettingsDismissed.
    public OnboardingSetupScreeen() {
        cards = new ArrayList<OnboardingCards>();
        settingItems = new ArrayList<OnboardingSettingItem>();
        new ArrayList<>();
        finishing = false;
        openedFromSettings = false;
        setupComplete = false;
        locationDenied = false;
        permissionState = 0;
        pendingStep = 0;
        locationListener = confirmed -> onLocationConfirmed(confirmed);
        settingsListener = enabled -> onSettingsDismissed(enabled);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finishing = false;
        // A true boolean extra marks a launch from settings, after which finishOrGoHome simply
        // finishes instead of routing to the landing page.
        if (getIntent().getBooleanExtra(XorStringDecoder.decode("", 4), false)) {
            openedFromSettings = true;
        }
        // Starts with currentCardIndex 0 and may show a page or leave at once, depending on
        // isLocationEnabled.
        beginSetup();
    }

    @Override
    public void setupViews() {
        if (controller == null){
            controller = new DashboardController(this, this);
        }
        // The extra defaults to true, so settings are fetched unless the caller passes false.
        if (getIntent().getBooleanExtra(XorIntKeyStringDecoder.decode(36, ""), true)) {
            this.requestSettings();
        }
    }

    // Shows the loading dialog and dispatches a request whose type mask is built from bit
    // positions 0, 1 and 11; the reply comes back through onData or onError.
    public void requestSettings() {
        showLoading(this);
        if (null == controller) {
            controller = new DashboardController(this, this);
        }
        Map<String, Object> requestParams = new HashMap<String, Object>();

        int settingsTypeBitMap = OnDotApiUtils.bitMask(new int[]{0, 1, 11});

        requestParams.put(XorStringDecoder.decode("", -1), settingsTypeBitMap);
        controller.dispatch(XorStringDecoder.decode("", 21), requestParams);
    }

    @Override
    public void loadData() {

        // Builds the screen: layout, preferences, the Next button with a traced click listener,
        // and the pager bound to settingItems.
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(817, ""));
        View layout = inflater.inflate(R.layout.layout_onboarding_setup, null);
        setContentView2(layout);
        setupTitleBarWithOptions(false, false, false, "");
        prefs = getSharedPreferences(XorIntKeyStringDecoder.decode(33 * 11, ""), Context.MODE_PRIVATE);
        iconView2 = (ImageView) findViewById(R.id.image_icon);
        buttonBar = (LinearLayout) findViewById(R.id.button_bar);
        nextButton = (Button) findViewById(R.id.button_next);
        AgentHooks.setTracedClickListener(nextButton, this);
        pagerAdapter = new SetupPagerAdapter(this, settingItems);
        pager = (ViewPager) findViewById(R.id.myViewPager);
        pager.setAdapter(pagerAdapter);
        // settingItems is usually still empty here; ViewPager raises any limit below 1 to its
        // default of 1.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setClipChildren(false);
        pager.addOnPageChangeListener(pageChangeListener);
        // Loads the setting lists that updateStepFlags and addTransactionItem read later.
        loadAccountSettings();
    }

    // Re-creates the pages so that bindLocationLink reflects permission or location changes made
    // outside the app.
    @Override
    protected void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    // Back presses are ignored; the screen is left only through the finish paths.
    @Override
    public void onBackPressed() {
    }

    // Asks CachedListStore whether a decoded feature key is supported; showLocationPrompt needs
    // this before it rebuilds the pages.
    protected boolean hasLocationPermission() {
        return CachedListStore.getInstance(this).isSupported(XorIntKeyStringDecoder.decode(4, ""));
    }

    // Besides returning the SdkStateUtils check, a true result sets needsSettingsUpdate, which
    // changes how later cards submit.
    private boolean hasPermission2(String perm) {
        boolean result = com.beltera.mcs.sdk.internal.utils.SdkStateUtils.isCurrentValue(this, perm);
        if (result) {
            needsSettingsUpdate = true;
        }
        return result;
    }

    // Adds the device-location page only for the first card, and only when the prompt is not
    // skipped and the user flag is not set; it then enables Next and records the prompt in
    // preferences.
    private void addLocationStep() {
        if (currentCardIndex > 0) {
            return;
        }
        if (!skipLocationPrompt && !isLocationEnabled()) {
            OnboardingSettingItem item = new OnboardingSettingItem(
                    STEP_DEVICE_LOCATION,
                    R.drawable.aow_device_location_icon,
                    getResources().getString(R.string.onbaording_devicelocation_pagedescription_text),
                    getResources().getString(R.string.onbaording_devicelocation_bodydescription1_text),
                    getResources().getString(R.string.onbaording_devicelocation_bodydescription2_text));
            OnboardingControl controlSwtich = new OnboardingControl(-1, getResources().getString(R.string.onbaording_devicelocation_control_swtich_title_text), null, true);
            item.addControls(controlSwtich);
            settingItems.add(item);
            nextButton.setEnabled(true);
            nextButton.setClickable(true);
            markPromptShown();
        }
    }

    // Fills both setting lists from AssetStrings with decoded section and key names and no
    // default.
    void loadAccountSettings() {
        AssetStrings assetStrings = AssetStrings.getInstance();
        transactionSettings = assetStrings.getList(getApplicationContext(),
                XorIntKeyStringDecoder.decode(-81, ""),
                XorIntKeyStringDecoder.decode(104, ""),
                null);
        accountSettings = AssetStrings.getInstance().getList(getApplicationContext(), XorIntKeyStringDecoder.decode(30, ""), XorIntKeyStringDecoder.decode(79, ""), null);
    }

    // Delegates to hasMatchingEntry with accountSettings.
    private boolean matchesAccountSetting(int authReadBitString, int authWriteBitString, String str) {
        return hasMatchingEntry(accountSettings, authReadBitString, authWriteBitString, str);
    }

    // Delegates to hasMatchingEntry with accountSettings.
    private boolean matchesSetting(int authReadBitString, int authWriteBitString, String str) {
        return hasMatchingEntry(accountSettings, authReadBitString, authWriteBitString, str);
    }

    // Compares the card's bitmaps with the app's capability masks from resources. The location
    // step is shown when either the write check or the read check matches; the early return below
    // leaves showTransactionStep unchanged unless at least one of its two checks matches.
    private void updateStepFlags() {
        int readCapability = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
        int writeCapability = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
        if (matchesSetting(authWriteBitmap, writeCapability, XorIntKeyStringDecoder.decode(-32, ""))
                || matchesAccountSetting(authReadBitmap, readCapability, XorIntKeyStringDecoder.decode(26, ""))) {
            showLocationStep = true;
        }

        if (!matchesSetting(authWriteBitmap, writeCapability, XorIntKeyStringDecoder.decode(120, ""))) {
            if (!matchesAccountSetting(authReadBitmap, readCapability,
                    XorIntKeyStringDecoder.decode(32, ""))) {
                return;
            }
        }
        showTransactionStep = true;
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        // For request code 1 while awaiting a result, the first card re-fetches settings and later
        // cards resume submission; without that pending state the pages are only refreshed.
        if (requestCode == 1) {
            if (awaitingSettingsResult) {
                awaitingSettingsResult = false;
                if (currentCardIndex == 0) {
                    requestSettings();
                } else if (needsSettingsUpdate) {
                    submitSelection2();
                } else {
                    submitSettings();
                }
            } else if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        } else if (OndotConstants.isResultPending()) {
            OndotConstants.setResultPending(false);
        }
    }

    // On API 29 exactly, two permissions are requested; on every other level, one is. The outcome
    // arrives in onRequestPermissionsResult.
    private void requestLocationPermissions() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            String[] permissions = new String[2];
            permissions[0] = XorStringDecoder.decode("", 5);
            permissions[1] = XorStringDecoder.decode("", 15);
            requestPermissionsCompat(PERMISSIONS_REQUEST_CODE, permissions);
        } else {
            String[] permissions = new String[1];
            permissions[0] = XorStringDecoder.decode("", -2);
            requestPermissionsCompat(PERMISSIONS_REQUEST_CODE, permissions);
        }
    }

    // Success needs two flags from this response: a location grant, and a second grant (on API 29
    // and above from the response, below it from hasPermission, recomputed on each iteration). On
    // success, the pages are refreshed if location services are on; otherwise the GPS dialog
    // appears. On failure, each denied permission sets permissionState to 1, raised to 2 when no
    // rationale can be shown or neither flag is set.
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int fineLocationPermState = 0;
        boolean permissionGrantedShouldRationale = false;
        for (int i = 0; i < permissions.length; i++) {
            if ((permissions[i].equalsIgnoreCase(XorIntKeyStringDecoder.decode(114, "")) || permissions[i].equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, "")))
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                fineLocationPermState = 1;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (permissions[i].equalsIgnoreCase(XorIntKeyStringDecoder.decode(483, "")) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionGrantedShouldRationale = true;
                }
            } else {
                permissionGrantedShouldRationale = hasPermission(XorIntKeyStringDecoder.decode(-57, ""));
            }
        }
        if ((fineLocationPermState == 1) && permissionGrantedShouldRationale) {

            if (AppStateHelper.isLocationEnabled(this)) {
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            } else {
                // Uses the showGpsDisabledDialog overload that takes a Context, not the step-based
                // one in this class.
                showGpsDisabledDialog(this);
            }
        } else {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    permissionState = 1;
                    boolean activityPermssionState = shouldShowRequestPermissionRationale(permission);
                    // For example, a denial with "don't ask again" makes
                    // shouldShowRequestPermissionRationale return false, so the state becomes 2
                    // and the next onStepAdvance shows the denied dialog instead of asking again.
                    if (!activityPermssionState || (fineLocationPermState == 0 && !permissionGrantedShouldRationale)) {
                        permissionState = 2;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_next) {
            navigateNext(false);
        } else if (v.getId() == R.id.button_cancel) {
            finishOrGoHome();
        }
    }

    // Decides what Next does; force = true skips every prompt. On the last page it submits or
    // moves to the next card; on earlier pages it scrolls forward unless a location toggle is on
    // and a prompt is still needed, in which case onStepAdvance runs the request flow.
    private void navigateNext(boolean force) {
        if (currentPage == settingItems.size() - 1) {
            // Cards after the first have no device-location page, so they go straight to
            // submission.
            if (currentCardIndex != 0) {
                if (needsSettingsUpdate) {
                    submitSelection2();
                } else {
                    submitSettings();
                }
                return;
            } else if (settingItems.get(currentPage).getCurrentStep() == STEP_DEVICE_LOCATION) {
                if (!force && hasEnabledDeviceLocation() && needsPermissionPrompt()) {
                    onStepAdvance(STEP_DEVICE_LOCATION);
                    return;
                }
                submitSettings();
                return;
            } else if (settingItems.get(currentPage).getCurrentStep() != STEP_MY_LOCATION) {
                // For example, with device location on and the permission control off, the
                // condition is !perm = true, so the next card is shown; with both off and
                // locationDenied false it is also true, but once locationDenied is set, the
                // settings are submitted.
                if (!hasEnabledDeviceLocation() && !hasEnabledPermissionControl() ? !locationDenied : !hasEnabledPermissionControl()) {
                    showNextCard();
                    return;
                }
                submitSettings();
                return;
            }
            if (force || !hasEnabledMyLocation() || !needsPermissionPrompt()) {
                submitSettings();
                return;
            }
            onStepAdvance(STEP_MY_LOCATION);
            return;
        }
        if (settingItems.get(currentPage).getCurrentStep() == OnboardingSetupScreeen.STEP_DEVICE_LOCATION) {
            if ((force || !(needsPermissionPrompt())) || !(hasEnabledDeviceLocation())) {
                // 66 is View.FOCUS_RIGHT, so arrowScroll moves to the next page.
                pager.arrowScroll(66);
            } else {
                onStepAdvance(settingItems.get(currentPage).getCurrentStep());
            }
        } else if (settingItems.get(currentPage).getCurrentStep() == OnboardingSetupScreeen.STEP_MY_LOCATION) {
            if ((force || !(needsPermissionPrompt())) || !(hasEnabledMyLocation())) {
                pager.arrowScroll(66);
            } else {
                onStepAdvance(settingItems.get(currentPage).getCurrentStep());
            }
        } else {
            pager.arrowScroll(66);
        }
    }

    // The three has-enabled helpers scan every page with the given step and check only its first
    // control; this needs each such page to have at least one control, which all the builders
    // shown here add.
    private boolean hasEnabledMyLocation() {
        boolean result = false;
        for (OnboardingSettingItem item : settingItems) {
            if (item.getCurrentStep() == STEP_MY_LOCATION && item.getControls().get(0).isEnabled()) {
                result = true;
            }
        }
        return result;
    }

    private boolean hasEnabledDeviceLocation() {
        boolean result = false;
        for (OnboardingSettingItem item : settingItems) {
            if (item.getCurrentStep() == STEP_DEVICE_LOCATION && item.getControls().get(0).isEnabled()) {
                result = true;
            }
        }
        return result;
    }

    // Returns the SDK's user flag; beginSetup treats true as "nothing to set up" and leaves the
    // wizard.
    private boolean isLocationEnabled() {
        return com.beltera.mcs.sdk.internal.utils.SdkStateUtils.isUserFlagSet(this);
    }

    private boolean hasEnabledPermissionControl() {
        boolean result = false;
        for(OnboardingSettingItem item:settingItems) {
            if (item.getCurrentStep() == STEP_DEVICE_PERMISSION && item.getControls().get(0).isEnabled()) {
                result = true;
            }
        }

        return result;
    }

    // Request flow for a location step. After the denied dialog has been shown once, the step is
    // switched off and skipped. Without permissions, state 0 asks for them, 2 shows the denied
    // dialog and 1 moves on. With permissions held: the first press requests location (pendingStep
    // becomes 1), the next shows the confirmation dialog, and once "Later" raises pendingStep to
    // 2, the next press switches the step off and advances.
    private void onStepAdvance(int step) {
        if (dialog >= 1) {
            disableStep(step);
            navigateNext(true);
            return;
        }
        if (!hasRequiredPermissions()) {
            if (permissionState == 0) {
                requestLocationPermissions();
            } else if (permissionState == 2) {
                showPermissionDenied();
            } else {
                navigateNext(true);
            }
        } else {
            if (pendingStep == 0) {
                requestLocation(this);
                pendingStep++;
            } else if (pendingStep == 1) {
                showGpsDisabledDialog(step);
            } else {
                pendingStep = 0;
                completeStep(step, false);
            }
        }

    }

    // Switches off the first control of every page with the given step, and sets locationDenied
    // whenever a device-location page is present in the list, whichever step is being switched
    // off.
    private void disableStep(int step) {
        for (OnboardingSettingItem item : settingItems) {
            if (item.getCurrentStep() == step) {
                item.getControls().get(0).setEnabled(false);
            }
            if (item.getCurrentStep() == STEP_DEVICE_LOCATION) {
                locationDenied = true;
            }
        }
        // Re-creates the pages so that the switched-off toggles show.
        pagerAdapter.notifyDataSetChanged();
    }

    // Switches off the step's toggle and advances with prompts suppressed.
    private void completeStep(int step, boolean always) {
        disableStep(step);
        navigateNext(true);
    }

    // Skips straight to the next card when there are no pages or the permission control is off.
    // Otherwise it builds a request with the card reference, a type mask of bit 6, and a controls
    // map holding a changed-fields flag, per-control states, the new transaction bitmap and an
    // enabled flag.
    private void submitSelection2() {
        if (settingItems.isEmpty() || !hasEnabledPermissionControl()) {
            showNextCard();
            return;
        }
        showLoading(this);
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put(XorStringDecoder.decode("", 22), selectedCardRefId);
        requestParams.put(XorStringDecoder.decode("", 527), OnDotApiUtils.bitMask(new int[]{6}));
        int flag = 0;
        int enabledFlag = 0;
        Map<String, Object> controlsInfoMap = new HashMap<String, Object>();
        for (OnboardingSettingItem item : settingItems) {
            if (item.getCurrentStep() == STEP_MY_LOCATION) {
                for (OnboardingControl control : item.getControls()) {
                    // The flag adds each my-location control's bit mask; the state entry uses one
                    // fixed key, so it holds the state of the last control handled.
                    flag += OnDotApiUtils.bitMask(new int[]{control.getBitPos()});
                    controlsInfoMap.put(XorStringDecoder.decode("", 767), control.isEnabled());
                }
            }
            if (item.getCurrentStep() == STEP_PAGE_TRANSACTION) {
                flag += OnDotApiUtils.bitMask(new int[]{3});
                boolean anyEnabled = false;
                // Starts from the card's stored transaction bitmap and sets or clears each
                // control's bit. For example, with stored bits 1 and 2 set, online (bit 1) off and
                // ATM (bit 2) on, only bit 2 remains and bit 3 is added to enabledFlag.
                int sumBitMap = authTransactionBitmap;
                for (OnboardingControl control : item.getControls()) {
                    if (control.isEnabled()) {
                        sumBitMap = OnDotApiUtils.setBits(sumBitMap, new int[]{control.getBitPos()});
                        anyEnabled = true;
                    } else {
                        sumBitMap = OnDotApiUtils.clearBits(sumBitMap, new int[]{control.getBitPos()});
                    }
                }
                controlsInfoMap.put(XorStringDecoder.decode("", 80), sumBitMap);
                if (anyEnabled) {
                    enabledFlag += OnDotApiUtils.bitMask(new int[]{3});
                } else if (sumBitMap > 0 && OnDotApiUtils.isBitSet(authEnabledBitmap, 3)) {
                    enabledFlag += OnDotApiUtils.bitMask(new int[]{3});
                }
            }
        }
        controlsInfoMap.put(XorStringDecoder.decode("", 5), flag);
        controlsInfoMap.put(XorStringDecoder.decode("", 90), enabledFlag);
        requestParams.put(XorStringDecoder.decode("", 11), controlsInfoMap);
        if (null == controller) {
            controller = new DashboardController(this, this);
        }
        controller.dispatch(XorStringDecoder.decode("", -19), requestParams);
    }

    // Chooses the auth flag from the two location toggles. Both on gives bits 8 and 11 plus one
    // TRUE marker. My-location on only gives bits 8 and 11 with a different marker when
    // locationDenied is set, else bit 8 alone. Device location on only gives bit 11. Both off and
    // denied gives bit 11. Both off and not denied hands over to submitSelection2 and sends
    // nothing here.
    private void submitSettings() {
        showLoading(this);
        Map<String,Object> requestMap = new HashMap<String, Object>();
        Map<String,Object> groupsMap = new HashMap<String, Object>();
        String houseId = OnDotApiUtils.getHouseId(this);
        Map<String,Object> houseIdMap = new HashMap<String, Object>();
        // The request carries the SDK app token and the house id, nested under a decoded group
        // key.
        houseIdMap.put(XorIntKeyStringDecoder.decode(2745, ""), SdkManager.getInstance().getConfiguration().getAppToken());
        houseIdMap.put(XorIntKeyStringDecoder.decode(423, ""), houseId);
        groupsMap.put(XorIntKeyStringDecoder.decode(60, ""), houseIdMap);
        int authFlag;
        if (hasEnabledMyLocation()) {
            if (hasEnabledDeviceLocation()) {
                authFlag = OnDotApiUtils.bitMask(new int[]{8, 11});
                groupsMap.put(XorIntKeyStringDecoder.decode(3, ""), Boolean.TRUE);
            } else {
                if (locationDenied) {
                    authFlag = OnDotApiUtils.bitMask(new int[]{8, 11});
                    groupsMap.put(XorIntKeyStringDecoder.decode(4, ""), Boolean.TRUE);
                } else {
                    authFlag = OnDotApiUtils.bitMask(new int[]{8});
                }
            }
        } else if (hasEnabledDeviceLocation()) {
            authFlag = OnDotApiUtils.bitMask(new int[]{11});
            groupsMap.put(XorIntKeyStringDecoder.decode(32, ""), Boolean.TRUE);
        } else {
            if (!hasEnabledMyLocation() && !hasEnabledDeviceLocation()) {
                if (locationDenied) {
                    authFlag = OnDotApiUtils.bitMask(new int[]{11});
                    groupsMap.put(XorIntKeyStringDecoder.decode(2809, ""), Boolean.TRUE);
                } else {
                    submitSelection2();
                    return;
                }
            } else {
                submitSelection2();
                return;
            }
        }
        requestMap.put(XorIntKeyStringDecoder.decode(2205, ""), authFlag);
        requestMap.put(XorIntKeyStringDecoder.decode(188, ""), groupsMap);
        if (null == controller) {
            controller = new DashboardController(this, this);
        }
        controller.dispatch(XorIntKeyStringDecoder.decode(175, ""), requestMap);
    }

    // Untyped loader callback; it forwards to the Cursor overload below.
    @Override
    public void onLoadFinished(Loader loader, Object c) {
        onLoadFinished(loader, (Cursor) c);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    // Only loader id 0 is served. A selection is built by appending the card-filter extra to a
    // decoded prefix when that extra is non-empty; the URI is the provider base, a decoded segment
    // and the digit 4.
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            String selection = null;
            if (getIntent().hasExtra(XorStringDecoder.decode("", 145))) {
                Bundle extras = getIntent().getExtras();
                String cardFilter = extras.getString(XorStringDecoder.decode("", 6), null);
                if (!TextUtils.isEmpty(cardFilter)) {
                    selection = new StringBuilder().append(XorStringDecoder.decode("", 180)).append(cardFilter).toString();
                }
            }
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(CardsProvider.BASE_CONTENT_URI);
            uriBuilder.append(XorStringDecoder.decode("", 26));
            Uri uri = Uri.parse(uriBuilder.append(4).toString());
            return new CursorLoader(this, uri, cursorColumns, selection, null, null);
        }
        return null;
    }

    // Rebuilds cards from the cursor unless the activity is finishing, then restarts the flow with
    // beginSetup. Each named column must be in the projection, because getColumnIndex returns -1
    // for a missing column and the getter then fails.
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        super.onLoadFinished(loader, c);
        if (c != null && !finishing && loader.getId() == 0) {
            if (cards == null) {
                cards = new ArrayList<OnboardingCards>();
            }
            cards.clear();
            while (c.moveToNext()) {
                String cardRefId = c.getString(c.getColumnIndex(XorStringDecoder.decode("", -41)));
                String cardNumber = c.getString(c.getColumnIndex(XorStringDecoder.decode("", 6)));
                int authEnabledBitmap = c.getInt(c.getColumnIndex(XorStringDecoder.decode("", 124)));
                int alertEnabledBitmap = c.getInt(c.getColumnIndex(XorStringDecoder.decode("", 6)));
                String isFollowMeActivated = c.getString(c.getColumnIndex(XorStringDecoder.decode("", 1927)));
                // The follow-me flag is true only for a non-null value that matches the decoded
                // string, ignoring case.
                boolean followMeEnabled = (null != isFollowMeActivated) && isFollowMeActivated.equalsIgnoreCase(XorStringDecoder.decode("", 172));
                int authReadCapabilityBitmap = c.getInt(c.getColumnIndex(XorStringDecoder.decode("", 91)));
                int authWriteCapabilityBitmap = c.getInt(c.getColumnIndex(XorStringDecoder.decode("", 945)));
                int alertReadCapabilityBitmap = c.getInt(c.getColumnIndex(XorStringDecoder.decode("", -5)));
                int alertWriteCapabilityBitmap = c.getInt(c.getColumnIndex(XorStringDecoder.decode("", 6)));
                int primaryBitmap = c.getInt(c.getColumnIndex(XorStringDecoder.decode("", 70)));
                OnboardingCards card = new OnboardingCards();
                card.setCardRefId(cardRefId);
                card.setCardNumber(cardNumber);
                card.setAuthEnabledBitmap(authEnabledBitmap);
                card.setAlertEnabledBitmap(alertEnabledBitmap);
                card.setFollowMeEnabled(followMeEnabled);
                card.setAuthReadCapabilityBitmap(authReadCapabilityBitmap);
                card.setAuthWriteCapabilityBitmap(authWriteCapabilityBitmap);
                card.setAuthTransactionTypeBitmap(c.getInt(c.getColumnIndex(XorStringDecoder.decode("", 3))));
                card.setPrimaryBitmap(primaryBitmap);
                card.setCardType(c.getString(c.getColumnIndex(XorStringDecoder.decode("", 73))));
                card.setAlertReadCapabilityBitmap(alertReadCapabilityBitmap);
                card.setAlertWriteCapabilityBitmap(alertWriteCapabilityBitmap);
                cards.add(card);
            }
            beginSetup();
        }
    }

    // When the user flag is clear, records setup as started for this subscriber and shows the
    // current card; otherwise it leaves.
    private void beginSetup() {
        dismissLoadingDialog();
        if (!isLocationEnabled()) {
            markSetupDone();
            showCard(currentCardIndex);
        } else {
            finishOrGoHome();
        }
    }

    // Advances to the next card, or leaves when none is left; for example, with 3 cards index 1
    // moves to 2, while index 2 or an empty list calls finishOrGoHome.
    private void showNextCard() {
        if (!cards.isEmpty() && (cards.size() - 1) != currentCardIndex) {
            if (cards.size() - 1 > currentCardIndex) {
                currentCardIndex++;
            }
            showCard(currentCardIndex);
        } else {
            finishOrGoHome();
        }
    }

    // Does nothing for an index past the end; otherwise it copies the card's reference, number,
    // group name and bitmaps into the activity fields.
    private void loadCard(int index) {
        if (cards == null || cards.size() <= index) {
            return;
        }
        OnboardingCards card = cards.get(index);
        selectedCardRefId = card.getCardRefId();
        maskedCardNumber = card.getCardNumber();
        cardGroupName = AssetStrings.lookupText(getApplicationContext(), card.getCardType(), card.getCardGroupId());
        if (maskedCardNumber != null) {
            String lastFourDigits = maskedCardNumber.replace("", "");
            // Only values longer than five characters are cut to their last four; for example, a
            // 16-character number keeps its last four, while a 5-character value is kept whole
            // before the decoded prefix and suffix are added.
            if (lastFourDigits.length() > 5) {
                lastFourDigits = lastFourDigits.substring(lastFourDigits.length() - 4, lastFourDigits.length());
            }
            maskedCardNumber = new StringBuilder().append(XorIntKeyStringDecoder.decode(609, "")).append(lastFourDigits).append(XorIntKeyStringDecoder.decode(243, "")).toString();
        }
        authReadBitmap = card.getAuthReadCapabilityBitmap();
        authWriteBitmap = card.getAuthWriteCapabilityBitmap();
        authEnabledBitmap = card.getAuthEnabledBitmap();
        authTransactionBitmap = card.getAuthTransactionTypeBitmap();
    }

    // An index of -1, used by showLocationPrompt, rebuilds the pages without reloading card data;
    // any non-zero index sends the pager back to the first page.
    private void showCard(int index) {
        dismissLoadingDialog();
        buttonBar.setVisibility(View.VISIBLE);
        if (index != 0) {
            currentPage = 0;
            pager.setCurrentItem(currentPage, true);
        }
        if (index >= 0) {
            loadCard(index);
            updateStepFlags();
        }
        refreshSettingItems();
        pagerAdapter.notifyDataSetChanged();
    }

    // Only the device-location page is added here; the my-location and transaction pages are
    // appended later by rebuildItems when the permission toggle is switched on.
    private void refreshSettingItems() {
        settingItems.clear();
        addLocationStep();
        pagerAdapter.notifyDataSetChanged();
    }

    // Counts the denied dialogs so that the next onStepAdvance skips the step instead of asking
    // again; the dialog is created once with its listeners and is not shown while finishing or
    // already showing.
    private void showPermissionDenied() {
        dialog = dialog + 1;
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, false);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setListener(settingsListener);
            progressDialog.setConfirmCallback(locationListener);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    // A normal launch asks LandingPageDecider, with loading shown, which page to open next, and
    // the answer arrives in openLandingPage; a launch from settings marks the activity finishing
    // and closes it.
    private void finishOrGoHome() {
        if (!openedFromSettings) {
            showLoading(this);
            LandingPageDecider landingPageDecider = LandingPageDecider.getInstance(RequestDispatcher.getInstance());
            landingPageDecider.decide(this, true,
                    (nextPage, isTestMode) -> openLandingPage(nextPage, isTestMode));
        } else {
            finishing = true;
            finish();
        }
    }

    // The only button leads on through finishOrGoHome, so a failed save still leaves the wizard.
    private void showSaveFailure() {
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onPositive() {
                finishOrGoHome();
            }
        };
        showAlertDialog(callback, getString(R.string.app_appName_value),
                getString(R.string.onbaording_settings_save_failure_bodydescription1_text),
                getString(R.string.app_global_ok_text),
                null,
                null);
    }

    // Only a positive confirmation advances; a negative one leaves the user on the page.
    private void onLocationConfirmed(boolean confirmed) {
        if (confirmed) {
            navigateNext(true);
        }
    }

    // Only a dismissal with enabled = false advances.
    private void onSettingsDismissed(boolean enabled) {
        if (!enabled) {
            navigateNext(true);
        }
    }

    // Sets three boolean extras (the last is true only for the dashboard) and clears the
    // activities above the landing screen before this one finishes.
    private void openLandingPage(LandingPageDecider.NextPage nextPage, boolean isTestMode) {
        dismissLoadingDialog();
        Intent intent = OnDotAppUtils.getLandingIntent(this);
        intent.putExtra(XorStringDecoder.decode("", 5), true);
        intent.putExtra(XorStringDecoder.decode("", 52), true);
        intent.putExtra(XorStringDecoder.decode("", -24), nextPage == LandingPageDecider.NextPage.DASHBOARD);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // True when device location services are off or the required permissions are missing.
    private boolean needsPermissionPrompt() {
        return !AppStateHelper.isLocationEnabled(this) || !hasRequiredPermissions();
    }

    // Step 0 (my-location) uses the generic GPS-disabled text, and other steps use the
    // final-confirmation text. Positive opens the location request again; negative advances
    // pendingStep so that the next Next completes the step.
    private void showGpsDisabledDialog(int step) {
        String locationRequiredMessage = getResources().getString(R.string.app_global_gpsDisabledDesc_text);
        String displayMessage = step != 0 ? getResources().getString(R.string.app_text_final_confirmation_to_move_next_device_setting) : locationRequiredMessage;
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onPositive() {
                requestLocation(OnboardingSetupScreeen.this);
            }

            @Override
            public void onNegative() {
                pendingStep = pendingStep + 1;
            }
        };
        showAlertDialog(callback, getString(R.string.app_appName_value),
                displayMessage,
                getString(R.string.app_global_gotoSettingButton_text),
                getString(R.string.app_global_later_text),
                null);
    }

    @Override
    public void onUpdateComplete(String results) {
        super.onUpdateComplete(results);
        // Logs a decoded message after the base class has handled the update.
        logger.logError("", XorIntKeyStringDecoder.decode(-10, ""));
    }

    // Any request error closes the loading dialog and shows the save-failure alert.
    @Override
    public void onError() {
        dismissLoadingDialog();
        showSaveFailure();
    }


    // Reads a status string from the reply, empty unless its entries are present, and branches on
    // it: one status reloads config, two are ignored, and the rest need a data map. Of those,
    // three are handled, each checking a numeric result code; results outside the listed codes
    // fall through without action.
    @Override
    public void onData(Map<String, Object> data) {
        dismissLoadingDialog();
        if(null == data)
            return;
        Map dataMap = null;
        Object dataObject = data.get(XorIntKeyStringDecoder.decode(27, ""));
        if (dataObject instanceof Map) {
            dataMap = (Map) dataObject;
        }
        String status = (data.containsKey(XorIntKeyStringDecoder.decode(4, ""))
                && null != data.get(XorIntKeyStringDecoder.decode(-36, ""))) ?
                data.get(XorIntKeyStringDecoder.decode(28, "")).toString() : "";
        if(status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))) {
            loadConfig(false);
        } else if(!status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-32, ""))
                && !status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(64, ""))) {
            if(dataMap==null)
                return;
            if(status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(7, ""))) {
                Map result = (Map) data.get(XorIntKeyStringDecoder.decode(6, ""));
                // A non-zero result code is a failure; otherwise each entitlement group may update
                // skipLocationPrompt and then choose between the location prompt and leaving.
                if (Integer.parseInt(result.get(XorIntKeyStringDecoder.decode(11, "")).toString()) != 0) {
                    showSaveFailure();
                } else {
                    List<Map> entitledGroupsList = (List<Map>) data.get(XorIntKeyStringDecoder.decode(4, ""));
                    if (null != entitledGroupsList && !entitledGroupsList.isEmpty()) {
                        for (Map group : entitledGroupsList) {
                            if (null != group && group.containsKey(XorIntKeyStringDecoder.decode(1325, ""))
                                    && null != group.get(XorIntKeyStringDecoder.decode(-35,""))) {
                                // The cast fails with ClassCastException if the value is not a
                                // Boolean.
                                skipLocationPrompt = (Boolean) group.get(XorIntKeyStringDecoder.decode(4, ""));
                            }
                            if(null != group && group.containsKey(XorIntKeyStringDecoder.decode(-51, ""))
                                    && null != group.get(XorIntKeyStringDecoder.decode(1645, ""))) {
                                Map authorizedMap = (Map) group.get(XorIntKeyStringDecoder.decode(1147, ""));
                                // hasPermission2 runs first and may set needsSettingsUpdate; only
                                // when it returns false does !skipLocationPrompt decide. An empty
                                // value is passed as "". With several groups, this choice is made
                                // once per group.
                                if (authorizedMap != null
                                        && authorizedMap.containsKey(XorIntKeyStringDecoder.decode(242, ""))
                                        && null != authorizedMap.get(XorIntKeyStringDecoder.decode(68, ""))
                                        && (hasPermission2(!TextUtils.isEmpty(authorizedMap.get(XorIntKeyStringDecoder.decode(61, "")).toString())
                                                ? authorizedMap.get(XorIntKeyStringDecoder.decode(5, "")).toString() : "")
                                                || !skipLocationPrompt)) {
                                    showLocationPrompt();
                                } else {
                                    finishOrGoHome();
                                }
                            }
                        }
                    }
                }
            } else if(status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(188, ""))) {
                Map result = (Map) data.get(XorIntKeyStringDecoder.decode(6, ""));
                // On result 0, a switched-on my-location toggle marks that a settings update is
                // needed before submitSelection2 runs.
                if(Integer.parseInt(result.get(XorIntKeyStringDecoder.decode(217, "")).toString())==0) {
                    if (hasEnabledMyLocation()) {
                        needsSettingsUpdate = true;
                    }
                    submitSelection2();
                } else {
                    showSaveFailure();
                }
            } else if(status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, ""))) {

                dismissLoadingDialog();
                if(!data.containsKey(XorIntKeyStringDecoder.decode(413, ""))) {
                    return;
                }
                Map result = (Map) data.get(XorIntKeyStringDecoder.decode(6, ""));
                int code = Integer.parseInt(result.get(XorIntKeyStringDecoder.decode(2, "")).toString());
                // Codes -1 and 2 show the failure alert, 0 finishes this card, and any other code
                // leaves the screen as it is.
                if((code == -1) || (code ==2)) {
                    showSaveFailure();
                } else if(code==0) {
                    markSetupDone2();
                }
            }
        }

    }

    // Rebuilds the pages for the current card (index -1 skips loadCard) only when the user flag is
    // clear, the prompt is not skipped and the feature is supported; otherwise it leaves.
    private void showLocationPrompt() {
        if(!isLocationEnabled() && !skipLocationPrompt && hasLocationPermission()) {
            showCard(-1);
        } else {
            finishOrGoHome();
        }
    }

    // Writes the per-subscriber "prompt shown" preference only when the device-location toggle is
    // on and the stored value is not already true.
    private void markPromptShown() {
        if (hasEnabledDeviceLocation()) {
            if (!prefs.getBoolean(XorIntKeyStringDecoder.decode(-11, "") + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(),
                    false)){
                prefs.edit().putBoolean(XorIntKeyStringDecoder.decode(71, "") + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), true).apply();
            }
        }
    }

    // Stores a per-subscriber preference keyed by a decoded prefix plus the subscriber's unique
    // credentials.
    private void markSetupDone() {
        prefs.edit().putBoolean(XorIntKeyStringDecoder.decode(21 * 33, "") + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), true).apply();
    }

    // Runs after a successful submission: it checks permissions if my-location is on, records the
    // prompt, then leaves when setup is complete or the prompt is skipped, and otherwise moves on
    // to the next card.
    private void markSetupDone2() {
        if (hasEnabledMyLocation()) {
            checkLocationPermissions(false, true);
        }
        markPromptShown();
        if (setupComplete || skipLocationPrompt) {
            finishOrGoHome();
        } else {
            showNextCard();
        }
    }
}
