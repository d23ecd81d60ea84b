package com.beltera.mcs.views;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;

import util.AgentHooks;
import util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener {
    final protected static int LOCATION_ALERT_ALERTMODE = 5;
    final protected static int LOCATION_ALERT_TRAVELEVENTSMODE = 6;

    // Travel plan views only listen for clicks and are shown while this is set.
    private boolean canReadRegionAlert = false;

    // Enables the "My Location" toggle.
    private boolean myLocationEnabled = false;

    // Enables the "My Region" toggle and its info button.
    private boolean canReadAlertBitmap = false;

    private boolean internationalEnabled = false;

    @SuppressWarnings("FieldCanBeLocal")
    private boolean checkedValue;

    LinearLayout alertTypeLayout;
    LinearLayout alertTypeInternationalLayout;

    // Current mode, such as alerts or travel events.
    private int alertMode = -1;

    String displayText = "";

    private String selectedCountryName;

    // A list of travel plans for display in the UI
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();

    protected ImageView alertIcon;

    private boolean alertStateApplied = false;

    private String currentPlanId = null;

    List<Object> listItems;

    private View.OnClickListener detailClickListener;

    @Override
    public void refreshLocationToggle(boolean enableLocationAlerts) {
        checkedValue = false;

        // Handle View enabling and alpha values based on the locationAlert setting
        updateToggleStates((ViewGroup) alertTypeLayout, 0, enableLocationAlerts);
    }

    public void deleteSubscriptions(boolean isRegion, int countryId){

        if(isRegion){
            StringBuilder uri = new StringBuilder();
            uri.append(XorIntKeyStringDecoder.decode(343, "")).append(countryId);
            getContentResolver().delete(SubscriberRegionsProvider.CONTENT_URI, uri.toString(), null);
        }else{
            StringBuilder uri = new StringBuilder();
            uri.append(XorIntKeyStringDecoder.decode(2809, "")).append(countryId);
            getContentResolver().delete(SubscriberCountryProvider.CONTENT_URI, uri.toString(), null);
        }

    }

    public void updateDescriptions(boolean updateDescriptions, boolean updateRegionDescriptions, boolean updateInternationalDescriptions) {
        try {
            if (updateDescriptions) {
                String messageDescription = getString(R.string.control_my_location_description);
                if (alertMode == LOCATION_ALERT_ALERTMODE) {
                    messageDescription = getString(R.string.alert_my_location_description);
                }
                setHintForTag(alertTypeLayout, 0, SpannableString.valueOf(messageDescription));
            }

            if (updateRegionDescriptions) {
                String regionDescription = getString(R.string.control_my_region_description);
                if (alertMode == LOCATION_ALERT_ALERTMODE) {
                    regionDescription = getString(R.string.alert_my_region_description);
                }
                setHintForTag(alertTypeLayout, 2, SpannableString.valueOf(regionDescription));
            }

            if (updateInternationalDescriptions) {
                String internationalDescription;
                if (alertMode == LOCATION_ALERT_ALERTMODE) {
                    internationalDescription = getString(R.string.alert_international_description);
                } else if (hasPermissionFlags()) {
                    internationalDescription = getString(R.string.decoupled_travel_plan_international_description);
                } else {
                    internationalDescription = getString(R.string.control_international_description);
                }
                setHintForTag(alertTypeInternationalLayout, 1, SpannableString.valueOf(internationalDescription));
            }

        } catch (LocationAlertActivity.IOException ignored) {
        }
    }

    /**
     * Looks up the country id for the given country name in the list items and checks both
     * times against it.
     *
     * @param startTime   start time to check.
     * @param endTime     end time to check.
     * @param countryName the name of the country to check.
     * @return true if the country is found and both times are covered for it. False otherwise.
     */
    protected boolean isPlanCovered(int startTime, int endTime, String countryName) {
        if (listItems == null || listItems.isEmpty()) {
            return false;
        }
        Map<String, Object> travelPlan;
        int travelPlanCountryId = -1;

        // Find the right country, get id
        for (Object item : listItems) {
            travelPlan = (Map<String, Object>) item;
            if (travelPlan.get(XorIntKeyStringDecoder.decode(3717, "")).toString().equalsIgnoreCase(countryName)) {
                travelPlanCountryId = Integer.parseInt(travelPlan.get(XorIntKeyStringDecoder.decode(145, "")).toString());
                break;
            }
        }

        if (!(travelPlanCountryId == -1)) {
            if (OnDotApiUtils.isCovered(startTime, travelPlanCountryId)
                    && OnDotApiUtils.isCovered(endTime, travelPlanCountryId)) {
                return true;
            }
        }
        return false;
    }

    protected View createTravelPlanView(String title, String subtitle, int position) {
        OndotSubscriberTravelPlan travelEvent = travelPlans.get(position);
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(2457, ""));
        View view = inflater.inflate(R.layout.item_travel_plan, null);

        ((TextView) view.findViewById(R.id.txtTitle)).setText(travelEvent.getDestinations().get(0).getCountryName());
        ((TextView) view.findViewById(R.id.txt_subtitle)).setVisibility(View.GONE);
        TextView textCountryIcon = (TextView) view.findViewById(R.id.textCountryIcon);
        String countryName = OnDotAppUtils.getCountryName(this, travelEvent.getDestinations().get(0).getCountryId(), selectedCountryName);
        if (!TextUtils.isEmpty(countryName)) {
            textCountryIcon.setText(OnDotAppUtils.getCountryIconText(countryName));
        }
        TextView timeDate = (TextView) view.findViewById(R.id.travel_date);
        String startMonthDate = "";
        String endMonthDate = "";
        String startDayDate = "";
        String endDayDate = "";
        StringBuilder travelDate = new StringBuilder();

        CachedListStore cls = CachedListStore.getInstance(getApplicationContext());
        if (cls.isSupported(XorIntKeyStringDecoder.decode(7, ""))) {
            if (travelEvent.getStartDate() != null) {
                //append start_date for events with non-null start_date
                String startDate = travelEvent.getStartDate();
                long startTime = (long) Double.parseDouble(startDate);

                startDayDate = DateUtils.formatMillisInZone(startTime, XorIntKeyStringDecoder.decode(80, ""), currentPlanId);
                startMonthDate = DateUtils.formatMillisInZone(startTime, XorIntKeyStringDecoder.decode(225, ""), currentPlanId);
            }

            if (travelEvent.getEndDate() != null) {
                //append end_date for events with non-null end_date
                String endDate = travelEvent.getEndDate();
                long endTime = (long) Double.parseDouble(endDate);

                endDayDate = DateUtils.formatMillisInZone(endTime, XorIntKeyStringDecoder.decode(161, ""), currentPlanId);
                endMonthDate = DateUtils.formatMillisInZone(endTime, XorIntKeyStringDecoder.decode(945, ""), currentPlanId);
            }

            if (travelEvent.getStatus() != null && travelEvent.getStatus().length() > 0 && getResources().getBoolean(R.bool.app_travelPlanStatusShouldShow_enabled)) {
                TextView subTitleView = (TextView) view.findViewById(R.id.txt_subtitle);
                subTitleView.setText(travelEvent.getStatus());
                subTitleView.setVisibility(View.VISIBLE);
            }
        }

        if (!StringUtils.isEmpty(startDayDate) && !StringUtils.isEmpty(endDayDate)) {
            travelDate.append(startDayDate).append(XorIntKeyStringDecoder.decode(1435, "")).append(endDayDate);
            timeDate.setText(travelDate.toString());

            travelDate = new StringBuilder();
            travelDate.append(startMonthDate).append(XorIntKeyStringDecoder.decode(112, "")).append(endMonthDate);
            timeDate.setVisibility(View.VISIBLE);
        }

        String contentDesc = String.format(getString(R.string.app_travel_plan_item_content_description), ((TextView) view.findViewById(R.id.txtTitle)).getText(), ((TextView) view.findViewById(R.id.txt_subtitle)).getText(), travelDate.toString());
        view.setContentDescription(contentDesc);

        view.setTag(travelEvent);

        boolean shouldListenForClicks = canReadRegionAlert;
        // Set listener for onclick
        if (shouldListenForClicks) {
            AgentHooks.setTracedClickListener(view, detailClickListener);
        }
        view.setVisibility(shouldListenForClicks ? View.VISIBLE : View.GONE);
        return view;
    }

    protected void applyAlertState(Activity activity, int alertType, boolean isEnabled, boolean showGpsDisabledDialog) {
        try {
            alertStateApplied = showGpsDisabledDialog;
            showGpsDisabledDialog(activity, alertType, isEnabled, showGpsDisabledDialog);
        } catch (LocationAlertActivity.IOException ignored) {
        }
    }

    public void updateToggleStates(ViewGroup alertTypes, int position, boolean isEnabled) {
        for (int i = 0; i < alertTypes.getChildCount(); i++) {
            View view = alertTypes.getChildAt(i);

            // Could be a nested viewgroup, a toggle button, or an image button
            if (view instanceof ViewGroup) {
                updateToggleStates((ViewGroup) view, position, isEnabled);
            } else if (view instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) view;

                if (((Integer) toggleButton.getTag()).intValue() == position) {
                    toggleButton.setChecked(isEnabled);
                    FrameLayout frameLayout = (FrameLayout) view.getParent();
                    String switchState = getString(isEnabled ? R.string.switch_on : R.string.switch_off);

                    // My location
                    if (position == 0) {
                        toggleButton.setEnabled(myLocationEnabled);
                        toggleButton.setAlpha(myLocationEnabled ? 1.0f : 0.6f);
                        frameLayout.setContentDescription(getString(R.string.my_location) + " " + switchState + " " + getString(R.string.accessibility_double_tap_to_toggle));
                    }

                    // My region
                    if (position == 2) {
                        toggleButton.setEnabled(canReadAlertBitmap);
                        toggleButton.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
                        frameLayout.setContentDescription(getString(R.string.my_region) + " " + switchState + " " + getString(R.string.accessibility_double_tap_to_toggle));
                    }

                    // International
                    if (position == 1) {
                        toggleButton.setEnabled(internationalEnabled);
                        toggleButton.setAlpha(internationalEnabled ? 1.0f : 0.6f);
                        frameLayout.setContentDescription(getString(R.string.international) + " " + switchState + " " + getString(R.string.accessibility_double_tap_to_toggle));
                    }
                }
            } else if (view instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) view;

                // Only the info button tagged with this position is updated, and only when enabling.
                if (!isEnabled || imageButton.getTag() == null || ((Integer) imageButton.getTag()).intValue() != position) {
                    continue;
                }

                // My region
                if (position == 2) {
                    imageButton.setVisibility(canReadAlertBitmap ? View.VISIBLE : View.GONE);
                }

                // International
                if (position == 1) {
                    imageButton.setVisibility(internationalEnabled ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    protected void confirmAtLeastOneSelected(final boolean finishOnOk, int selectionType) {
        String acceptText = "";
        String rejectText = null;
        if (alertMode == LOCATION_ALERT_TRAVELEVENTSMODE) {
            if (selectionType == 2) {
                acceptText = getString(R.string.app_controlregion_atleastOneRegion_text);
            } else if (selectionType == 1) {
                rejectText = getString(R.string.app_global_continue_text);
                acceptText = getString(R.string.app_travelevent_atleastOneTravelEvent_text);
            }
        } else {
            if (selectionType == 2) {
                acceptText = getString(R.string.app_alertregion_atleastOneRegion_text);
            }
        }

        if (acceptText.length() <= 0) {
            if (finishOnOk) {
                toggleDrawer();
            }
        } else {
            DialogCallback callback = new DialogCallback() {
                @Override
                public void onConfirm() {
                    try {
                        if (finishOnOk) {
                            toggleDrawer();
                        } else {
                            showTipsMenu(busy2);
                        }
                    } catch (LocationAlertActivity.IOException ignored) {
                    }
                }
            };
            OnDotDialogUtils.showDialog(LocationAlertActivity.this, callback, getString(R.string.app_appName_value), acceptText, rejectText, getString(R.string.app_global_ok_text), null);
        }
    }
}
