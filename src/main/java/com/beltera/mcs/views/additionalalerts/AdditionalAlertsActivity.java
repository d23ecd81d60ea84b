/*
 * Shows and edits the extra alert settings of one card. loadData reads the card id from the
 * launching intent and starts a loader. The loader's result receiver fills the shared categories
 * and alertTypes lists and hands alertTypes to the recycler adapter, while requestAlertTypes
 * separately dispatches a fetch through the controller. Package-level methods toggle, expand or
 * set the days value of an entry in alertTypes. Saving first copies those edits into the matching
 * category entries in validateAlerts, then dispatches them in submitAlerts. A JSON snapshot taken
 * when results arrive lets back and drawer moves ask whether to save first.
 */
package com.beltera.mcs.views.additionalalerts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.dynamicworkflow.data.utils.JsonConverter;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.utils.ActionMaskHelper;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.additionalalerts.model.AlertCategoryRequest;

import com.google.gson.Gson;

import util.AgentHooks;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener for the action button, and SummaryCallback so the loader can
 * pass the card summary straight back as well as through the result receiver.
 */
public class AdditionalAlertsActivity extends BaseActivity implements View.OnClickListener, AdditionalAlertLoader.SummaryCallback {

    /**
     * Alert categories from the last loader result. validateAlerts writes edits into them,
     * submitAlerts sends them, and hasUnsavedChanges compares them by position with
     * savedCategoriesJson.
     */
    private final List<AlertCategory> categories = new ArrayList<>();
    /**
     * Flat list of alert types shown by the adapter. Indexes passed to toggleEnabled,
     * toggleExpanded, onDaysPicked and the channel getters are positions in this list.
     */
    private final List<AlertType> alertTypes = new ArrayList<>();
    private String cardId;
    /**
     * JSON form of the categories as received. It stays null until the first successful result,
     * and while null the unsaved-changes check reports no changes.
     */
    private String savedCategoriesJson;
    private AlertTypeAdapter alertAdapter;

    /**
     * Answers the save-changes prompt: yes validates and submits, no leaves using the drawer state
     * busy2 recorded by onDrawerStateChanged.
     */
    DialogCallback actionListener = new DialogCallback() {
        @Override
        public void onPositiveClick() {
            trySave();
        }

        @Override
        public void onNegativeClick() {
            handleBackNavigation(busy2);
        }
    };

    /**
     * The extra key here must match the one loadData reads back, or cardId comes out null there.
     */
    public static Intent createIntent(Context context, String cardId) {
        Intent intent = new Intent(context, AdditionalAlertsActivity.class);
        intent.putExtra(XorIntKeyStringDecoder.decode(6, ""), cardId);
        return intent;
    }

    @Override
    public void setupViews() {
        if(controller == null) controller = new DashboardController(this, this);
        // Relies on cardId already holding a decimal card id, since requestAlertTypes parses it
        // into a BigInteger.
        requestAlertTypes();
    }

    private void setupFab(){
        fab.setVisibility(View.VISIBLE);
        AgentHooks.setOnClickListener(fab, this);
    }

    @Override
    public void loadData() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(114, ""));
        View contentView = inflater.inflate(R.layout.activity_additional_alerts, null);
        setContentView2(contentView);
        boolean startDrawerEnabled = true;
        boolean backButtonVisible = true;
        boolean actionButtonVisible = false;
        setupTitleBarWithOptions(startDrawerEnabled, backButtonVisible, actionButtonVisible, getString(R.string.app_cards_additional_alerts_text));
        focusContent();
        setupFab();
        Intent intent = getIntent();
        cardId = intent.getStringExtra(XorIntKeyStringDecoder.decode(6, ""));
        AdditionalAlertLoader additionalAlertLoader = new AdditionalAlertLoader();
        // The receiver's handler runs on the main looper, so the list and adapter updates it makes
        // happen on the UI thread. The activity also passes itself so the summary can arrive
        // through onSummary.
        additionalAlertLoader.start(this, cardId, new AdditionalAlertResultReceiver(new Handler(Looper.getMainLooper())), this);
        setupRecyclerView();
    }

    @Override
    public void onSummary(CardSummary summary) {
        // A null summary leaves the header as it was.
        if (summary != null) {
            bindCardSummary(summary);
        }
    }

    private void bindCardSummary(CardSummary summary) {
        String cardNumberMaksed = summary.getCrdNoMask();
        if (cardNumberMaksed != null) {
            // Spaces are stripped before the length check: "XXXX XXXX XXXX 1234" becomes 16
            // characters and is cut to its last four, "1234", while a number of five characters or
            // fewer is shown whole.
            String crdNbr = cardNumberMaksed.replace(" ", "");
            if (crdNbr.length() > 5) {
                crdNbr = crdNbr.substring(crdNbr.length() - 4);
            }
            TextView txtCardNumber = findViewById(R.id.txtCardNumber);
            txtCardNumber.setText(AssetStrings.lookupText(getApplicationContext(), summary.getCardType(), summary.getGroupId()) + getString(R.string.app_card_number_prefix_text) + crdNbr);
            // The spoken description uses the separate ending-in text and passes the digits
            // through CommaJoiner.joinWithCommas rather than using them as displayed.
            txtCardNumber.setContentDescription(AssetStrings.lookupText(getApplicationContext(), summary.getCardType(), summary.getGroupId()) + getString(R.string.app_global_placeholderEndingIn_text) + CommaJoiner.joinWithCommas(crdNbr));
            messageView.requestFocus();
        }
        ViewFlipper vfUserNames = findViewById(R.id.vfUserNames);
        // Cardholder names are shown even when the masked number is null; only the summary itself
        // must be non-null.
        OnDotAppUtils.showCardHolderNames(this, summary.getCardHolderName(), vfUserNames, null, true);
    }

    protected void requestAlertTypes() {
        if (controller == null) {
            controller = new DashboardController(this, this);
        }
        Map<String, Object> dataModel = new HashMap<>();
        // The request carries the action mask available to this activity and the card id wrapped
        // in a one-element list of BigInteger.
        dataModel.put(XorStringDecoder.decode("", 94), ActionMaskHelper.getAvailableActionMask(this));
        List<BigInteger> cardIdList = new ArrayList<>();
        // new BigInteger throws NumberFormatException if cardId is not a decimal string, and
        // NullPointerException if it is null.
        cardIdList.add(new BigInteger(cardId));
        dataModel.put(XorStringDecoder.decode("", 6), cardIdList);
        controller.dispatch(XorStringDecoder.decode("", 143), dataModel);
    }

    @Override
    public void onBackPressed() {
        // An open start drawer is closed and the back press ends there. Otherwise the press goes
        // through the same unsaved-changes check as a drawer change, with false meaning the drawer
        // is not open.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
            return;
        }
        onDrawerStateChanged(false);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view other than action_button are ignored.
        if (v.getId() == R.id.action_button) {
            trySave();
        }
    }

    private void trySave() {
        // Submission happens only when validation passes; validateAlerts shows its own dialog when
        // it fails.
        if (validateAlerts()) {
            submitAlerts();
        }
    }

    /** The most days the alert type's attribute takes. */
    int getChannelState(int position, int channel) {
        // position and channel are added to form one index into alertTypes, so position 2 with
        // channel 1 reads entry 3. A type without an attribute yields 1.
        DynamicAttribute attribute = alertTypes.get(position + channel).getDynamicAttribute();
        return attribute == null ? 1 : attribute.getMaxValue();
    }

    /** The days chosen now for the alert type's attribute. */
    int getChannelLabel(int position, int channel) {
        DynamicAttribute attribute = alertTypes.get(position + channel).getDynamicAttribute();
        // Any RuntimeException falls back to 1, covering both a missing attribute and an
        // unparsable selected value: "7" gives 7, while null or "" gives 1.
        try {
            return Integer.parseInt(attribute.getSelectedValue());
        } catch (RuntimeException e) {
            return 1;
        }
    }

    void showDaysPicker(int categoryIndex, int alertTypeIndex, int min, int max, int current) {
        // The lambda carries the alert type index, so the picked value is written back to the same
        // entry of alertTypes.
        NumberPicker.OnValueChangeListener listener =
                (picker, oldVal, newVal) -> onDaysPicked(alertTypeIndex, picker, oldVal, newVal);
        DaysPickerDialog newFragment = DaysPickerDialog.newInstance(this, listener,
                new DaysPickerDialog.DaysRange(min, max, current), alertTypes.get(alertTypeIndex), alertTypeIndex);
        newFragment.show(getSupportFragmentManager(), XorStringDecoder.decode("", -81));
    }

    void toggleEnabled(int index) {
        AlertType alertType = alertTypes.get(index);
        // Enabling an alert also expands it and disabling collapses it, so expanded follows the
        // new enabled state.
        alertType.setEnabled(!alertType.isEnabled());
        alertType.setExpanded(alertType.isEnabled());
        alertTypes.set(index, alertType);
        // The same object is set back and the whole list is handed to the adapter again, so the
        // rows redraw.
        alertAdapter.setAlertTypes(alertTypes);
    }

    private void onDaysPicked(int alertTypeIndex, NumberPicker picker, int oldVal, int newVal) {
        AlertType alertType = alertTypes.get(alertTypeIndex);
        if (alertType.getDynamicAttribute() != null) {
            // Both value and selectedValue get the number as text. getChannelLabel and
            // validateAlerts read selectedValue, while getDynamicValue and the disabled-type
            // cleanup read value. A type without an attribute is left unchanged and the adapter is
            // not refreshed.
            alertType.getDynamicAttribute().setValue(String.valueOf(newVal));
            alertType.getDynamicAttribute().setSelectedValue(String.valueOf(newVal));
            alertAdapter.setAlertTypes(alertTypes);
        }
        XorStringDecoder.decode("", 208);
        // The status text is built but not used
        String statusString = XorStringDecoder.decode("", 6) + newVal;
        statusString.toString();
    }

    /**
     * Holds its inputs in fields for direct use, and in the argument bundle so they survive
     * re-creation.
     */
    public static class DaysPickerDialog extends DialogFragment {

        private Context context;
        private NumberPicker.OnValueChangeListener valueListener;
        private DaysRange range;
        private AlertType alertType;

        /** For the fragment manager when it re-creates the dialog; onCreateDialog then takes back what newInstance kept. */
        public DaysPickerDialog() {
        }

        public DaysPickerDialog(Context context,
                                NumberPicker.OnValueChangeListener valueListener,
                                DaysRange range,
                                AlertType alertType) {
            this.context = context;
            this.valueListener = valueListener;
            this.range = range;
            this.alertType = alertType;
        }

        public static DaysPickerDialog newInstance(Context context,
                                                   NumberPicker.OnValueChangeListener valueListener,
                                                   DaysRange range,
                                                   AlertType alertType,
                                                   int alertTypeIndex) {
            DaysPickerDialog dialog = new DaysPickerDialog(context, valueListener, range, alertType);
            Bundle args = new Bundle();
            // The array holds min, max, current and the alert type index in that order;
            // onCreateDialog reads the same four positions back.
            args.putIntArray("daysRange", new int[]{range.minValue, range.maxValue, range.currentValue, alertTypeIndex});
            args.putSerializable("alertType", alertType);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A null listener means the fragment manager built this through the empty constructor.
            // The fields are then restored from the arguments and the listener is rebound to the
            // current host, which requires that host to be an AdditionalAlertsActivity.
            if (valueListener == null) {
                int[] values = requireArguments().getIntArray("daysRange");
                AdditionalAlertsActivity host = (AdditionalAlertsActivity) requireActivity();
                context = host;
                range = new DaysRange(values[0], values[1], values[2]);
                alertType = (AlertType) requireArguments().getSerializable("alertType");
                valueListener = (picker, oldVal, newVal) -> host.onDaysPicked(values[3], picker, oldVal, newVal);
            }
            LayoutInflater inflater = getLayoutInflater();
            View container = inflater.inflate(R.layout.custom_number_picker, null);

            NumberPicker picker = (NumberPicker) container.findViewById(R.id.id_number_picker);

            View lineUp = container.findViewById(R.id.id_line_up);
            View lineDown = container.findViewById(R.id.id_line_down);
            lineUp.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_icon_image));
            lineDown.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_icon_image));

            picker.setMinValue(range.minValue);
            picker.setMaxValue(range.maxValue);
            picker.setValue(range.currentValue);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            String attrName = null;
            if (alertType != null && alertType.getDynamicAttribute() != null) {
                // The title takes the attribute's category code in lower case; attrName stays null
                // when the type or its attribute is missing.
                attrName = alertType.getDynamicAttribute().getCategoryCode();
                if (attrName != null) {
                    attrName = attrName.toLowerCase();
                }
            }

            builder.setTitle(String.format(context.getResources().getString(R.string.additional_alerts_select_days), attrName));
            builder.setMessage("");
            // Cancel has no listener, so only the save button reports a value back.
            builder.setNegativeButton(context.getResources().getString(R.string.app_global_cancel_text), null);

            builder.setPositiveButton(getString(R.string.additional_alerts_save_button), (d, w) -> onPickerConfirmed(picker, d, w));

            builder.setView(container);

            AlertDialog dialog = builder.create();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            // The dialog's existing window attributes are copied before being widened to fill the
            // screen, so its other settings are kept.
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);

            // The buttons exist only once the dialog is shown, which is why their colours are set
            // in the show listener.
            dialog.setOnShowListener((di) -> colorButtons(dialog, di));

            return dialog;
        }

        private void colorButtons(AlertDialog dialog, DialogInterface di) {
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negative.setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));

            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));
        }

        private void onPickerConfirmed(NumberPicker picker, DialogInterface dialogInterface, int i) {
            // Passes the current value as both the old and the new value; onDaysPicked uses only
            // the new one.
            valueListener.onValueChange(picker, picker.getValue(), picker.getValue());
        }

        /**
         * Immutable min, max and current values for the picker.
         */
        static class DaysRange {
            private final int minValue;
            private final int maxValue;
            private final int currentValue;

            public DaysRange(int minValue, int maxValue, int currentValue) {
                this.minValue = minValue;
                this.maxValue = maxValue;
                this.currentValue = currentValue;
            }
        }
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerViewAdditionalAlerts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_separator_line_background)));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter starts empty and gets its list later from the result receiver and the toggle
        // methods.
        alertAdapter = new AlertTypeAdapter(new AlertCallback(this));
        recyclerView.setAdapter(alertAdapter);
    }

    /**
     * Copies edits from alertTypes into the category entries that submitAlerts sends, and returns
     * false after showing a dialog if an enabled type lacks its required value.
     */
    private boolean validateAlerts() {
        for (AlertCategory category : categories) {
            // Categories with no alert type that has a dynamic attribute are skipped entirely.
            if (!category.hasAlertTypeWithDynamicAttribute()) continue;
            for (AlertType alertType : category.getAlertTypeList()) {
                for (AlertType origionalType : alertTypes) {
                    // A category type matches an entry of alertTypes when the entry's category
                    // bitmap equals the category's bit position and the codes match ignoring case.
                    // The entry's attribute and enabled flag are copied over, and one enabled
                    // match marks the whole category enabled.
                    if ((origionalType.getCategoryBitmap() == category.getBitPosition()) && origionalType.getAlertTypeCode().equalsIgnoreCase(alertType.getAlertTypeCode())) {
                        alertType.setDynamicAttribute(origionalType.getDynamicAttribute());
                        alertType.setEnabled(origionalType.isEnabled());
                        if (origionalType.isEnabled()) {
                            category.setEnabled(true);
                        }
                    }
                    // An enabled type with an attribute but an empty selected value stops
                    // validation at once; copies already made are kept.
                    if (origionalType.isEnabled() && origionalType.getDynamicAttribute() != null) {
                        if (TextUtils.isEmpty(origionalType.getDynamicAttribute().getSelectedValue())) {
                            showAlertDialog(null, getString(R.string.app_appName_value), getString(R.string.additional_alerts_enter_info), getString(R.string.app_global_ok_text), null, null);
                            return false;
                        }
                    } else if (!origionalType.isEnabled() && origionalType.getDynamicAttribute() != null && origionalType.getDynamicAttribute().getValue() == null) {
                        origionalType.setDynamicAttribute(null);
                    }
                }
            }
        }
        return true;
    }

    private void focusContent() {
        // Makes the message view focusable and announces it, so accessibility focus starts on the
        // content.
        messageView.setFocusable(true);
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    void toggleExpanded(int index) {
        AlertType alertType = alertTypes.get(index);
        // Only the expanded flag flips; enabled stays as it was.
        alertType.setExpanded(!alertType.isExpanded());
        alertTypes.set(index, alertType);
        alertAdapter.setAlertTypes(alertTypes);
    }

    private void submitAlerts() {
        if (controller == null) {
            controller = new DashboardController(this, this);
        }
        Map<String, Object> requestMap = new HashMap<>();
        // Built from categories as updated by validateAlerts, so validation must run before this,
        // as trySave does.
        List<AlertCategoryRequest> categoryRequestList = AlertCategoryRequestMapper.toRequests(categories);
        requestMap.put(XorIntKeyStringDecoder.decode(4, ""), categoryRequestList);
        Map<String, Object> categoryDataModel = new HashMap<>();
        // The payload holds an action mask built from {16}, the card id as a string, and the
        // category requests converted to JSON and back.
        categoryDataModel.put(XorIntKeyStringDecoder.decode(29, ""), OnDotApiUtils.buildActionMask(new int[]{16}));
        categoryDataModel.put(XorIntKeyStringDecoder.decode(6, ""), cardId);
        // The JSON round trip turns the request objects into plain maps and lists before they go
        // into the data model.
        String json = JsonConverter.toJson(requestMap);
        categoryDataModel.put(XorIntKeyStringDecoder.decode(-52, ""), JsonConverter.parseJsonToMap(json));
        controller.dispatch(XorIntKeyStringDecoder.decode(39, ""), categoryDataModel);
    }

    class AdditionalAlertResultReceiver extends ResultReceiver {
        public AdditionalAlertResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // -1 is the value of Activity.RESULT_OK; any other code leaves the lists and the
            // adapter untouched.
            if (resultCode == -1) {
                CardSummary cardSummary = (CardSummary) resultData.getSerializable(XorIntKeyStringDecoder.decode(66, ""));
                if (cardSummary != null) {
                    bindCardSummary(cardSummary);
                }
                List<AlertCategory> alertCategoryList = (List<AlertCategory>) resultData.getSerializable(XorIntKeyStringDecoder.decode(2597, ""));
                Gson jsonMapper = new Gson();
                // The snapshot is taken before the expanded flags below are set. A null list
                // serialises to the JSON literal null, which hasUnsavedChanges reads back as a
                // null list.
                savedCategoriesJson = jsonMapper.toJson(alertCategoryList);
                getOuter().categories.clear();
                if (alertCategoryList != null) {
                    for (AlertCategory category : alertCategoryList) {
                        // Only enabled categories that have a type with a dynamic attribute open
                        // expanded.
                        if (category.isEnabled() && category.hasAlertTypeWithDynamicAttribute()) {
                            category.setExpanded(true);
                        }
                    }
                    categories.addAll(alertCategoryList);
                }
                List<AlertType> alertTypeList = (List<AlertType>) resultData.getSerializable(XorIntKeyStringDecoder.decode(-20, ""));
                getOuter().alertTypes.clear();
                if (alertTypeList != null) {
                    for (AlertType alertType : alertTypeList) {
                        // Every enabled type starts expanded.
                        if (alertType.isEnabled()) {
                            alertType.setExpanded(true);
                        }
                    }
                    alertTypes.addAll(alertTypeList);
                }
                // The adapter is refreshed even when both lists came back empty.
                alertAdapter.setAlertTypes(alertTypes);
            }
        }

        private AdditionalAlertsActivity getOuter() {
            return AdditionalAlertsActivity.this;
        }

    }

    /**
     * Reads the attribute value of a type inside a category as an int: an Integer is used as is, a
     * Double is rounded (2.6 gives 3), and a String is parsed. Null, a value matching a fixed text
     * ignoring case, any other type or a missing attribute give 0.
     */
    private int getDynamicValue(int categoryIndex, int alertTypeIndex) {
        AlertType alertType = categories.get(categoryIndex).getAlertTypeList().get(alertTypeIndex);
        if (alertType.getDynamicAttribute() != null) {
            Object value = alertType.getDynamicAttribute().getValue();
            if (value != null && !value.toString().equalsIgnoreCase(XorIntKeyStringDecoder.decode(2709, ""))) {
                if (value instanceof Integer) return (Integer) value;
                if (value instanceof Double) return (int) Math.round((Double) value);
                if (value instanceof String) return Integer.parseInt((String) value);
            }
        }
        return 0;
    }

    // Upper bound offered by the days picker for the given alert type
    private int getMaxPickerValue(int categoryIndex, int alertTypeIndex) {
        AlertType alertType = categories.get(categoryIndex).getAlertTypeList().get(alertTypeIndex);
        // A type whose attribute has one particular category code gets 5, or the attribute's own
        // max for one particular alert type code. Every other type, including one with no
        // attribute, gets 100.
        if (alertType.getDynamicAttribute() != null && XorIntKeyStringDecoder.decode(125, "").equalsIgnoreCase(alertType.getDynamicAttribute().getCategoryCode())) {
            if (alertType.getAlertTypeCode().equalsIgnoreCase(XorIntKeyStringDecoder.decode(146, ""))) {
                return alertType.getDynamicAttribute().getMaxValue();
            }
            return 5;
        }
        return 100;
    }

    @Override
    public void onDrawerStateChanged(boolean isOpened) {
        // The drawer state is recorded in busy2 so that a no answer to the dialog can pass it on
        // to handleBackNavigation.
        busy2 = isOpened;
        // With changes the user is asked whether to save; without any, navigation goes ahead
        // directly.
        if (hasUnsavedChanges()) {
            showAlertDialog(actionListener, getString(R.string.app_appName_value), getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
        } else {
            handleBackNavigation(isOpened);
        }
    }

    /**
     * Rebuilds the snapshot list from JSON and compares it with categories position by position
     * using AlertCategory.equals, over the snapshot's length. No snapshot, a null snapshot list or
     * an empty categories list all count as no changes.
     */
    private boolean hasUnsavedChanges() {
        if (savedCategoriesJson != null) {
            Gson jsonMapper = new Gson();
            List<AlertCategory> originalCategories = jsonMapper.fromJson(savedCategoriesJson, new TypeToken<List<AlertCategory>>() {
            }.getType());
            if (originalCategories != null && !categories.isEmpty()) {
                for (int i = 0; i < originalCategories.size(); i++) {
                    if (!originalCategories.get(i).equals(categories.get(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
