/*
 * This activity lets a user create or edit an international travel plan for a card. The plan holds
 * a destination country picked from an autocomplete list and, when isExistingPlan is set, start
 * and end dates plus an optional contact phone number. onCreate reads the card id and starts
 * loader 0, and onLoadFinished2 turns the returned cursor of stored plans into
 * OndotSubscriberTravelPlan objects. loadData inflates the layout, reads intent extras and country
 * details, wires listeners, then calls populateFields and setFocusOrder in that order. On submit,
 * submitPlan validates the fields, packs them into nested maps and dispatches them through the
 * LocationController; onData passes each result map on to handleResult, and back navigation offers
 * to save when a loaded plan has unsaved changes.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.LocationController;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.DatePickerHelper;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.travelplan.CountryOption;
import com.beltera.mcs.views.travelplan.TravelPlanUtils;
import com.beltera.mcs.views.travelplan.workflow.TravelDestinationHelper;
import com.beltera.mcs.widgets.CustomEditText;
import com.beltera.mcs.widgets.SuggestionAdapter;

import util.AgentHooks;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.secure.StringUtils;

public class InternationalTravelPlan extends BaseActivity implements
        View.OnClickListener {
    private CustomEditText phoneNumberInput;
    private TextView startDateText;
    private TextView startDateTitleText;
    private TextView endDateText;
    private TextView endDateTitleText;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private LinearLayout phoneNumberLayout;
    private TextView timeZoneText;
    /**
     * Card the plan belongs to; set in onCreate and again in loadData, then used as the loader's
     * selection argument and as a value in the submitted request.
     */
    private String cardId;
    /**
     * Stays null unless the intent carries the language extra; it is passed as-is to every country
     * lookup in OnDotAppUtils.
     */
    private String languageCode;
    /**
     * Created in loadData before populateFields writes a loaded plan's start into it; setDate
     * overwrites it from the picker, and both calendars go to DatePickerHelper when a picker
     * opens.
     */
    private Calendar startDateCalendar;
    private Calendar endDateCalendar;
    // Passed on when the destinations of a loaded plan are read
    boolean includeDestinations = false;
    /**
     * One pattern shared by display, parsing and the current-date check, so text written by
     * setDate or populateFields can be parsed back by parseDate and compared by hasUnsavedChanges.
     */
    private String dateFormatPattern = XorIntKeyStringDecoder.decode(399, "");
    /**
     * Replaced in loadData by the loaded options; the adapter shows this same list, so the click
     * listener's position indexes the option the user tapped.
     */
    private List<CountryOption> destinationList = new ArrayList<>();
    TextInputLayout countryInputLayout;
    AppCompatAutoCompleteTextView countryInput;
    ImageButton clearCountryButton;
    /**
     * Country of the loaded plan, null for a new plan; isCountryChanged and hasUnsavedChanges
     * compare the field text against it.
     */
    private String countryName = null;
    /**
     * Map key under which each country entry holds its name; getCountryId2 and
     * TravelPlanUtils.loadCountryOptions both read entries with it.
     */
    private String countryKey = XorIntKeyStringDecoder.decode(5, "");
    /**
     * Zone in which plan dates are formatted and parsed; loadData replaces it from the country
     * details when the intent carries a positive country id.
     */
    private String timeZoneId = XorStringDecoder.decode("", -86);
    /**
     * Shown in the time-zone line; when it is empty, populateFields shows a default name instead.
     */
    private String timeZoneName = null;
    /**
     * When true, the date and phone views are shown and submitPlan requires and sends both dates;
     * loadData sets it from a CachedListStore support check.
     */
    boolean isExistingPlan = false;
    boolean hasContactPhone = false;
    /**
     * Read from the intent extras; the value 5 switches the keys used for the flag entries and for
     * the details map in submitPlan.
     */
    private int travelType;
    /**
     * Plan passed in the intent extras; stays null when none is passed.
     */
    private OndotSubscriberTravelPlan travelPlan;
    /**
     * Non-empty only when a plan was loaded; it is then sent with the request and turns on the
     * save prompt on back.
     */
    private String travelPlanId = null;
    /**
     * Name of the country whose id came in the intent; onClick refuses a changed entry that equals
     * this name.
     */
    private String lastValidCountry = null;
    /**
     * Filled from the intent only when its key is present; handleResult passes its size when
     * updating a stored count.
     */
    private ArrayList<String> linkedPlanIds;
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
    /**
     * Read from the intent; in add mode the start date must not be before today, and the title
     * text differs.
     */
    private boolean isAddMode = false;
    /**
     * When true, a successful result goes to handleBackNavigation instead of finishing with result
     * code 100.
     */
    private boolean showDestinations;

    /**
     * Tapping a suggestion sets the field to the chosen option's code, then a decoded string, then
     * the text already typed in the field.
     */
    AdapterView.OnItemClickListener onItemClickListener = (parent, clickedView, position, id) -> {
        countryInput.setText(new StringBuilder().append(destinationList.get(position).getCode()).append(XorIntKeyStringDecoder.decode(146, "")).append(countryInput.getText().toString()).toString());
    };

    /**
     * Shared date-set callback for both pickers; isStart picks which date setDate updates, and any
     * InternationalTravelPlan$NullPointerException it throws is swallowed.
     */
    private void onDatePicked(boolean isStart,DatePicker datePicker, int year, int month,
                                        int day) {
        try {
            setDate(isStart, year, month, day);
        } catch (InternationalTravelPlan$NullPointerException ignored) {

        }
    }
    /**
     * Five column names requested by loader 0 from the travel-plan content URI, decoded once when
     * the class loads.
     */
    static final String queryProjection[] = {
            XorIntKeyStringDecoder.decode(3, ""),
            XorIntKeyStringDecoder.decode(183, ""),
            XorIntKeyStringDecoder.decode(-91, ""),
            XorIntKeyStringDecoder.decode(297, ""),
            XorIntKeyStringDecoder.decode(4, ""), };

    // Decoded at class load; the results are not used
    static {
        XorIntKeyStringDecoder.decode(2, "");
        XorIntKeyStringDecoder.decode(-15, "");
        XorIntKeyStringDecoder.decode(17, "");
    }

/**
 * Must run after loadData has found the views, created the calendars and set timeZoneId, because
 * it formats dates and sets calendar zones with that id. When isExistingPlan is false, it hides
 * every date, time-zone and phone view and sets the Done action so the country field ends input;
 * otherwise the Next action moves focus on.
 */
private void populateFields() {
    if (!this.isExistingPlan) {
        this.timeZoneText.setVisibility(View.GONE);
        this.startDateTitleText.setVisibility(View.GONE);
        this.findViewById(R.id.bottom_line_start_date).setVisibility(View.GONE);
        this.findViewById(R.id.bottom_line_end_date).setVisibility(View.GONE);
        this.findViewById(R.id.lable_travel_dates).setVisibility(View.GONE);
        this.startDateLayout.setVisibility(View.GONE);
        this.endDateTitleText.setVisibility(View.GONE);
        this.endDateLayout.setVisibility(View.GONE);
        this.phoneNumberLayout.setVisibility(View.GONE);
        this.countryInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    } else {
        this.countryInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    // The add-mode flag is read only when its key is present, so an intent without it leaves add
    // mode off.
    if (getIntent().getExtras() != null) {
        if (getIntent().getExtras().containsKey(XorStringDecoder.decode("", 15))) {
            this.isAddMode = getIntent().getBooleanExtra(XorStringDecoder.decode("", 61 * 63), false);
        } else {
            this.isAddMode = false;
        }
    }

    // A serialized plan in the extras means an existing plan is being edited; without one, the
    // fields stay empty and only the time-zone line is filled below.
    if (getIntent().getExtras().getSerializable(XorStringDecoder.decode("", -62)) != null) {
        if ((this.travelPlan = (OndotSubscriberTravelPlan) getIntent().getExtras()
                .getSerializable(XorStringDecoder.decode("", -90))) == null){
            return;
        }else{
            this.travelPlanId  = this.travelPlan.getTravelPlanId();
        }
        String countryCode = null;
        // The name falls back to the first destination when the plan's own name is empty; for
        // example, an empty name with destinations [A, B] takes A's name.
        if (!TextUtils.isEmpty(this.travelPlan.getCountryName())) {
            this.countryName = this.travelPlan.getCountryName();
        } else {
            if (this.travelPlan.getDestinations() != null
                    && !TextUtils.isEmpty(this.travelPlan.getDestinations().get(0).getCountryName())) {
                this.countryName = this.travelPlan.getDestinations().get(0).getCountryName();
            }
        }
        // The code falls back the same way, looking up the first destination's country id in
        // languageCode to get a code.
        if (!TextUtils.isEmpty(this.travelPlan.getCountryCode())) {
            countryCode = this.travelPlan.getCountryCode();
        } else {
            if (this.travelPlan.getDestinations() != null
                    && !TextUtils.isEmpty(this.travelPlan.getDestinations().get(0).getCountryId())) {
                countryCode = OnDotAppUtils.getCountryCode(this, this.travelPlan.getDestinations()
                        .get(0).getCountryId(), this.languageCode);
            }
        }
        // The field is filled only when both name and code are known, as the code's prefix, a
        // space and the name; a plan with a name but no code leaves the field empty.
        if (!TextUtils.isEmpty(this.countryName) && !TextUtils.isEmpty(countryCode)) {
            StringBuilder sb = new StringBuilder();
            sb.append(OnDotAppUtils.getCountryPrefix(countryCode));
            sb.append(" ");
            sb.append(this.countryName);
            this.countryInput.setText(sb.toString());
        }
        if (this.travelPlan.getContactPhonenumber() != null) {
            this.phoneNumberInput.setText(this.travelPlan.getContactPhonenumber());
        }
        if (this.travelPlan.getStartDate() != null) {
            // Dates are stored as numeric strings of epoch milliseconds; parsing through double
            // and truncating turns "12345.0" into 12345.
            long date = (long) Double.parseDouble(this.travelPlan.getStartDate());
            // The title is shown only in existing-plan mode; the earlier step keeps it hidden
            // otherwise.
            if (this.isExistingPlan) {
                this.startDateTitleText.setVisibility(View.VISIBLE);
            }
            // Formatting in timeZoneId keeps the shown day equal to the day parseDate will read
            // back, and hasUnsavedChanges repeats this exact formatting to detect edits.
            String formattedDate = DateUtils.formatMillisInZone(date, this.dateFormatPattern, this.timeZoneId);
            this.startDateText.setText(formattedDate);
            String sString3 = String.format(getString(R.string.app_travelplan_stardate_content_description),
                    formattedDate);
            this.startDateLayout.setContentDescription(sString3);
            this.startDateText.setTextColor(ContextCompat.getColor(this, R.color.Black));
            // The zone is set before the time so the calendar, and the picker opened from it, show
            // the same day as the text.
            this.startDateCalendar.setTimeZone(TimeZone.getTimeZone(this.timeZoneId));
            this.startDateCalendar.setTime(new Date(date));
        }
        if (this.travelPlan.getEndDate() != null) {
            long date2 = (long) Double.parseDouble(this.travelPlan.getEndDate());
            if (this.isExistingPlan) {
                this.endDateTitleText.setVisibility(View.VISIBLE);
            }
            String formattedDate = DateUtils.formatMillisInZone(date2, this.dateFormatPattern,  this.timeZoneId);
            this.endDateText.setText(formattedDate);
            String sString4 = String.format(getString(R.string.app_travelplan_enddate_content_description),
                    formattedDate);
            this.endDateLayout.setContentDescription(sString4);
            this.endDateText.setTextColor(ContextCompat.getColor(this, R.color.Black));
            // Same order as for the start calendar: zone first, then time.
            this.endDateCalendar.setTimeZone(TimeZone.getTimeZone(this.timeZoneId));
            this.endDateCalendar.setTime(new Date(date2));
        }
    }
    String timeZoneLabel = getResources().getString(R.string.app_travelplan_timezone_text);
    String defaultTimeZoneName = XorStringDecoder.decode("", 31 * 57);
    // A null or empty timeZoneName falls back to the decoded default name, so the label always has
    // a value to format in.
    String shownTimeZoneName = !StringUtils.isEmpty(this.timeZoneName) ? this.timeZoneName : defaultTimeZoneName;
    this.timeZoneText.setText(String.format(timeZoneLabel, shownTimeZoneName));
}

    /**
     * Result codes -1 and 2 show the server message, if it has text, and keep the screen open.
     * Code 0 is success: it either hands off to handleBackNavigation or sets result 100, bumps a
     * stored int preference by one and finishes. Any other code does nothing.
     */
    private void handleResult(int intResult, String szMessage) {
        if (intResult == -1 || intResult == 2) {
            if (szMessage.length() > 0) {
                showMessage(szMessage, false);
            }
            return;
        }
        if (intResult == 0) {
            if (this.showDestinations) {
                this.handleBackNavigation(this.showDestinations);
            } else {
                setResult(100);
                // Reads the int preference, passing the size of linkedPlanIds, and saves one more
                // than the value read.
                TravelDestinationHelper.saveIntPreference(this, TravelDestinationHelper.getIntPreference(this, this.linkedPlanIds.size()) + 1);
                finish();
            }
        }
    }
    /**
     * Builds explicit focus and traversal order for keyboards and screen readers and must run
     * after loadData has found the views and set isExistingPlan and hasContactPhone. With dates
     * and phone, the order is country, dates label, start, end, time-zone info, contact label,
     * phone help, phone, submit, cancel; without phone, it runs from info straight to submit. A
     * new plan goes country, submit, cancel.
     */
    private void setFocusOrder() {
        View view;
        iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
        iconView.setNextFocusForwardId(R.id.text_heading_traveling_to);
        if (this.isExistingPlan) {
            countryInput.setNextFocusDownId(R.id.lable_travel_dates);
            findViewById(R.id.lable_travel_dates)
                    .setNextFocusDownId(startDateLayout.getId());
            startDateLayout.setNextFocusDownId(endDateLayout.getId());
            endDateLayout.setNextFocusDownId(R.id.travel_plan_edit_info);
            if (this.hasContactPhone) {
                findViewById(R.id.travel_plan_edit_info)
                        .setNextFocusDownId(R.id.lable_contact_number);
                findViewById(R.id.lable_contact_number)
                        .setNextFocusDownId(R.id.phone_help);
                findViewById(R.id.phone_help).setNextFocusDownId(R.id.contact_phone);
                findViewById(R.id.contact_phone).setNextFocusForwardId(R.id.button_submit);
                findViewById(R.id.contact_phone).setNextFocusDownId(R.id.button_submit);
                view = findViewById(R.id.button_submit);
            } else {
                findViewById(R.id.travel_plan_edit_info)
                        .setNextFocusDownId(R.id.button_submit);
                view = findViewById(R.id.button_submit);
            }
        } else {
            countryInput.setNextFocusDownId(R.id.button_submit);
            view = findViewById(R.id.button_submit);
        }
        // Every branch leaves view pointing at the submit button, so cancel always follows submit.
        view.setNextFocusDownId(R.id.button_cancel);
    }
    /**
     * Click target of the clear button; it empties the country field, and a matching exception is
     * ignored.
     */
    private void clearCountry(View view) {
        try {
            this.countryInput.setText("");
        } catch (InternationalTravelPlan$NullPointerException ignored) {

        }
    }
    /**
     * Delegates to getDisplayValue with a null key and returns null when that throws the matching
     * exception.
     */
    private String getErrorMessage(Map<String, Object> mapFromArray) {
        try {
            return getDisplayValue(mapFromArray, (String) null);
        } catch (InternationalTravelPlan$NullPointerException e) {
            return null;
        }
    }


    /**
     * Creates the controller only once; submitPlan makes the same check, so either may run first.
     */
    @Override
    public void setupViews() {
        if (controller == null) {
            controller = new LocationController(this, this);
        }
    }
    /**
     * Scans the country list from AssetStrings for the default group and returns the id of the
     * first HashMap entry whose name under countryKey equals the given text, ignoring case. For
     * example, "france" matches an entry named "France" with id "12" and returns 12. Entries that
     * are not HashMaps are skipped, and -1 means no entry matched.
     */
    protected int getCountryId2(String strCurrentCountry) {
        int id = -1;

        String szDefaultGroup = getApplicationContext().getString(R.string.app_default_group_id);
        AssetStrings assetStrings = AssetStrings.getInstance();
        String className = XorStringDecoder.decode("", 621);
        List<?> countrylist = assetStrings.getList(getApplicationContext(), className,
                XorStringDecoder.decode("", 22),
                szDefaultGroup);
        for (Object currentCountry : countrylist) {
            if (currentCountry instanceof HashMap<?, ?>) {
                @SuppressWarnings("unchecked")
                HashMap<Object, Object> countryEntry = (HashMap<Object, Object>) currentCountry;

                Object name = countryEntry.get(countryKey);

                if (name.toString().equalsIgnoreCase(strCurrentCountry)) {
                    Object objId = countryEntry.get(XorStringDecoder.decode("", 3));
                    id = Integer.parseInt(objId.toString());
                    break;
                }
            }
        }
        return id;
    }

    /**
     * Parses the text with the shared pattern and formats it again in the default zone, so the
     * result has the pattern's layout and a non-matching text throws ParseException.
     */
    String formatDate(String strISODate) throws ParseException {
        DateFormat dateFormat = new SimpleDateFormat(this.dateFormatPattern,
                Locale.getDefault());
        Date d = dateFormat.parse(strISODate);
        return dateFormat.format(d);
    }
    /**
     * Parsing in timeZoneId makes the result the epoch milliseconds of that moment in the
     * destination zone; submitPlan compares and sends these values.
     */
    protected long parseDate(String strUserDate) throws ParseException {
        DateFormat inputFormat = new SimpleDateFormat(this.dateFormatPattern,
                Locale.getDefault());
        inputFormat.setTimeZone(TimeZone.getTimeZone(this.timeZoneId));
        Date d = inputFormat.parse(strUserDate);
        return d.getTime();
    }

    /**
     * Builds the whole screen and needs this order: read flags and extras, find views and wire
     * listeners, load country options, then populateFields and setFocusOrder, then title and
     * accessibility setup.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void loadData() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                XorStringDecoder.decode("", 4));
        View layout = inflater.inflate(R.layout.layout_travel_plan, null);
        setContentView2(layout);

        TextInputLayout phoneHelperText = findViewById(R.id.contact_phone_text);
        CachedListStore cachedListStore = CachedListStore.getInstance(getApplicationContext());
        String phoneHelpText = XorStringDecoder.decode("", 152);
        // Only switches existing-plan mode on; nothing here turns it off.
        boolean isCountries = cachedListStore.isSupported(phoneHelpText);
        if (isCountries) {
            this.isExistingPlan = true;
        }
        // The phone field needs both the saved flag and a second support check.
        this.hasContactPhone = (TravelDestinationHelper.getSavedFlag(this) && CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", -1)));

        Intent intent = this.getIntent();
        String stringExtra = intent.getStringExtra(XorStringDecoder.decode("", 3));
        this.cardId = stringExtra;
        // languageCode is copied only when the extra exists and is non-null; otherwise it stays
        // null.
        if (intent.hasExtra(XorStringDecoder.decode("", 61))
                && intent.getStringExtra(
                XorStringDecoder.decode("", 41)) != null) {
            this.languageCode = intent.getStringExtra(XorStringDecoder.decode("", 7 * 45));
        }
        // Bundle.getInt returns 0 for a missing key, so a missing country id skips the lookup
        // below and keeps the default zone.
        this.travelType = this.getIntent().getExtras()
                .getInt(XorStringDecoder.decode("", 5));
        int countryId = this.getIntent().getExtras()
                .getInt(XorStringDecoder.decode("", 5 * 5));
        // A positive id gives the name kept for onClick's check and a details map holding the zone
        // id and name; when no map is found, decoded defaults are used.
        if (countryId > 0) {
            this.lastValidCountry = OnDotAppUtils.getCountryName(this, String.valueOf(countryId),
                    this.languageCode);
            Map<String, Object> countryDetailMap = OnDotAppUtils
                    .getCountryDetails(this, String.valueOf(countryId), this.languageCode);
            if (countryDetailMap != null) {
                Object timeZoneValue = countryDetailMap.get(XorStringDecoder.decode("", 575));
                this.timeZoneId = timeZoneValue.toString();
                Object timeZoneNameValue = countryDetailMap.get(XorStringDecoder.decode("", 1947));
                this.timeZoneName = timeZoneNameValue.toString();
            } else {
                this.timeZoneId = XorStringDecoder.decode("", -86);
                this.timeZoneName = XorStringDecoder.decode("", 321 / 57);
            }
        }

        // Both calendars start at the current time and must exist before populateFields and the
        // pickers use them.
        this.startDateCalendar = Calendar.getInstance();
        this.endDateCalendar = Calendar.getInstance();
        TextView countryLabel = findViewById(
                R.id.text_heading_traveling_to);
        this.countryInput = findViewById(R.id.country_name);
        this.countryInputLayout = findViewById(R.id.text_input1);
        this.clearCountryButton = findViewById(R.id.clear_text);
                clearCountryButton.setContentDescription(getString(R.string.app_global_clear_text));
        // The clear button, the two date rows and both buttons get traced click listeners; the
        // rows and buttons route to onClick.
        AgentHooks.setTracedClickListener(this.clearCountryButton, this::clearCountry);

        this.phoneNumberLayout = findViewById(R.id.layout_phone_number);
        this.phoneNumberInput = findViewById(R.id.contact_phone);
        this.startDateText = findViewById(R.id.value_start_time);
        this.startDateLayout = findViewById(
                R.id.layout_start_date);
        this.startDateLayout.setContentDescription(getString(R.string.app_travelevent_titleDateOfDeparture_text_desc));
        AgentHooks.setTracedClickListener(this.startDateLayout, this);
        this.endDateText = findViewById(R.id.value_end_time);
        this.endDateLayout = findViewById(R.id.layout_end_date);
        this.startDateTitleText = findViewById(
                R.id.travelevent_titletext_startdate);
        this.endDateTitleText = findViewById(
                R.id.travelevent_titletext_enddate);
        this.endDateLayout.setContentDescription(getString(R.string.app_travelevent_titleDateOfReturn_text_desc));
        AgentHooks.setTracedClickListener(this.endDateLayout, this);
        Button submitButton1 = findViewById(R.id.button_submit);
        AgentHooks.setTracedClickListener(submitButton1, this);
        Button cancelButton1 = findViewById(R.id.button_cancel);
        AgentHooks.setTracedClickListener(cancelButton1, this);
        this.timeZoneText = findViewById(
                R.id.travel_plan_edit_info);

        // Options are loaded with the same countryKey used by getCountryId2, and the list is kept
        // in destinationList so the click listener's positions match the adapter.
        List<CountryOption> countryList = TravelPlanUtils
                .loadCountryOptions(this, this.countryKey, countryId);
        SuggestionAdapter countryAdapter;
        this.destinationList = countryList;
        countryAdapter = new SuggestionAdapter(this, R.layout.app_dropdown_text, R.id.text1, this.destinationList, true);
        // Suggestions appear after the first typed character.
        this.countryInput.setThreshold(1);
        this.countryInput.setAdapter(countryAdapter);
        this.countryInput.addTextChangedListener(new TravelPlanTextWatcher(this));
        this.countryInput.setOnItemClickListener(this.onItemClickListener);
        this.countryInput.setAccessibilityDelegate(accessibilityDelegate);
        // This runs before populateFields fills the field, so it only sees text already present at
        // this point.
        if (this.countryInput.getText().toString().length() > 0){
            clearCountryButton.setVisibility(View.VISIBLE);
        }
        // to format the phone number
        this.phoneNumberInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        Intent intent1 = this.getIntent();
        // When the key is absent, linkedPlanIds stays null.
        if (intent1.getExtras().containsKey(XorStringDecoder.decode("", 19 * 41))) {
            this.linkedPlanIds = new ArrayList<String>();
            this.linkedPlanIds  = intent1.getStringArrayListExtra(XorStringDecoder.decode("", 178 + 1155));
        }

        // Any exception while filling fields is logged and the screen stays open with whatever was
        // filled so far; focus order is still set afterwards.
        try {
            this.populateFields();
        } catch (Exception ex) {
            this.logger.logDebugWithThrowable(XorStringDecoder.decode("", 68 + 41), ex.getMessage(), ex);
        }
        this.setFocusOrder();
        // The title depends on both modes: existing-plan add, existing-plan edit, country-only
        // add, country-only edit.
        if (this.isExistingPlan) {
            String szMessage;
            if (this.isAddMode) {
                szMessage = this.getString(R.string.tap_to_add_travel_plan);
            } else {
                szMessage = this.getString(R.string.app_travelplan_edit_screen_title);
            }
            this.setupTitleBarWithOptions(true, true, false, szMessage);
        } else {
            countryLabel.setText(getString(R.string.app_travelplan_country));
            countryLabel.setContentDescription(getString(R.string.app_country_heading_content_desc));
            if (isAddMode) {
                this.setupTitleBarWithOptions(true, true, false, getString(R.string.title_travel_plane));
            } else {
                this.setupTitleBarWithOptions(true, true, false, getString(R.string.app_travelevent_edit_screen_title));
            }
            // In country-only mode, the hidden phone helper is also removed from accessibility and
            // focus, and focus from the country layout goes forward to the action button.
            phoneHelperText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            this.startDateText.setFocusable(true);
            this.endDateText.setFocusable(true);
            phoneHelperText.setFocusable(false);
            this.findViewById(R.id.country_layout).setNextFocusForwardId(R.id.action_button);

        }
        // The same edit-box color is applied as the support tint and through
        // OnDotAppUtils.applyTintColor.
        int editTextBackground = ContextCompat.getColor(InternationalTravelPlan.this, R.color.color_edittext_box);
        countryInput.setSupportBackgroundTintList(ColorStateList
                .valueOf(editTextBackground));
        OnDotAppUtils.applyTintColor(countryInput, ContextCompat.getColor(this, R.color.color_edittext_box));

        // Hidden even in existing-plan mode when contact phone is not enabled; populateFields
        // hides it only in country-only mode.
        if (!this.hasContactPhone) {
            this.phoneNumberLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Formats now with the shared pattern in the default zone, then parses that text in
     * timeZoneId, which drops every field the pattern lacks. With a day-only pattern, 15:30 on the
     * device becomes midnight of that calendar day in the destination zone, matching how picked
     * dates are parsed.
     */
    @SuppressLint("SimpleDateFormat")
    public long getCurrentDateMillis() throws ParseException {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
        String formattedDate = sdf.format(cal.getTime());
        return parseDate(formattedDate);
    }

    /**
     * Compares the stripped field text with countryName, or with an empty string when none was
     * loaded, ignoring case. For a new plan, any non-empty text counts as changed; the matching
     * exception yields false.
     */
    boolean isCountryChanged() {
        try {
            String originalCountry = this.countryName != null ? this.countryName : "";
            String destinationString = TravelPlanUtils
                    .stripInvalidChars(this.countryInput.getText().toString());
            return !originalCountry.equalsIgnoreCase(destinationString);
        } catch (InternationalTravelPlan$NullPointerException e) {
            return false;
        }
    }

    /**
     * In existing-plan mode, the phone and each date are compared with the loaded plan's values
     * formatted the same way populateFields showed them, and the first difference returns true.
     * The country is compared last, and only when a country was loaded.
     */
    boolean hasUnsavedChanges() {

        String strTrimmedCountry = TravelPlanUtils
                .stripInvalidChars(this.countryInput.getText().toString());
        if (this.isExistingPlan) {
            if (this.travelPlan.getContactPhonenumber() != null) {
                String currentPhoneNumber = OnDotAppUtils
                        .formatPhoneNumber(this.travelPlan.getContactPhonenumber(), true);
                // The loaded number goes through formatPhoneNumber so it can be compared with text
                // shaped by the formatting watcher on the field.
                if (!currentPhoneNumber.equalsIgnoreCase(this.phoneNumberInput.getText().toString())) {
                    return true;
                }
            } else {
                // A plan with no phone counts as changed as soon as any phone text is entered.
                if (this.travelPlan.getContactPhonenumber() == null
                        && this.phoneNumberInput.getText().toString().length() > 0) {
                    return true;
                }
            }
            if (this.travelPlan.getStartDate() != null) {
                String szCurrentDate = new StringBuilder().append("")
                        .append(DateUtils.formatMillisInZone(
                                (long) Double.parseDouble(this.travelPlan.getStartDate()),
                                this.dateFormatPattern, this.timeZoneId))
                        .toString();
                if (!szCurrentDate.equalsIgnoreCase(this.startDateText.getText().toString())) {
                    return true;
                }
            } else {
                // A plan with no start date counts as changed once the text is non-empty,
                // including the red placeholder submitPlan writes into it.
                if (this.travelPlan.getStartDate() == null
                        && this.startDateText.getText().toString().length() > 0) {
                    return true;
                }
            }
            if (this.travelPlan.getEndDate() != null) {
                String szCurrentDate = new StringBuilder().append("")
                        .append(DateUtils.formatMillisInZone(
                                (long) Double.parseDouble(this.travelPlan.getEndDate()),
                                this.dateFormatPattern, this.timeZoneId))
                        .toString();
                if (!szCurrentDate.equalsIgnoreCase(this.endDateText.getText().toString())) {
                    return true;
                }
            } else {
                if (this.travelPlan.getEndDate() == null
                        && this.endDateText.getText().toString().length() > 0) {
                    return true;
                }
            }
        }
        // With no loaded country, this is false whatever the field holds.
        return this.countryName != null && !this.countryName.equalsIgnoreCase(strTrimmedCountry);
    }
    /**
     * Rebuilds travelPlans from the cursor, clearing it first so a reload does not add duplicates.
     * Each row's card id, plan id, preference type and dates are read by column name, and
     * destinations are attached through TravelDestinationHelper with includeDestinations. A null
     * cursor leaves the list empty.
     */
    public void onLoadFinished2(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);

        if (this.travelPlans == null) {
            this.travelPlans = new ArrayList<>();
        }
        this.travelPlans.clear();

        if (data != null) {
            while (data.moveToNext()) {
                OndotSubscriberTravelPlan currentPlan = new OndotSubscriberTravelPlan();
                currentPlan.setCardId(data.getString(data
                        .getColumnIndex(XorStringDecoder.decode("", 53 * 3))));
                currentPlan.setTravelPlanId(data.getString(data
                        .getColumnIndex(XorStringDecoder.decode("", 100))));
                currentPlan.setPreferenceType(data.getString(data
                        .getColumnIndex(XorStringDecoder.decode("", 4))));
                currentPlan.setStartDate(data.getString(data
                        .getColumnIndex(XorStringDecoder.decode("", 3))));
                currentPlan.setEndDate(data.getString(data
                        .getColumnIndex(XorStringDecoder.decode("", 19))));
                TravelDestinationHelper.loadDestinations(this, currentPlan, this.includeDestinations);
                this.travelPlans.add(currentPlan);
            }
        }
    }

    /**
     * Sets the chosen calendar to midnight of the picked day, where month is 0-based as DatePicker
     * delivers it. It formats that day with the shared pattern and round-trips it through
     * formatDate. The result becomes the row's text, black color and content description, with its
     * title shown; a parse failure is logged under a tag chosen by isStart.
     */
    protected void setDate(boolean isStart, int year, int month, int day) {
        try {
            if (isStart) {
                this.startDateCalendar.set(year, month, day, 0,
                        0, 0);
                DateFormat dateFormat = new SimpleDateFormat(this.dateFormatPattern);
                String strDate = dateFormat.format(this.startDateCalendar.getTime());
                String finaldate = formatDate(strDate);
                this.startDateTitleText.setVisibility(View.VISIBLE);

                this.startDateText.setText(finaldate);
                this.startDateText.setTextColor(
                        ContextCompat.getColor(this, R.color.Black));
                this.startDateLayout.setContentDescription(
                        String.format(getString(R.string.app_travelplan_stardate_content_description), finaldate));
            } else {
                this.endDateCalendar.set(year, month, day, 0,
                        0, 0);
                DateFormat dateFormat = new SimpleDateFormat(this.dateFormatPattern);
                String strDate = dateFormat.format(this.endDateCalendar.getTime());
                String finaldate = formatDate(strDate);
                this.endDateTitleText.setVisibility(View.VISIBLE);
                this.endDateText.setText(finaldate);
                this.endDateText.setTextColor(
                        ContextCompat.getColor(this, R.color.Black));
                this.endDateLayout.setContentDescription(
                        String.format(getString(R.string.app_travelplan_enddate_content_description), finaldate));
            }
        } catch (ParseException e) {
            this.logger.logError(XorIntKeyStringDecoder.decode(isStart ? 856 / 225 : -43 - 27, ""), e.getMessage());
        }
    }
    /**
     * Validates and sends the plan. Empty country text marks the field and stops, and an unknown
     * country shows invalid_country. In existing-plan mode, both dates must be filled with real
     * dates, must not be before today (the start only in add mode), and the end must not precede
     * the start. Then the request maps are built and dispatched.
     */
    @SuppressLint("StringFormatInvalid")
    public void submitPlan() {
        if (this.controller == null) {
            this.controller = new LocationController(this, this);
        }
        // Clears any earlier error mark before checking again.
        OnDotAppUtils.markFieldError(this, this.countryInput, false);
        String strCountry = TravelPlanUtils.stripInvalidChars(this.countryInput.getText().toString());

        if (strCountry.length() <= 0) {
            OnDotAppUtils.markFieldError(this, this.countryInput, true);
            return;
        }

        int countryId = this.getCountryId2(strCountry);

        if (countryId != -1) {
            long startDate = 0L;
            long endDate = 0L;
            if (this.isExistingPlan) {

                // A date counts as missing when it is empty or still shows the placeholder written
                // by an earlier failed submit; the missing row is then set to red placeholder text
                // and focused, and the method returns.
                if (!this.startDateText.getText().toString().equalsIgnoreCase("")
                         && !this.startDateText.getText().toString().equalsIgnoreCase((getString(R.string.app_travelevent_labelDateOfDeparture_text)))) {
                    if (!this.endDateText.getText().toString().equalsIgnoreCase("")
                            && !this.endDateText.getText().toString().equalsIgnoreCase((getString(R.string.app_travelevent_labelDateOfReturn_text)))) {
                        // A date that fails to parse stays 0 and the failure is only logged.
                        try {
                            startDate = this.parseDate(this.startDateText.getText().toString());
                        } catch (ParseException ex) {
                            this.logger.logDebugWithThrowable(XorStringDecoder.decode("", 86 - 17), ex.getMessage(), ex);
                        }
                        try {
                            endDate = this.parseDate(this.endDateText.getText().toString());
                        } catch (ParseException ex) {
                            this.logger.logDebugWithThrowable(XorStringDecoder.decode("", 21 * 11), ex.getMessage(), ex);
                        }
                        try {
                            if (this.isAddMode) {
                                // Compared in the same zone: the start of today in timeZoneId
                                // against the picked start, so a start of today passes and
                                // yesterday fails.
                                if (this.getCurrentDateMillis() > startDate) {
                                    String errorMessage = getResources().getString(R.string.past_date);
                                    errorMessage = String.format(errorMessage, this.startDateTitleText.getText());
                                    this.showMessage(errorMessage, false);
                                    return;
                                }
                            }
                        } catch (ParseException ex) {
                            this.logger.logDebugWithThrowable(XorStringDecoder.decode("", 40 + 86), ex.getMessage(), ex);
                        }
                        try {
                            // The end-date check runs in both add and edit mode.
                            if (this.getCurrentDateMillis() > endDate) {
                                String errorMessage = getResources().getString(R.string.past_date);
                                errorMessage = String.format(errorMessage, this.endDateTitleText.getText());
                                this.showMessage(errorMessage, false);
                                return;
                            }
                        } catch (ParseException ex) {
                            this.logger.logDebugWithThrowable(XorStringDecoder.decode("", 7 + 38), ex.getMessage(), ex);
                        }
                        // The order check is skipped when either parse left 0; for example, start
                        // day 10 and end day 9 both parse and show invalid_date.
                        if (!(endDate == 0 || startDate == 0)) {
                            if (endDate < startDate) {
                                String sCmgrEdit = getResources().getString(R.string.invalid_date);
                                sCmgrEdit = String.format(sCmgrEdit, this.startDateTitleText.getText(), this.endDateTitleText.getText());
                                this.showMessage(sCmgrEdit, false);
                                return;
                            }
                        }
                    } else {
                        this.endDateText.setText(getString(R.string.app_travelevent_labelDateOfReturn_text));
                        this.endDateText.setTextColor(
                                ContextCompat.getColor(this, R.color.Red));
                        this.endDateLayout.setContentDescription(getString(R.string.app_travelevent_labelDateOfReturn_text));
                        this.endDateLayout.requestFocus();
                        this.endDateLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        return;
                    }
                } else {
                    this.startDateText.setText(getString(R.string.app_travelevent_labelDateOfDeparture_text));
                    this.startDateText.setTextColor(
                            ContextCompat.getColor(this, R.color.Red));
                    this.startDateLayout.setContentDescription(getString(R.string.app_travelevent_labelDateOfDeparture_text));
                    this.startDateLayout.requestFocus();
                    this.startDateLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    return;
                }
            }
            String destinationPhonenumber = this.phoneNumberInput.getEditableText().toString();
            // In existing-plan mode, characters matching the decoded regex are removed from the
            // number before sending.
            if (this.isExistingPlan && destinationPhonenumber.length() > 0) {
                destinationPhonenumber = destinationPhonenumber.replaceAll(XorStringDecoder.decode("", 301), "");
            }
            Map<String, Object> postData = new HashMap<String, Object>();
            String destinationCustomerId = XorStringDecoder.decode("", 5);
            postData.put(destinationCustomerId, this.cardId);
            String travelRouteType = XorStringDecoder.decode("", 101);
            // travelType is wrapped in a one-element array and combined by
            // OnDotApiUtils.combineFlags before going into the top-level map.
            int[] productGroupArray = new int[] { this.travelType };
            int productGroupId = OnDotApiUtils.combineFlags(productGroupArray);
            postData.put(travelRouteType, productGroupId);
            Map<String, Object> travelDetails = new HashMap<String, Object>();
            String destination;
            int destinationProductGroup;
            // travelType 5 selects one pair of keys, and any other value another pair, for the two
            // entries that both get combineFlags of 7; the same test picks the key for the details
            // map.
            if (this.travelType == 5) {
                String travelPlanDestination = XorStringDecoder.decode("", 43);
                destinationProductGroup = OnDotApiUtils.combineFlags(new int[] { 7 });
                travelDetails.put(travelPlanDestination, destinationProductGroup);

                destination = XorStringDecoder.decode("", 3);
                destinationProductGroup = OnDotApiUtils.combineFlags(new int[] { 7 });
                travelDetails.put(destination, destinationProductGroup);
            } else {
                destination = XorStringDecoder.decode("", 4);
                destinationProductGroup = OnDotApiUtils.combineFlags(new int[] { 7 });
                travelDetails.put(destination, destinationProductGroup);

                destination = XorStringDecoder.decode("", 6);
                destinationProductGroup = OnDotApiUtils.combineFlags(new int[] { 7 });
                travelDetails.put(destination, destinationProductGroup);
            }
            // The request carries exactly one destination map, holding the country id, a reason
            // value and, when present, dates, phone and plan id.
            List<Object> destinationList = new ArrayList<Object>();
            Map<String, Object> destinationCountry = new HashMap<String, Object>();
            destination = XorStringDecoder.decode("", 12);
            destinationCountry.put(destination, countryId);
            destination = XorStringDecoder.decode("", 4);
            String generalReason = XorStringDecoder.decode("", 4);
            destinationCountry.put(destination, generalReason);
            // Dates and phone go only into existing-plan requests; a country-only plan sends just
            // country and reason.
            if (this.isExistingPlan) {
                String travelToDate = XorStringDecoder.decode("", 2303);
                destinationCountry.put(travelToDate, startDate);
                // the end date is sent as the last second of the selected day
                endDate = endDate + 86399000L;
                destination = XorStringDecoder.decode("", 901);
                destinationCountry.put(destination, endDate);
                destination = XorStringDecoder.decode("", 70);
                destinationCountry.put(destination, destinationPhonenumber);
            }
            // The plan id is added only when editing, so the same request shape serves both create
            // and update.
            if(!StringUtils.isEmpty(this.travelPlanId)){
                destination = XorStringDecoder.decode("", 2655);
                destinationCountry.put(destination, this.travelPlanId);
            }
            destinationList.add(destinationCountry);
            travelDetails.put(XorStringDecoder.decode("", -57), destinationList);
            postData.put(travelType == 5 ? XorStringDecoder.decode("", 8) : XorStringDecoder.decode("", 5),
                    travelDetails);

            controller.dispatch(XorStringDecoder.decode("", -40 - -59), postData);
        } else {
            int clearValue = R.string.invalid_country;
            OnDotAppUtils.showFieldError(this, countryInput, getString(clearValue), true);
        }
    }

    /**
     * Back goes through onDrawerStateChanged(false) so the save prompt can appear; the default
     * back behavior is not called here.
     */
    @Override
    public void onBackPressed() {
        try {
            this.onDrawerStateChanged(false);
        } catch (InternationalTravelPlan$NullPointerException ignored) {

        }
    }
    /**
     * Hides the keyboard on every click, then dispatches by view id to the pickers, submit or
     * cancel. Submit first refuses, with invalid_country, a changed non-empty entry that equals
     * lastValidCountry, ignoring case, or that resolves to no country id; submitPlan then runs its
     * own checks. Cancel finishes without the save prompt.
     */
    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(XorStringDecoder.decode("", 39));
        imm.hideSoftInputFromWindow(this.countryInput.getWindowToken(), 0);
        if (view.getId() == R.id.layout_start_date) {
            this.showDatePicker(true);
        } else {
            if (view.getId() == R.id.layout_end_date) {
                this.showDatePicker(false);
            } else {
                if (view.getId() == R.id.button_submit) {
                    String strCountry = TravelPlanUtils
                            .stripInvalidChars(this.countryInput.getText().toString());
                    if (isCountryChanged() && ((strCountry.length() > 0 && strCountry.equalsIgnoreCase(lastValidCountry)) || (strCountry.length() > 0 && this.getCountryId2(strCountry) <= 0))) {
                        this.showMessage(getString(R.string.invalid_country), false);
                        return;
                    }
                    this.submitPlan();
                } else {
                    if (view.getId() == R.id.button_cancel) {
                        finish();
                    }
                }
            }
        }
    }

    /**
     * cardId is read before initLoaders so onCreateLoader can bind it as the selection argument
     * for loader 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.flagI = true;
        Intent intent = this.getIntent();
        this.cardId = intent.getStringExtra(XorStringDecoder.decode("", 23 * 37));
        this.initLoaders(new int[] { 0 });

    }

    /**
     * Loader 0 queries stored travel plans with the five projected columns, filtered by a decoded
     * column compared to cardId; other ids, or the matching exception, yield null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            try {
                return new CursorLoader(this,
                        SubscriberCountryProvider.CONTENT_URI_TRAVELPLAN,
                        InternationalTravelPlan.queryProjection,
                        XorStringDecoder.decode("", 6)
                                + "?",
                        new String[] { String.valueOf(this.cardId) }, null);
            } catch (InternationalTravelPlan$NullPointerException ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * Ignores null results and ones handled as a logout. It unwraps the nested map, then passes
     * its int result and message to handleResult.
     */
    @Override
    public void onData(Map<String, Object> mapResult) {
        if (mapResult == null) {
            return;
        }
        if (this.handleLogoutAction(this.getDynamicLinkValue(mapResult))) {
            return;
        }

        mapResult = this.getNestedMap2(mapResult);
        if (mapResult == null) {
            return;
        }

        int intResult = this.getIntValue(mapResult);
        String szMessage = this.getErrorMessage(mapResult);

        this.handleResult(intResult, szMessage);
    }

    /**
     * Raw-typed override that casts the data to Cursor and forwards it to onLoadFinished2,
     * ignoring the matching exception.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        try {
            this.onLoadFinished2(loader, (Cursor) data);
        } catch (InternationalTravelPlan$NullPointerException ignored) {

        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            // Focus is scheduled 500 ms after resume.
            scheduleFocus(500L);
        } catch (InternationalTravelPlan$NullPointerException ignored) {

        }
    }
    /**
     * Puts focus on the message view and announces it for screen readers, then calls onPostResume
     * itself, in addition to the call the framework makes after onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.messageView.requestFocus();
        this.messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        this.onPostResume();
    }

    /**
     * Offers to save before leaving: Yes runs submitPlan, and No navigates back with the given
     * flag. The dialog appears only for a loaded plan with unsaved changes; new plans and
     * unchanged ones navigate back at once.
     */
    @Override
    public void onDrawerStateChanged(boolean flag) {
        DialogCallback dialogCallback = new DialogCallback() {

            @Override
            public void onConfirm() {
                try {
                    InternationalTravelPlan.this.submitPlan();
                } catch (InternationalTravelPlan$NullPointerException ignored) {

                }
            }

            @Override
            public void onDecline() {
                try {
                    InternationalTravelPlan.this.handleBackNavigation(flag);
                } catch (InternationalTravelPlan$NullPointerException ignored) {

                }
            }
        };
        if (!StringUtils.isEmpty(this.travelPlanId) && hasUnsavedChanges()) {
            OnDotDialogUtils.showConfirmDialog(this, dialogCallback, getString(R.string.app_appName_value),
                    getString(R.string.confirm_changes_save),
                    getString(R.string.app_global_yes_text),
                    getString(R.string.app_global_no_text), null);
        } else {
            this.handleBackNavigation(flag);
        }
    }

    /**
     * Opens the departure or return picker with a matching title; both calendars and the add-mode
     * flag go to DatePickerHelper, and the chosen date comes back through onDatePicked.
     */
    public void showDatePicker(boolean isStart) {
        String title = getString(R.string.app_travelevent_titleDateOfDeparture_text);
        if (!isStart) {
            title = getString(R.string.app_travelevent_titleDateOfReturn_text);
        }
        DatePickerDialog.OnDateSetListener dateListener = (datePicker, year, month, day) -> onDatePicked(isStart, datePicker, year, month, day);

        DatePickerDialog dialogFromDate = DatePickerHelper.createDatePickerDialog(this,
                dateListener,
                title, isStart, this.startDateCalendar, this.endDateCalendar, this.isAddMode);
        dialogFromDate.show();
    }

    /**
     * Lets screen readers read the country field, or its hint when it is empty.
     */
    View.AccessibilityDelegate accessibilityDelegate = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            try {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Both the typed text and the empty-field hint pass through stripInvalidChars
                // before becoming the node's text.
                String speech = countryInput.getText().length() > 0
                        ? countryInput.getText().toString()
                        : getString(R.string.enter_country_name);
                speech = TravelPlanUtils.stripInvalidChars(speech);
                info.setText(speech);
            } catch (InternationalTravelPlan$NullPointerException ignored) {
            }

        }
    };
}
