package com.beltera.mcs.views.travelplan;

import android.content.Intent;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.LocationController;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.InternationalTravelPlan;
import com.beltera.mcs.views.travelplan.workflow.TravelDestinationHelper;

import util.AgentHooks;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.secure.StringUtils;

/**
 * This activity allows the user to view details about a travel plan as well
 * as allowing them to edit or remove the plan if available.
 **/
public class TravelPlanDetailActivity extends BaseActivity implements View.OnClickListener {
    /*
     * Travel plan id key.
     */
    private String travelPlanIdKey = XorIntKeyStringDecoder.decode(-6, "");

    /*
     * Extra keys.
     */
    private String travelPlanExtraKey = XorIntKeyStringDecoder.decode(101, "");
    private String destinationsExtraKey = XorIntKeyStringDecoder.decode(41, "");

    /*
     * Travel plan being shown.
     */
    private OndotSubscriberTravelPlan travelPlan;

    /*
     * Title.
     */
    TextView titleText;

    /*
     * Country name.
     */
    LinearLayout countryNameLayout;
    TextView countryNameText;

    /**
     * End date
     */
    LinearLayout endDateLayout;
    TextView endDateText;

    /*
     * Start date.
     */
    LinearLayout startDateLayout;
    TextView startDateText;

    /*
     * Timezone label.
     */
    LinearLayout timeZoneLayout;
    TextView timeZoneText;

    /*
     * Contact number layout
     */
    LinearLayout contactNumberLayout;
    TextView contactNumberText;

    /**
     * Buttons
     */
    Button editButton;
    Button deleteButton;

    /*
     * Locale
     */
    private String locale;

    /*
     * Format for dates
     */
    private String dateFormat = XorIntKeyStringDecoder.decode(2745, "");

    /*
     * Date format used for the content description
     */
    private String dateDescriptionFormat = XorIntKeyStringDecoder.decode(58, "");

    /*
     * Flag to indicate if the plan details beyond the country are shown
     */
    private boolean isContactEnabled = false;

    /*
     * Pending plan id of the request in progress
     */
    String pendingTravelPlanId = null;

    /**
     * Type of plan to fetch data for
     **/
    private int planType = -1;

    /**
     * Plan id to request data for
     **/
    private String travelPlanId = XorIntKeyStringDecoder.decode(1287, "");

    /**
     * Region id to request data for
     **/
    private int regionId = -1;

    /**
     * Timezone Name
     */
    private String timeZoneName = XorIntKeyStringDecoder.decode(5, "");

    /**
     * Time format
     */
    private String timeFormat = XorIntKeyStringDecoder.decode(371, "");

    /**
     * Destination ids
     */
    private ArrayList<String> destinationIds;

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        /*
         * Open view
         */
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", -78));
        View layoutView = inflater.inflate(R.layout.layout_travelplan_details, null);
        setContentView2(layoutView);

        /*
         * Attempt to setup titlebar
         */
        setupTitleBarWithOptions(true, true, false, getString(R.string.text_travel_plan));

        /*
         * Setup navigation sequence for accessibility
         */
        iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
        iconView.setNextFocusForwardId(R.id.text_travel_plan_page_title);

        /*
         * Local variables
         */
        this.planType = 6;

        /*
         * Get the information passed in from the intent
         */
        if (getIntent().getExtras() != null) {
            travelPlanId = getIntent().getExtras().getString(travelPlanIdKey);
            this.locale = getIntent().getExtras().getString(XorStringDecoder.decode("", 3));
            this.regionId = getIntent().getExtras().getInt(XorStringDecoder.decode("", 236));
        }

        /*
         * Get the time zone details for the region
         */
        Map resultMap = OnDotAppUtils.getTimeZoneDetails(this, String.valueOf(this.regionId), this.locale);
        if (resultMap != null) {
            this.timeFormat = resultMap.get(XorStringDecoder.decode("", 83)).toString();
            this.timeZoneName = resultMap.get(XorStringDecoder.decode("", 33)).toString();
        }

        /*
         * If the plan was passed in, then grab that now
         */
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable(travelPlanExtraKey) != null) {
            this.travelPlan = (OndotSubscriberTravelPlan) getIntent().getExtras().getSerializable(travelPlanExtraKey);
        }

        /*
         * Destination ids
         */
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(destinationsExtraKey)) {
            this.destinationIds = new ArrayList<String>();
            this.destinationIds = getIntent().getStringArrayListExtra(destinationsExtraKey);
        }

        /*
         * Setup view objects
         */
        this.titleText = (TextView) findViewById(R.id.text_travel_plan_page_title);
        this.titleText.setNextFocusForwardId(R.id.layout_country_name);

        /*
         * Country name
         */
        this.countryNameLayout = (LinearLayout) findViewById(R.id.layout_country_name);
        this.countryNameText = (TextView) findViewById(R.id.text_country_name);

        /*
         * End date layout
         */
        this.endDateLayout = (LinearLayout) findViewById(R.id.layout_end_date);
        this.endDateText = (TextView) findViewById(R.id.text_end_date);

        /*
         * Start date
         */
        this.startDateLayout = (LinearLayout) findViewById(R.id.layout_start_date);
        this.startDateText = (TextView) findViewById(R.id.text_start_date);

        /*
         * Timezone
         */
        this.timeZoneLayout = (LinearLayout) findViewById(R.id.layout_time_zone);
        this.timeZoneText = (TextView) findViewById(R.id.text_timezone);

        /*
         * Contact number
         */
        this.contactNumberLayout = (LinearLayout) findViewById(R.id.layout_contact_number);
        this.contactNumberText = (TextView) findViewById(R.id.text_contact_number);

        /*
         * Format the phone number as it is typed in
         */
        this.contactNumberText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        /*
         * Button
         */
        this.editButton = (Button) findViewById(R.id.button_edit_travel_plan);
        AgentHooks.setTracedClickListener(this.editButton, this);

        this.deleteButton = (Button) findViewById(R.id.button_delete_travel_plan);
        AgentHooks.setTracedClickListener(this.deleteButton, this);

        /*
         * Determine whether the plan details are supported
         */
        CachedListStore cacheStore = CachedListStore.getInstance(getApplicationContext());
        this.isContactEnabled = cacheStore.isSupported(XorStringDecoder.decode("", 24));

        /*
         * Bind the info
         */
        bindPlanDetails();
    }

    /**
     * Attempts to bind the travel plan details to the appropriate view.
     **/
    private void bindPlanDetails() {
        /*
         * Hide the optional rows until the plan is bound
         */
        this.endDateLayout.setVisibility(View.GONE);
        this.startDateLayout.setVisibility(View.GONE);
        this.timeZoneLayout.setVisibility(View.GONE);
        this.contactNumberLayout.setVisibility(View.GONE);
        this.countryNameText.setNextFocusForwardId(this.editButton.getId());

        if (this.travelPlan != null) {
            // Get the country name from the first destination
            this.countryNameText.setText(this.travelPlan.getDestinations().get(/* First destination */0).getCountryName());

            /*
             * If there is an end date
             */
            if (this.travelPlan.getEndDate() != null) {
                this.countryNameText.setNextFocusForwardId(this.startDateLayout.getId());
                this.endDateLayout.setVisibility(View.VISIBLE);
                this.timeZoneLayout.setVisibility(View.VISIBLE);
                this.endDateText.setText(DateUtils.formatMillisInZone(Long.parseLong(this.travelPlan.getEndDate()), this.dateFormat, this.timeFormat));

                // Set up contentDescription for endText
                this.endDateText.setContentDescription(DateUtils.formatMillisInZone(Long.parseLong(this.travelPlan.getEndDate()),
                        this.dateDescriptionFormat, this.timeFormat));
            }

            /*
             * If there is a start date
             */
            if (this.travelPlan.getStartDate() != null) {
                this.startDateLayout.setNextFocusForwardId(this.endDateLayout.getId());
                this.endDateLayout.setNextFocusForwardId(this.timeZoneLayout.getId());
                this.timeZoneLayout.setNextFocusForwardId(this.editButton.getId());
                this.startDateLayout.setVisibility(View.VISIBLE);
                this.timeZoneLayout.setVisibility(View.VISIBLE);
                this.startDateText.setText(DateUtils.formatMillisInZone(Long.parseLong(this.travelPlan.getStartDate()), this.dateFormat, this.timeFormat));

                // Set up contentDescription for startText
                this.startDateText.setContentDescription(DateUtils.formatMillisInZone(Long.parseLong(this.travelPlan.getStartDate()),
                        this.dateDescriptionFormat, this.timeFormat));
            }

            // Time zone
            this.timeZoneText.setText(this.timeZoneName);

            if (TravelDestinationHelper.getSavedFlag(this)) {
                CachedListStore cacheStore = CachedListStore.getInstance(getApplicationContext());
                if (cacheStore.isSupported(XorIntKeyStringDecoder.decode(4, ""))
                        && this.travelPlan.getContactPhonenumber() != null) {
                    this.contactNumberLayout.setVisibility(View.VISIBLE);
                    this.contactNumberText.setText(OnDotAppUtils.formatPhoneNumber(this.travelPlan.getContactPhonenumber(), false));

                    // Content description for the contact number
                    this.contactNumberText.setContentDescription(CommaJoiner.joinWithCommas(this.contactNumberText.getText().toString()
                            .replaceAll(XorIntKeyStringDecoder.decode(1457, ""), "")));
                }
            }
        }

        /*
         * Only the country is shown when the details are not enabled
         */
        if (this.isContactEnabled == false) {
            this.setupTitleBarWithOptions(true, true, false, this.getString(R.string.app_travelplan_country));
            this.titleText.setText(this.getString(R.string.app_travelplan_details_country_label));
            titleText.setContentDescription(this.getString(R.string.app_travelplan_country_details_heading_description));
            this.endDateLayout.setVisibility(View.GONE);
            this.startDateLayout.setVisibility(View.GONE);
            this.timeZoneLayout.setVisibility(View.GONE);
            this.contactNumberLayout.setVisibility(View.GONE);
        }

    }

    private class ParseException extends RuntimeException {
    }

    /**
     * Begins edit dialog for the user with the appropriate information.
     *
     * @param travelPlan Plan to edit information for.
     **/
    private void openEditPlan(OndotSubscriberTravelPlan travelPlan) {
        Intent detailsIntent = new Intent(this, InternationalTravelPlan.class);
        detailsIntent.putExtra(XorStringDecoder.decode("", -23), this.planType);
        detailsIntent.putExtra(this.travelPlanIdKey, this.travelPlanId);
        detailsIntent.putExtra(XorStringDecoder.decode("", 4),
                this.regionId);
        detailsIntent.putExtra(XorStringDecoder.decode("", 25), false);
        detailsIntent.putExtra(XorStringDecoder.decode("", -29), this.locale);
        detailsIntent.putStringArrayListExtra(this.destinationsExtraKey, this.destinationIds);
        detailsIntent.putExtra(this.travelPlanExtraKey, travelPlan);
        getNavigationHelper().launch(detailsIntent, 101, this);
    }

    /**
     * Asks the user for confirmation to remove their travel plan.
     **/
    private void showDeleteConfirmation() {
        String countryName = "";
        if (travelPlan != null) {
            countryName = this.travelPlan.getCountryName();
        }
        /*
         * Setup callback
         */
        DialogCallback callback = new DialogCallback() {

            @Override
            public void onPositive() {
                try {
                    // Begin execution now
                    sendPlanRequest();
                } catch (ParseException e) {
                    // Ignored
                }
            }

            @Override
            public void onNegative() {
                // Ignore action
            }

            @Override
            public void onNeutral() {
                // Ignore action
            }
        };

        /*
         * Present dialog
         */
        showAlertDialog(callback, getString(R.string.app_appName_value),
                String.format(getString(R.string.app_region_confirmDelete_text), countryName),
                this.getString(R.string.app_global_yes_text), this.getString(R.string.app_global_no_text), null);
    }

    /**
     * Builds and sends the travel plan request to the server.
     **/
    public void sendPlanRequest() {
        // Check if controller set
        if (this.controller == null) {
            this.controller = new LocationController(this, this);
        }

        /*
         * Setup data for the request
         */
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(travelPlanIdKey, new BigInteger(this.travelPlanId));
        params.put(XorIntKeyStringDecoder.decode(90, ""),
                OnDotApiUtils.combineFlags(new int[]{this.planType}));

        Map<String, Object> travelPlan = new HashMap<String, Object>();
        if (this.planType == 5) {
            travelPlan.put(XorIntKeyStringDecoder.decode(3, ""), OnDotApiUtils.combineFlags(new int[]{7}));
            travelPlan.put(XorIntKeyStringDecoder.decode(120, ""), OnDotApiUtils.combineFlags(new int[]{7}));
        } else {
            travelPlan.put(XorIntKeyStringDecoder.decode(1457, ""), OnDotApiUtils.combineFlags(new int[]{7}));
            travelPlan.put(XorIntKeyStringDecoder.decode(-89, ""), OnDotApiUtils.combineFlags(new int[]{7}));
        }
        List<Map<String, Object>> destinations = new ArrayList<Map<String, Object>>();

        Map<String, Object> d1 = new HashMap<String, Object>();
        d1.put(XorIntKeyStringDecoder.decode(82, ""),
                XorIntKeyStringDecoder.decode(2331, ""));
        if (this.travelPlan != null) {
            d1.put(XorIntKeyStringDecoder.decode(109, ""), this.travelPlan.getCountryId());
            if (!StringUtils.isEmpty(this.travelPlan.getTravelPlanId())) {
                d1.put(XorIntKeyStringDecoder.decode(4, ""),
                        this.travelPlan.getTravelPlanId());

            }
        }

        destinations.add(d1);
        travelPlan.put(XorIntKeyStringDecoder.decode(143, ""), destinations);

        params.put(XorIntKeyStringDecoder.decode(this.planType == 5 ? 14 : 159, ""), travelPlan);

        // Set pending plan id
        this.pendingTravelPlanId = this.travelPlan != null ? this.travelPlan.getTravelPlanId() : null;

        /*
         * Send request
         */
        this.controller.dispatch(XorIntKeyStringDecoder.decode(30, ""),
                params);

    }

    @Override
    public void onClick(View v) {
        try {
            /*
             * Check which button was clicked
             */
            if (this.editButton == v) {
                /*
                 * Open the editing dialog
                 */
                openEditPlan(this.travelPlan);
            } else if (this.deleteButton == v) {
                /*
                 * Display a confirmation dialog
                 */
                showDeleteConfirmation();

            }
        } catch (ParseException e) {
            // Ignored
        }
    }

    @Override
    public void onData(Map<String, Object> map) {
        // Check parameter
        if (map == null) {
            return;
        }

        /*
         * Grab the action that was just completed.
         */
        String action = "";
        if (map.containsKey(XorStringDecoder.decode("", 387))) {
            action = (String) map.get(XorStringDecoder.decode("", 129));
        }

        boolean reloadRequested = action.equalsIgnoreCase(XorStringDecoder.decode("", 143));

        if (reloadRequested) {
            // All done
            this.loadConfig(false);
            return;

        }

        if (!action.equalsIgnoreCase(XorStringDecoder.decode("", 675))
                && !action.equalsIgnoreCase(XorStringDecoder.decode("", 6))) {
            /*
             * Grab the status code and related message
             */
            int statusCode;
            String message = "";

            if (map.containsKey(XorStringDecoder.decode("", 4))) {
                // Get data map
                Map dataMap = (Map) map.get(XorStringDecoder.decode("", 6));

                if (dataMap == null) {
                    return;
                }

                // Status code
                statusCode = Integer.parseInt(dataMap.get(XorStringDecoder.decode("", 5)).toString());

                if (dataMap.containsKey(XorStringDecoder.decode("", -63))
                        && dataMap.get(XorStringDecoder.decode("", -26)) != null) {
                    message = AssetStrings.getInstance()
                            .getJoinedText(
                                    getApplicationContext(),
                                    dataMap.get(XorStringDecoder.decode("", 224)).toString(),
                                    this.locale);

                    // Merge the parameters into the message
                    if (dataMap.containsKey(XorStringDecoder.decode("", 74))
                            && message.contains(XorStringDecoder.decode("", 55))) {
                        message = AssetStrings.formatTemplate(message,
                                dataMap.get(XorStringDecoder.decode("", 5)));
                    }
                } else if (dataMap.containsKey(XorStringDecoder.decode("", 13))
                        && dataMap.get(XorStringDecoder.decode("", 144)) != null) {
                    message = dataMap.get(XorStringDecoder.decode("", -10)).toString();
                }
            } else {
                statusCode = 0;
            }

            /*
             * Based on the action the data was a response to, do something.
             */
            if (action.equalsIgnoreCase(XorStringDecoder.decode("", 124))) {
                if (statusCode == -1 || statusCode == 2) {
                    pendingTravelPlanId = null;
                    showMessage(message, false);
                } else if (statusCode == 0) {
                    if (action.equals(XorStringDecoder.decode("", 893))
                            && !StringUtils.isEmpty(pendingTravelPlanId)) {
                        logger.logError(XorStringDecoder.decode("", 6),
                                XorStringDecoder.decode("", 235));

                        /*
                         * Remove the local records and reset the pending travel plan id.
                         */
                        deleteCountryRecords(pendingTravelPlanId);
                        pendingTravelPlanId = null;
                    }

                    /*
                     * Success, now get out of here:
                     */
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }

    }

    @Override
    public void onError()
    {
        try {
            super.onError();

            /*
             * Clear the pending plan id
             */
            pendingTravelPlanId = null;
        } catch (ParseException e) {
            // Ignored
        }
    }
    
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onReceiveActivityResult(requestCode, resultCode, intent);

        // Close when the edit screen returned result code 100
        if (requestCode == 101 && resultCode == 100) {
            setResult(RESULT_OK);
            finish();

        }
    }

    private void deleteCountryRecords(String planId) {
        StringBuilder sb = new StringBuilder();

        sb.append(XorIntKeyStringDecoder.decode(1161, "")).append(planId)
                .append("");
        getContentResolver().delete(SubscriberCountryProvider.CONTENT_URI, sb.toString(), null);
    }
}
