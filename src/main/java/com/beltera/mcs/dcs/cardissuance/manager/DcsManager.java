package com.beltera.mcs.dcs.cardissuance.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.core.app.ActivityCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.controller.PendingApplicationsPresenter;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.model.OndotCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The card-issuance feature as the rest of the app sees it: whether it is on, starting a
 * journey, the pending application and what the journey has learnt so far (the saved step and
 * application, the instant card issued).
 */
public class DcsManager {

    /** Where a finished or left journey returns to. */
    public enum USER_TYPE {
        LANDING_PAGE,
        PREVIOUS_SCREEN
    }

    /** The request code of the location permission asked before a journey starts. */
    public static final int LOCATION_PERMISSION_REQUEST = 7001;

    static final String PREFS = "dcs_journey";
    static final String KEY_PROCESS_TYPE = "process_type";
    static final String KEY_APPLICATION_REFERENCE_ID = "application_reference_id";

    private static DcsManager instance;

    private Context context;
    private USER_TYPE userType = USER_TYPE.LANDING_PAGE;
    private boolean journeyExited;
    private List<OndotCard> cards = new ArrayList<>();
    private CheckPendingApplicationsResponse.PendingApplicationInfo pendingApplication;
    private InstantCardInfoResponse.ResponseDataList instantCardInfo;
    private ProductDetailsResponse.ResponseDataList productDetails;
    private Location lastLocation;
    private Object requestInfo;

    private DcsManager() {
    }

    public static synchronized DcsManager getInstance() {
        if (instance == null) {
            instance = new DcsManager();
        }
        return instance;
    }

    /** Keeps the app context that the stored journey state is read from. */
    public void prepare(Context context) {
        this.context = context.getApplicationContext();
        journeyExited = false;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isDcsEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.app_dcs_enabled);
    }

    public boolean isCardIssuanceEnabled(Context context) {
        return isDcsEnabled(context);
    }

    public boolean isCardIssuanceEnabled() {
        return context != null && isDcsEnabled(context);
    }

    /**
     * Starts a new journey from the screen given. Without the location permission it is asked
     * first; its answer (BaseActivity.onRequestPermissionsResult) begins the flow.
     */
    public void startCardIssuance(Activity activity, CardIssuanceListener listener, boolean hasLocationPermission) {
        prepare(activity);
        CardIssuanceJourneyManager journeyManager = CardIssuanceJourneyManager.getInstance();
        journeyManager.initialize(activity, listener, false);
        if (hasLocationPermission) {
            journeyManager.beginFlow(activity, true);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST);
        }
    }

    /** Asks whether the user has an unfinished application; the listener hears the answer. */
    public void fetchPendingApplications(Activity activity, PendingApplicationsListener listener) {
        prepare(activity);
        new PendingApplicationsPresenter(activity, listener).checkPendingApplications();
    }

    public String getProcessType(Context context) {
        return prefs(context).getString(KEY_PROCESS_TYPE, null);
    }

    public void saveProcessType(Context context, String processType) {
        prefs(context).edit().putString(KEY_PROCESS_TYPE, processType).apply();
    }

    public void saveApplicationReferenceId(Context context, String applicationReferenceId) {
        prefs(context).edit().putString(KEY_APPLICATION_REFERENCE_ID, applicationReferenceId).apply();
    }

    /** The token that card-issuance requests carry: the reference of the application. */
    public String getRequestToken(Context context) {
        return prefs(context).getString(KEY_APPLICATION_REFERENCE_ID, null);
    }

    public Object getRequestInfo() {
        return requestInfo;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public USER_TYPE getUserType() {
        return userType;
    }

    public void setJourneyExited(boolean journeyExited) {
        this.journeyExited = journeyExited;
    }

    public boolean isJourneyExited() {
        return journeyExited;
    }

    public void setCards(List<OndotCard> cards) {
        this.cards = cards == null ? new ArrayList<>() : cards;
    }

    public List<OndotCard> getCards() {
        return cards;
    }

    public void setPendingApplicationInfo(CheckPendingApplicationsResponse.PendingApplicationInfo info) {
        this.pendingApplication = info;
    }

    public CheckPendingApplicationsResponse.PendingApplicationInfo getPendingApplication() {
        return pendingApplication;
    }

    /** The actions a journey may be left with, as the pending application allows them. */
    public List<String> getAllowedActions() {
        return pendingApplication == null || pendingApplication.getAllowedActions() == null
                ? Collections.emptyList() : pendingApplication.getAllowedActions();
    }

    public String getSessionExpiryDateTime() {
        return pendingApplication == null ? null : pendingApplication.getSessionExpiryDateTime();
    }

    public void setInstantCardInfo(InstantCardInfoResponse.ResponseDataList instantCardInfo) {
        this.instantCardInfo = instantCardInfo;
    }

    public InstantCardInfoResponse.ResponseDataList getInstantCardInfo() {
        return instantCardInfo;
    }

    public ProductDetailsResponse.ResponseDataList getProductDetailsData() {
        return productDetails;
    }
}
