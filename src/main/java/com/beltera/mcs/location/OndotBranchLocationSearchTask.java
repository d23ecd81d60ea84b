/*
 * Finds ATM locations around a point and streams them to the hosting screen through the
 * FindUsCallback methods. A search first settles on coordinates from one of three sources: the
 * device location (waiting briefly for a fix, then falling back to a last known or default point),
 * a geocoded address, or a map location given in the request. It then runs one or two blocking
 * Volley queries against a places endpoint. The results are filtered to open ATM entries and
 * tagged by type. Each batch goes out through publishProgress, and the UI-side hooks show a
 * progress dialog, counters are persisted in shared preferences, and the callback is told when the
 * search starts and ends.
 */
package com.beltera.mcs.location;

import com.google.gson.Gson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.FindUsCallback;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.views.FindUsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background search task whose progress values are PlacesList batches; the activity handed to the
 * constructor must implement FindUsCallback, because every hook casts it to that interface.
 */
public class OndotBranchLocationSearchTask extends
        OnDotAsyncTask<OndotBranchLocationTaskRequest, PlacesList, Void> {

    private static final String TAG = "";

    /**
     * Saved by doInBackground so onPostExecute can check whether the search was location aware.
     */
    OndotBranchLocationTaskRequest request;
    Dialog progressDialog;
    /**
     * Latest known fix, or null while none is known. The listener writes it, getCurrentLocation
     * may replace it, and onPostExecute and onPlacesFound read it.
     */
    Location usersCurrentLocation;

    /**
     * Both counters are loaded from shared preferences in onPreExecute (default 0), incremented in
     * memory and written back with OnDotAppUtils.saveCounter each time they change.
     */
    private int searchStringGeoPointCounter;
    private int searchCounter;

    private static final String LOCATION = "";
    private static final String GEOMETRY = "";
    private static final String VIEWPORT = "";
    private static final String NORTHEAST = "";
    private static final String SOUTHWEST = "";
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    private static final String RESULTS = "";
    /**
     * Status string from the last address geocode; it is reset to empty at the start of each
     * doInBackground.
     */
    private String addressSearchStatus = "";

    private static final String SEARCH_COUNTER = "";

    /**
     * Ends up false only when the constructor actually registered for location updates.
     */
    boolean isLocationProviderNull = false;
    String provider;
    LocationManager locationManager;
    /**
     * Bound to the main looper so dialog work posted from doInBackground runs on the UI thread.
     */
    Handler progressHandler = new Handler(Looper.getMainLooper());
    // For log print
    AppLogger logger = new AppLogger();

    /**
     * Each fix overwrites usersCurrentLocation, so the field always holds the most recent update;
     * the other provider callbacks are deliberately empty.
     */
    private final LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            try {
                usersCurrentLocation = location;
            } catch (Exception e) {
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

    };


    TextView loadingMessage;
    private Activity activity;
    boolean useMyLocation;


    /**
     * Registers for updates only when useMyLocation is set, an enabled provider exists and a
     * location permission is held; otherwise usersCurrentLocation stays null until
     * getCurrentLocation's fallback.
     */
    @SuppressLint("MissingPermission")
    public OndotBranchLocationSearchTask(FindUsActivity activity, boolean useMyLocation) {
        this.activity = activity;
        // Clears the compact-zoom flag so a previous search's fallback to the default location
        // does not carry over.
        FindUsActivity.setCompactZoom(false);
        addressSearchStatus = "";
        locationManager = (LocationManager) activity
                .getSystemService(XorIntKeyStringDecoder.decode(8, ""));
        // Criteria ask for a low-power provider with no altitude or bearing, and cost allowed.
        Criteria criteria = new Criteria();
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        isLocationProviderNull = true;
        this.useMyLocation = useMyLocation;
        // Passing true restricts the choice to enabled providers, so this is null when none is
        // enabled.
        provider = locationManager.getBestProvider(criteria, true);
        if (this.useMyLocation && provider != null && isLocationPermissionGranted()) {
            // A minimum time and distance of 0 request every update the provider produces.
            locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
            isLocationProviderNull = false;
        }

    }

    /**
     * Replaces any visible dialog with a new non-cancelable one. The TextView is kept in
     * loadingMessage so onProgressUpdate can change the text without rebuilding the dialog.
     */
    private void showLoadingDialog(String string) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.progress_dialog, null);
        loadingMessage = (TextView) view.findViewById(R.id.loading_msg);
        loadingMessage.setText(string);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        progressDialog = alertDialogBuilder.create();
        progressDialog.show();

        if (activity != null && activity.hasWindowFocus()
                && !activity.isFinishing()) {
            progressDialog.show();
        }

    }

    /**
     * Waits up to about five seconds for the listener to supply a fix. If it is still missing,
     * stops updates and tries the last known location of two providers in turn. Returns null if
     * all of these fail.
     */
    @SuppressLint("MissingPermission")
    private Location getCurrentLocation() {

        // No updates were registered in this case, so the field is returned as is with no waiting.
        if (!useMyLocation) {
            return usersCurrentLocation;
        }
        int gpsRetryCounter = 0;

        // Polls once per second. For example, a fix arriving after 2.5 s ends the loop after the
        // third sleep with the counter at 3, and the fallback below is skipped.
        while (null == usersCurrentLocation) {
            SystemClock.sleep(1000);
            gpsRetryCounter++;
            if (gpsRetryCounter == 5) {
                break;
            }
        }

        // The counter reaches 5 only when the loop ran out its full wait, so this branch is the
        // timeout path.
        if (gpsRetryCounter == 5) {
            // Stops the listener first so a late update cannot overwrite the last known location
            // read next.
            locationManager.removeUpdates(locationListener);
            if (locationManager.isProviderEnabled(XorIntKeyStringDecoder.decode(93, ""))) {
                usersCurrentLocation = locationManager
                        .getLastKnownLocation(XorIntKeyStringDecoder.decode(29, ""));
            }
            // The second provider is consulted only when the first gave no location.
            if (usersCurrentLocation == null) {
                if (locationManager.isProviderEnabled(XorIntKeyStringDecoder.decode(35, ""))) {
                    usersCurrentLocation = locationManager
                            .getLastKnownLocation(XorIntKeyStringDecoder.decode(39, ""));
                }
            }
        }

        return usersCurrentLocation;
    }

    /**
     * Returns half of the straight-line distance between the two points, in meters from
     * Location.distanceTo. doInBackground uses this as the search radius; for points 3000 m apart
     * it returns 1500.
     */
    private double getDistance(double lat1, double lng1, double lat2, double lng2) {
        Location neCoordinate = new Location("");
        Location swCoordinate = new Location("");

        neCoordinate.setLatitude(lat1);
        neCoordinate.setLongitude(lng1);

        swCoordinate.setLatitude(lat2);
        swCoordinate.setLongitude(lng2);
        float distance = neCoordinate.distanceTo(swCoordinate);
        return distance / 2;
    }

    /**
     * Builds the request URL from the base address stored in the string resource appConfigLabel.
     * Six query parameters are added: the API key from the deployment configuration, the
     * coordinates, the criteria, the search string under two names, and the radius as a decimal
     * string.
     */
    private String getUrlWithParams(Context context, double latitude, double longitude,
                                    int radius, String searchString, int appConfigLabel, String searchCriteria) {
        Uri.Builder builder = Uri.parse(context.getString(appConfigLabel)).buildUpon();
        builder.appendQueryParameter(
                XorStringDecoder.decode("", 2013),
                DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getGoogleAPIKey());
        builder.appendQueryParameter(XorStringDecoder.decode("", -35), latitude + "" + longitude);
        builder.appendQueryParameter(XorStringDecoder.decode("", 97), searchCriteria);
        builder.appendQueryParameter(XorStringDecoder.decode("", -87), searchString);
        builder.appendQueryParameter(XorStringDecoder.decode("", -1), searchString);
        builder.appendQueryParameter(XorStringDecoder.decode("", 68), String.valueOf(radius));
        return builder.build().toString();
    }

    /**
     * Increments and persists searchCounter only when the response status equals one of two
     * specific values; a null list or a null status leaves the counter unchanged.
     */
    private void handleSearchCounter(PlacesList placesList) {
        if (placesList != null && placesList.getStatus() != null) {
            if (placesList.getStatus().equals(XorIntKeyStringDecoder.decode(285, ""))
                    || placesList.getStatus().equals(XorIntKeyStringDecoder.decode(95, ""))) {
                searchCounter++;
                OnDotAppUtils.saveCounter(XorIntKeyStringDecoder.decode(-81, ""),
                        searchCounter, activity);
            }
        }
    }

    /**
     * Lowercases each type with the default locale and reports true on the first type containing
     * either substring, so matching is case-insensitive and partial.
     */
    private boolean isAtmFind(Place place) {
        boolean isAtm = false;
        String[] types = place.getTypes();

        for (String type : types) {
            String tempType = type.toLowerCase(Locale.getDefault());
            if (tempType.contains(XorIntKeyStringDecoder.decode(1485, ""))
                    || tempType.contains(XorIntKeyStringDecoder.decode(5, ""))) {
                isAtm = true;
                break;
            }
        }
        return isAtm;
    }

    /**
     * Either of the two permissions is enough; the constructor checks this before registering for
     * updates.
     */
    private boolean isLocationPermissionGranted() {
        return (ContextCompat.checkSelfPermission(
                activity,
                XorIntKeyStringDecoder.decode(242, "")) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                        activity,
                        XorIntKeyStringDecoder.decode(84, "")) == PackageManager.PERMISSION_GRANTED

        );
    }

    /**
     * Posts the dialog work to the main looper so it can be called from doInBackground.
     */
    private void showProgressDialog(final String string) {

        progressHandler.post(() -> showLoadingDialog(string));
    }

    /**
     * Picks the search coordinates and radius from the request, then runs performSearch and stops
     * location updates. Results reach the callback only through publishProgress; the return value
     * is always null.
     */
    @Override
    protected Void doInBackground(OndotBranchLocationTaskRequest... params) {

        OndotBranchLocationTaskRequest request = params[0];
        this.request = request;
        String methodName = XorIntKeyStringDecoder.decode(89, "");
        addressSearchStatus = "";
        // Tells the callback whether this search comes from a map location (true) or not (false).
        if (request.getMapLocation() != null) {
            logger.logError(XorIntKeyStringDecoder.decode(18, ""),
                    methodName + XorIntKeyStringDecoder.decode(44, ""));
            ((FindUsCallback) activity).onNetworkChanged(true);
        } else {
            ((FindUsCallback) activity).onNetworkChanged(false);
        }
        // NaN stays in place when the request is neither location aware nor has an address or map
        // location, and performSearch then receives NaN coordinates.
        double latitude = Double.NaN;
        double longitude = Double.NaN;
        int radius = request.getRadius();
        // The dialog text depends on whether the search type equals the my-ATM criteria value; a
        // non-empty address is appended after a separator.
        String message = request.getSearchType()
                .equals(activity.getString(R.string.app_findus_myAtmSearchCriteria_value))
                ? activity.getString(R.string.app_findus_loadingMyAtms_text)
                : activity.getString(R.string.app_findus_loadingAllAtms_text);

        if (request.getAddress() != null && request.getAddress().length() > 0) {
            message += XorIntKeyStringDecoder.decode(3, "") + request.getAddress();
        }
        showProgressDialog(message + "");

        // Location-aware requests take priority over an address or a map location.
        if (request.isLocationAware()) {
            if (null != getCurrentLocation()) {
                latitude = usersCurrentLocation.getLatitude();
                longitude = usersCurrentLocation.getLongitude();
            } else {
                // Without a fix, the default coordinates are stored in resources as whole numbers
                // scaled by 1E6, so a value of 37422000 becomes 37.422 degrees; compact zoom is
                // flagged for this case.
                FindUsActivity.setCompactZoom(true);
                latitude = Double.valueOf(activity.getString(R.string.app_findus_defaultLatitude_value)) / 1E6;
                longitude = Double.valueOf(activity.getString(R.string.app_findus_defaultLongitude_value)) / 1E6;
            }
            logger.logError(XorIntKeyStringDecoder.decode(53, ""),
                    methodName + XorIntKeyStringDecoder.decode(4, "")
                            + longitude + XorIntKeyStringDecoder.decode(295, "") + latitude);
        } else {
            // Address search geocodes the text and takes the coordinates and radius from the
            // response.
            if (request.getAddress() != null && request.getAddress().length() > 0) {
                boolean isConnectionAvailable = false;
                JSONObject geoCodeOption = null;

                //Retry logic in case the response fails
                int tried = 1;
                // The number of lookups equals this value, with at least one. With a value of 3,
                // tried goes 2, 3, 4, and the loop stops after the third lookup or at the first
                // non-null response.
                int retryCount =
                        activity
                                .getResources()
                                .getInteger(R.integer.app_findus_connectionRetryCounter_value);

                while (true) {
                    geoCodeOption =
                            OnDotAppUtils.lookupAddress(request.getAddress(),
                                    activity);
                    tried++;
                    if (tried > retryCount || geoCodeOption != null) {
                        break;
                    }
                    // Between failed attempts an empty PlacesList is published, so the callback
                    // receives an update while retries continue.
                    publishProgress(new PlacesList());
                }
                if (geoCodeOption != null) {
                    try {
                        addressSearchStatus = geoCodeOption
                                .getString(XorIntKeyStringDecoder.decode(35, ""));
                        // Only a status equal to this one value counts as usable; any other status
                        // or a JSON error leads to the early return below.
                        if (addressSearchStatus.equals(XorIntKeyStringDecoder.decode(32, ""))) {
                            isConnectionAvailable = true;
                        }
                    } catch (JSONException e) {
                        logger.logDebugWithThrowable(methodName, e.getMessage(), e);
                    }
                }

                if (isConnectionAvailable) {

                    // Reads the coordinates and three more numbers from the first element of a
                    // JSON array in the response. Any exception is swallowed, so a failure part
                    // way leaves the later values at their earlier state, the radius at the
                    // request's value and the counter unchanged.
                    try {
                        longitude =
                                ((JSONArray) geoCodeOption
                                        .get(XorIntKeyStringDecoder.decode(1749, "")))
                                        .getJSONObject(0)
                                        .getJSONObject(
                                                XorIntKeyStringDecoder.decode(3, ""))
                                        .getJSONObject(
                                                XorIntKeyStringDecoder.decode(137, ""))
                                        .getDouble(
                                                XorIntKeyStringDecoder.decode(4, ""));
                        latitude =
                                ((JSONArray) geoCodeOption
                                        .get(XorIntKeyStringDecoder.decode(9, "")))
                                        .getJSONObject(0)
                                        .getJSONObject(
                                                XorIntKeyStringDecoder.decode(30, ""))
                                        .getJSONObject(
                                                XorIntKeyStringDecoder.decode(-2, ""))
                                        .getDouble(
                                                XorIntKeyStringDecoder.decode(5, ""));
                        double lng1 =
                                ((JSONArray) geoCodeOption
                                        .get(XorIntKeyStringDecoder.decode(78, "")))
                                        .getJSONObject(0)
                                        .getJSONObject(XorIntKeyStringDecoder.decode(5, ""))
                                        .getJSONObject(XorIntKeyStringDecoder.decode(158, ""))
                                        .getJSONObject(XorIntKeyStringDecoder.decode(4, ""))
                                        .getDouble(XorIntKeyStringDecoder.decode(3, ""));
                        double lat1 =
                                ((JSONArray) geoCodeOption
                                        .get(XorIntKeyStringDecoder.decode(1147, "")))
                                        .getJSONObject(0)
                                        .getJSONObject(XorIntKeyStringDecoder.decode(513, ""))
                                        .getJSONObject(XorIntKeyStringDecoder.decode(4, ""))
                                        .getJSONObject(XorIntKeyStringDecoder.decode(5, ""))
                                        .getDouble(XorIntKeyStringDecoder.decode(-17, ""));
                        double lng2 =
                                ((JSONArray) geoCodeOption
                                        .get(XorIntKeyStringDecoder.decode(2135, "")))
                                        .getJSONObject(0)
                                        .getJSONObject(XorIntKeyStringDecoder.decode(-17, ""))
                                        .getJSONObject(XorIntKeyStringDecoder.decode(-61, ""))
                                        .getJSONObject(XorIntKeyStringDecoder.decode(5, ""))
                                        .getDouble(XorIntKeyStringDecoder.decode(5, ""));
                        // The half-distance between two points built from these values becomes the
                        // search radius.
                        double distance =
                                getDistance(
                                        lat1,
                                        lng1,
                                        ((JSONArray) geoCodeOption
                                                .get(XorIntKeyStringDecoder.decode(1083, "")))
                                                .getJSONObject(0)
                                                .getJSONObject(XorIntKeyStringDecoder.decode(235, ""))
                                                .getJSONObject(XorIntKeyStringDecoder.decode(3087, ""))
                                                .getJSONObject(XorIntKeyStringDecoder.decode(5, ""))
                                                .getDouble(XorIntKeyStringDecoder.decode(259, "")),
                                        lng2);

                        // The cast truncates, so 1234.9 m becomes a radius of 1234.
                        radius = (int) distance;

                        // Counted and persisted only when every read above succeeded.
                        searchStringGeoPointCounter++;

                        OnDotAppUtils.saveCounter(XorIntKeyStringDecoder.decode(5, ""),
                                searchStringGeoPointCounter, activity);
                    } catch (Exception e) {
                    }

                    logger.logError(XorIntKeyStringDecoder.decode(345, ""),
                            methodName + XorIntKeyStringDecoder.decode(3, "")
                                    + longitude + XorIntKeyStringDecoder.decode(2597, "")
                                    +
                                    latitude);

                } else {
                    // No usable geocode: the task returns without searching, so onPostExecute runs
                    // with no results published by this call.
                    logger.logError(XorIntKeyStringDecoder.decode(2501, ""),
                            methodName + XorIntKeyStringDecoder.decode(-9, ""));
                    return null;
                }
            } else if (request.getMapLocation() != null) {
                // A map location is used only when there is no address, and the request radius is
                // kept unchanged.
                latitude = request.getMapLocation().latitude;
                longitude = request.getMapLocation().longitude;

                logger.logError(XorIntKeyStringDecoder.decode(104, ""),
                        methodName + XorIntKeyStringDecoder.decode(-31, "")
                                + longitude + XorIntKeyStringDecoder.decode(215, "") +
                                latitude);
            }
        }
        this.performSearch(activity, request.getSearchType(), latitude, longitude, radius);

        // Stops the listener once the search is done so updates do not continue after the task.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        return null;
    }

    /**
     * Dismisses the dialog unless the activity is already destroyed, then always ends with
     * onSearchFailed. It passes a message only when a location-aware search still has no fix, and
     * null otherwise, together with the current location or null.
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        String methodName = XorStringDecoder.decode("", 43);
        if (progressDialog != null && progressDialog.isShowing() && !activity.isDestroyed()) {
            progressDialog.dismiss();
        }

        // This is the case where getCurrentLocation's wait and both fallbacks all failed.
        if (usersCurrentLocation == null && request.isLocationAware()) {

            logger.logError(XorStringDecoder.decode("", 6),
                    methodName
                            + XorStringDecoder.decode("", 513));
            ((FindUsCallback) activity).onSearchFailed(
                    XorStringDecoder.decode("", 3), usersCurrentLocation);

        } else {
            if (usersCurrentLocation != null) {
                logger.logError(XorStringDecoder.decode("", 47),
                        methodName
                                + XorStringDecoder.decode("", 3)
                                + usersCurrentLocation.getLatitude() + XorStringDecoder.decode("", -45) + usersCurrentLocation.getLongitude());
            } else {
                logger.logError(XorStringDecoder.decode("", 6),
                        methodName
                                + XorStringDecoder.decode("", 141));
            }

            ((FindUsCallback) activity).onSearchFailed(
                    null, usersCurrentLocation);
        }
    }



    /**
     * Loads both persisted counters before the background work starts, so the increments in
     * doInBackground build on saved values, then notifies the callback that a search has begun.
     */
    @Override
    protected void onPreExecute() {

        SharedPreferences customSharedPreferences = activity.getSharedPreferences(
                XorStringDecoder.decode("", 50), Context.MODE_PRIVATE);
        searchStringGeoPointCounter =
                customSharedPreferences.getInt(
                        XorStringDecoder.decode("", 48),
                        0);
        searchCounter =
                customSharedPreferences.getInt(
                        XorStringDecoder.decode("", 2597),
                        0);
        ((FindUsCallback) activity).onSearchStarted();
    }

    /**
     * Handles each published batch. A null batch switches the dialog to the network message,
     * reusing the open dialog if there is one; any other batch goes to onPlacesFound with the
     * current location.
     */
    @Override
    protected void onProgressUpdate(PlacesList... values) {
        super.onProgressUpdate(values);
        PlacesList placesList = values[0];
        if (placesList == null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                loadingMessage.setText(activity.getString(R.string.app_findus_showNetwork_text));
            } else {
                showProgressDialog(activity.getString(R.string.app_findus_showNetwork_text));
            }
        } else {
            ((FindUsCallback) activity).onPlacesFound(placesList,
                    usersCurrentLocation);
        }
    }

    /**
     * The my-ATM type runs only searchMyATM. Any other type runs searchAllATMs, seeded with my-ATM
     * results when both cached features are supported. In that case the callback receives two
     * batches: the my-ATM list first, then the combined list. The method always returns null.
     */
    public PlacesList performSearch(Activity context, String searchType, double latitude,
                                    double longitude, int radius) {

        if (searchType.equals(context.getString(R.string.app_findus_myAtmSearchCriteria_value))) {
            searchMyATM(context, latitude, longitude, radius);
        } else {
            List<Place> tempPlacesList = new ArrayList<>();

            tempPlacesList = CachedListStore.getInstance(context)
                    .isSupported(XorIntKeyStringDecoder.decode(69, "")) &&
                    CachedListStore.getInstance(context)
                            .isSupported(XorIntKeyStringDecoder.decode(94, ""))
                    ? this.searchMyATM(context, latitude, longitude, radius)
                    : tempPlacesList;
            searchAllATMs(context, tempPlacesList, latitude, longitude, radius);

        }
        return null;
    }

    /**
     * Keeps places that are ATMs, not permanently closed and named, and only if allAtmsSearch is
     * non-empty. Each kept place is tagged as my-ATM when its name contains allAtmsSearch ignoring
     * case, and as all-ATM otherwise. For example, with the text "abc", "ABC Bank ATM" is tagged
     * my-ATM and "Other ATM" all-ATM.
     */
    List<Place> prepareAllAtmsPlaceList(PlacesList placesList, String allAtmsSearch) {
        List<Place> places = new ArrayList<Place>();

        if (placesList != null) {
            // The status counter is updated for every non-null response, even when no places
            // survive the filter.
            this.handleSearchCounter(placesList);
            for (int index = 0; index < placesList.getResults().size(); index++) {

                Place place = placesList.getResults().get(index);
                boolean isAtm = this.isAtmFind(place);
                boolean isPermanetlyClosed = place.isClosedPermanently();

                if (isAtm && !isPermanetlyClosed) {
                    //Add criteria info to json
                    if (!TextUtils.isEmpty(place.getName()) && !TextUtils.isEmpty(allAtmsSearch)) {
                        place.setAtmType(activity.getString(R.string.app_findus_myAtmSearchCriteria_value));
                        if (!place.getName().toLowerCase(Locale.getDefault()).contains(allAtmsSearch.toLowerCase(Locale.getDefault()))) {
                            place.setAtmType(activity.getString(R.string.app_findus_allAtmSearchCriteria_value));
                        }
                        // These detail objects are not added to any list or place, so they have no
                        // effect on the result.
                        PlaceDetailResult placeDetailResult = new PlaceDetailResult();
                        PlaceDetail placeDetail = new PlaceDetail();
                        placeDetailResult.setResult(placeDetail);
                        places.add(place);
                    }
                }

            }
        }
        return places;
    }

    /**
     * Keeps places whose name contains searchString ignoring case, that are ATMs and not
     * permanently closed, and tags each as my-ATM. The list and its results must be non-null: the
     * null check above guards only the log line, not the loop.
     */
    List<Place> prepareMyAtmPlaceList(PlacesList placesList, String searchString) {
        List<Place> places = new ArrayList<Place>();
        if (placesList != null && placesList.getResults() != null) {
            logger.logError(XorIntKeyStringDecoder.decode(65, ""),
                    XorIntKeyStringDecoder.decode(585, "") + placesList.getResults().size());
        }

        this.handleSearchCounter(placesList);

        for (int index = 0; index < placesList.getResults().size(); index++) {

            Place place = placesList.getResults().get(index);
            boolean isAtm = this.isAtmFind(place);
            boolean isPermanetlyClosed = place.isClosedPermanently();
            // One specific search value is swapped for another before matching. The comparison
            // ignores case and is repeated on each pass, so the swap takes effect from the first
            // place onward.
            if (XorIntKeyStringDecoder.decode(-41, "").equalsIgnoreCase(searchString)) {
                searchString = XorIntKeyStringDecoder.decode(-24, "");
            }
            if (place.getName().toLowerCase(Locale.getDefault()).contains(searchString.toLowerCase(Locale.getDefault())) && isAtm && !isPermanetlyClosed) {
                //Add criteria info to json
                place.setAtmType(activity.getString(R.string.app_findus_myAtmSearchCriteria_value));
                PlaceDetailResult placeDetailResult = new PlaceDetailResult();
                PlaceDetail placeDetail = new PlaceDetail();
                placeDetailResult.setResult(placeDetail);
                places.add(place);
            }
        }
        return places;
    }

    /**
     * Sends a GET request and blocks up to 30 seconds for the answer. The tempPlacesList entries
     * are placed ahead of the new matches. On interruption, failure or timeout, nothing is
     * published and the returned list has no results set.
     */
    PlacesList searchAllATMs(Context context, List<Place> tempPlacesList, double latitude,
                             double longitude, int radius) {
        PlacesList placesList = new PlacesList();
        List<Place> places = new ArrayList<Place>();
        if (tempPlacesList != null) {
            places.addAll(tempPlacesList);
        }
        SharedPreferences settings = activity.getSharedPreferences(
                XorStringDecoder.decode("", 129),
                Context.MODE_PRIVATE);
        // Each search string falls back to its resource value when the saved preference is missing
        // or empty.
        String myAtmSearchString =
                settings.getString(XorStringDecoder.decode("", 6), "");

        if (myAtmSearchString.length() == 0) {
            myAtmSearchString = activity.getString(R.string.app_findus_myAtmSearchString_value);
        }
        String allAtmsSearchString = settings.getString(XorStringDecoder.decode("", 119),
                "");
        if (allAtmsSearchString.length() == 0) {
            allAtmsSearchString = activity.getString(R.string.app_findus_allAtmSearchString_value);
        }

        // The query uses the all-ATM string, while the filtering below tags places by the my-ATM
        // string.
        String allAtmUrl = getUrlWithParams(context, latitude, longitude, radius,
                allAtmsSearchString, R.string.google_place_api,
                activity.getString(R.string.app_findus_allAtmSearchString_value));
        // The future acts as both success and error listener, so get() returns the response or
        // throws ExecutionException for a Volley error.
        final RequestFuture<JSONObject> l = RequestFuture.newFuture();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.GET,
                allAtmUrl,
                null,
                l, l);
        // A new request queue is created for every call.
        Volley.newRequestQueue(context)
                .add(jsObjRequest);


        try {

            JSONObject response = l.get(30, TimeUnit.SECONDS);
            Gson mapper = new Gson();

            PlacesList tempPlaces = null;

            tempPlaces = mapper.fromJson(response.toString(),
                    PlacesList.class);


            List<Place> tempList = prepareAllAtmsPlaceList(tempPlaces, myAtmSearchString);
            places.addAll(tempList);
            placesList.setResults(places);
            publishProgress(placesList);
            if (placesList.getResults() != null) {
                logger.logError(
                        XorStringDecoder.decode("", 135),
                        XorStringDecoder.decode("", -69)
                                + placesList.getResults().size());
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that get() cleared, so code further up can still see it.
            Thread.currentThread().interrupt();
            logger.logDebug(XorStringDecoder.decode("", 3), e.getMessage());
        } catch (ExecutionException | TimeoutException e) {
            logger.logDebug(XorStringDecoder.decode("", 41), e.getMessage());
        }
        return placesList;
    }

    /**
     * Runs the my-ATM query and returns the filtered places, which stay empty if any step throws,
     * since every exception is swallowed. The PlacesList wrapper is published whether or not the
     * request succeeded.
     */
    public List<Place> searchMyATM(Context context, double latitude, double longitude,
                                   int radius) {
        PlacesList placesList = new PlacesList();
        List<Place> places = new ArrayList<Place>();
        String myAtmSearchString = "";
        try {
            SharedPreferences settings = activity.getSharedPreferences(
                    XorStringDecoder.decode(
                            "", 1739),
                    Context.MODE_PRIVATE);
            myAtmSearchString = settings.getString(XorStringDecoder.decode("", 6), "");

            if (myAtmSearchString.length() == 0) {
                myAtmSearchString = activity.getString(R.string.app_findus_myAtmSearchString_value);
            }

            // The criteria argument here is a fixed value rather than a resource, unlike the
            // all-ATM query.
            String myAtmUrl = getUrlWithParams(context, latitude, longitude, radius,
                    myAtmSearchString, R.string.google_place_api,
                    XorStringDecoder.decode("", -42));

            final RequestFuture<JSONObject> futureRequest = RequestFuture.newFuture();
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                    myAtmUrl, null, futureRequest, futureRequest);
            Volley.newRequestQueue(context)
                    .add(jsObjRequest);

            // Blocks the calling thread for up to 30 seconds; a timeout ends up in the catch
            // below.
            JSONObject response = futureRequest.get(30, TimeUnit.SECONDS);
            Gson mapper = new Gson();

            PlacesList tempPlaces = mapper.fromJson(response.toString(),
                    PlacesList.class);


            List<Place> tempList = this.prepareMyAtmPlaceList(tempPlaces, myAtmSearchString);
            places.addAll(tempList);
            placesList.setResults(places);

        } catch (Exception e) {
        }
        logger.logError(XorStringDecoder.decode("", 1),
                XorStringDecoder.decode("", -70) + placesList.getResults().size());
        // Published after the log line, so onPlacesFound receives this batch before performSearch
        // continues with the all-ATM query.
        publishProgress(placesList);


        return places;
    }

}
