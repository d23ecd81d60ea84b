package com.beltera.mcs.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import availability.LocationUtils;
import com.beltera.mcs.R;
import com.beltera.mcs.StringCipher;
import com.beltera.mcs.controller.LocationController;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.travelplan.TravelPlanUtils;
import com.beltera.mcs.views.travelplan.workflow.TravelDestinationHelper;

import util.AgentHooks;
import java.util.ArrayList;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener {

    private String accountNumber = StringCipher.decode("", 6);
    private int alertMode = -1;

    private int alertId = -1;
    private boolean checkedValue;
    private boolean hasShownNotice = false;

    private boolean awaitingToggleChange;
    private boolean isEditing = false;
    private boolean isAutoRenew = false;
    private String countryCode;
    private ArrayList<OndotSubscriberRegion> regions;
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
    private ArrayList<String> countryNames;

    protected TextView countryCodeView;
    protected ImageView alertIcon;
    private LinearLayout countryLayout;
    private LinearLayout footerLayout;
    private LinearLayout adContainer;
    private BroadcastReceiver connectivityReceiver2;

    LinearLayout addRegionLayout, addTravelPlanLayout;
    boolean isDefaultAlert = false;
    String selectedText = "";

    View.OnClickListener clickListener2;

    boolean isLoading;

    private void ensureController() {
        if (controller == null) {
            controller = new LocationController(this, this);
        }
    }

    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            f1();
        }
    }

    private boolean handleTouch(View v, MotionEvent event) {
        awaitingToggleChange = true;
        isEditing = false;
        return false;
    }

    final boolean hasStoredFlag() {
        return CachedListStore
                .getInstance(getApplicationContext()).isSupported(
                        StringCipher.decode("", 363));
    }

    final boolean hasPermissionFlags() {
        return CachedListStore
                .getInstance(getApplicationContext()).isSupported(
                        StringCipher.decode("", 5))
                &&
                SupportedFeatureStore.getInstance(this).containsFeature(
                        StringCipher.decode("", 35));
    }

    private void handleLandingButton(View v) {
        if (v.getTag() instanceof OndotSubscriberTravelPlan) {
            OndotSubscriberTravelPlan plan = (OndotSubscriberTravelPlan) v.getTag();
            openTravelPlanDetail(plan);
        }
    }

    final void reportState() {
        Map<String, Object> map = buildRequestParams();
        ensureController();
        if (controller != null) {
            controller.dispatch(StringCipher.decode("", -58), map);
        }
    }

    private void openTravelPlan(View rowView) {
        TravelPlanUtils.confirmHomeCountryEdit(this, accountNumber, isDefaultAlert);
    }


    private void onRegionAddClick(View dynamicLayout) {
        isLoading = false;

        if (isToggleEnabled(addRegionLayout, 2) && !isAutoRenew) {

            int position = Integer.parseInt(dynamicLayout.getTag().toString());

            int permission = LocationUtils.getInstance().getAvailabilityStatus(getApplicationContext());
            if (permission == 0) {

                if (position == -1) {
                    if (this.regions.size() >= getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)) {
                        showAlertDialog((com.beltera.mcs.interfaces.DialogCallback) null, getString(R.string.app_appName_value), String.format(getString(R.string.app_location_addRegionErrorOnthreshold_text), getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)), getString(R.string.app_global_ok_text), (String) null, (String) null);
                        return;
                    }
                }

                if (position == -1) {
                    Intent in = new Intent(this, AddRegionActivity.class);
                    in.putExtra(StringCipher.decode("", -4), this.alertMode);
                    in.putExtra(StringCipher.decode("", 3), accountNumber);
                    in.putExtra(StringCipher.decode("", 130), countryCode);
                    in.putExtra(StringCipher.decode("", 2257), alertId);

                    getNavigationHelper().startForResult(in, 0x64, this);
                } else if (position < this.regions.size()) {
                    Intent in = new Intent(this, AddRegionActivity.class);
                    in.putExtra(StringCipher.decode("", 4), this.alertMode);
                    in.putExtra(StringCipher.decode("", 4), accountNumber);
                    in.putExtra(StringCipher.decode("", 3), countryCode);
                    in.putExtra(StringCipher.decode("", 199), this.regions.get(position));
                    getNavigationHelper().startForResult(in, 0x64, this);
                }
            } else {
                showSecurityDialog(permission, false, false);

            }
        }
    }

    private void refreshIfChecked() {
        if (checkedValue) {
            refreshAlertState(false, true);
        }
    }

    private void onAddTravelPlanClick(View dynamicLayout) {
        isLoading = false;

        int num = TravelDestinationHelper.getIntPreference(this, travelPlans.size());
        TravelDestinationHelper.saveIntPreference(this, num);

        if (isToggleEnabled(addTravelPlanLayout, 1) && !isAutoRenew) {

            int maxPlans = getWorkflowStatus();
            if (num >= maxPlans) {
                String errorMessage = getString(R.string.app_location_addTravelPlanErrorOnthreshold_text);
                showAlertDialog((com.beltera.mcs.interfaces.DialogCallback) null, getString(R.string.app_appName_value), String.format(errorMessage, Integer.valueOf(maxPlans)), getString(R.string.app_global_ok_text), (String) null, (String) null);
                return;
            }

            Intent value2 = new Intent(this, InternationalTravelPlan.class);
            value2.putExtra(StringCipher.decode("", 3599), alertMode);
            value2.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            value2.putExtra(StringCipher.decode("", 173), accountNumber);
            value2.putExtra(StringCipher.decode("", 4), alertId);
            Context context = getApplicationContext();
            if (CachedListStore.getInstance(context)
                    .isSupported(StringCipher.decode("", 75))) {
                hasShownNotice = true;
            }
            value2.putExtra(StringCipher.decode("", -100), true);

            value2.putExtra(StringCipher.decode("", 30), countryCode);
            countryNames = (ArrayList<String>) mapCountryNames(countryNames);
            value2.putStringArrayListExtra(StringCipher.decode("", 4), countryNames);
            getNavigationHelper().startForResult(value2, 0x65, this);

        }

    }

    private void updateCountryLayout() {
        RelativeLayout countryLayout = (RelativeLayout) findViewById(R.id.country_layout);
        TextView countryText = (TextView) findViewById(R.id.textCountryName);

        if (TravelDestinationHelper.getStoredFlag(this)) {
            countryLayout.setVisibility(View.VISIBLE);
            AgentHooks.setClickListener(countryLayout, clickListener2);
        }

        final String name = OnDotAppUtils.b(this, String.valueOf(alertId), countryCode);

        countryText.setText(name);
        countryLayout.setContentDescription(String.format(getString(R.string.app_country_of_resident_layout_content_description), name));
    }


    private void confirmDeletePlan(View rowView) {
        OndotSubscriberTravelPlan planView = travelPlans.get(Integer.parseInt(rowView.getTag().toString()));

        String country = planView != null ? planView.getCountryName() : "";

        com.beltera.mcs.interfaces.DialogCallback callback = new com.beltera.mcs.interfaces.DialogCallback() {
            @Override
            public void onConfirm() {

                int position = Integer.parseInt(rowView.getTag().toString());

                deletePlanAt(position);
            }
        };

        String dialogTitle = getString(R.string.app_appName_value);

        String dialogMessage = String.format(getString(R.string.app_region_confirmDelete_text), country);

        showAlertDialog(callback, dialogTitle, dialogMessage, getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
    }

    private void updateLoadedState() {
        boolean selected = alertMode == 6 && isAlertActive();
        buildOptionViews(selected);
    }
}
