package com.beltera.mcs.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.ActionMaskHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;

import textutil.StringUtils;
import util.AgentHooks;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener {

    LinearLayout alertTypeLayout;
    private LinearLayout locationAlertContainer;
    private LinearLayout regionsLayout;
    private LinearLayout countriesLayout;
    private LinearLayout travelPlanTitleLayout;
    LinearLayout alertTypeInternationalLayout;
    private LinearLayout travelPlanLinkLayout;
    private ImageView titlebarIconLeft;
    private ArrayList<String> countryNames;
    private int alertType = -1;
    private boolean isLoadingRegions = false;
    private String lastSubscriberCredentials;
    private String travelPlanIdText = XorStringDecoder.decode("", 6);
    private boolean isLoadingTravelPlans = false;
    private boolean needsReload = false;
    private boolean isFirstLoad = false;
    private boolean wasMonitoring;
    private boolean hasLoadedAlerts;
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
    private String pendingRequestId = null;
    String selectionLabel = "";
    boolean isToggleChecked;

    public boolean readToggleState(ViewGroup _layout, int tagToReadState)
    {
        for (int i = 0; i < _layout.getChildCount(); i++){

            View item = _layout.getChildAt(i);
            if(item instanceof  ViewGroup){
                readToggleState((ViewGroup) item, tagToReadState);
            }
            else if (item instanceof ToggleButton){
                ToggleButton toggle = (ToggleButton) item;
                int tagKey = (int) toggle.getTag();
                if (tagKey == tagToReadState){
                    isToggleChecked = toggle.isChecked();
                    break;
                }
            }
        }

        // Nested groups report their match through the shared field
        return isToggleChecked;

    }
    List<Object> responseItems;

    protected boolean hasCoverage(int locationEntityId, int alertType, String alertTypeName) {
        boolean resposne = false;

        if (responseItems != null && !responseItems.isEmpty()) {

            int index = -1;

            for (Object object : responseItems) {
                @SuppressWarnings("unchecked")
                Map<String, Object> responseData = (Map<String, Object>) object;
                String description = responseData.get(XorIntKeyStringDecoder.decode(4, "")).toString();
                if (description.equalsIgnoreCase(alertTypeName)) {
                    index = (int) Integer.valueOf(responseData.get(XorIntKeyStringDecoder.decode(-39, "")).toString());
                    break;
                }
            }

            if (index != -1) {
                boolean hasAlertType = OnDotApiUtils.hasBit(alertType,index);
                boolean hasLocationEntity = OnDotApiUtils.hasBit(locationEntityId,index);

                if (hasAlertType && hasLocationEntity) {
                    resposne = true;
                }
            }
        }

        return resposne;

    }

    public boolean shouldClearCredentials() {
        boolean response = false;
        if (pendingMessage.equalsIgnoreCase(XorStringDecoder.decode("", 6))) {
            String currentSubscriberLogin = MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials();
            if (lastSubscriberCredentials != null && currentSubscriberLogin != null) {
                if (lastSubscriberCredentials.length() > 0 && !lastSubscriberCredentials.equalsIgnoreCase(currentSubscriberLogin)) {
                    response = true;
                }
            }
        } else if (hasPendingRegion) {
            response = false;
        } else {
            response = alertsLocked;
        }

        return response;
    }

    public List<String> removeDuplicates(List<String> namesAlList)
    {
        LinkedHashSet<String> linkHashSet
                = new LinkedHashSet<String>(namesAlList);

        // Remove all the elements from arraylist
        namesAlList.clear();


        // Add all the elements in arraylist
        namesAlList.addAll(linkHashSet);

        return namesAlList;
    }

    private ArrayList<OndotSubscriberRegion> selectedRegions;
    protected void sendAlertState(){

        ensureController();

        Map<String, Object> requestData = new HashMap<>();

        int[] alertsSelectedValues = new int[3];

        alertsSelectedValues[0] = 0;
        alertsSelectedValues[1] = 1;
        alertsSelectedValues[2] = 5;

        int alertsSelected = OnDotApiUtils.toBitMask(alertsSelectedValues);

        requestData.put(XorIntKeyStringDecoder.decode(2257, ""), alertsSelected);
        controller.dispatch(XorIntKeyStringDecoder.decode(-8, ""), requestData);
    }

    protected void sendTravelPlanIdRequest(){

        if (isLoadingTravelPlans || isLoadingRegions) {
            needsReload = true;
        }

        ensureController();

        Map<String, Object> request = new HashMap<>();

        request.put(XorStringDecoder.decode("", 4),
                ActionMaskHelper.getAvailableActionMask(LocationAlertActivity.this));

        ArrayList<BigInteger> regionIds = new ArrayList<>();
        regionIds.add(new BigInteger(travelPlanIdText));
        request.put(XorStringDecoder.decode("", 4), regionIds);

        controller.dispatch(XorStringDecoder.decode("", 113), request);
    }

    public void bindViews(){
        busy = false;
        locationAlertContainer = (LinearLayout) findViewById(R.ViewIds.location_alert_container);

        regionsLayout = (LinearLayout) findViewById(R.ViewIds.regions);

        countriesLayout = (LinearLayout) findViewById(R.ViewIds.countries);

        travelPlanTitleLayout = (LinearLayout) findViewById(R.ViewIds.travelPlanTitleLayout);

        travelPlanLinkLayout = findViewById(R.ViewIds.layout_travel_planLink);
        AgentHooks.setOnClickListener(travelPlanLinkLayout, this);
        alertTypeLayout = findViewById(R.ViewIds.alert_type);

        alertTypeInternationalLayout = findViewById(R.ViewIds.alert_type_international);

        titlebarIconLeft = findViewById(R.ViewIds.titlebar_icon_left);

        AgentHooks.setOnClickListener(titlebarIconLeft, this);
        userNamesFlipper = (ViewFlipper) findViewById(R.ViewIds.vfUserNames);

    }

    private ViewFlipper userNamesFlipper;
    protected ImageView titlebarIconRight;
    private String selectedCountryName;

    private boolean alertsLocked = false;

    protected void refreshAlertView() {
        updateToggleStates(alertTypeLayout, 0, true);
        if (hasRequiredPermissions()) {
            checkLocationPermissions(false, !wasMonitoring);
        } else {
            clearStoredSession();
        }
    }

    boolean busy = false;
    private int selectedTravelPlanId = -1;
    protected void removeTravelPlan(int countryId){

        ensureController();

        OndotSubscriberTravelPlan travelPlan = travelPlans.get(countryId);
        if (travelPlan != null && countryNames != null) {
            try {
                countryNames.remove(travelPlan.getCountryName().trim());
            } catch (Exception e) {
                logger.logDebug(XorStringDecoder.decode("", -44), e.getMessage());
            }
        }

        Map<String, Object> request = new HashMap<>();

        request.put(XorStringDecoder.decode("", 6),
                new BigInteger(travelPlanIdText));

        request.put(XorStringDecoder.decode("", 123),
                OnDotApiUtils.toBitMask(new int[]{alertType}));

        Map<String, Object> personaliztion = new HashMap<>();
        if (alertType == 5) {
            personaliztion.put(XorStringDecoder.decode("", 69), OnDotApiUtils.toBitMask(new int[]{7}));
            personaliztion.put(XorStringDecoder.decode("", 3), OnDotApiUtils.toBitMask(new int[]{7}));
        } else {
            personaliztion.put(XorStringDecoder.decode("", 5), OnDotApiUtils.toBitMask(new int[]{7}));
            personaliztion.put(XorStringDecoder.decode("", 114), OnDotApiUtils.toBitMask(new int[]{7}));
        }

        ArrayList<Object> customerServices = new ArrayList<>();

        Map<String, Object> customerService = new HashMap<>();
        customerService.put(XorStringDecoder.decode("", 44), XorStringDecoder.decode("", 203));

        if (travelPlan != null) {
            customerService.put(XorStringDecoder.decode("", -4),
                    travelPlan.getCountryId());
            if (StringUtils.hasText(travelPlan.getTravelPlanId()))
                customerService.put(XorStringDecoder.decode("", 6),
                        travelPlan.getTravelPlanId());
            selectedTravelPlanId = Integer.parseInt(travelPlan.getTravelPlanId());
        }

        customerServices.add(customerService);
        personaliztion.put(XorStringDecoder.decode("", 3), customerServices);

        if (alertType == 5)
            request.put(XorStringDecoder.decode("", -6), personaliztion);
        else
            request.put(XorStringDecoder.decode("", 215), personaliztion);

        controller.dispatch(XorStringDecoder.decode("", 25 * 25), request);
    }

    private boolean hasPendingRegion = false;

    @Override
    public void onBackPressed() {
        onDrawerStateChanged(false);
    }

    private boolean isAlertEnabled = false;
    private boolean isSaving = false;
    private boolean isRemoving = false;

    private boolean isInitialized = false;
    private boolean hasAlertsEnabled = false;
    private boolean isOnRegionList = false;

    @Override
    public void onClick(View v) {

        if(v.getId() == R.ViewIds.titlebar_icon_left){

            isToggleChecked = false;
            if (hasAlertsEnabled && readToggleState(alertTypeLayout, 2)
                    && selectedRegions.isEmpty()) {
                confirmAtLeastOneSelected(true, 2);
            } else if (readToggleState(alertTypeInternationalLayout, 1)
                    && travelPlans.isEmpty()
                    && alertType == 6
                    && isOnRegionList
                    && SupportedFeatureStore.getInstance(this)
                    .containsFeature(XorStringDecoder.decode("", 108))
                    && !hasPermissionFlags()) {
                confirmAtLeastOneSelected(true, 1);
            } else {
                toggleDrawer();
            }
        }
        else if (v == travelPlanLinkLayout){

            Intent intent = new Intent(getApplicationContext(), TravelPlanActivity.class);

            intent.putExtra(XorStringDecoder.decode("", 3), travelPlanIdText);
            intent.putExtra(XorStringDecoder.decode("", -31), selectedCountryName);

            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isInitialized = false;
        shouldPause = true;

        hasAlertsEnabled = false;
        isOnRegionList = false;
        isAlertEnabled = false;
        isSaving = false;
        isRemoving = false;
        isLoadingRegions = false;
        isFirstLoad = true;

        countryNames = new ArrayList<>();

        setCallback(this);

        com.beltera.mcs.views.travelplan.workflow.TravelDestinationHelper.saveIntPreference(this, 0);
    }

}
