/*
 * Shows the travel plans of one card and lets the user switch international use on or off, add a
 * plan or country, open a plan, or edit the home country. Data arrives through two cursor loaders.
 * onCreate starts loader 1 for the plan rows, and when those finish loader 0 is started for the
 * card row. The card row sets the access flags, binds the card header and calls applyAccessState,
 * which rebuilds the plan list and the toggle. Changes go out through a LocationController, and
 * its replies in onData start a new round of loading. The shared fields isLoading, canWrite,
 * travelPlans, countryNames and isInternationalMode tie the steps together. isInternationalMode
 * switches between a single-country list and a multi-destination list that runs through a
 * workflow.
 */
package com.beltera.mcs.views.travelplan;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.ApiAdapter;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.assets.CardDataRepository;
import com.beltera.mcs.controller.LocationController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowManager;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.model.travelplan.TravelPlanDestination;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.utils.ActionMaskHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.InternationalTravelPlan;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.travelplan.workflow.TravelDestinationHelper;

import util.AgentHooks;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.secure.StringUtils;

/**
 * Acts as the listener for loaders, controller replies, workflow events and view clicks, so most
 * state changes pass through the callbacks below.
 */
public class TravelPlanActivity extends BaseActivity implements WorkflowListener, View.OnClickListener {
    LinearLayout layoutTravelPlanRoot;
    LinearLayout layoutInternationalRoot;
    LinearLayout layoutInternational;
    LinearLayout layoutInternationalToggle;
    ToggleButton toggleInternational;
    RelativeLayout layoutCountry;
    TextView textCountryName;
    ImageButton buttonClear;
    LinearLayout layoutTravelPlan;
    LinearLayout layoutTravelPlanList;
    RelativeLayout layoutAddTravelPlan;
    LinearLayout layoutInternationalInfo;
    InfoLabelField txtInternationalInfo;
    TextView txtTitle;
    TextView labelTravelPlan;
    /**
     * Rows as maps, filled by loadCountries. hasCountryAccess and hasWriteAccess search it for a
     * key, and both return false while it is null or empty.
     */
    List<Object> countryRows;
    /**
     * Passed to TravelPlanUtils.loadTravelCards and TravelDestinationHelper.loadDestinations. This
     * class never sets it to true.
     */
    boolean hasCountryLimit = false;
    /**
     * Set to true when a card row's capability column marks a shared card, and never reset here.
     * It is passed on to the home-country edit confirmation.
     */
    boolean hasSharedCard = false;
    /**
     * Set by onClick just before it flips the toggle from code. onSharedToggleChanged acts only
     * while this is set and clears it at once, so other changes to the toggle's checked state are
     * ignored.
     */
    boolean toggleChanging = false;
    private LoaderManager loaderManager;
    private ArrayList<String> countryNames;
    /**
     * Whether the card may change location settings. Derived from each card row, it enables the
     * toggle, gates toggle changes and is part of the exit-confirmation test.
     */
    private boolean canWrite = false;

    /**
     * Busy flag. While set, taps on the add row and toggle submissions are ignored.
     * applyAccessState, onData (act -1 or 2) and onError clear it.
     */
    private boolean isLoading = false;

    /**
     * Rebuilt from loader 1 on every load. Its size is checked against getMaxTravelPlans, and an
     * empty list is one condition for the exit confirmation.
     */
    ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();

    /**
     * Filled by TravelPlanUtils.loadTravelCards for each card row. When it is not empty, a toggle
     * change asks for confirmation first.
     */
    ArrayList<TravelPlanEntry> travelPlanViewModels = new ArrayList<>();

    /**
     * Columns requested by loader 0 from CardsProvider, one card row per query.
     */
    static final String[] cardsProjection = {
            XorIntKeyStringDecoder.decode(2397, ""),
            XorIntKeyStringDecoder.decode(-27, ""),
            XorIntKeyStringDecoder.decode(42, ""),
            XorIntKeyStringDecoder.decode(5, ""),
            XorIntKeyStringDecoder.decode(5, ""),
            XorIntKeyStringDecoder.decode(4, ""),
            XorIntKeyStringDecoder.decode(663, ""),
            XorIntKeyStringDecoder.decode(3599, ""),
            XorIntKeyStringDecoder.decode(55, ""),
            XorIntKeyStringDecoder.decode(56, ""),
            XorIntKeyStringDecoder.decode(3, ""),
            XorIntKeyStringDecoder.decode(48, ""),
            XorIntKeyStringDecoder.decode(-110, ""),
            XorIntKeyStringDecoder.decode(61, ""),
            XorIntKeyStringDecoder.decode(987, ""),
            XorIntKeyStringDecoder.decode(58, ""),
            XorIntKeyStringDecoder.decode(23, "") };

    /**
     * Columns requested by loader 1 from SubscriberCountryProvider, one row per travel plan.
     */
    static final String[] countryProjection = {
            XorIntKeyStringDecoder.decode(129, ""),
            XorIntKeyStringDecoder.decode(-24, ""),
            XorIntKeyStringDecoder.decode(138, ""),
            XorIntKeyStringDecoder.decode(3, ""),
            XorIntKeyStringDecoder.decode(-43, ""),
            XorIntKeyStringDecoder.decode(81, ""),
            XorIntKeyStringDecoder.decode(91, ""),
            XorIntKeyStringDecoder.decode(1045, "") };

    /**
     * Stays -1 until loadData sets it to 6. It is sent in the intent extras and in the toggle
     * request, and it is the flag value in loader 1's selection outside international mode.
     */
    private int cardIndex = -1;

    /**
     * Decided once in loadData. It switches list row layout, the add action (workflow or
     * add-country screen) and how a tapped plan opens.
     */
    private boolean isInternationalMode = false;

    /**
     * Overwritten by each card row. It feeds the country label, the travel plan map lookup and the
     * extras of launched screens.
     */
    private int countryId = -1;
    /**
     * The constructor fills all three. cardIdExtraKey and subscriberKeyExtra then serve as
     * intent-extra keys, and loadData replaces cardId with the value found under cardIdExtraKey.
     */
    private String cardId, cardIdExtraKey, subscriberKeyExtra;
    private String subscriberKey;
    /**
     * Starts empty and is not assigned again in this class. refreshPlanList and
     * onDrawerStateChanged compare it against fixed values.
     */
    private String entryPoint = "";
    private boolean initialized;

    /**
     * Set by refreshPlanList from the card's travel plan map, or a default when the map is
     * missing. It is used only when formatting millisecond dates in createPlanView.
     */
    private String localDateFormat = null;
    /**
     * Set when an add flow is launched while a cached flag is present, and consumed in
     * onReceiveActivityResult to decide on the rating prompt.
     */
    private boolean ratingPending = false;

    /**
     * Read in loadData. It picks the country wording for the labels and enables millisecond date
     * formatting in non-international rows.
     */
    private boolean hasStartDate = false;

    /**
     * Kept in fields so updateToggleState can detach and reattach the same listener instance.
     */
    private View.OnClickListener onPlanClick;
    private CompoundButton.OnCheckedChangeListener onToggleChange;

    public TravelPlanActivity()
    {
        this.cardId = XorIntKeyStringDecoder.decode(8, "");
        this.cardIdExtraKey = XorIntKeyStringDecoder.decode(38, "");
        this.subscriberKeyExtra = XorIntKeyStringDecoder.decode(5, "");

        // Method references are bound here so each row and the toggle share one listener object.
        this.onPlanClick = this::onPlanClicked;
        this.onToggleChange = this::onSharedToggleChanged;
    }

    /**
     * Runs the dynamic workflow used in international mode. The add row passes null and
     * openTravelPlan passes a trimmed plan id. Any running workflow is cancelled first so only one
     * is active. Events come back through the WorkflowListener methods of this class, and a
     * loading indicator stays up until logLoadError or onError dismisses it.
     */
    private void startWorkflow(String workflowName) {
        if(WorkflowManager.isActive())
            WorkflowManager.cancel();

        WorkFlowConfig config = WorkFlowConfig.newBuilder(this)
                .start(XorStringDecoder.decode("", 19 * 57))
                .setClientId(XorStringDecoder.decode("", 86))
                .setBaseUrl(getString(R.string.app_default_group_id))
                .appToken(DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getAppToken())
                .fiToken(DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getFiToken())
                .setActivityClass(TravelPlanActivity.class)
                .setWorkflowName(cardId)
                .setAppVersion(workflowName)
                .setLoggingEnabled(true)
                .build();

        // This activity is both the context and the listener. The API adapter and the card data
        // repository are created fresh for each run.
        WorkflowManager.create(getApplication(), this, config,
                new ApiAdapter(this, RequestDispatcher.getInstance()),
                new CardDataRepository(this, AssetStrings.getInstance()), this)
                .start(null);

        showLoading(this);
    }

    /**
     * Shared failure path for workflow callbacks. It logs a fixed entry and dismisses the loading
     * dialog opened by startWorkflow.
     */
    private void logLoadError()
    {
        logger.logError(XorIntKeyStringDecoder.decode(2223, ""), XorIntKeyStringDecoder.decode(4, ""));
        dismissLoadingDialog();
    }

    /**
     * Orders plans by country name, ignoring case. For example, "france" sorts before "Germany".
     * If either name is null the result is 1 whatever the order of the arguments, so plans without
     * names drift toward the end.
     */
    private static int compareByCountry(OndotSubscriberTravelPlan left, OndotSubscriberTravelPlan right) {
        return left.getCountryName() != null && right.getCountryName() != null ? left.getCountryName().compareToIgnoreCase(right.getCountryName()) : 1;
    }

    /**
     * Handles checked-state changes only when onClick started them (toggleChanging). Without write
     * access it shows a message. When travel cards exist it asks first. Otherwise it disables the
     * toggle, marks loading and submits the new state.
     */
    private void onSharedToggleChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (toggleChanging) {
                toggleChanging = false;

                if (!canWrite) {
                    showMessage(getString(R.string.app_location_noWriteCapability_text), false);
                    return;
                }

                if (!travelPlanViewModels.isEmpty()) {
                    // Passes the opposite of the new state as the revert value. On OK,
                    // confirmToggleChange submits its negation, which is isChecked. On cancel it
                    // puts the toggle back, and that second change is ignored because
                    // toggleChanging is already cleared.
                    confirmToggleChange(getString(R.string.app_location_sharedCardImpact_text),
                            !isChecked);

                    return;
                }

                // We are currently busy
                if (isLoading)
                    return;

                // The toggle stays disabled until onError or the next updateToggleState enables it
                // again based on canWrite.
                toggleInternational.setEnabled(false);
                isLoading = true;
                submitToggleState(isChecked);
            }
        } catch (TravelPlanActivity$ArrayOutOfBoundsException e) {

        }
    }

    /**
     * Fills the card header: the masked number in the number view, the user names in the flipper,
     * and a spoken description on the data view.
     */
    private void bindCardRow(String cardNumber, String userName, String fiTheme, String checkoutId)
    {
        TextView txtNumber = (TextView) findViewById(R.id.txtCardNumber);
        String text = userName;

        if(cardNumber != null) {
            // Spaces are removed before measuring, so a grouped number such as "4111 1111 1111
            // 1234" becomes 16 digits and then "1234".
            String cardNum = cardNumber.replace(" ", "");

            // Only the last four digits are shown
            if(cardNum != null && cardNum.length() > 5)
                cardNum = cardNum.substring(cardNum.length() - 4, cardNum.length());

            txtNumber.setText(AssetStrings.lookupText(getApplicationContext(), fiTheme, checkoutId) +
                    getString(R.string.app_card_number_prefix_text) + cardNum);

            // The spoken text is the user name, the themed card label, the ending-in phrase and
            // the digits passed through CommaJoiner.joinWithCommas. With no card number it is just
            // the user name.
            text = new StringBuilder().append(userName).append(
                            XorIntKeyStringDecoder.decode(488 / 144, ""))
                    .append(AssetStrings.lookupText(getApplicationContext(), fiTheme, checkoutId))
                    .append(getString(R.string.app_global_placeholderEndingIn_text))
                    .append(CommaJoiner.joinWithCommas(cardNum)).toString();
        }

        OnDotAppUtils.setUserName(this,
                userName,
                (ViewFlipper) findViewById(R.id.vfUserNames),
                null,
                true);

        findViewById(R.id.vfData).setContentDescription(
                new StringBuilder().append(
                        getString(R.string.app_cardrow_content_description)).append(text)
                        .toString());
    }

    /**
     * Returns true only when a row in countryRows has a key column equal, ignoring case, to fiKey,
     * and both bitmaps grant that row's index. The first match wins. With no match, or no rows at
     * all, the result is false.
     */
    private boolean hasCountryAccess(int instructions, int locationBitmap, String fiKey)
    {
        boolean result = false;
        int countryIndex = -1;

        if(this.countryRows == null || this.countryRows.isEmpty())
            return false;

        for(Object json : this.countryRows) {
            Map country = (Map) json;

            if (country.get(XorIntKeyStringDecoder.decode(3465, "")).toString().equalsIgnoreCase(fiKey)){
                // The index column is parsed as a decimal integer, so the row value must be
                // numeric text.
                countryIndex = Integer.valueOf(country.get(XorIntKeyStringDecoder.decode(6, "")).toString());
                break;
            }
        }

        if(countryIndex != -1) {
            result = OnDotApiUtils.hasAccess(instructions, countryIndex) &&
                    OnDotApiUtils.hasAccess(locationBitmap, countryIndex);
        }

        return result;
    }

    /**
     * Applies a loaded card row to the screen. It reloads countryRows, exits the screen when
     * outside international mode and no country access is found, and otherwise shows the
     * international section and the country label. Then it rebuilds the plan list when allowed and
     * syncs the toggle. isLoading covers the whole step.
     */
    private void applyAccessState(int instructions, int locationBitmap, int countryIndex, String fiKey)
    {
        isLoading = true;
        loadCountries();

        int capabilities = getResources().getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
        int writeCapabilities = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
        // The card's country index and the read capability bitmap from resources are passed here
        // as the two bitmaps that hasCountryAccess checks.
        boolean hasCountryAccess = hasCountryAccess(countryIndex, capabilities, XorStringDecoder.decode("", 1357 / 218));

        if(!isInternationalMode && !hasCountryAccess) {
            finish();
            return;
        }

        layoutInternational.setVisibility(View.VISIBLE);
        // Hidden here. refreshPlanList decides whether the add row appears again.
        layoutAddTravelPlan.setVisibility(View.GONE);
        updateCountryLabel();

        // Index 7 is the same location index that submitToggleState sends, so this reports whether
        // that location is currently on for the card.
        boolean hasLocationAccess = OnDotApiUtils.hasAccess(instructions, 7);
        boolean hasLocationWrite = hasWriteAccess(locationBitmap, writeCapabilities, XorStringDecoder.decode("", 203 / 37));
        // Without write access the whole international root is hidden, not just disabled.
        if(!hasLocationWrite)
            OnDotAppUtils.setViewVisible(false, layoutInternationalRoot);
        // Outside international mode the list is rebuilt only when location 7 is on, because
        // updateToggleState hides the list otherwise.
        if(isInternationalMode || hasLocationAccess)
            refreshPlanList();
        updateToggleState(hasLocationAccess);
        isLoading = false;
    }

    /**
     * International plans open the workflow, but only when the id is non-empty and starts with the
     * expected marker. The id is passed with a marker substring removed, and other ids are
     * ignored. Other plans open the detail screen with request code 4300, and
     * onReceiveActivityResult reloads on RESULT_OK.
     */
    private void openTravelPlan(OndotSubscriberTravelPlan travelPlan)
    {
        if(this.isInternationalMode)
        {
            String travelPlanId = travelPlan.getTravelPlanId();
            if(!StringUtils.isEmpty(travelPlanId) && travelPlanId.startsWith(XorIntKeyStringDecoder.decode(-39, "")))
                startWorkflow(travelPlanId.replace(XorIntKeyStringDecoder.decode(5, ""), ""));
        }
        else
        {
            Intent intent = new Intent(this, TravelPlanDetailActivity.class);
            intent.putExtra(XorIntKeyStringDecoder.decode(-19, ""), this.cardIndex);
            intent.putExtra(this.cardIdExtraKey, this.cardId);
            intent.putExtra(XorIntKeyStringDecoder.decode(-64, ""), this.countryId);
            intent.putExtra(XorIntKeyStringDecoder.decode(75, ""), false);
            intent.putExtra(this.subscriberKeyExtra, this.subscriberKey);
            // Deduplicated before sending, because refreshPlanList adds one name per plan,
            // including repeats.
            this.countryNames = removeDuplicates(this.countryNames);
            intent.putStringArrayListExtra(XorIntKeyStringDecoder.decode(20, ""), this.countryNames);
            intent.putExtra(XorIntKeyStringDecoder.decode(20, ""), travelPlan);
            getNavigationHelper().launch(intent, 4300, this);
        }
    }

    /**
     * Same first-match lookup as hasCountryAccess, using its own key columns. It feeds canWrite
     * and the write check in applyAccessState.
     */
    private boolean hasWriteAccess(int instructions, int locationBitmap, String fiKey)
    {
        boolean result = false;
        int countryIndex = -1;

        if(this.countryRows == null || this.countryRows.isEmpty())
            return false;

        for(Object json : this.countryRows) {
            Map country = (Map) json;

            if (country.get(XorIntKeyStringDecoder.decode(96, "")).toString().equalsIgnoreCase(fiKey)) {
                countryIndex = Integer.valueOf(country.get(XorIntKeyStringDecoder.decode(37, "")).toString());
                break;
            }
        }

        if(countryIndex != -1) {
            result = OnDotApiUtils.hasAccess(instructions, countryIndex) &&
                    OnDotApiUtils.hasAccess(locationBitmap, countryIndex);
        }

        return result;
    }

    /**
     * Returns ActionMaskHelper's available action mask for this context. requestTravelPlans sends
     * it as the first request parameter.
     */
    private int getSubscriberId()
    {
        return ActionMaskHelper.getAvailableActionMask(this);
    }

    /**
     * Reads the plan limit as a string preference. A missing or non-numeric value is logged and
     * gives 0. With 0, openAddCountry's check travelPlans.size() >= 0 holds, so every add attempt
     * shows the limit alert.
     */
    private int getMaxTravelPlans()
    {
        int value = 0;
        String capabilities = getSharedPreferences(XorStringDecoder.decode("", -9), MODE_PRIVATE).getString(
                XorStringDecoder.decode("", 201),
                "");

        try {
            value = Integer.parseInt(capabilities);
        } catch (Exception e) {
            logger.logError(XorStringDecoder.decode("", 17 * 59), e.getMessage());
        }

        return value;
    }

    /**
     * Mutates the given list in place and returns the same instance. LinkedHashSet keeps the first
     * occurrence of each entry in order, so ["FR","DE","FR"] becomes ["FR","DE"].
     */
    private ArrayList<String> removeDuplicates(ArrayList<String> countries)
    {
        java.util.LinkedHashSet<String> hashSet = new java.util.LinkedHashSet<>(countries);
        countries.clear();
        countries.addAll(hashSet);
        return countries;
    }

    /**
     * Destination limit for international plans. refreshPlanList compares it with the plan count
     * to choose between the add row and the delete hint.
     */
    private int getDestinationCount()
    {
        return TravelDestinationHelper.readIntSetting(this, XorStringDecoder.decode("", -47));
    }

    /**
     * Second count shown in the international info text next to the destination limit.
     */
    private int getCountryCount()
    {
        return TravelDestinationHelper.readIntSetting(this, XorStringDecoder.decode("", 130));
    }

    /**
     * View setup only starts the travel plan request. The list itself is drawn once the loaders
     * deliver rows.
     */
    @Override
    public void setupViews() {
        requestTravelPlans();
    }

    /**
     * Refreshes countryRows for the current subscriberKey. It runs in loadData and again in
     * applyAccessState, so access checks use the latest rows.
     */
    private void loadCountries()
    {
        AssetStrings assetStrings = AssetStrings.getInstance();
        this.countryRows = assetStrings.getList(getApplicationContext(),
                XorStringDecoder.decode("", 29),
                XorStringDecoder.decode("", -26),
                this.subscriberKey);
    }

    /**
     * Shows the country row only when the stored flag is set; it never hides it here. Click
     * listeners are registered again, and the label and its spoken description come from countryId
     * and subscriberKey.
     */
    private void updateCountryLabel()
    {
        if(TravelDestinationHelper.getStoredFlag(this))
        {
            this.layoutCountry.setVisibility(View.VISIBLE);
        }

        AgentHooks.setTracedClickListener(this.layoutCountry, this);
        AgentHooks.setTracedClickListener(this.buttonClear, this);
        String countryName = OnDotAppUtils.getCountryLabel(this, String.valueOf(this.countryId), this.subscriberKey);
        this.textCountryName.setText(countryName);
        String contentDescription = getString(R.string.app_country_of_resident_layout_content_description);
        // The resource string is expected to hold one format placeholder, which takes the country
        // name.
        contentDescription = String.format(contentDescription, countryName);
        this.layoutCountry.setContentDescription(contentDescription);
    }

    /**
     * Rows get a plan tag in createPlanView. Views tagged with anything else are ignored.
     */
    private void onPlanClicked(View view)
    {
        if(view.getTag() instanceof OndotSubscriberTravelPlan)
        {
            OndotSubscriberTravelPlan travelPlan = (OndotSubscriberTravelPlan) view.getTag();
            openTravelPlan(travelPlan);
        }
    }

    /**
     * Warns the user about leaving with international use on and no plans. Only the neutral button
     * acts. From the title icon (isDrawer) it toggles the drawer. From back it calls
     * handleBackNavigation when busy2, the drawer state saved in onDrawerStateChanged, is set, and
     * otherwise closes the screen.
     */
    private void showExitConfirm(final boolean isDrawer)
    {
        DialogCallback dialogCallback = new DialogCallback() {
            @Override
            public void onNeutralClick() {
                try {
                    if (isDrawer) {
                        toggleDrawer();
                        return;
                    }
                    if (busy2)
                        handleBackNavigation(busy2);
                    else
                        finish();
                } catch (TravelPlanActivity$ArrayOutOfBoundsException e) {

                }
            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        };

        OnDotDialogUtils.showDialog(this, dialogCallback,
                Integer.parseInt("") != 0 ? null : getString(R.string.app_appName_value),
                Integer.parseInt("") != 0 ? null : getString(R.string.app_travelevent_atleastOneTravelEvent_text),
                Integer.parseInt("") != 0 ? null : getString(R.string.app_global_continue_text),
                getString(R.string.app_global_ok_text),
                null);
    }

    /**
     * Syncs the toggle, its spoken label and the plan sections with the given state. It does
     * nothing in international mode, where the toggle row is hidden. The listener is detached
     * around setChecked so the update from code never reaches onSharedToggleChanged, then attached
     * again.
     */
    private void updateToggleState(boolean isInternationalOn)
    {
        try {
            if (isInternationalMode)
                return;

            StringBuilder str = new StringBuilder();
            // The spoken label is the title, a separator, the description and an on/off suffix,
            // all read by the layout's content description.
            str.append(getString(R.string.international)).append(XorIntKeyStringDecoder.decode(-66 - -24, ""));
            str.append(getString(R.string.control_international_description));

            String label = str.toString();
            if (isInternationalOn)
                label += getString(R.string.app_accessibility_switch_on);
            else
                label += getString(R.string.app_accessibility_switch_off);

            layoutInternationalToggle.setContentDescription(label);
            // The toggle's enabled state follows canWrite, which also re-enables it after
            // onSharedToggleChanged disabled it.
            toggleInternational.setEnabled(canWrite);
            toggleInternational.setOnCheckedChangeListener(null);
            toggleInternational.setChecked(isInternationalOn);

            // Both the section and the list are shown only while international use is on.
            layoutTravelPlan.setVisibility(isInternationalOn ? View.VISIBLE : View.GONE);
            layoutTravelPlanList.setVisibility(isInternationalOn ? View.VISIBLE : View.GONE);

            toggleInternational.setOnCheckedChangeListener(onToggleChange);
        } catch (TravelPlanActivity$ArrayOutOfBoundsException ex) {

        }
    }

    /**
     * Maps a code to its text through the default group's map. It returns "" when the group is
     * missing and null when the code has no entry. Either result fails the status check in
     * createPlanView, so no status is shown.
     */
    public String lookupCountry(String countryCode)
    {
        String groupId = getApplicationContext().getString(R.string.app_default_group_id);
        Map result = AssetStrings.getInstance().getGroup(this,
                XorIntKeyStringDecoder.decode(664 / 199, ""),
                groupId);

        if (result == null)
            return "";

        return result.get(countryCode) != null ? result.get(countryCode).toString() : null;
    }

    /**
     * Builds the screen and reads the launch data. The intent must carry extras with the card id
     * (numeric text, later wrapped in a BigInteger) and the subscriber key. International mode
     * needs both the cached list entry and the supported feature.
     */
    @Override
    public void loadData() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 1435));
        View rootView = inflater.inflate(R.layout.layout_travelplan_activity, null);
        setContentView2(rootView);
        this.isInternationalMode = CachedListStore.getInstance(this).contains(XorStringDecoder.decode("", 1260 / 197))
                && SupportedFeatureStore.getInstance(this).containsFeature(XorStringDecoder.decode("", 15 * 61));
        String mainTitle = getString(R.string.app_manage_card_option_travel_plan_text);
        setupTitleBarWithOptions(true, true, false, mainTitle);

        iconView.setNextFocusForwardId(R.id.row_card_summary);
        iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
        this.cardId = getIntent().getExtras().getString(this.cardIdExtraKey);
        this.subscriberKey = getIntent().getExtras().getString(this.subscriberKeyExtra);

        // A fixed value. It becomes the flag in loader 1's selection outside international mode,
        // and it is sent in extras and in the toggle request.
        this.cardIndex = 6;
        // Loaded before the views so the first access checks have rows to search.
        loadCountries();
        this.layoutTravelPlanRoot = (LinearLayout) findViewById(R.id.layout_dtp_page_info);
        if(isInternationalMode)
        {
            layoutTravelPlanRoot.setVisibility(View.VISIBLE);
        }

        this.layoutInternationalRoot = (LinearLayout) findViewById(R.id.layout_international_root);
        this.layoutInternational = (LinearLayout) findViewById(R.id.international_layout);
        this.layoutInternationalToggle = (LinearLayout) findViewById(R.id.layout_international_toggle);
        AgentHooks.setTracedClickListener(this.layoutInternationalToggle, this);
        this.toggleInternational = (ToggleButton) findViewById(R.id.toggle_international);
        //  Country layout
        this.layoutCountry = (RelativeLayout) findViewById(R.id.country_layout);
        AgentHooks.setTracedClickListener(this.layoutCountry, this);
        this.textCountryName = (TextView) findViewById(R.id.textCountryName);
        this.buttonClear = (ImageButton) findViewById(R.id.clear_text);
        AgentHooks.setTracedClickListener(this.buttonClear, this);

        this.layoutTravelPlan = (LinearLayout) findViewById(R.id.layout_travel_plan);
        this.layoutTravelPlanList = (LinearLayout) findViewById(R.id.layout_travel_plan_list);
        this.layoutAddTravelPlan = (RelativeLayout) findViewById(R.id.layout_add_travelplan);
        layoutAddTravelPlan.setVisibility(View.GONE);
        AgentHooks.setTracedClickListener(layoutAddTravelPlan, this);
        this.txtTitle = (TextView) findViewById(R.id.txtTitle);
        this.labelTravelPlan = (TextView) findViewById(R.id.label_travel_plan);
        this.layoutInternationalInfo = (LinearLayout) findViewById(R.id.layout_international_info);
        this.txtInternationalInfo = (InfoLabelField) findViewById(R.id.txtInternationalInfo);

        this.hasStartDate = CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", -17 - 32));

        // Without international mode or start dates, the labels use country wording. International
        // mode shows the info row with both counts and hides the toggle row. Otherwise the layout
        // defaults stay.
        if (!isInternationalMode && !hasStartDate) {
            this.labelTravelPlan.setText(getString(R.string.text_countries));
            this.labelTravelPlan.setContentDescription(getString(R.string.app_countries_heading_content_desc));
            this.txtTitle.setText(getString(R.string.menu_add_country));
        } else if (isInternationalMode) {
            this.layoutInternationalInfo.setVisibility(View.VISIBLE);
            this.layoutInternationalToggle.setVisibility(View.GONE);
            this.txtInternationalInfo.setValue(String.format(
                    getString(R.string.decoupled_travel_plan_list_bottom_info),
                    new Object[]  { getDestinationCount(), getCountryCount() }));
        }

        ImageView titleIcon = (ImageView) findViewById(R.id.titlebar_icon_left);
        // The title icon is kept in iconView and routed to onClick, whose titlebar_icon_left
        // branch handles it.
        this.iconView = titleIcon;
        AgentHooks.setTracedClickListener(titleIcon, this);

        // On tablets, the divider below the box gets the edit-text box color when the layout
        // contains it.
        if(OnDotAppUtils.isTablet() && findViewById(R.id.box_lower_line) != null)
            findViewById(R.id.box_lower_line).setBackgroundColor(ContextCompat.getColor(TravelPlanActivity.this, R.color.color_edittext_box));
    }

    /**
     * Opens the add-country screen with request code 101, unless the limit is reached. For
     * example, with a limit of 3 and three plans, the alert shows the threshold message formatted
     * with 3 and nothing is launched. The message switches to the travel plan wording when the
     * cached flag is present.
     */
    public void openAddCountry()
    {
        int max = getMaxTravelPlans();
        if(this.travelPlans.size() >= max) {
            String message = getString(R.string.app_location_addCountryErrorOnthreshold_text);

            message = CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", 44)) ?
                    getString(R.string.app_location_addTravelPlanErrorOnthreshold_text) :
                    message;

            showAlertDialog((DialogCallback) null, getString(R.string.app_appName_value),
                    String.format(message, Integer.valueOf(max)),
                    getString(R.string.app_global_ok_text),
                    (String) null, (String) null);

            return;
        }

        Intent i = new Intent(this, InternationalTravelPlan.class);
        i.putExtra(XorStringDecoder.decode("", 169), this.cardIndex);
        i.putExtra(this.cardIdExtraKey, this.cardId);
        i.putExtra(XorStringDecoder.decode("", 119), this.countryId);

        // A rating prompt is prepared only when the cached flag is present. It is shown after a
        // successful save comes back with result 100.
        if(CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", 45 * 5)))
            this.ratingPending = true;

        i.putExtra(XorStringDecoder.decode("", 103), true);
        i.putExtra(this.subscriberKeyExtra, this.subscriberKey);
        // countryNames holds one entry per plan from the last refreshPlanList, duplicates removed,
        // so the next screen knows which countries are already used.
        this.countryNames = removeDuplicates(this.countryNames);
        i.putStringArrayListExtra(XorStringDecoder.decode("", -12), this.countryNames);

        getNavigationHelper().launch(i, 101, TravelPlanActivity.this);
    }

    /**
     * Requests the card's travel plans from the server. It marks loading, creates the controller
     * on first use and sends the action mask plus a one-element list with the card id as
     * BigInteger. cardId must be decimal digits, or the BigInteger constructor throws. The reply
     * arrives in onData.
     */
    protected void requestTravelPlans()
    {
        isLoading = true;

        if (this.controller == null)
            this.controller = new LocationController(this, this);

        Map<String, Object> parameters = new HashMap<>();
        parameters.put(XorIntKeyStringDecoder.decode(61, ""), getSubscriberId());
        ArrayList<BigInteger> cardIdList = new ArrayList<>();
        cardIdList.add(new BigInteger(cardId));

        parameters.put(XorIntKeyStringDecoder.decode(-26, ""), cardIdList);

        controller.dispatch(XorIntKeyStringDecoder.decode(713, ""), parameters);
    }

    /**
     * Builds one list row. International rows show a destination count, a list of destination
     * names and reformatted dates. Other rows show the first destination's country, its icon,
     * millisecond dates when enabled and an optional status. The row is tagged with the plan and
     * opens it when tapped.
     */
    public View createPlanView(OndotSubscriberTravelPlan travelPlan)
    {
        View row = ((LayoutInflater) getSystemService(XorStringDecoder.decode("", -38)))
                .inflate(R.layout.item_travel_plan, null);

        TextView txtTitle = (TextView) row.findViewById(R.id.txtTitle);
        String title = "";

        if (!this.isInternationalMode) {
            // Reads index 0 without a check, so non-international plans are expected to have at
            // least one destination.
            txtTitle.setText(travelPlan.getDestinations().get(0).getCountryName());
        } else {
            int numberOfDestinations = 0;
            if (travelPlan.getDestinations() != null)
                numberOfDestinations = travelPlan.getDestinations().size();

            String destCountryStr = String.format(getString(R.string.decoupled_travel_plan_list_item_total_destinations),
                    new Object[] { numberOfDestinations });

            // A plan with exactly one destination uses the singular string; any other count, 0
            // included, uses the plural form.
            if (numberOfDestinations == 1) {
                String destCountryFormat = getString(R.string.decoupled_travel_plan_list_item_total_destination);
                destCountryStr = String.format(destCountryFormat, new Object[] { 1 });
            }

            txtTitle.setText(destCountryStr);
        }

        TextView txtSubtitle = (TextView) row.findViewById(R.id.txt_subtitle);
        txtSubtitle.setVisibility(View.GONE);

        if (this.isInternationalMode) {
            StringBuilder dateLabel = new StringBuilder();
            if ((travelPlan.getDestinations() != null) && (!travelPlan.getDestinations().isEmpty())) {
                for (TravelPlanDestination destination : travelPlan.getDestinations()) {
                    // A state name is preferred over the country name for each destination.
                    // Destinations with neither are skipped.
                    if (!TextUtils.isEmpty(destination.getStateName())) {
                        dateLabel.append(destination.getStateName() +
                                XorStringDecoder.decode("", -42));
                    } else if (!TextUtils.isEmpty(destination.getCountryName())) {
                        dateLabel.append(destination.getCountryName() +
                                XorStringDecoder.decode("", 903));
                    }
                }
            }

            if (dateLabel.length() > 0) {
                // StringBuilder.delete removes from the last separator occurrence up to, but not
                // including, the final character, which drops the trailing join text.
                dateLabel.delete(dateLabel.lastIndexOf(XorStringDecoder.decode("", 23)), dateLabel.length() - 1);
            }

            txtSubtitle.setText(dateLabel);
            txtSubtitle.setVisibility(View.VISIBLE);
        }
        TextView txtCountryName = (TextView) row.findViewById(R.id.travel_date);
        TextView txtCountryIcon = (TextView) row.findViewById(R.id.textCountryIcon);

        if (this.isInternationalMode) {
            // International rows show no flag icon. Other rows get one derived from the first
            // destination's country code.
            txtCountryIcon.setVisibility(View.GONE);
        } else {
            List<TravelPlanDestination> listDestinations = travelPlan.getDestinations();
            TravelPlanDestination firstDestination = listDestinations.get(0);

            String destCountryName = OnDotAppUtils.getCountryCode(this, firstDestination.getCountryId(), this.subscriberKey);

            txtCountryIcon.setText(OnDotAppUtils.toCountryIcon(destCountryName));
        }

        // Shown dates and their spoken forms for accessibility
        String startDateLabel = "";
        String endDateLabel = "";
        String spokenStartDate = "";
        String spokenEndDate = "";

        if (this.isInternationalMode) {
            // Reformatting failures are swallowed, so a bad date leaves both labels empty and the
            // date line is not shown.
            try {
                startDateLabel = DateUtils.reformatDate(travelPlan.getStartDate(),
                        XorStringDecoder.decode("", 25 * 29),
                        XorStringDecoder.decode("", 7 * 33));

                endDateLabel = DateUtils.reformatDate(travelPlan.getEndDate(),
                        XorStringDecoder.decode("", 167),
                        XorStringDecoder.decode("", 144));
            } catch (Exception ex) {

            }
            spokenStartDate = startDateLabel;
            spokenEndDate = endDateLabel;
        } else if (this.hasStartDate) {
            if (travelPlan.getStartDate() != null) {
                // Dates here are epoch milliseconds stored as text and parsed through double, so
                // "1700000000000" and "1.7E12" both give 1700000000000L.
                long time = (long) Double.parseDouble(travelPlan.getStartDate());

                startDateLabel = DateUtils.formatMillisInZone(time, XorStringDecoder.decode("", -48 + 25), this.localDateFormat);
                // The spoken variant uses a different pattern from the shown one, so screen
                // readers get a readable form of the same instant.
                spokenStartDate = DateUtils.formatMillisInZone(time, XorStringDecoder.decode("", 1276 / 196), this.localDateFormat);
            }

            if (travelPlan.getEndDate() != null) {
                long time = (long) Double.parseDouble(travelPlan.getEndDate());

                endDateLabel = DateUtils.formatMillisInZone(time, XorStringDecoder.decode("", 584 / 125), this.localDateFormat);
                spokenEndDate = DateUtils.formatMillisInZone(time, XorStringDecoder.decode("", 9 * 55), this.localDateFormat);
            }
        }

        // The date line appears only when both ends were formatted. The spoken range then becomes
        // the third part of the row description.
        if ((!StringUtils.isEmpty(startDateLabel)) && (!StringUtils.isEmpty(endDateLabel))) {
            txtCountryName.setText(startDateLabel + XorStringDecoder.decode("", 6) + endDateLabel);

            StringBuilder dateLabel = new StringBuilder();
            dateLabel.append(spokenStartDate);
            dateLabel.append(XorStringDecoder.decode("", 3));
            dateLabel.append(spokenEndDate);

            title = dateLabel.toString();
            txtCountryName.setVisibility(View.VISIBLE);
        }

        // Status replaces the subtitle only outside international mode, when it is non-empty and
        // the resource flag enables it.
        if ((!this.isInternationalMode) && (travelPlan.getStatus() != null) &&
                (travelPlan.getStatus().length() > 0) &&
                (getResources().getBoolean(R.bool.app_travelPlanStatusShouldShow_enabled))) {

            txtSubtitle.setText(travelPlan.getStatus());
            txtSubtitle.setVisibility(View.VISIBLE);
        }

        row.setTag(travelPlan);
        AgentHooks.setTracedClickListener(row, this.onPlanClick);

        String template = getString(R.string.app_travel_plan_item_content_description);
        // The description template takes three values in order: title, subtitle and spoken date
        // range, which is empty when no dates were shown.
        row.setContentDescription(String.format(template, new Object[] {
                txtTitle.getText(), txtSubtitle.getText(), title }));

        return row;
    }

    /**
     * Processes cursor results by loader id. Null or closed cursors are ignored. Loader 0 applies
     * card rows and ends in applyAccessState. Loader 1 rebuilds travelPlans and then starts loader
     * 0, so the card step always redraws the list with the new plans.
     */
    public void onLoadFinished2(Loader<Cursor> loader, Cursor data)
    {
        super.onLoadFinished(loader, data);
        if ((data != null) && (!data.isClosed())) {
            // Set before either branch. For loader 0, applyAccessState clears it. After loader 1
            // it stays set until the card row is applied.
            isLoading = true;

            switch (loader.getId())
            {
                // Card row
                case 0:
                    while (data.moveToNext())
                    {
                        String cardReference = data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(48, "")));
                        String cardNumber = data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(1215, "")));
                        String userName = data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(4, "")));

                        // Each card row overwrites countryId, so when several rows match, the last
                        // one decides.
                        this.countryId = data.getInt(data.getColumnIndex(XorIntKeyStringDecoder.decode(5, "")));

                        int instructions = data.getInt(data.getColumnIndex(XorIntKeyStringDecoder.decode(4, "")));
                        int locationBitmap = data.getInt(data.getColumnIndex(XorIntKeyStringDecoder.decode(1911, "")));

                        int countryIndex = data.getInt(data.getColumnIndex(XorIntKeyStringDecoder.decode(149, "")));
                        String mnemonicsJson = data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(62, "")));

                        // When present, the JSON's list replaces the supported feature entries. A
                        // parse failure is logged and the store is left as it was.
                        if(mnemonicsJson != null) {
                            ArrayList<String> list = new ArrayList<>();
                            try {
                                Map json = JsonUtils.parseJsonMap(mnemonicsJson);
                                list = (ArrayList<String>) json.get(XorIntKeyStringDecoder.decode(5, ""));
                                SupportedFeatureStore.getInstance(this).saveEntries((List) list);
                            } catch (IOException e) {
                                logger.logError(XorIntKeyStringDecoder.decode(39 * 27, ""), e.getMessage());
                            }
                        }

                        String capability = data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(5, "")));

                        // The capability column must be integer text when it is non-empty. A
                        // shared-card result only ever sets the flag to true.
                        if ((!TextUtils.isEmpty(capability)) && (OnDotAppUtils.isSharedCard(Integer.valueOf(capability).intValue()))) {
                            this.hasSharedCard = true;
                        }
                        int writeCapability = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);

                        // The write bitmap from resources is checked against the card's location
                        // bitmap, using the row found for a fixed key.
                        this.canWrite = hasWriteAccess(locationBitmap,
                                writeCapability, XorIntKeyStringDecoder.decode(35 * 47, ""));

                        // Fills travelPlanViewModels, which onSharedToggleChanged checks before
                        // allowing a change without confirmation.
                        TravelPlanUtils.loadTravelCards(this, cardReference, this.travelPlanViewModels, this.hasCountryLimit);
                        String fiCode = data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(6, "")));
                        String checkoutId = data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(-69, "")));
                        bindCardRow(cardNumber, userName, fiCode, checkoutId);

                        applyAccessState(instructions, locationBitmap, countryIndex, checkoutId);
                    }
                    break;
                // Travel plans of the card
                case 1:
                    if (this.travelPlans == null)
                        this.travelPlans = new ArrayList<>();

                    // The list is cleared and rebuilt on each load, so deleted plans disappear
                    // after any reload.
                    this.travelPlans.clear();
                    while (data.moveToNext())
                    {
                        OndotSubscriberTravelPlan travelPlan = new OndotSubscriberTravelPlan();
                        travelPlan.setCardId(data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(6, ""))));
                        travelPlan.setTravelPlanId(data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(94, ""))));
                        // The status column holds a code, turned into text by lookupCountry. An
                        // unknown code leaves the status null.
                        travelPlan.setStatus(lookupCountry(data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(969, "")))));
                        travelPlan.setStartDate(data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(40, ""))));
                        travelPlan.setEndDate(data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(4, ""))));
                        travelPlan.setContactPhonenumber(data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(65, ""))));
                        travelPlan.setMessageCode(data.getString(data.getColumnIndex(XorIntKeyStringDecoder.decode(1449, ""))));
                        TravelDestinationHelper.loadDestinations(this, travelPlan, this.hasCountryLimit);
                        this.travelPlans.add(travelPlan);
                    }

                    // Only non-international lists are sorted, by country name. The cached flag
                    // keeps the provider's order.
                    if(!isInternationalMode) {
                        if(!CachedListStore.getInstance(getApplicationContext()).contains(XorIntKeyStringDecoder.decode(212 / 33, "")))
                            Collections.sort(this.travelPlans, (first, second) -> compareByCountry(first, second));
                    }
                    try
                    {
                        if (this.loaderManager == null)
                            this.loaderManager = LoaderManager.getInstance(TravelPlanActivity.this);

                        // Chains the card loader after the plans, which makes applyAccessState and
                        // refreshPlanList run with the new travelPlans.
                        initLoaders(new int[]{0});
                    }
                    catch (Exception e)
                    {
                        logger.logError(XorIntKeyStringDecoder.decode(28 - 11, ""), e.getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * Redraws the plan list from travelPlans and decides whether the add row shows. It returns
     * early for one fixed entryPoint value. countryNames is rebuilt along with the rows, so it
     * must already exist (onCreate creates it).
     */
    public void refreshPlanList()
    {
        if (entryPoint.equalsIgnoreCase(XorStringDecoder.decode("", 63 * 57))) {
            return;
        }
        Map cardInfo = OnDotAppUtils.getTravelPlanMap(this, String.valueOf(this.countryId), this.subscriberKey);

        // Without a map the default format is used. With a map, the format entry must exist, since
        // toString is called on it.
        this.localDateFormat = (cardInfo != null ? cardInfo.get(XorStringDecoder.decode("", 8)).toString() : XorStringDecoder.decode("", -61));
        this.layoutTravelPlanList.removeAllViews();
        this.countryNames.clear();
        String btnAddText = getString(R.string.tap_to_add_travel_plan);

        if (!this.isInternationalMode) {
            btnAddText = !CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", 41 * 29)) ? getString(R.string.tap_to_add_country) : btnAddText;
        }

        this.txtTitle.setText(btnAddText);
        this.layoutAddTravelPlan.setContentDescription(this.txtTitle.getText());
        AgentHooks.setTracedClickListener(this.layoutAddTravelPlan, TravelPlanActivity.this);

        // Hidden until the mode checks below show it again.
        this.layoutAddTravelPlan.setVisibility(View.GONE);
        int count = 0;

        if ((this.travelPlans != null) && (!this.travelPlans.isEmpty())) {
            count = this.travelPlans.size();
            for (OndotSubscriberTravelPlan travelPlan : this.travelPlans) {
                // Names are collected for every plan, but only plans with a destination list get a
                // row.
                this.countryNames.add(travelPlan.getCountryName());

                if (travelPlan.getDestinations() != null) {
                    this.layoutTravelPlanList.addView(createPlanView(travelPlan));
                }
            }
        }
        if (this.isInternationalMode) {
            // When the destination limit is met or exceeded, for example a limit of 2 with two
            // plans, the add row stays hidden and the delete hint shows the limit instead of the
            // add info.
            if(getDestinationCount() <= count)
            {
                this.txtInternationalInfo.setValue(String.format(getString(R.string.decoupled_travel_plan_list_bottom_delete_info), new Object[] { getDestinationCount() }));
            }
            else
            {
                this.layoutAddTravelPlan.setVisibility(View.VISIBLE);

                this.txtInternationalInfo.setValue(String.format(getString(R.string.decoupled_travel_plan_list_bottom_info), new Object[] { getDestinationCount(), getCountryCount() }));
            }
        } else {
            this.layoutAddTravelPlan.setVisibility(View.VISIBLE);
            // Without this feature, both the add row and the list are hidden outside international
            // mode, even when plans exist.
            if (!SupportedFeatureStore.getInstance(this).containsFeature(XorStringDecoder.decode("", 417 / 111))) {
                OnDotAppUtils.setViewVisible(false, this.layoutAddTravelPlan);
                OnDotAppUtils.setViewVisible(false, this.layoutTravelPlanList);
            }
        }
    }

    /**
     * Asks before changing the toggle when travel cards exist. OK submits !revertChecked, the
     * state the user picked. Cancel puts the toggle back to revertChecked, which
     * onSharedToggleChanged ignores because toggleChanging was already cleared. No neutral button
     * is passed.
     */
    public void confirmToggleChange(String message, final boolean revertChecked)
    {
        try {
            OnDotDialogUtils.showDialog(this, new DialogCallback() {
                @Override
                public void onNeutralClick() {

                }

                @Override
                public void onPositiveClick() {
                    submitToggleState(!revertChecked);
                }

                @Override
                public void onNegativeClick() {
                    try {
                        toggleInternational.setChecked(revertChecked);
                    } catch (TravelPlanActivity$ArrayOutOfBoundsException e) {

                    }
                }
            }, getString(R.string.app_appName_value), message, null, getString(R.string.app_global_ok_text),
                    getString(R.string.app_global_cancel_text));
        } catch (TravelPlanActivity$ArrayOutOfBoundsException e) {

        }
    }

    /**
     * Untyped loader callback. It forwards to onLoadFinished2 with the data cast to Cursor.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        try {
            onLoadFinished2(loader, (Cursor)data);
        } catch (TravelPlanActivity$ArrayOutOfBoundsException ex) {

        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Back is routed through onDrawerStateChanged(false), so it goes through the same exit
     * confirmation as other exits.
     */
    @Override
    public void onBackPressed() {
        try {
            onDrawerStateChanged(false);
        } catch (TravelPlanActivity$ArrayOutOfBoundsException ex) {

        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (layoutInternationalToggle == view) {
                // toggleChanging is set before the flip so onSharedToggleChanged treats this as a
                // user request.
                toggleChanging = true;
                toggleInternational.setChecked(!toggleInternational.isChecked());
            } else if (layoutAddTravelPlan == view) {
                // Add taps are ignored while a load or submit is running.
                if (isLoading)
                    return;

                if(isInternationalMode) {
                    startWorkflow(null);
                } else {
                    openAddCountry();
                }
            } else if (view == layoutCountry || view == buttonClear) {
                TravelPlanUtils.confirmHomeCountryEdit(TravelPlanActivity.this, cardId, hasSharedCard);
            } else if (view.getId() == R.id.titlebar_icon_left) {
                // Leaving through the title icon asks first when, outside international mode, the
                // toggle is on with no plans, the card can write and the feature is present.
                // Otherwise the drawer opens or closes right away.
                if ((!isInternationalMode) && toggleInternational.isChecked() && (travelPlans.isEmpty()) && (canWrite) &&
                        (SupportedFeatureStore.getInstance(this).containsFeature(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0 ? 1 : 5), "")))) {
                    showExitConfirm(true);
                    return;
                }
                toggleDrawer();
            }
        } catch (TravelPlanActivity$ArrayOutOfBoundsException ex) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Created here because refreshPlanList and the add/open paths call clear and
        // removeDuplicates on it without a null check.
        this.countryNames = new ArrayList<>();

        this.loaderManager = LoaderManager.getInstance(this);

        this.initialized = true;
        // Only the plan loader starts here. The card loader starts when the plans arrive.
        initLoaders(new int[]{ 1 });
    }

    /**
     * Loader 0 selects the card row by cardId. Loader 1 selects plans by cardId plus a flag:
     * cardIndex normally, or 2 in international mode. Plans come back sorted by the given column.
     * Any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        Loader<Cursor> loader = null;
        int flag = this.cardIndex;

        switch (id)
        {
            case 0:
                loader = new CursorLoader(this,
                        CardsProvider.CONTENT_URI, cardsProjection,
                        XorIntKeyStringDecoder.decode(6, "") + this.cardId + "", null, null);
                break;
            case 1:
                if (this.isInternationalMode)
                    flag = 2;

                StringBuilder selection = new StringBuilder();
                selection.append(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 4, ""));
                selection.append(this.cardId);
                selection.append(XorIntKeyStringDecoder.decode(-22 - -15, ""));
                selection.append(XorIntKeyStringDecoder.decode(1517 / 236, ""));
                selection.append("");
                selection.append(flag);

                loader = new CursorLoader(this,
                        SubscriberCountryProvider.CONTENT_URI, countryProjection, selection.toString(), null,
                        XorIntKeyStringDecoder.decode(48, ""));
                break;
        }

        return loader;
    }

    /**
     * Handles controller replies. A null reply is ignored. One response id reloads the config, two
     * ids are ignored, and only the travel plan id acts on the data map's action value. -1 or 2
     * shows the message and reloads the card row, 0 requests the plans again, and other values do
     * nothing.
     */
    @Override
    public void onData(Map<String, Object> response)
    {
        if(response == null)
            return;

        String responseID = "";
        String message = "";

        if(response.containsKey(XorStringDecoder.decode("", 129)))
            responseID = (String) response.get(XorStringDecoder.decode("", 1677));

        String expected = XorStringDecoder.decode("", 627);
        if (expected.equalsIgnoreCase(responseID)) {
            loadConfig(false);
            return;
        }
        if ((responseID.equalsIgnoreCase(XorStringDecoder.decode("", 30))) ||
                (responseID.equalsIgnoreCase(XorStringDecoder.decode("", 13)))) {
            return;
        }

        int act = 0;

        if (response.containsKey(XorStringDecoder.decode("", 1435)))
        {
            Map data = (Map)response.get(XorStringDecoder.decode("", 6));

            if (data == null)
                return;

            Object o = data.get(XorStringDecoder.decode("", 43));
            // The action value must be present and integer text. It defaults to 0 when the data
            // key is absent, which for the travel plan id leads to a new request.
            act = Integer.parseInt(o.toString());

            if((data.containsKey(XorStringDecoder.decode("", -17)))
                    && (data.get(XorStringDecoder.decode("", 697)) != null))
            {
                Object o1 = data.get(XorStringDecoder.decode("", 3));

                // The message comes from the string table by code for this subscriber, and gets
                // template values filled in only when the extra key exists and the text has the
                // placeholder marker.
                message = AssetStrings.getInstance().getPrefixedString(getApplicationContext(), o1.toString(), this.subscriberKey);

                if ((data.containsKey(XorStringDecoder.decode("", 825))) &&
                        (message.contains(XorStringDecoder.decode("", 21)))) {
                    message = AssetStrings.formatTemplate(message, data.get(XorStringDecoder.decode("", 1435)));
                }
            }
            else if((data.containsKey(XorStringDecoder.decode("", 6)))
                    && (data.get(XorStringDecoder.decode("", 3)) != null))
                message = data.get(XorStringDecoder.decode("", -8)).toString();
        }

        String travelPlanError = XorStringDecoder.decode("", 513);

        if(!responseID.equalsIgnoreCase(travelPlanError))
            return;

        if((act == -1) || (act == 2))
        {
            showMessage(message, false);
            // Loading is cleared before the card loader restarts, so applyAccessState and the
            // toggle see a settled state.
            this.isLoading = false;

            if (this.loaderManager == null)
                this.loaderManager = LoaderManager.getInstance(TravelPlanActivity.this);

            initLoaders(new int[]{0});
        }
        else if(act == 0)
            requestTravelPlans();
    }

    /**
     * Shared error path. It dismisses the dialog, enables the toggle again according to canWrite
     * and clears loading so taps work again. The other error overloads delegate here.
     */
    @Override
    public void onError()
    {
        super.onError();
        dismissLoadingDialog();
        toggleInternational.setEnabled(canWrite);
        isLoading = false;
    }

    @Override
    public void onError(int type, String message) {
        onError();
    }

    @Override
    public void onError(McsApiResponse<?> response) {
        onError();
    }

    /**
     * Any direct workflow response goes to logLoadError, which also dismisses the loading dialog.
     */
    @Override
    public void onResponse(Map<String, Object> response) {
        logLoadError();
    }

    @Override
    public void progressedToNextState(String state)
    {
        // Every state other than the single success value counts as a failure.
        String success = Integer.parseInt("") != 0 ? "" : XorStringDecoder.decode("", 117);
        if (!success.equalsIgnoreCase(state))
            logLoadError();
    }

    /**
     * Stores the drawer state in busy2 for showExitConfirm. Outside international mode, with the
     * toggle on, no plans, write access, the feature present and a non-matching entryPoint, it
     * shows the exit confirmation. Otherwise it hands off to handleBackNavigation.
     */
    @Override
    public void onDrawerStateChanged(boolean isOpen)
    {
        this.busy2 = isOpen;

        if((!isInternationalMode) && (toggleInternational.isChecked())) {
            if((travelPlans.isEmpty()) && (canWrite)
                    && (SupportedFeatureStore.getInstance(this)
                    .containsFeature(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0 ? 1 : 45), "")))
                    && (!entryPoint.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") == 0 ? 15 : 1, "")))) {
                showExitConfirm(false);
                return;
            }
        }

        handleBackNavigation(isOpen);
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        try {
            // Request 101 is the add screen and 4300 the detail screen. 102 is not launched in
            // this class. Every other code is passed to the superclass only.
            super.onReceiveActivityResult(requestCode, resultCode, data);
            if (requestCode != 101) {
                if (requestCode == 102 || (requestCode == 4300 && resultCode == RESULT_OK))
                    requestTravelPlans();
            } else if (resultCode == 100) {
                requestTravelPlans();
                if (this.ratingPending)
                    AppRatingPromptHandler.getInstance(
                            (Context) TravelPlanActivity.this)
                            .showRatingPrompt(
                                    AppRatingPromptEvent.TRAVEL_PLAN_SAVED,
                                    true);
                this.ratingPending = false;
            }
        } catch (TravelPlanActivity$ArrayOutOfBoundsException ignored) {

        }
    }

    /**
     * Sends the toggle change. The parameters hold the card id as BigInteger under the card key, a
     * list with cardIndex, and a locations map. That map always lists index 7, and adds either a
     * list [7] under the enabling key or the value 0 under the disabling key. The reply comes back
     * through onData or onError.
     */
    public void submitToggleState(boolean isChecked)
    {
        if (this.controller == null)
            this.controller = new LocationController(this, this);

        Map<String, Object> parameters = new HashMap<>();
        parameters.put(this.cardIdExtraKey, new BigInteger(this.cardId));
        parameters.put(XorIntKeyStringDecoder.decode(119, ""),
                OnDotApiUtils.toIntList(new int[]{ this.cardIndex }));

        Map<String, Object> locations = new HashMap<>();
        locations.put(XorIntKeyStringDecoder.decode(6, ""),
                OnDotApiUtils.toIntList(new int[]{ 7 }));
        locations.put(isChecked ?
                        XorIntKeyStringDecoder.decode(19, "") :
                        XorIntKeyStringDecoder.decode(3135, ""),
                isChecked ?
                        OnDotApiUtils.toIntList(new int[] { 7 }) :
                        Integer.valueOf(0));

        parameters.put(XorIntKeyStringDecoder.decode(56, ""), locations);

        controller.dispatch(XorIntKeyStringDecoder.decode(741, ""), parameters);
    }
}
