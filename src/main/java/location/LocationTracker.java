package location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import androidx.core.view.a1_2;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;

import app.stdlib.Unit;

import ne.StringDecoder;

import com.squareup.otto.Bus;

import app.dialogs.DialogManager;

import analytics.DialogButtonStyle;

import events.HideLoadingEvent;
import events.LocationRequestEvent;
import com.google.android.gms.common.api.ApiException;

/**
 * Helper class that handles runtime location tracking via Google Play Services
 * and forwards received locations to the event bus.
 *
 * @property eventBus event bus used to publish location events and to trigger
 * loading-indicator completion.
 * @property dialogs manager used to present the settings-resolution dialog.
 */
public final class LocationTracker
{

    //region Constants -----------------------------------------------------------------------------
    public static final Companion Companion = new Companion(null);
    //endregion

    //region Attributes ----------------------------------------------------------------------------
    private final Bus eventBus;

    private final DialogManager dialogs;
    /** Client used to request and remove location updates. */
    private FusedLocationProviderClient settingsClient;

    /** Location settings request describing the active location request. */
    private LocationSettingsRequest settingsRequest;

    /** Callback receiving device location updates. */
    private LocationCallback locationCallback;

    /** Active location request configuration. */
    private LocationRequest locationRequest;
//endregion

    //region Constructor ---------------------------------------------------------------------------

    /**
     * Captures the dependencies required to publish location events and to present resolution
     * dialogs when required device location services are disabled.
     *
     * @param eventBus Event bus used to publish location events and dismiss loading indicators
     * @param dialogs Dialog manager used to present settings-resolution dialogs
     */
    public LocationTracker(Bus eventBus, DialogManager dialogs) {
        Intrinsics.checkNotNullParameter(eventBus,
                StringDecoder.decode("", 50));
        Intrinsics.checkNotNullParameter(dialogs,
                StringDecoder.decode("", 162));
        this.eventBus = eventBus;
        this.dialogs = dialogs;


    }
    //endregion

    //region Accessors -----------------------------------------------------------------------------

    /** Accessors used by the settings listener and the location callback. */
    public static final FusedLocationProviderClient getSettingsClient(LocationTracker tracker) {
        return tracker.settingsClient;
    }

    public static final LocationCallback getLocationCallback(LocationTracker tracker) {
        return tracker.locationCallback;
    }

    public static final LocationRequest getLocationRequest(LocationTracker tracker) {
        return tracker.locationRequest;
    }

    public static final Bus getEventBus(LocationTracker tracker) {
        return tracker.eventBus;
    }

    public static final void removeUpdates(LocationTracker tracker) {
        tracker.removeLocationUpdates();
    }
    //endregion

    //region Functions -----------------------------------------------------------------------------

    /**
     * Builds the location settings request from the configured [LocationRequest].
     *
     */
    private void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        LocationRequest request = locationRequest;
        if (request == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", 3));
            request = null;
        }
        builder.addLocationRequest(request);
        LocationSettingsRequest built = builder.build();
        Intrinsics.checkNotNullExpressionValue(built, StringDecoder.decode("", 42));
        settingsRequest = built;


    }

    /**
     * Creates the location callback that publishes received coordinates to the event bus and stops
     * further updates.
     *
     */
    private void createLocationCallback(Activity context) {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    Location location = locationResult.getLastLocation();
                    if (location != null) {
                        Bus alertListener = eventBus;
                        Intrinsics.checkNotNull(location);
                        alertListener.post(locationResult.getLastLocation());
                    }
                    removeLocationUpdates();
                }
            }
        };


    }

    /**
     * Creates the location request with its update timings and priority.
     *
     */
    private void createLocationRequest() {
        LocationRequest request = LocationRequest.create();
        request.setInterval(3000L);
        request.setFastestInterval(1500L);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setWaitForAccurateLocation(true);
        Intrinsics.checkNotNullExpressionValue(request, StringDecoder.decode("", 697));
        locationRequest = request;
    }

    /**
     * Presents a dialog offering to open the device settings when the location settings check
     * reported a resolvable issue.
     *
     * @param context activity hosting the dialog and starting the settings screen
     */
    private void showSettingsResolutionDialog(Activity context) {
        DialogManager dialogs = this.dialogs;
        Activity activity = context;
        String title = activity.getString(com.liberty_bank.imobile.R.string.shared_title_dialog_attention);
        dialogs.showWithCallbacks(activity, title, activity.getString(com.liberty_bank.imobile.R.string.location_error_turn_on_location_service), activity.getString(com.liberty_bank.imobile.R.string.shared_btn_settings), activity.getString(com.liberty_bank.imobile.R.string.shared_btn_cancel),
                (dialog1, which) -> {
                    openLocationSettings(context, dialog1, which);
                }, null, DialogButtonStyle.LOCATION_SERVICE_DISABLED);
    }

    /**
     * Starts the settings screen chosen by the dialog's settings button in a new task.
     *
     */
    private static final void openLocationSettings(Activity $context, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter($context, StringDecoder.decode("", 357));
        Intent intent = new Intent(StringDecoder.decode("", -61));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        $context.startActivity(intent);
    }

    /**
     * Presents an informational dialog explaining that the location service is currently unavailable.
     *
     */
    private void showLocationUnavailableDialog(Activity context) {
        DialogManager dialogs = this.dialogs;
        String attentionTitle = context.getString(com.liberty_bank.imobile.R.string.shared_title_dialog_attention);
        dialogs.showWithOkButton(context, attentionTitle, context.getString(com.liberty_bank.imobile.R.string.location_error_location_service_unavailable), DialogButtonStyle.LOCATION_SERVICE_UNAVAILABLE);
    }

    /**
     * Invokes the underlying [Function1] with the supplied value.
     *
     */
    private static final void forwardResult(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, a1_2.b(5, ""));
        $tmp0.invoke(p0);


    }

    /**
     * Handles failures from the location settings check, presenting a settings dialog for status
     * code 6 and a generic error dialog otherwise.
     *
     */
    private static final void handleSettingsFailure(LocationTracker this$0, Activity $context, Exception error) {
        Intrinsics.checkNotNullParameter(this$0, a1_2.b(605, ""));
        Intrinsics.checkNotNullParameter($context, a1_2.b(6, ""));
        Intrinsics.checkNotNullParameter(error, "");
        int statusCode = ((ApiException) error).getStatusCode();
        if (statusCode == 6) {
            this$0.showSettingsResolutionDialog($context);
        } else {
            this$0.showLocationUnavailableDialog($context);
        }
    }

    /**
     * Unregisters the location callback and publishes a [HideLoadingEvent] once done.
     *
     */
    private void removeLocationUpdates() {
        FusedLocationProviderClient settingsClient = this.settingsClient;
        if (settingsClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", 169));
            settingsClient = null;
        }
        LocationCallback locationCallback = this.locationCallback;
        if (locationCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", 6));
            locationCallback = null;
        }
        settingsClient.removeLocationUpdates(locationCallback).addOnCompleteListener((Task<Void> result) -> {
            publishSettingsSuccess(this, result);
        });


    }

    /**
     * Publishes [HideLoadingEvent] once the location callback has been removed.
     *
     */
    private static final void publishSettingsSuccess(LocationTracker this$0, Task it) {
        Intrinsics.checkNotNullParameter(this$0, StringDecoder.decode("", 5));
        Intrinsics.checkNotNullParameter(it, StringDecoder.decode("", 67));
        this$0.eventBus.post(new HideLoadingEvent());
    }

    /**
     * Starts requesting location updates after validating that the required device location
     * settings are in place.
     *
     */
    @SuppressLint("MissingPermission")
    public final void startLocationUpdates(Activity context) {
        Intrinsics.checkNotNullParameter(context,
                StringDecoder.decode("", 649));
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        Intrinsics.checkNotNullExpressionValue(client, StringDecoder.decode("", 6));
        settingsClient = client;
        createLocationCallback(context);
        createLocationRequest();
        buildSettingsRequest();
        SettingsClient settingsHelper = LocationServices.getSettingsClient(context);
        LocationSettingsRequest settingsRequest = this.settingsRequest;
        if (settingsRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", 4));
            settingsRequest = null;
        }
        Task result = settingsHelper.checkLocationSettings(settingsRequest);
        final class LocationSettingsListener extends Lambda implements Function1
        {
            LocationSettingsListener()
            {
                super(1);
            }

            /** Requests location updates once the location settings check succeeded. */
            public final void handleSettingsResponse(LocationSettingsResponse settingsResponse)
            {
                LocationTracker.getEventBus(LocationTracker.this).post(new LocationRequestEvent());
                FusedLocationProviderClient settingsClientVal = LocationTracker.getSettingsClient(LocationTracker.this);
                LocationCallback locationCallbackVal;
                if(settingsClientVal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(a1_2.b(-59, ""));
                    settingsClientVal = null;
                }
                LocationRequest request = LocationTracker.getLocationRequest(LocationTracker.this);
                if(request == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(a1_2.b(6, ""));
                    request = null;
                }

                locationCallbackVal = LocationTracker.getLocationCallback(LocationTracker.this);
                if(locationCallbackVal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(a1_2.b(68, ""));
                    locationCallbackVal = null;
                }





                settingsClientVal.requestLocationUpdates(request, locationCallbackVal, Looper.getMainLooper());
            }

            @Override
            public Object invoke(Object p0)
            {
                LocationSettingsListener.this.handleSettingsResponse((LocationSettingsResponse) p0);
                return Unit.a;
            }
        }
        Function1 listener = new LocationSettingsListener();
        result = result.addOnSuccessListener(p0 -> forwardResult(listener, p0));
        result.addOnFailureListener(p0 -> handleSettingsFailure(this, context, p0));
    }
//endregion

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
