/*
 * Runs a map screen that searches for nearby branch or ATM places, draws them as markers and shows
 * a detail popup with call and directions actions. loadData builds the views and calls
 * performSearch, which picks the search criteria, loads the map asynchronously and starts a
 * background place search. The search task reports back through onSearchStarted, onPlacesFound and
 * onSearchFailed, which update the shared places list, lastLocation and the mapReady flag. When
 * the user drags the map, onCameraIdle starts a new search over the visible area. Tapping a marker
 * geocodes part of its snippet over HTTP, and onDetailLoaded then moves the camera to the result.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api_utils.ApiInstanceHolder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.FindUsCallback;
import com.beltera.mcs.interfaces.PlacesCallback;
import com.beltera.mcs.location.Geometry;
import com.beltera.mcs.location.OndotBranchLocationSearchTask;
import com.beltera.mcs.location.OndotBranchLocationTaskRequest;
import com.beltera.mcs.location.Place;
import com.beltera.mcs.location.PlaceDetailResult;
import com.beltera.mcs.location.PlacesList;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.utils.AppStateHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.utils.ThemeUtils;
import com.beltera.mcs.widgets.CameraChangeHandler;
import com.beltera.mcs.widgets.CustomEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import debug.Debug;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import util.AgentHooks;

/**
 * The activity is the listener for map clicks, camera idle events, the search field's IME action
 * and the place search and detail callbacks, so those results all arrive on the methods below.
 */
public class FindUsActivity extends PasscodeLockActivity implements GoogleMap.OnMapClickListener, FindUsCallback, GoogleMap.OnCameraIdleListener, TextView.OnEditorActionListener, PlacesCallback {
	private static final String logTag = FindUsActivity.class.getName();
	/**
	 * Static, so the choice of a wide zoom level carries over to later instances of this screen
	 * until setCompactZoom is called again.
	 */
	private static boolean compactZoom;
	/**
	 * Static one-shot flag: onCameraIdle consumes it by skipping exactly one pan-triggered search
	 * and resetting it to false.
	 */
	private static boolean skipSearch;
	
	RelativeLayout popupLayout;
	CustomEditText zipSearchEdit;
	ImageButton clearButton;
	Button descriptionButton;
	Button callButton;
	TextView nameView;
	TextView descriptionView;
	GoogleMap map;
	View mapView;
	Intent pendingIntent2;
	private LinearLayout locationDisabledLayout;
	private String zipCode;
	/**
	 * Current search criteria sent with every place request; performSearch may replace this
	 * initial value with a string resource.
	 */
	private String searchCriteria = XorStringDecoder.decode("", -35);
	/**
	 * Results of the latest search, shared by the marker drawing, the camera-idle search and the
	 * no-results check in onSearchFailed.
	 */
	List<Place> places = new ArrayList<Place>();
	/**
	 * Search radius in meters for text and initial searches and the input to computeZoomLevel;
	 * loadData overwrites this default from an integer resource.
	 */
	private int proximityRange = 8046;
	/**
	 * Cleared when a search starts and set again in onSearchFailed; onCameraIdle only searches
	 * while it is true.
	 */
	private boolean mapReady = false;
	/**
	 * Set by dispatchTouchEvent when a drag happens over the map, so the next camera-idle event
	 * runs a search for the new area.
	 */
	private boolean searchOnIdle = false;
	/**
	 * Once the user has dragged the map, addPlaceMarkers stops fitting the camera to the results
	 * so it does not pull the view away from where the user moved it.
	 */
	private boolean userInteracted = false;
	private BroadcastReceiver locationReceiver;
	/**
	 * Last location reported by the search task; it is used for the current-location marker, as a
	 * fallback camera target and as the start point for directions.
	 */
	private Location lastLocation;

	@Override
	public void setupViews() {
	}

	public static void setCompactZoom(boolean compactZoom) {
		FindUsActivity.compactZoom = compactZoom;
	}

	public static void setSkipSearch(boolean skipSearch) {
		FindUsActivity.skipSearch = skipSearch;
	}

	/**
	 * Builds the screen: inflates the layout, wires the search field, clear button and popup, sets
	 * up the title bar and starts the first search. It runs before any map exists, so the map work
	 * is deferred to performSearch.
	 */
	@Override
	public void loadData() {
		super.loadData();
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorStringDecoder.decode("", -51));
		int res_id = R.layout.branch_location_search2;

		View inflatedView = inflater.inflate(res_id, null);
		setContentView2(inflatedView);
		// The resource value replaces the field default before any search or zoom calculation
		// reads it.
		proximityRange = getResources().getInteger(R.integer.app_findus_proximityRange_value);
		
		// Resets the static one-shot flag so a value left over from an earlier instance cannot
		// suppress the first pan search here.
		setSkipSearch(false);
		searchOnIdle = false;
		SharedPreferences spf = getSharedPreferences(XorStringDecoder.decode("", 356 / 52), Context.MODE_PRIVATE);
		spf.getInt(XorStringDecoder.decode("", 1007), 0);

		zipSearchEdit = (CustomEditText) findViewById(R.id.branch_location_search_edittext_zipcodesearch);
		clearButton = (ImageButton) findViewById(R.id.clear_text);
		clearButton.setAccessibilityTraversalAfter(R.id.branch_location_search_edittext_zipcodesearch);

		zipSearchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int a, int b, int c) {
				// The clear button is shown only while the field holds at least one character.
				setViewVisible(s.length() > 0, clearButton);
			}
		});
		AgentHooks.setOnClickListener(clearButton, (View view) -> FindUsActivity.this.onClearClicked(view));

		locationDisabledLayout = (LinearLayout) findViewById(R.id.app_global_locationServiceDisable_text_msg);
		callButton = (Button) findViewById(R.id.btn_call);
		descriptionButton = (Button) findViewById(R.id.btn_description);
		nameView = (TextView) findViewById(R.id.tv_atm_name);
		descriptionView = (TextView) findViewById(R.id.tv_atm_description);
		popupLayout = (RelativeLayout) findViewById(R.id.rl_popup);
		// The popup starts hidden but still takes up layout space; touching it calls hidePopup,
		// which sets it to GONE.
		popupLayout.setVisibility(View.INVISIBLE);
		attachView(popupLayout, (v, event) -> FindUsActivity.this.hidePopup(v, event));

		Intent data = getIntent();
		String firstAnimation = XorStringDecoder.decode("", 108 + 59);
		// The menu option flag is true only when the extra equals 1; a missing extra gives the
		// default -1, so the flag is false.
		boolean isMenuOptionSelected = data.getIntExtra(firstAnimation, -1) == 1;		
		final String setUpMsg = getString(R.string.app_findus_findUsTitle_text);
		setupTitleBarWithOptions(true, isMenuOptionSelected, false, setUpMsg);
		// The permission result chooses whether the first search waits for a device location fix
		// or searches without one.
		performSearch(ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", 1431)) == PackageManager.PERMISSION_GRANTED);

		messageView.requestFocus();

		// Sets the accessibility traversal order so the search field is read after the title bar,
		// or after the left icon when that icon is visible.
		if (iconView.getVisibility() == View.VISIBLE) {
			iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
			zipSearchEdit.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
		} else {
			zipSearchEdit.setAccessibilityTraversalAfter(R.id.titlebar_text);
		}
	}

	/**
	 * Marker click handler. It takes the first element of the marker snippet's split as zipCode
	 * and sends it to geocodeZipCode. Returning true tells the map the click was consumed, so its
	 * default info window and camera centering do not run; the false return in the catch path lets
	 * them run.
	 */
	private boolean onAddressResolved(Marker address) {
		try {
			if (address != null && address.getSnippet() != null) {
				String fullAddress1 = address.getSnippet();
				String[] addressPart = fullAddress1.split("");
				zipCode = addressPart[0];
				geocodeZipCode();
			}
		} catch (FindUsActivity$ArrayOutOfBoundsException e) {
			return false;
		}
		return true;
	}

	/**
	 * Touch handler attached to the popup in loadData. Any touch on the popup sets it to GONE.
	 */
	private void hidePopup(View view, MotionEvent event) {
		try {
			popupLayout.setVisibility(View.GONE);
		} catch (FindUsActivity$ArrayOutOfBoundsException e) {
		}
	}

	/**
	 * Shows a place detail from outside the activity.
	 */
	static void deliverPlaceDetail(FindUsActivity activity, PlaceDetailResult result) {
		try {
			activity.showPlaceDetail(result);
		} catch (FindUsActivity$ArrayOutOfBoundsException e) {
		}
	}

	/**
	 * Fills the popup from a place detail and shows it. When a phone number is present, the
	 * description becomes the address, a space and the number, and the call button is enabled.
	 * Otherwise only a non-null address is shown and calling is disabled. The click listeners are
	 * rebound each time, so they always act on the detail shown last.
	 */
	private void showPlaceDetail(final PlaceDetailResult location) {
		
		if (nameView != null && location.getPlaceDetail() != null && location.getPlaceDetail().getName() != null) {
			nameView.setText(location.getPlaceDetail().getName());
		}

		// A null detail leaves the previous name and description text in place, but the popup is
		// still shown.
		if (location.getPlaceDetail() != null) {
			if (location.getPlaceDetail().getFormattedPhoneNumber() != null) {
				descriptionView.setText(new StringBuilder()
						.append(location.getPlaceDetail().getFormattedAddress()).append(" ")
						.append(location.getPlaceDetail().getFormattedPhoneNumber()).toString());
				OnDotAppUtils.setViewEnabled(true, callButton);
			} else {
				if (location.getPlaceDetail().getFormattedAddress() != null) {
					descriptionView.setText(location.getPlaceDetail().getFormattedAddress());
				}
				OnDotAppUtils.setViewEnabled(false, callButton);
			}
		}

		if (popupLayout != null) {
			popupLayout.setVisibility(View.VISIBLE);
		}
		// Called after the text is set because it builds the popup's spoken description from the
		// name and description views.
		updatePopupAccessibility();

		if (callButton != null) {
			AgentHooks.setOnClickListener(callButton, (View v) -> FindUsActivity.this.callPlace(location, v));
		}
		if (descriptionButton != null) {
			AgentHooks.setOnClickListener(descriptionButton, (View v) -> FindUsActivity.this.onDirectionsClicked(location, v));
		}
	}

	private void callPlace(PlaceDetailResult location, View view) {

		try {
			callNumber(location.getPlaceDetail().getFormattedPhoneNumber());
		} catch (FindUsActivity$ArrayOutOfBoundsException e) {
		}
	}

	private void onDirectionsClicked(final PlaceDetailResult location, final View view) {
		try {
			openDirections(location);
		} catch (FindUsActivity$ArrayOutOfBoundsException e) {
		}
	}

	/**
	 * Removes every marker from the map, the current-location pin included; calling it before the
	 * map is ready does nothing.
	 */
	private void clearMap() {
		if (map != null)
			map.clear();
	}

	/**
	 * Picks a camera target and drops the current-location pin there. With permission, it uses the
	 * device's last known location. Without permission, it uses lastLocation from a search, then
	 * falls back to the default coordinates from resources, which also switches to the wide zoom.
	 * If permission is granted but no fix exists, location stays null and the camera does not
	 * move.
	 */
	private void centerOnLocation() {
		LatLng location = null;

		if (ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", 138)) == PackageManager.PERMISSION_GRANTED) {
			Location knownLocation = findLastKnownLocation();
			if (knownLocation != null) {
				location = new LatLng(knownLocation.getLatitude(), knownLocation.getLongitude());
			}
		} else if (lastLocation != null) {
			location = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
		} else {
			/* Default coordinates are stored in micro-degrees */
			double defaultLatitude = Integer.parseInt(getString(R.string.app_findus_defaultLatitude_value)) / 1E06;
			// For example, a stored value of 45500000 becomes 45.5 degrees after dividing by 1E06.
			double defaultLongitude = Integer.parseInt(getString(R.string.app_findus_defaultLongitude_value)) / 1E06;
			setCompactZoom(true);
			location = new LatLng(defaultLatitude, defaultLongitude);
		}

		if (map != null && location != null) {
			// Zoom 3 shows a wide region when the default coordinates are used or compactZoom was
			// set elsewhere; otherwise zoom 10 shows a city-sized area.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, compactZoom ? 3.0F : 10.0F));
			// This also clears the map first, so any place markers drawn earlier are removed.
			addCurrentLocationMarker(location);
		}
	}

	/**
	 * Keeps the location-disabled banner in sync with the system location setting while the screen
	 * is visible. It is registered in onResume and unregistered in onStop, and the field holds the
	 * instance so it can be unregistered.
	 */
	private void registerLocationReceiver() {
		locationReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				final boolean isEnabled = AppStateHelper.isLocationEnabled(FindUsActivity.this);
				// The null checks cover a broadcast that arrives before loadData has looked up the
				// banner view.
				if (isEnabled) {
					if (locationDisabledLayout == null) {
						return;
					}
					locationDisabledLayout.setVisibility(View.GONE);
				} else {
					if (locationDisabledLayout == null) {
						return;
					}
					locationDisabledLayout.setVisibility(View.VISIBLE);
				}
			}
		};

		IntentFilter filter = new IntentFilter(XorStringDecoder.decode("", -64));

		// The broadcast permission is this package name plus a suffix, so only senders that hold
		// that permission can deliver to this receiver.
		this.registerReceiver(locationReceiver, filter, getPackageName() + XorStringDecoder.decode("", 857 / 216), null);
	}

	/**
	 * Success callback from the search task. It records the location the search used when one is
	 * given and draws markers only for a non-empty result list.
	 */
	@Override
	public void onPlacesFound(PlacesList placesList, Location location) {
		if (location != null) {
			lastLocation = location;
		}
		// Replaces the shared list, so later clear calls act on the list the search result
		// returned.
		places = placesList.getResults();
		if (places != null && !places.isEmpty()) {
			addPlaceMarkers();
		}
	}

	/**
	 * Disables the search field and shows the progress bar while a search runs. It also blocks pan
	 * searches until mapReady is set again.
	 */
	@Override
	public void onSearchStarted() {
		mapReady = false;
		zipSearchEdit.setEnabled(false);
		setProgressVisible(View.VISIBLE);
	}

	/**
	 * Restores input and hides the progress bar. The error message defaults to no results and
	 * switches to no location when the status matches one specific value, compared without regard
	 * to case. The alert appears only when no places are currently held, so a failed pan search
	 * over existing results stays silent.
	 */
	@Override
	public void onSearchFailed(String status, Location location) {
		if (location != null) {
			lastLocation = location;
		}
		mapReady = true;
		zipSearchEdit.setEnabled(true);
		setProgressVisible(View.GONE);
		String errorKey = getString(R.string.app_findus_noSearchResultFound_text);

		if (status != null && status.equalsIgnoreCase(XorStringDecoder.decode("", 3))) {
			errorKey = getString(R.string.app_findus_noLocationFound_text);
		}
		if (places != null && places.isEmpty()) {
			// After a drag-triggered search the camera is left where the user put it; otherwise it
			// falls back to centerOnLocation.
			if (!searchOnIdle) {
				centerOnLocation();
			}
			showAlertDialog((DialogCallback) null, getString(R.string.app_appName_value), errorKey, getString(R.string.app_global_ok_text),
					(String) null, (String) null);
		}
	}

	/**
	 * Handles the geocoding response started by geocodeZipCode. The JSON counts as a success only
	 * when its status field equals one expected value; a JSON error is logged and treated as a
	 * failure. On success, the longitude and latitude are read from the first result through two
	 * separate lookups, and the camera animates there. Any parsing problem is ignored and leaves
	 * the camera in place. A failure recenters on the user's location instead.
	 */
	@Override
	public void onDetailLoaded(JSONObject jsonObj, String status) {
		boolean success = false;

		if (jsonObj != null) {
			try {
				String ok = jsonObj.getString(XorStringDecoder.decode("", 217));
				if (ok.equals(XorStringDecoder.decode("", 53 * 59))) {
					success = true;
				}
			} catch (JSONException e) {
				logger.logError(XorStringDecoder.decode("", 267 / 85), e.getMessage());
			}
		}

		if (success) {
			try {
				JSONArray arr2 = (JSONArray) jsonObj.get(XorStringDecoder.decode("", 6));
				JSONObject record2 = arr2.getJSONObject(0).getJSONObject(XorStringDecoder.decode("", 3))
						.getJSONObject(XorStringDecoder.decode("", 273));

				double temp_longitude = record2.getDouble(XorStringDecoder.decode("", 8));
				JSONArray arr = (JSONArray) jsonObj.get(XorStringDecoder.decode("", 25));
				JSONObject record = arr.getJSONObject(0);
				record = record.getJSONObject(XorStringDecoder.decode("", 120 + 40));
				record = record.getJSONObject(XorStringDecoder.decode("", 58 - 2));

				/*
				 *  Move the camera to the resolved location
				 */
				double temp_lat = record.getDouble(XorStringDecoder.decode("", -47));
				LatLng location = new LatLng(temp_lat, temp_longitude);
				// The zoom comes from proximityRange, so the resolved point is framed with the
				// same search radius that text searches use.
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, computeZoomLevel(proximityRange)));
			} catch (Exception e) {

			}
		} else {
			centerOnLocation();
		}
	}

	/**
	 * Converts a distance in meters to a map zoom level, using the rule that each zoom step halves
	 * the span. With 8046, 3.98416E07 / 8046 is about 4951.7, whose base-2 log is about 12.27;
	 * adding 1 and rounding gives 13. The result is clamped to the range 1 to 21.
	 */
	private byte computeZoomLevel(double distance) {
		double diameter = 3.98416E07 / distance;
		double log = Math.log(diameter);
		log = log / Math.log(2);
		byte zoom = (byte) Math.round(log + 1.0d);
		if (zoom > 21) {
			zoom = 21;
		} else if (zoom < 1) {
			zoom = 1;
		}
		return zoom;
	}

	@Override
	public void onNetworkChanged(boolean isNetworkAvailable) {
	}

	/**
	 * Runs when the map fragment delivers its map. It applies the light or dark style when a
	 * cached entry allows it, registers this activity as the click and camera-idle listener, and
	 * enables the my-location layer when either permission is granted. Otherwise it requests
	 * permission with code 101. Finally it centers the camera.
	 */
	private void onMapReady(GoogleMap gmap) {
		if (CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", 52))) {
			gmap.setMapStyle(
					MapStyleOptions.loadRawResourceStyle(this, ThemeUtils.isDarkMode(this) ? R.raw.mapstyle_dark : R.raw.mapstyle_standard));
		}
		map = gmap;
		map.setOnMapClickListener(this);
		map.setOnCameraIdleListener(this);
		if (ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", 1088 / 167)) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", 23)) == PackageManager.PERMISSION_GRANTED) {
			map.setMyLocationEnabled(true);
		} else {
			// The answer arrives in onRequestPermissionsResult under request code 101, which
			// restarts the search.
			requestPermissionsCompat(101, new String[]{XorStringDecoder.decode("", -47)});
		}
		// The camera-move-started handler receives both the activity and the map.
		map.setOnCameraMoveStartedListener(new CameraChangeHandler(this, map));
		map.getUiSettings().setMyLocationButtonEnabled(true);
		map.getUiSettings().setMapToolbarEnabled(false);
		centerOnLocation();
	}

	/**
	 * Estimates the search radius from what is on screen: the distance between the far-left and
	 * far-right corners of the visible region, halved. A 10000 m wide view gives 5000. Without a
	 * map it returns 0, and it never returns more than 800450.
	 */
	public double getSearchRadius() {
		double distance = 0;
		if (map != null) {
			VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
			float[] distanceBetween = new float[3];

			android.location.Location.distanceBetween(visibleRegion.farLeft.latitude, visibleRegion.farLeft.longitude,
					visibleRegion.farRight.latitude, visibleRegion.farRight.longitude, distanceBetween);
			distance = distanceBetween[0];
		}
		distance = distance / 2;
		if (distance > 400225 * 2) {
			distance = 400225 * 2;
		}
		return distance;
	}

	/**
	 * Watches every touch before normal dispatch. A move event sets searchOnIdle to whether the
	 * touch is inside the map view and marks that the user has interacted. The event is still
	 * passed on, so the map receives its drag as usual.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		/* Track whether a drag starts on the map */
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			Rect bounds = new Rect();
			mapView.getDrawingRect(bounds);
			int[] locationInfo = new int[2];
			mapView.getLocationInWindow(locationInfo);
			// Only the vertical position is shifted into map coordinates, by subtracting the map's
			// top in the window. For example, with the map's top at 200 px, a touch at y 250 tests
			// as y 50.
			searchOnIdle = bounds.contains((int) ev.getX(), (int) ev.getY() - locationInfo[1]);
			userInteracted = true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Back first closes an open drawer, then a visible popup, and only then leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			closeDrawer();
		} else if (popupLayout.getVisibility() == View.VISIBLE) {
			popupLayout.setVisibility(View.GONE);
		} else
			super.onBackPressed();
	}

	/**
	 * Starts a new search for the visible area when the camera settles after a user drag, provided
	 * no search is running. The pending skip flag cancels one such search instead. The request
	 * uses the camera target and the on-screen radius, then the banner is hidden if location has
	 * been turned on.
	 */
	@Override
	public void onCameraIdle() {
		CameraPosition position = map.getCameraPosition();
		logger.logDebug(logTag, XorIntKeyStringDecoder.decode(41 * 63, ""));
		if (mapReady && searchOnIdle) {
			// Cleared first so that the camera moves caused by this search's results do not
			// trigger another search.
			searchOnIdle = false;
			if (skipSearch) {
				FindUsActivity.setSkipSearch(false);
			} else {
				// Clears the old results and markers before the new search so stale pins are not
				// mixed with the new area.
				if (places != null) {
					places.clear();
				}
				clearMap();
				logger.logDebug(logTag, XorIntKeyStringDecoder.decode(1769, "") + searchCriteria
						+ XorIntKeyStringDecoder.decode(-56 + 20, "") + position.target.toString());
				OndotBranchLocationTaskRequest request = new OndotBranchLocationTaskRequest(searchCriteria, position.target,
						false, (int) getSearchRadius());
				final OnDotAsyncTask<OndotBranchLocationTaskRequest, PlacesList, Void> task = new OndotBranchLocationSearchTask(
						this, true);
				task.execute(request);
			}
		}
		if (AppStateHelper.isLocationEnabled(this)) {
			if (locationDisabledLayout != null) {
				locationDisabledLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Releases drawables in the screen's layout and unregisters the inherited screen receiver,
	 * then nulls the field so it is not unregistered twice.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		OnDotAppUtils.unbindDrawables(findViewById(R.id.branch_location_parent_layout));
		if (null != screenReceiver) {
			unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}
	}

	/**
	 * Runs a search when the keyboard's search action is pressed. An empty field with the
	 * permission granted searches around the device location; otherwise the typed text is searched
	 * within proximityRange. userInteracted is reset so the new results will fit the camera.
	 * Returning false leaves the editor's default handling in place.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String currentText = zipSearchEdit.getText().toString();
		boolean txtNull = currentText != null && currentText.length() > 0 ? false : true;
		boolean isLocEnabled = ContextCompat.checkSelfPermission(this,
				XorStringDecoder.decode("", 51)) != 0 ? false : true;

		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (places != null) {
				places.clear();
			}
			searchOnIdle = false;
			userInteracted = false;
			clearMap();
			OndotBranchLocationTaskRequest request = new OndotBranchLocationTaskRequest(searchCriteria, currentText,
					txtNull && isLocEnabled, proximityRange);
			final OnDotAsyncTask<OndotBranchLocationTaskRequest, PlacesList, Void> task = new OndotBranchLocationSearchTask(
					this, txtNull && isLocEnabled);
			task.execute(request);
			logger.logDebug(logTag, XorStringDecoder.decode("", 79) + searchCriteria + XorStringDecoder.decode("", 53 * 19) + currentText);
		}
		return false;
	}

	/**
	 * Empties the search field, hides the clear button and moves both input and accessibility
	 * focus back to the field.
	 */
	private void onClearClicked(View view) {
		zipSearchEdit.setText("");
		clearButton.setVisibility(View.GONE);
		zipSearchEdit.requestFocus();
		zipSearchEdit.setFocusable(true);
		zipSearchEdit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		zipSearchEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
	}

	/**
	 * Tapping empty map space hides the keyboard and the detail popup.
	 */
	@Override
	public void onMapClick(LatLng point) {
		hideKeyboard(zipSearchEdit);
		popupLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Draws the results. It first places the current-location pin from lastLocation, then one
	 * marker for each place that has an ATM type and a location. Every place with a location,
	 * marked or not, is added to the bounds, and the camera is fitted to those bounds unless the
	 * user has dragged the map.
	 */
	private void addPlaceMarkers() {
		logger.logDebug(logTag, XorIntKeyStringDecoder.decode(793, "") + places.size());
		// addCurrentLocationMarker clears the map, so it must run before the place markers are
		// added or it would erase them.
		Location tempLocation = lastLocation;
		if (tempLocation != null) {
			addCurrentLocationMarker(new LatLng(tempLocation.getLatitude(), tempLocation.getLongitude()));
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		LatLng location;
		Geometry geometry;

		for (Place place : places) {
			if (place.getAtmType() != null && place.getGeometry() != null && place.getGeometry().getLocation() != null) {
				geometry = place.getGeometry();
				Double temp_lat = geometry.getLocation().getLat();
				geometry = place.getGeometry();
				Double temp_long = geometry.getLocation().getLng();
				location = new LatLng(temp_lat, temp_long);
				int iconResId = 0;
				MCSUserModel userModel = MCSUserModel.getSharedInstance(FindUsActivity.this);
				String accessToken = userModel.getFiToken();
				String currentName = place.getAtmType();
				// The own-ATM pin is used only when the type matches the own-ATM criteria and the
				// user has a token that differs from one fixed value; every other case gets the
				// generic pin.
				if (currentName.equalsIgnoreCase(
						getString(R.string.app_findus_myAtmSearchCriteria_value)) && accessToken != null
						&& !accessToken.equalsIgnoreCase(XorIntKeyStringDecoder.decode(17 * 4,""))) {
					iconResId = R.drawable.map_pin_my_atm_icon;
				} else {
					iconResId = R.drawable.map_pin_others_atm_icon;
				}

				// The anchor of 0.5, 0.5 centers the icon on the coordinate, and the vicinity
				// becomes the snippet that onAddressResolved later splits.
				map.addMarker(new MarkerOptions().position(location)
						.title(place.getName()).snippet(place.getVicinity())
						.icon(drawableToIcon(iconResId)).anchor(0.5f, 0.5f));
			}
			if (place.getGeometry() != null && place.getGeometry().getLocation() != null) {
				geometry = place.getGeometry();
				Double temp_lat = geometry.getLocation().getLat();
				geometry = place.getGeometry();
				Double temp_long = geometry.getLocation().getLng();
				builder.include(new LatLng(temp_lat, temp_long));
			}
		}
		if (!userInteracted) {
			LatLngBounds bounds = builder.build();
			int padding = 20;
			CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
			map.animateCamera(cu);
		}

		// Registered after the markers exist, so a tap on any result marker is handled by
		// onAddressResolved.
		map.setOnMarkerClickListener((Marker address) -> FindUsActivity.this.onAddressResolved(address));
	}

	/**
	 * Clears the map and draws a single non-draggable current-location pin. A coordinate of
	 * exactly 0, 0 is treated as no location and leaves the map empty.
	 */
	private void addCurrentLocationMarker(LatLng location) {
		try {
			clearMap();
			if (location != null && (location.latitude != 0 || location.longitude != 0)) {
				map.addMarker(new MarkerOptions().draggable(false)
						.icon(drawableToIcon(R.drawable.findus_current_location_pin_icon)).position(location));
			}
		} catch (FindUsActivity$ArrayOutOfBoundsException e) {
		}
	}

	/**
	 * Builds the popup's spoken description as name, separator and description, then sends
	 * accessibility events so screen readers move to and announce the popup.
	 */
	private void updatePopupAccessibility() {
		if (popupLayout != null) {
			popupLayout.setVisibility(View.VISIBLE);
			popupLayout.setContentDescription(new StringBuilder().append(nameView.getText())
					.append(XorStringDecoder.decode("", 30)).append(descriptionView.getText()).toString());
			popupLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
			popupLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
		}
	}

	/**
	 * Renders a drawable at its minimum size into an ARGB bitmap, because marker icons must be
	 * bitmap descriptors rather than drawables.
	 */
	private BitmapDescriptor drawableToIcon(int drawableId) {
		Drawable drawable = getDrawable(drawableId);
		int width = drawable.getMinimumWidth();
		int height = drawable.getMinimumHeight();
		drawable.setBounds(0, 0, width, height);
		Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		drawable.draw(canvas);
		return BitmapDescriptorFactory.fromBitmap(bm);
	}

	/**
	 * Looks the progress bar up by id, and does nothing when this layout lacks it.
	 */
	private void setProgressVisible(int visibility) {
		int progress = R.id.progressbar;
		if (findViewById(progress) != null) {
			findViewById(progress).setVisibility(visibility);
		}
	}

	/**
	 * Finds the map fragment, requests the map asynchronously so onMapReady runs later, and moves
	 * the my-location button down. Any failure while adjusting the button is only logged.
	 */
	private void initMapFragment(boolean waitForLocation) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
		mapView = mapFragment.getView();
		mapFragment.getMapAsync((GoogleMap googleMap) -> FindUsActivity.this.onMapReady(googleMap));
		try {
			final View btnMyLocation = mapFragment.getView().findViewWithTag(XorIntKeyStringDecoder.decode(5, ""));
			if (null != btnMyLocation) {
				RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) btnMyLocation.getLayoutParams();
				// Passing 0 removes the align-to-top rule so that the top margin set below sets
				// the button's position.
				btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
				/* Move the button down by dim_80dp */
				int margin = (int) getResources().getDimension(R.dimen.dim_80dp);
				btnParams.setMargins(0, margin, 0, 0);
			}
		} catch (Exception e) {
			logger.logErrorWithThrowable(XorIntKeyStringDecoder.decode(647 / 116, ""), e.getMessage(), e);
		}

	}

	/**
	 * Starts a full search. It dismisses and drops any open dialog, attaches the editor listener
	 * and chooses the criteria from two cached entries. Only the first entry selects own ATMs; the
	 * second alone, or both, select all ATMs; neither leaves the current value. It then loads the
	 * map and searches when location is enabled, otherwise showing the banner and centering on a
	 * fallback point.
	 */
	private void performSearch(boolean waitForLocation) {
		try {
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
		}catch(Exception e) {
			logger.logError(XorStringDecoder.decode("", 8 + 6), e.getMessage());
		} finally {
			// Cleared in finally so that even a failed dismiss leaves no stale dialog reference.
			alertDialog = null;
		}
		zipSearchEdit.setOnEditorActionListener(this);
		if (CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", -62))
				&& !CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", 809 / 181))) {
			searchCriteria = getString(R.string.app_findus_myAtmSearchCriteria_value);
		} else if (!CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", 7 + 55))
				&& CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", 114 /  34))) {
			searchCriteria = getString(R.string.app_findus_allAtmSearchCriteria_value);
		} else if (CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", 260 / 72)) && CachedListStore.getInstance(getApplicationContext()).contains(XorStringDecoder.decode("", -10 - 5))) {
			searchCriteria = getString(R.string.app_findus_allAtmSearchCriteria_value);
		}

		logger.logDebug(logTag, XorStringDecoder.decode("", 1526 / 235));
		logger.logDebug(logTag, XorStringDecoder.decode("", 26) + searchCriteria);
		
		// Each call sets up the map again, so a rerun after a permission grant also goes through
		// onMapReady again.
		initMapFragment(waitForLocation);
		if (AppStateHelper.isLocationEnabled(FindUsActivity.this)) {
			locationDisabledLayout.setVisibility(View.GONE);
			final OndotBranchLocationTaskRequest request = new OndotBranchLocationTaskRequest(searchCriteria, "",
					waitForLocation, proximityRange);
			final OnDotAsyncTask<OndotBranchLocationTaskRequest, PlacesList, Void> task = new OndotBranchLocationSearchTask(
					this, waitForLocation);
			task.execute(request);
		} else {
			locationDisabledLayout.setVisibility(View.VISIBLE);
			centerOnLocation();
		}

	}

	@Override
	protected void onPostResume() {
		try {
			super.onPostResume();
			// Asks the base class to move focus after a 2000 ms delay.
			super.scheduleFocus(2000L);
		} catch (FindUsActivity$ArrayOutOfBoundsException ignore) {
		}
	}

	/**
	 * Code 1 comes from callNumber and starts the saved dial intent if permission was granted;
	 * otherwise a toast is shown. Code 101 comes from onMapReady and reruns the search with a
	 * location wait once permission is granted, ignoring any exception.
	 */
	@SuppressLint("Override") @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		/* Handle response from granted/denied from runtime permission request for our activity. */
		if (requestCode == 1) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startActivity(pendingIntent2);
			} else {
				Toast.makeText(this, XorIntKeyStringDecoder.decode(-57, ""), Toast.LENGTH_SHORT).show();
			}
		} else if(requestCode == 101) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try {
					performSearch(true);
				}
				catch (Exception e) {}
			}
		}
	}

	/**
	 * Registers the location receiver, sets the help id for this screen and syncs the location
	 * banner. onPostResume is also called directly here, which schedules the delayed focus.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		registerLocationReceiver();
		Help help = Help.getSharedInstance();
		help.setOpId(getString(R.string.helpid_find_us));
		if (AppStateHelper.isLocationEnabled(this)) {
			if (locationDisabledLayout != null)
				locationDisabledLayout.setVisibility(View.GONE);
		} else {
			if (locationDisabledLayout != null)
				locationDisabledLayout.setVisibility(View.VISIBLE);
			logger.logDebug(logTag, XorStringDecoder.decode("", 26 + 78));
		}
		onPostResume();
	}

	/**
	 * Builds a filter with one action; the filter is not registered here.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter screenStateFilter = new IntentFilter();
		screenStateFilter.addAction(XorIntKeyStringDecoder.decode(56, ""));
	}

	/**
	 * Unregisters the receiver added in onResume and nulls it so a later stop cannot unregister it
	 * twice.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
	}

	/**
	 * Geocodes zipCode over HTTP. A loading indicator is shown, and a GET URL is built with the
	 * configured API key, the code and one fixed parameter. The call is queued asynchronously on
	 * the shared client, and its response goes to the geocode callback, which is built with this
	 * activity.
	 */
	public void geocodeZipCode() {
		updateProgressView(1, 1, 0, null);
		showLoading(this);
		OkHttpClient client = ApiInstanceHolder.getHttpClient();
		HttpUrl.Builder urlBuilder = HttpUrl.get(XorStringDecoder.decode("", -14 + 30)).newBuilder();
		urlBuilder.addQueryParameter(XorStringDecoder.decode("", 4),
				DeploymentConfigHolder.getInstance().getConfiguration().getGoogleAPIKey());
		urlBuilder.addQueryParameter(XorStringDecoder.decode("", 56), zipCode);
		urlBuilder.addQueryParameter(XorStringDecoder.decode("", 93), XorStringDecoder.decode("", 164));
		HttpUrl url = urlBuilder.build();
		Request.Builder requestBuilder = new Request.Builder().url(url.toString());
		Debug.inspect(requestBuilder);
		Request request = requestBuilder.build();
		// enqueue returns at once, so this method never blocks the UI thread waiting for the
		// network.
		client.newCall(request).enqueue(new FindUsActivity$GeocodeCallback(this));
	}

	/**
	 * Opens navigation to the place from the last known location.
	 */
	private void openDirections(PlaceDetailResult location) {
		// Directions need a start point, so without a location from a search only an unavailable
		// message is shown.
		if (lastLocation != null) {
			StringBuilder navigateTo = new StringBuilder();
			navigateTo.append(XorStringDecoder.decode("", 184 / 36));

			// The URI is built as prefix, destination address, separator, then the start latitude
			// and longitude.
			navigateTo.append(location.getPlaceDetail().formattedAddress);
			navigateTo.append(XorStringDecoder.decode("", 185));
			navigateTo.append(lastLocation.getLatitude());
			navigateTo.append("");
			navigateTo.append(lastLocation.getLongitude());
			Intent intent = new Intent(XorStringDecoder.decode("", 465),
					Uri.parse(navigateTo.toString()));
			startActivity(intent);
		} else {
			showOkDialog(resources.getString(R.string.directions_not_available), false, false);
		}
	}

	/**
	 * Builds a dial intent for the number and, if the permission is missing, requests it with code
	 * 1. The intent is kept in pendingIntent2 so onRequestPermissionsResult can start it after the
	 * user grants permission.
	 */
	private void callNumber(final String number) {
		Intent dialIntent = new Intent(XorStringDecoder.decode("", -21), Uri.parse(XorStringDecoder.decode("", -90) + number));
		pendingIntent2 = dialIntent;
		dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", 33)) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{XorStringDecoder.decode("", -59 + 35)}, 1);
		} else {
			startActivity(pendingIntent2);
		}
	}

	/**
	 * Returns the last known fix from the best provider, with disabled providers allowed. It
	 * returns null when there is no location manager or neither permission is granted.
	 */
	private Location findLastKnownLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(XorIntKeyStringDecoder.decode(147, ""));
		Criteria criteria = new Criteria();
		Location lastknownLocation = null;
		if (locationManager != null) {
			if (ContextCompat.checkSelfPermission(this, XorIntKeyStringDecoder.decode(507, "")) != PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this, XorIntKeyStringDecoder.decode(1887, "")) != PackageManager.PERMISSION_GRANTED) {
				return lastknownLocation;
			}

			lastknownLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));
		}
		return lastknownLocation;
	}

}
