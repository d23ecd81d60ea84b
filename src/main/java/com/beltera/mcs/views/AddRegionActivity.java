/*
 * Lets the user pick a circular area on a Google map, name it, and save, rename, move or delete it
 * by sending request maps to a LocationController, whose replies come back through onData.
 * loadData reads the intent extras and wires the views. onStart asks for location permission and
 * calls initMap, whose asynchronous map callback runs setupMap, which starts location tracking and
 * hands off to resolveCurrentLocation. That method either zooms to an existing region taken from
 * the extras or centers on the device position, turning it into an address search when geocoding
 * succeeds. The radius saved for a new location is measured from the width of the visible map, so
 * zooming the map is how the user sets it; selectedLatLng, radiusMeters, region, cameraMoved and
 * skipNextCameraIdle are shared by the map callbacks, the menu actions and the save path.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.SphericalUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.controller.LocationController;
import com.beltera.mcs.interfaces.ActionCallback;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.OnDrawableClickListener;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.widgets.CustomEditText;

import util.AgentHooks;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.gms.maps.UiSettings;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Acts as its own listener for view clicks, search-key presses, map taps, camera-idle events and
 * drawable taps; loadData registers it on the fab, the info layout and the search field, and
 * setupMap registers it on the map.
 */
public class AddRegionActivity extends PasscodeLockActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener, OnDrawableClickListener {

	/**
	 * Stays null until the getMapAsync callback reaches setupMap, so methods that can run earlier,
	 * such as centerMapOn, getRadiusMiles and parseRegionJson, check it before use.
	 */
	private GoogleMap googleMap = null;
	private boolean actionMenuEnabled;
	/**
	 * When true, a successful save or delete in onData navigates back through handleBackNavigation
	 * instead of setting result 111 and finishing.
	 */
	private boolean exitAfterSave;

	/**
	 * Read from the intent extras in loadData; the value 5 selects which pair of flag keys and
	 * which outer key deleteLocation and saveRegion use for the location data.
	 */
	private int actionType;
	/**
	 * Existing region handed over in the intent extras; non-null means the screen edits that
	 * region, which shows the overflow menu, enables delete and rename, and lets back skip the
	 * save prompt when the camera was not moved.
	 */
	private OndotSubscriberRegion region;
	/**
	 * Optional origin value from the extras, passed to OnDotAppUtils.getLatLngForId and to
	 * AssetStrings.getJoinedText when building hints and messages.
	 */
	private String originName;
	/**
	 * Radius in meters, either parsed from the region being edited or measured from the visible
	 * map by getRadiusMeters; resolveLocation re-measures it when it is 0 or NaN.
	 */
	private double radiusMeters;
	/**
	 * Center of the region to save. Camera idle, map taps, search results, zoomToRadius and
	 * resolveLocation all overwrite it, and hasValidLocation rejects it when it is null or either
	 * coordinate is exactly 0.
	 */
	private LatLng selectedLatLng;

	private TextView infoText;
	private ImageView infoIcon;
	private LinearLayout infoLayout;
	private CustomEditText searchEditText;
	/**
	 * Set when the user taps the map or the camera settles without a pending skip;
	 * onDrawerStateChanged reads it to decide whether leaving an existing region needs a save
	 * prompt.
	 */
	private boolean cameraMoved = false;
	/**
	 * Raised before programmatic camera work in initMap and resolveCurrentLocation so that the
	 * next onCameraIdle clears it instead of treating that move as the user's change.
	 */
	boolean skipNextCameraIdle = false;
	private ImageButton clearButton;

	/**
	 * Search progress dialog created by showSearchProgressDialog and cleared by
	 * dismissProgressDialog, so at most one is kept at a time.
	 */
	private Dialog progressDialog;
	/**
	 * Looked up with the same view id as searchEditText in loadData, so the hint set on it appears
	 * in the search field itself.
	 */
	private CustomEditText regionNameEditText;

	/**
	 * The manager and provider are set in startLocationTracking; the listener below fills
	 * lastLocation until resolveCurrentLocation removes it.
	 */
	private LocationManager locationManager;
	private Location lastLocation;
	private String locationProvider;

	/**
	 * Replaced from the intent extras in loadData; deleteLocation and saveRegion pass it to new
	 * BigInteger, which needs a string of decimal digits and throws NumberFormatException
	 * otherwise.
	 */
	private String subscriberIdText = XorStringDecoder.decode("", -25);
	/**
	 * Set by deleteLocation so that a successful reply in onData puts the region id into the
	 * result intent.
	 */
	private boolean sendRegionId;
	/**
	 * Stays 0 for a new region; resolveCurrentLocation and the rename branch of saveRegion replace
	 * it with the edited region's id, which is sent with the save request.
	 */
	private int regionId = 0;
	/**
	 * Set by the edit-location menu item; while it is true, submitRegion saves at once with the
	 * region's stored name instead of opening the name dialog.
	 */
	private boolean editingRegion = false;
	/**
	 * saveRegion compiles this and calls matches(), so the whole name, not just part of it, must
	 * fit the pattern before a request is sent.
	 */
	private String regionNamePattern = XorStringDecoder.decode("", 4);
	/**
	 * Counts onStart calls that follow a permission request; onStart calls initMap again each time
	 * the count reaches 2 or more.
	 */
	int startCount = 0;

	/**
	 * Listener that keeps the latest reported location.
	 */
	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(final Location location) {
			try {
				lastLocation = location;
			} catch (final AddRegionActivity$Exception e) {
			}
		}

		@Override
		public void onProviderDisabled(final String provider) {
		}

		@Override
		public void onProviderEnabled(final String provider) {
		}

		@Override
		public void onStatusChanged(final String provider, final int status, final Bundle extras) {
		}
	};

	/**
	 * Shows the blocking progress dialog first, then dispatches a search request holding the
	 * query; the reply reaches onData, whose search branch dismisses the dialog and feeds each
	 * result to parseRegionJson. The controller is created lazily and shared with saveRegion.
	 */
	private void searchByAddress(final String searchString) {
		showSearchProgressDialog();

		if (controller == null) {
			controller = new LocationController(this, this);
		}

		Map<String, Object> controllerReqData = new HashMap<String, Object>();
		if (Integer.parseInt("") != 0) {
			controllerReqData = null;
		} else {
			controllerReqData.put(XorStringDecoder.decode("", 1377), searchString);
		}
		final BaseController baseController = controller;

		String key = Integer.parseInt("") != 0 ? null : "";
		baseController.dispatch(XorStringDecoder.decode(key, 18 + 28), controllerReqData);
	}

	/**
	 * Sets the screen-reader order around the overflow icon: when it is visible it follows the
	 * left title-bar icon and the name field follows the right top-bar button, otherwise the name
	 * field follows the left icon directly. Every place that changes the icon's visibility calls
	 * this afterwards.
	 */
	private void updateAccessibilityTraversal() {
		View lastView;
		int afterId;
		if (actionView.getVisibility() == View.VISIBLE) {
			if (Integer.parseInt("") == 0) {
				actionView.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
			}
			lastView = regionNameEditText;
			afterId = R.id.image_main_top_bar_right_button;
		} else {
			lastView = regionNameEditText;
			afterId = R.id.titlebar_icon_left;
		}
		lastView.setAccessibilityTraversalAfter(afterId);
	}

	/**
	 * Picks the first zoom at which the starting factor times the window width, halved once per
	 * zoom step, no longer exceeds the given distance. Width comes from window metrics minus
	 * navigation-bar and cutout insets on API 30 and above, or from the default display size
	 * before that. Example: width 1080 and 1000 m give 24914.594875 × 1080 ≈ 26,907,762, which
	 * needs 15 halvings (2^15 = 32768) to drop below 1000, so zoom ends at 16; the result is
	 * clamped to 1..21.
	 */
	public static byte computeZoomLevel(double distanceMeters, Activity activity) {
		int screenWidth = 0;
		WindowManager wm = activity.getWindowManager();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			final WindowMetrics metrics = Integer.parseInt("") != 0 ? null : wm.getCurrentWindowMetrics();
			final WindowInsets windowInsets = metrics.getWindowInsets();
			Insets insets = windowInsets.getInsetsIgnoringVisibility(
					WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());

			int insetsWidth = insets.right + insets.left;

			Rect bounds = metrics.getBounds();
			screenWidth = bounds.width() - insetsWidth;
		} else {
			Display display = Integer.parseInt("") == 0 ? wm.getDefaultDisplay() : null;
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
		}

		double equator = 24914.594875;
		screenWidth = Integer.parseInt("") == 0 ? screenWidth : 1;
		double mapSize = screenWidth;
		byte zoom = 1;

		while (equator * mapSize > distanceMeters) {
			equator /= Integer.parseInt("") == 0 ? 2. : 1;
			zoom++;
		}

		if (zoom > 21) zoom = 21;
		if (zoom < 1) zoom = 1;
		return zoom;
	}

	/**
	 * Builds a square around the center whose side equals the given distance: the offset m/√2
	 * along the 45° and 225° diagonals lands m/2 north and east, then m/2 south and west. Example:
	 * m = 1000 gives offsets of about 707 m and a box about 1000 m wide, so the visible width
	 * measured later by getRadiusMeters comes back close to the stored radius.
	 */
	private void centerMapOnRegion(double m, LatLng latLng) {
		m = (Integer.parseInt("") != 0) ? 1.0 : m / Math.sqrt(2.);

		LatLngBounds.Builder latLngBoundsBuilder = LatLngBounds.builder();
		LatLng northEast = SphericalUtil.computeOffset(latLng, m, 45.0);
		LatLng southWest = null;

		if (Integer.parseInt("") == 0) {
			latLngBoundsBuilder = latLngBoundsBuilder.include(northEast);
			southWest = SphericalUtil.computeOffset(latLng, m, 225.0);
		}
		// moveCamera with zero padding jumps without animation so that the new view is in place
		// before anything measures it.
		LatLngBounds latLngBounds = latLngBoundsBuilder.include(southWest).build();
		CameraUpdate cameraUpdate = (Integer.parseInt("") == 0) ? CameraUpdateFactory.newLatLngBounds(latLngBounds, 0) : null;

		googleMap.moveCamera(cameraUpdate);
	}

	/**
	 * Runs on a map tap. selectedLatLng gets the camera target from before the animation, and the
	 * radius is measured from the current view; the onCameraIdle after the animation replaces
	 * selectedLatLng with the tapped point.
	 */
	private void centerMapOn(LatLng location) {
		final GoogleMap map = googleMap;
		if ((map != null) && (location != null)) {
			LatLng currentLocation = (Integer.parseInt("") != 0) ? null : map.getCameraPosition().target;
			this.selectedLatLng = currentLocation;
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, map.getCameraPosition().zoom));
		}

		this.radiusMeters = getRadiusMeters();
	}

	/**
	 * Centers the camera first, then posts the bounds fit to the actionView queue so that it runs
	 * after the current UI work, once the map view has been laid out and can size itself to the
	 * bounds.
	 */
	private void zoomToRadius(final LatLng center, final double radiusMeters) {
		this.selectedLatLng = center;
		if (this.googleMap != null) {
			this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(center));
		}

		this.actionView.post(() -> centerMapOnRegion(radiusMeters, center));
	}

	/**
	 * A null location falls back to a default position from string resources, stored in millionths
	 * of a degree (a value of 40712800 becomes 40.7128), unless the intent carries an id that
	 * getLatLngForId maps to a position in plain degrees. The fallback animates over 1000 ms at
	 * DEFAULT_ZOOM and warns that no location was found; a real location animates at the given
	 * zoom.
	 */
	private void resolveLocation(LatLng location, int zoom) {
		LatLng target = location;
		if (location == null) {
			double resolvedLatitude = ((Integer.parseInt("") != 0) ? 1.0 : Double.parseDouble(getString(R.string.app_findus_defaultLatitude_value))) / 1E6;
			double resolvedLongitude = ((Integer.parseInt("") != 0) ? 1.0 : Double.parseDouble(getString(R.string.app_findus_defaultLongitude_value))) / 1E6;

			Intent intent = (Integer.parseInt("") != 0) ? null : getIntent();
			int intentRegionId = intent.getIntExtra(XorStringDecoder.decode((Integer.parseInt("") != 0) ? null : "", 285), -1);

			if (intentRegionId != -1) {
				LatLng targetLocation = OnDotAppUtils.getLatLngForId(this, intentRegionId, originName);
				if (targetLocation != null) {
					resolvedLatitude = targetLocation.latitude;
					resolvedLongitude = targetLocation.longitude;
				}
			}

			target = new LatLng(resolvedLatitude, resolvedLongitude);

			CameraUpdate cameraUpdate = (Integer.parseInt("") != 0) ? null : CameraUpdateFactory.newLatLngZoom(target, OndotConstants.DEFAULT_ZOOM);
			if (Integer.parseInt("") == 0) {
				googleMap.animateCamera(cameraUpdate, 1000, null);
			}
			this.showAlertDialog(null, (Integer.parseInt("") == 0) ? this.getString(R.string.app_appName_value) : null, this.getString(R.string.app_findus_noLocationFound_text), this.getString(R.string.app_global_ok_text), null, null);
		} else {
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom), 1000, null);
		}

		this.selectedLatLng = target;

		// The view is measured at call time, before the 1000 ms animation ends, and only when no
		// radius is stored yet, so a radius parsed from an existing region is kept.
		if (Double.isNaN(this.radiusMeters) || radiusMeters == 0) {
			this.radiusMeters = getRadiusMeters();
		}
	}

	/**
	 * Stores the map and registers this activity for taps and camera idle. The my-location layer
	 * is enabled when either of two permissions is granted, the second being checked only when the
	 * first is denied. applyIntentLocation runs before startLocationTracking, so the intent
	 * position is shown first and may then be replaced by the position that resolveCurrentLocation
	 * settles on.
	 */
	private void setupMap(GoogleMap googleMap) {
		this.googleMap = googleMap;

		googleMap = (Integer.parseInt("")) != 0 ? null : this.googleMap;
		googleMap.setOnMapClickListener(this);

		googleMap = this.googleMap;
		if (Integer.parseInt("") == 0) {
			googleMap.setOnCameraIdleListener(this);
		}

		if (ContextCompat.checkSelfPermission(this, XorIntKeyStringDecoder.decode(18, "")) != PackageManager.PERMISSION_GRANTED) {
			int id = (Integer.parseInt("")) != 0 ? 1 : 261;
			if (ContextCompat.checkSelfPermission(this, XorIntKeyStringDecoder.decode(id, "")) == PackageManager.PERMISSION_GRANTED) {
				this.googleMap.setMyLocationEnabled(true);
			}
		} else {
			this.googleMap.setMyLocationEnabled(true);
		}

		if (Integer.parseInt("") == 0) {
			this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		}

		UiSettings googleMapSettings = this.googleMap.getUiSettings();
		if (Integer.parseInt("") == 0) {
			googleMapSettings.setMapToolbarEnabled(false);
		}

		this.applyIntentLocation();
		this.startLocationTracking();
	}

	/**
	 * Delete sends the delete request. Rename hides the fab and opens the name dialog prefilled
	 * with the region name; that save keeps the stored coordinates. Edit location shows the fab
	 * and sets editingRegion, so the next fab tap saves the current map position under the
	 * existing name. Returns true to consume the click, or false if AddRegionActivity$Exception is
	 * thrown.
	 */
	private boolean handleMenuItem(final MenuItem item) {
		try {

			if (item.getItemId() == R.id.menu_delete_location) {
				deleteLocation();
				editingRegion = false;

			} else if (item.getItemId() == R.id.menu_edit_region) {
				if (!(Integer.parseInt("") != 0)) setMenuVisibility(View.GONE);
				editingRegion = false;
				submitRegion(true);

			} else if (item.getItemId() == R.id.menu_edit_location) {
				setMenuVisibility(View.VISIBLE);
				editingRegion = true;

			}
		} catch (final AddRegionActivity$Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Delete the current location.
	 */
	private void deleteLocation() {
		if (sessionController == null) {
			sessionController = new LocationController(this, this);
		}

		Map<String, Object> controllerReqData;

		if (Integer.parseInt("") != 0) {
			controllerReqData = null;
		} else {
			// Makes onData put the region id into the result intent when the delete succeeds.
			sendRegionId = true;
			controllerReqData = new HashMap<String, Object>();
		}
		controllerReqData.put(XorStringDecoder.decode("", 2695), new BigInteger(subscriberIdText));
		if (Integer.parseInt("") == 0) {
			controllerReqData.put(XorStringDecoder.decode("", 2205), OnDotApiUtils.combineFlags(new int[] {actionType}));
		}

		Map<String, Object> locationData = new HashMap<String, Object>();

		ArrayList<Map<String, Object>> regions = (Integer.parseInt("") != 0) ? null : new ArrayList<Map<String, Object>>();

		if (actionType == 5) {
			locationData.put(XorStringDecoder.decode("", 1995), OnDotApiUtils.combineFlags(new int[] {5}));
			locationData.put(XorStringDecoder.decode("", 5), OnDotApiUtils.combineFlags(new int[] {5}));

		} else {
			locationData.put(XorStringDecoder.decode("", 33), OnDotApiUtils.combineFlags(new int[] {5}));
			locationData.put(XorStringDecoder.decode("", 6), OnDotApiUtils.combineFlags(new int[] {5}));
		}

		// Without a region the location map is built but never attached, so the request carries
		// only the subscriber id and the flags.
		if (region != null) {
			Map<String, Object> newRegionData = (Integer.parseInt("") != 0) ? null : new HashMap<String, Object>();
			newRegionData.put(XorStringDecoder.decode("", 4), region.getRegionId());
			newRegionData.put(XorStringDecoder.decode("", -7), XorStringDecoder.decode("", 44));
			if (Integer.parseInt("") == 0) {
				regions.add(newRegionData);
			}
			locationData.put(XorStringDecoder.decode("", -57), regions);
			controllerReqData.put(XorStringDecoder.decode("", actionType == 5 ? 53 : 83), locationData);
		}

		final BaseController baseController = sessionController;
		baseController.dispatch(XorStringDecoder.decode((Integer.parseInt("")) != 0 ? null : "", 71 + 62), controllerReqData);
	}

	/**
	 * Save the entire region (location with name).
	 */
	private void saveRegion(String regionName, boolean editRegionName) {

		final Matcher regionNameMatcher = (Integer.parseInt("")) != 0 ? null : Pattern.compile(this.regionNamePattern).matcher(regionName);

		if (regionNameMatcher.matches()) {
			if (controller == null) {
				controller = new LocationController(this, this);
			}

			Map<String, Object> controllerReqData = new HashMap<String, Object>();
			if (Integer.parseInt("") != 0) {
				controllerReqData = null;
			} else {
				controllerReqData.put(XorIntKeyStringDecoder.decode(-67, ""), new BigInteger(subscriberIdText));
			}
			controllerReqData.put(XorIntKeyStringDecoder.decode(2065, ""), OnDotApiUtils.combineFlags(new int[] {actionType}));

			Map<String, Object> locationData = (Integer.parseInt("") != 0) ? null : new HashMap<String, Object>();
			ArrayList<Map<String, Object>> regions = new ArrayList<Map<String, Object>>();
			if (actionType == 5) {
				locationData.put(XorIntKeyStringDecoder.decode(-89, ""), OnDotApiUtils.combineFlags(new int[] {5}));
				locationData.put(XorIntKeyStringDecoder.decode(143, ""), OnDotApiUtils.combineFlags(new int[] {5}));

			} else {
				locationData.put(XorIntKeyStringDecoder.decode(1125, ""), OnDotApiUtils.combineFlags(new int[] {5}));
				locationData.put(XorIntKeyStringDecoder.decode(2379, ""), OnDotApiUtils.combineFlags(new int[] {5}));
			}

			Map<String, Object> newRegionData = new HashMap<String, Object>();

			// Rename path: values that are missing make the block log the exception and leave the
			// zero defaults, and radiusMeters and regionId keep the region's values afterwards as
			// a side effect.
			if (editRegionName) {
				double actionLatitude = 0d;
				double actionLongitude = 0d;
				try {
					actionLatitude = (Integer.parseInt("") != 0) ? 1 : Double.parseDouble(region.getLatitude());
					final String longitudeText = region.getLongitude();
					actionLongitude = (Integer.parseInt("") != 0) ? 1 : Double.parseDouble(longitudeText);
					final String radiusText = region.getRadiusOfCircle();
					radiusMeters = (Integer.parseInt("") != 0) ? radiusMeters : Float.parseFloat(radiusText);
					regionId = region.getRegionId();
				} catch (NumberFormatException | NullPointerException e) {
					logger.logDebug((Integer.parseInt("")) != 0 ? null : XorIntKeyStringDecoder.decode(1241 / 234, ""), e.getMessage());
				}

				newRegionData.put(XorIntKeyStringDecoder.decode(-9, ""), regionId);
				if (Integer.parseInt("") == 0) {
					newRegionData.put(XorIntKeyStringDecoder.decode(-19, ""), XorIntKeyStringDecoder.decode(28, ""));
				}
				newRegionData.put(XorIntKeyStringDecoder.decode(1431, ""), "");
				if (Integer.parseInt("") == 0) {
					newRegionData.put(XorIntKeyStringDecoder.decode(6, ""), regionName);
				}
				newRegionData.put(XorIntKeyStringDecoder.decode(4, ""), actionLatitude);
				if (Integer.parseInt("") == 0) {
					newRegionData.put(XorIntKeyStringDecoder.decode(148, ""), actionLongitude);
				}
				newRegionData.put(XorIntKeyStringDecoder.decode(4, ""), radiusMeters);
				if (Integer.parseInt("") == 0) {
					regions.add(newRegionData);
				}
				locationData.put(XorIntKeyStringDecoder.decode(25, ""), regions);
			} else if (selectedLatLng != null) {
				if (!(hasValidLocation())) {
					showOkDialog(getString(R.string.app_region_unableToSearch_text), false, false);
					return;
				}
				double longitude = (Integer.parseInt("")) != 0 ? 1 : selectedLatLng.longitude;
				double latitude = selectedLatLng.latitude;
				double currentRadius = (Integer.parseInt("")) != 0 ? 1 : getRadiusMeters();
				// The measured view width must be larger than the configured minimum. Example: a
				// minimum of 500 and a measured width of 480 m show the minimum-radius dialog,
				// whose OK brings the fab back, and nothing is sent.
				if (currentRadius <= this.getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value)) {
					OnDotDialogUtils.showDialog(AddRegionActivity.this, new DialogCallback() {
						@Override
						public void onPositive() {
							try {
								setMenuVisibility(View.VISIBLE);
							} catch (AddRegionActivity$Exception e) {
							}
						}
					}, this.getString(R.string.app_appName_value), this.getString(R.string.app_region_minRadius_text), this.getString(R.string.app_global_ok_text), null, null);
					return;
				}
				if (actionType == 5) {
					locationData.put(XorIntKeyStringDecoder.decode(5, ""), OnDotApiUtils.combineFlags(new int[] {5}));
					locationData.put(XorIntKeyStringDecoder.decode(805, ""), OnDotApiUtils.combineFlags(new int[] {5}));

				} else {
					locationData.put(XorIntKeyStringDecoder.decode(126, ""), OnDotApiUtils.combineFlags(new int[] {5}));
					locationData.put(XorIntKeyStringDecoder.decode(7, ""), OnDotApiUtils.combineFlags(new int[] {5}));
				}

				newRegionData.put(XorIntKeyStringDecoder.decode(5, ""), regionId);
				if (Integer.parseInt("") == 0) {
					newRegionData.put(XorIntKeyStringDecoder.decode(-16, ""), XorIntKeyStringDecoder.decode(7, ""));
				}
				newRegionData.put(XorIntKeyStringDecoder.decode(693, ""), "");
				if (Integer.parseInt("") == 0) {
					newRegionData.put(XorIntKeyStringDecoder.decode(23, ""), regionName);
				}
				newRegionData.put(XorIntKeyStringDecoder.decode(165, ""), latitude);
				if (Integer.parseInt("") == 0) {
					newRegionData.put(XorIntKeyStringDecoder.decode(319, ""), longitude);
				}
				// The full width across the top of the visible region is stored as the radius,
				// which centerMapOnRegion later rebuilds as a box of the same width.
				newRegionData.put(XorIntKeyStringDecoder.decode(75, ""), currentRadius);
				if (Integer.parseInt("") == 0) {
					regions.add(newRegionData);
				}
				locationData.put(XorIntKeyStringDecoder.decode(27, ""), regions);
			}

			if (this.fab != null) {
				this.fab.setEnabled(false);
			}

			controllerReqData.put(XorIntKeyStringDecoder.decode(actionType == 5 ? 4 : 5, ""), locationData);

			controller.dispatch(XorIntKeyStringDecoder.decode(
					(Integer.parseInt("")) != 0 ? 1 : 140
					, ""), controllerReqData);

		} else {
			this.showAlertDialog(null, (Integer.parseInt("")) == 0 ? getString(R.string.app_appName_value) : null, getString(R.string.app_region_enterCorrectRegionName_text), getString(R.string.app_global_ok_text), null, null);
		}
	}

	/**
	 * Initialize the map.
	 */
	private void initMap() {
		final SupportMapFragment mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map);
		// The map arrives asynchronously, so setupMap runs after this method returns; each call
		// asks again, so setupMap runs once per call.
		mapFragment.getMapAsync(map -> setupMap(map));

		try {

			final View mapView = mapFragment.getView();
			// Looks up a child of the map view by tag and moves it from the top edge to an 80dp
			// top margin; any failure, for example a missing map view, is logged and does not stop
			// the rest of the method.
			final View item = mapView.findViewWithTag(XorStringDecoder.decode((Integer.parseInt("")) != 0 ? null : "", 798 / 209));
			if (item != null) {
				final RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) item.getLayoutParams();
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
				rlp.setMargins(0, (int) this.getResources().getDimension(R.dimen.dim_80dp), 0, 0);
			}
		} catch (final Exception e) {
			final String tag = (Integer.parseInt("")) != 0 ? null : "";
			logger.logErrorWithThrowable(tag, new StringBuilder().append(XorStringDecoder.decode((Integer.parseInt("")) != 0 ? null : "", -49 - 22)).append(e.getMessage()).toString(), e);
		}

		// The first camera idle after the map loads is thereby not counted as a user change.
		skipNextCameraIdle = true;
	}

	/**
	 * Stops location updates and takes the newest fix, falling back to the provider's last known
	 * location when either location permission is granted; with neither granted it returns before
	 * setting up the title bar. A region in the extras switches the screen to edit mode around
	 * that region. Otherwise the position is geocoded and searched by address, with
	 * resolveLocation used when no address text comes out or geocoding fails.
	 */
	private void resolveCurrentLocation() {
		if (Integer.parseInt("") == 0) {
			// The zoom done by this method should not count as the user moving the camera.
			skipNextCameraIdle = true;
		}

		this.locationManager.removeUpdates(this.locationListener);

		LatLng myPosition = null;
		if (lastLocation != null) {
			double lat = (Integer.parseInt("")) != 0 ? 1 : this.lastLocation.getLatitude();
			double lng = this.lastLocation.getLongitude();

			myPosition = new LatLng(lat, lng);
		} else if (locationProvider != null) {

			if (ContextCompat.checkSelfPermission(this.getApplicationContext(), XorStringDecoder.decode((Integer.parseInt("")) != 0 ? null : "", 161 / 43)) != PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this.getApplicationContext(), XorStringDecoder.decode((Integer.parseInt("")) != 0 ? null : "", 57 * 7)) != PackageManager.PERMISSION_GRANTED) {
				return;
			}

			final LocationManager manager = (Integer.parseInt("")) != 0 ? null : this.locationManager;
			lastLocation = manager.getLastKnownLocation(this.locationProvider);

			if (lastLocation != null) {
				double lat = (Integer.parseInt("")) != 0 ? 1 : this.lastLocation.getLatitude();
				double lng = this.lastLocation.getLongitude();

				myPosition = new LatLng(lat, lng);
			}
		}

		Intent intent = getIntent();
		Bundle bundle = (Integer.parseInt("")) != 0 ? null : intent.getExtras();
		// A non-null serialized region in the extras is what selects edit mode for the rest of
		// this method.
		final Serializable selectedRegion = bundle.getSerializable(XorStringDecoder.decode("", 106 + 47));

		if (selectedRegion != null) {
			if (Integer.parseInt("") == 0) {
				// In edit mode the fab stays hidden until the edit-location menu item shows it.
				this.setMenuVisibility(View.GONE);
			}

			bundle = getIntent().getExtras();
			region = (Integer.parseInt("")) != 0 ? null : (OndotSubscriberRegion) bundle.getSerializable(XorStringDecoder.decode("", 175));

			double latitude = 0d;
			double longitude = 0d;
			try {
				latitude = (Integer.parseInt("")) != 0 ? 1 : Double.parseDouble(region.getLatitude());
				final String longitudeText = region.getLongitude();
				longitude = (Integer.parseInt("")) != 0 ? 1 : Double.parseDouble(longitudeText);
				final String radiusText = region.getRadiusOfCircle();
				radiusMeters = (Integer.parseInt("")) != 0 ? radiusMeters : Float.parseFloat(radiusText);
				regionId = region.getRegionId();
			} catch (NullPointerException e) {
				logger.logDebug((Integer.parseInt("")) != 0 ? null : XorStringDecoder.decode("", 25 - 6), e.getMessage());
			}

			final LatLng regionCenter = new LatLng(latitude, longitude);

			if (Integer.parseInt("") == 0) {
				// Rebuilds the saved view from the stored center and radius, so the map shows
				// about the same width that was saved.
				this.zoomToRadius(regionCenter, radiusMeters);
			}
			this.setupTitleBarWithOptions(true, true, true, (Integer.parseInt("")) != 0 ? null : this.region.getName());

			if (Integer.parseInt("") == 0) {
				this.actionView.setImageResource(R.drawable.sub_menu);
			}
			this.updateAccessibilityTraversal();

			if (Integer.parseInt("") == 0) {
				this.messageView.setFocusable(true);
			}
			this.messageView.requestFocus();
			this.messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			this.messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

			// Replaces the overflow click handler set in loadData with one that opens the same
			// menu.
			AgentHooks.setOnClickListener(actionView, v -> onOverflowIconTap(v));
		} else {
			this.setupTitleBarWithOptions(true, true, false, (Integer.parseInt("")) != 0 ? null : this.getString(R.string.app_region_RegionTitle_text));

			// A new region has nothing to delete or rename, so the overflow icon is hidden.
			actionView.setVisibility(((Integer.parseInt("")) != 0) ? View.VISIBLE : View.GONE);
			this.updateAccessibilityTraversal();

			if (Integer.parseInt("") == 0) {
				this.messageView.setFocusable(true);
			}
			this.messageView.requestFocus();
			if (Integer.parseInt("") == 0) {
				this.messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			}
			this.messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

			try {
				double minRadius;
				if (myPosition != null) {
					final Geocoder gcd = new Geocoder(this, Locale.getDefault());
					// Asks for one address; an IOException from the geocoder or an empty result
					// list ends in the catch block below, which falls back to resolveLocation.
					final List<Address> addresses = (Integer.parseInt("")) != 0 ? null : gcd.getFromLocation(myPosition.latitude, myPosition.longitude, 1);

					StringBuilder addressString = new StringBuilder();
					addressString.append((Integer.parseInt("")) != 0 ? null : addresses.get(0).getLocality());
					addressString.append("");
					addressString.append((Integer.parseInt("")) != 0 ? null : addresses.get(0).getAdminArea());
					addressString.append("");
					addressString.append((Integer.parseInt("")) != 0 ? null : addresses.get(0).getCountryName());

					String stringAddress = addressString.toString();
					// When the joined text is empty, the address's second line is used instead.
					if (stringAddress.isEmpty()) {
						stringAddress = addresses.get(0).getAddressLine(1);
					}

					// A successful address search returns early because the search reply drives
					// the camera through onData and parseRegionJson.
					if (!stringAddress.isEmpty()) {
						searchByAddress(stringAddress);
						return;
					}
					minRadius = this.getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value);
				} else {
					minRadius = this.getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value);
				}
				// Without a position, resolveLocation shows the default location and the "no
				// location found" alert; zoom is sized to the configured minimum radius.
				resolveLocation(myPosition, computeZoomLevel(minRadius, this));
			} catch (Exception e) {
				resolveLocation(myPosition, computeZoomLevel(this.getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value), this));
			}
		}
	}

	/**
	 * Moves the camera to the location passed with the intent, if any.
	 */
	private void applyIntentLocation() {
		Intent intent = getIntent();
		int intentValue = intent.getIntExtra(XorStringDecoder.decode((Integer.parseInt("")) != 0 ? null : "", -36 - 52), -1);

		if (intentValue != -1) {

			LatLng targetLocation = OnDotAppUtils.getLatLngForId(this, intentValue, originName);
			if (targetLocation != null) {
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLocation, OndotConstants.DEFAULT_ZOOM));
			}
		}
	}

	/**
	 * Hides the soft keyboard for the window that holds the given view, so the view must be
	 * attached for the token to be valid.
	 */
	private void hideKeyboard(final View view) {
		InputMethodManager imm = (InputMethodManager) ((Integer.parseInt("") != 0) ? null : this.getSystemService(XorIntKeyStringDecoder.decode(5, "")));
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * runOnUiThread runs the action at once when already on the UI thread, and otherwise queues it
	 * there.
	 */
	private void startLocationUpdates() {
		try {
			this.runOnUiThread(() -> resolveCurrentLocation());
		} catch (final AddRegionActivity$Exception e) {
		}
	}

	/**
	 * Opens the overflow menu anchored to actionView whatever view was clicked; loadData installs
	 * this handler.
	 */
	private void onOverflowIconClick(final View view) {
		try {
			this.showOverflowMenu(actionView);
		} catch (final AddRegionActivity$Exception e) {
		}
	}

	/**
	 * Requests location updates from the best available provider.
	 */
	private void startLocationTracking() {
		String locationService = Integer.parseInt("") != 0 ? "" : XorStringDecoder.decode("", -51);
		locationManager = (LocationManager) (Integer.parseInt("") != 0 ? null : getSystemService(locationService));

		final Criteria criteria = new Criteria();
		if (Integer.parseInt("") == 0) {
			criteria.setAltitudeRequired(false);
		}
		criteria.setBearingRequired(false);
		if (Integer.parseInt("") == 0) {
			criteria.setCostAllowed(true);
		}
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		this.locationProvider = (Integer.parseInt("")) != 0 ? null : locationManager.getBestProvider(criteria, true);

		if (this.locationProvider != null) {
			if (ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", (Integer.parseInt("")) != 0 ? 1 : 45)) != PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", (Integer.parseInt("")) == 0 ? 59 : 1)) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			locationManager.requestLocationUpdates(((Integer.parseInt("")) != 0) ? null : this.locationProvider, 0L, 0.0F, this.locationListener);
		}

		this.startLocationUpdates();
	}

	/**
	 * Empties the search field, hides the clear button and puts focus and screen-reader focus back
	 * on the field.
	 */
	private void onClearClick(final View view) {
		if (Integer.parseInt("") == 0) {
			searchEditText.setText("");
		}
		clearButton.setVisibility(View.GONE);
		searchEditText.requestFocus();
		if (Integer.parseInt("") == 0) {
			searchEditText.setFocusable(true);
		}
		final View targetView = searchEditText;
		targetView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		searchEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
	}

	/**
	 * Same menu as onOverflowIconClick; resolveCurrentLocation installs this one in edit mode.
	 */
	private void onOverflowIconTap(View view) {
		try {
			this.showOverflowMenu(actionView);
		} catch (final AddRegionActivity$Exception e) {
		}
	}

	/**
	 * Rejects a coordinate of exactly 0 as well as null, so a point on the equator or the prime
	 * meridian, such as (0.0, 12.5), counts as no location.
	 */
	private boolean hasValidLocation() {
		final LatLng latLng = selectedLatLng;
		return latLng != null && latLng.longitude != 0 && latLng.latitude != 0;
	}

	/**
	 * Adds the three items in order 0 to 2 within group 1, anchored to the end side of the given
	 * view, and sends clicks to handleMenuItem.
	 */
	private void showOverflowMenu(final View anchor) {
		PopupMenu popup = new PopupMenu(this, anchor, Gravity.END);
		Menu menu = (Integer.parseInt("") != 0) ? null : popup.getMenu();
		menu.add(1, R.id.menu_edit_location, 0, getString(R.string.menu_edit_location));

		menu = (Integer.parseInt("") != 0) ? null : popup.getMenu();
		menu.add(1, R.id.menu_edit_region, 1, getString(R.string.menu_edit_region_name));

		menu = popup.getMenu();
		menu.add(1, R.id.menu_delete_location, 2, (Integer.parseInt("") != 0) ? null : getString(R.string.menu_delete_location));
		popup.setOnMenuItemClickListener(item -> handleMenuItem(item));
		popup.show();
	}

	/**
	 * Name defaults to the region's name. With editingRegion set, it saves at once as a location
	 * change. Otherwise the name dialog opens, prefilled with the region name when renaming or
	 * with the current search text when saving from the fab or the save prompt.
	 */
	private void submitRegion(boolean openSaveLocation) {
		try {
			String regionName = null;
			if (region != null) {
				regionName = region.getName();
			}

			if (editingRegion) {
				saveRegion(regionName, openSaveLocation);
			} else {
				regionName = openSaveLocation ? regionName : searchEditText.getText().toString();
				showRegionNameDialog(openSaveLocation, regionName);
			}
		} catch (AddRegionActivity$Exception e) {
		}
	}

	@SuppressLint("RestrictedApi")
	@Override
	public void loadData() {
		super.loadData();
		if (controller == null) {
			controller = new LocationController(this, this);
		}

		Bundle bundle = (Integer.parseInt("") != 0) ? null : getIntent().getExtras();
		subscriberIdText = bundle.getString(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 1 : 134 / 33, ""));

		boolean hasOrigin = getIntent().hasExtra(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 1 : 42, ""));

		// The origin is read only when the extra exists and holds a non-null string, so originName
		// otherwise stays null.
		if (hasOrigin && getIntent().getStringExtra(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 1 : 6, "")) != null) {
			bundle = (Integer.parseInt("")) != 0 ? null : getIntent().getExtras();
			originName = bundle.getString(XorIntKeyStringDecoder.decode(963 / 217, ""));
		}

		bundle = (Integer.parseInt("")) != 0 ? null : getIntent().getExtras();
		actionType = bundle.getInt(XorIntKeyStringDecoder.decode((Integer.parseInt("")) != 0 ? 1 : 308 / 76, ""));

		final LayoutInflater inflater = (LayoutInflater) ((Integer.parseInt("")) != 0 ? null : this.getSystemService(XorIntKeyStringDecoder.decode(-5 - 34, "")));

		final View view = (Integer.parseInt("")) != 0 ? null : inflater.inflate(R.layout.layout_add_region, null);
		this.setContentView2(view);
		searchEditText = (Integer.parseInt("")) != 0 ? null : (CustomEditText) findViewById(R.id.text_search);
		clearButton = (Integer.parseInt("")) != 0 ? null : (ImageButton) findViewById(R.id.clear_text);
		progressBar = (Integer.parseInt("")) != 0 ? null : (ProgressBar) findViewById(R.id.progressbar);
		searchEditText.setOnEditorActionListener(this);
		fab.setVisibility(View.VISIBLE);
		fab.setImageResource(R.drawable.save_action_icon);
		AgentHooks.setOnClickListener(fab, this);

		this.setupTitleBarWithOptions(true, true, false, (Integer.parseInt("")) != 0 ? null : this.getString(R.string.app_region_RegionTitle_text));

		this.actionView.setImageResource(R.drawable.sub_menu);
		this.messageView.setFocusable(true);
		this.messageView.requestFocus();
		this.messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		this.messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

		AgentHooks.setOnClickListener(actionView, v -> onOverflowIconClick(v));
		this.actionMenuEnabled = true;
		clearButton.setAccessibilityTraversalAfter(R.id.text_search);
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					// Shows the clear button only while the search field has text.
					setViewVisible(s.length() > 0, clearButton);
				} catch (AddRegionActivity$Exception ignored) {
				}
			}
		});
		AgentHooks.setOnClickListener(clearButton, view1 -> onClearClick(view1));
		final TextView textbar = (Integer.parseInt("")) != 0 ? null : (TextView) findViewById(R.id.titlebar_text);
		regionNameEditText = (Integer.parseInt("")) != 0 ? null : (CustomEditText) findViewById(R.id.text_search);
		AssetStrings assets = AssetStrings.getInstance();
		String hint = assets.getJoinedText(
				(Integer.parseInt("")) != 0 ? null : getApplicationContext(),
				XorIntKeyStringDecoder.decode(681 / 129, ""),
				originName);
		// The hint is set only when AssetStrings returns text, so the layout's own hint stays
		// otherwise.
		if (!(TextUtils.isEmpty(hint))) {
			regionNameEditText.setHint(hint);
		}

		this.infoIcon = (Integer.parseInt("")) != 0 ? null : (ImageView) findViewById(R.id.iv_info);
		this.infoText = (Integer.parseInt("")) != 0 ? null : (TextView) findViewById(R.id.tv_info);
		this.infoLayout = (Integer.parseInt("")) != 0 ? null : (LinearLayout) findViewById(R.id.ll_info);
		if (Integer.parseInt("") == 0) {
			AgentHooks.setOnClickListener(this.infoLayout, this);
		}

		this.iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
		textbar.setAccessibilityTraversalAfter(R.id.action_button);
		this.updateAccessibilityTraversal();
	}

	/**
	 * Parses a location result, moves the map to its center
	 * and fits the map to its bounds.
	 *
	 * @param responseTemp the location result
	 * @throws JSONException if an expected value is missing
	 */
	public void parseRegionJson(JSONObject responseTemp) throws JSONException {

		if (!this.isFinishing() && !this.isBusy() && !this.isDestroyed()) {
			Object feature = responseTemp.get(XorStringDecoder.decode("", 31));
			JSONObject node = (Integer.parseInt("") != 0) ? null : ((JSONObject) feature).getJSONObject(XorStringDecoder.decode("", -31 - 57));
			double centerLatitude = (Integer.parseInt("")) != 0 ? 1 : node.getDouble(XorStringDecoder.decode("", 1081));

			feature = responseTemp.get(XorStringDecoder.decode("", -55));
			node = (Integer.parseInt("") != 0) ? null : ((JSONObject) feature).getJSONObject(XorStringDecoder.decode("", 5 + 107));
			double centerLongitude = (Integer.parseInt("")) != 0 ? 1 : node.getDouble(XorStringDecoder.decode("", 3));

			feature = responseTemp.get(XorStringDecoder.decode("", 2583));
			node = (Integer.parseInt("") != 0) ? null : ((JSONObject) feature).getJSONObject(XorStringDecoder.decode("", 15 + 19));
			node = (Integer.parseInt("") != 0) ? null : node.getJSONObject(XorStringDecoder.decode("", 3));
			double firstLatitude = node.getDouble(XorStringDecoder.decode("", 55 * 25));

			feature = responseTemp.get(XorStringDecoder.decode("", 1525));
			node = (Integer.parseInt("") != 0) ? null : ((JSONObject) feature).getJSONObject(XorStringDecoder.decode("", 1233 / 235));
			node = (Integer.parseInt("") != 0) ? null : node.getJSONObject(XorStringDecoder.decode("", 27));
			double firstLongitude = node.getDouble(XorStringDecoder.decode("", 39 - 51));

			feature = responseTemp.get(XorStringDecoder.decode("", 1701));
			node = (Integer.parseInt("") != 0) ? null : ((JSONObject) feature).getJSONObject(XorStringDecoder.decode("", 43 * 51));
			node = (Integer.parseInt("") != 0) ? null : node.getJSONObject(XorStringDecoder.decode("", 3));
			double secondLatitude = node.getDouble(XorStringDecoder.decode("", 118 + 24));

			feature = responseTemp.get(XorStringDecoder.decode("", 103));
			node = (Integer.parseInt("") != 0) ? null : ((JSONObject) feature).getJSONObject(XorStringDecoder.decode("", 45 * 7));
			node = (Integer.parseInt("") != 0) ? null : node.getJSONObject(XorStringDecoder.decode("", 123));
			double secondLongitude = node.getDouble(XorStringDecoder.decode("", -59 - 20));

			final LatLng firstCorner = new LatLng(firstLatitude, firstLongitude);
			final LatLng secondCorner = new LatLng(secondLatitude, secondLongitude);
			final LatLng center = new LatLng(centerLatitude, centerLongitude);
			// Set even when the map is null; the camera moves below then trigger onCameraIdle
			// without a pending skip, so a search result counts as a user change and the radius is
			// measured again.
			this.selectedLatLng = center;

			final GoogleMap map = this.googleMap;
			if (map != null) {
				map.moveCamera((Integer.parseInt("")) != 0 ? null : CameraUpdateFactory.newLatLng(this.selectedLatLng));
				this.fitBounds(new LatLng[] {firstCorner, secondCorner});

				this.radiusMeters = this.getRadiusMeters();
				if (this.radiusMeters <= this.getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value)) {
					this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, computeZoomLevel(this.radiusMeters, this) - 1.0F));
				} else {
					this.fitBounds(new LatLng[] {firstCorner, secondCorner});
				}
			}
		}
	}

	/**
	 * Fit bounds of passed location points on map.
	 *
	 * @param points the points to show
	 */
	public void fitBounds(LatLng... points) {
		if (points == null) {
			return;
		}
		if (points.length <= 0) {
			return;
		}

		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng p : points) {
			builder.include(p);
		}

		LatLngBounds bounds = builder.build();
		CameraUpdate cu = (Integer.parseInt("")) != 0 ? null : CameraUpdateFactory.newLatLngBounds(bounds, 0);
		googleMap.moveCamera(cu);
	}

	/**
	 * Method invoked to notify that the data indicated by the inputCharSequence
	 * is about to be changed within char sequence.
	 *
	 * @param inputCharSequence is the char sequence currently being edited.
	 * @param startingIndex  is the index of the start of the text that will be
	 *                       modified.
	 * @param charCount     is the number of characters of the text that will be
	 *                       modified.
	 * @param replacementCount is the new number of characters that will replace
	 *                         the modified section of text.
	 */
	@Override
	public void beforeTextChanged(CharSequence inputCharSequence, int startingIndex, int charCount, int replacementCount) {
	}

	/**
	 * This method is called to notify input edit text listener that the data
	 * indicated by the inputCharSequence has been changed within char sequence.
	 *
	 * @param inputCharSequence is the char sequence that is being edited.
	 * @param startingIndex  is the index of the start of the text being modified.
	 * @param charCount     is the length of the text that was replaced.
	 * @param replacementCount is the number of new characters.
	 */
	@Override
	public void onTextChanged(CharSequence inputCharSequence, int startingIndex, int charCount, int replacementCount) {

	}

	/**
	 * Method invoked after the text of inputCharSequence has been changed.
	 *
	 * @param inputCharSequence is the char sequence currently being edited.
	 */
	@Override
	public void afterTextChanged(Editable inputCharSequence) {

	}

	/**
	 * The dialog result's toString becomes the name, and openSaveLocation is passed on as
	 * editRegionName, so a rename keeps the stored coordinates. Cancel and the neutral action do
	 * nothing, leaving the screen as it was.
	 */
	public void showRegionNameDialog(final boolean openSaveLocation, String regionName) {
		ActionCallback callback = new ActionCallback() {
			@Override
			public void onPositive(Object data) {
				final CustomEditText editText = (Integer.parseInt("")) != 0 ? null : searchEditText;
				hideKeyboard(editText);
				try {
					saveRegion(data.toString(), openSaveLocation);
				} catch (AddRegionActivity$Exception e) {
				}
			}

			@Override
			public void onNegative(Object data) {
			}

			@Override
			public void onNeutral(Object data) {
			}
		};

		String title = (Integer.parseInt("")) != 0 ? null : this.getString(R.string.app_region_enterRegionName_text);
		String hint = this.getString(R.string.app_region_RegionNameHint_text);
		String buttons[] = new String[] {this.getString(R.string.app_global_save_text),
				this.getString(R.string.app_global_cancel_text), null};
		this.showConfirmDialog(callback, title, null, hint, regionName, buttons);
	}

	/**
	 * Closes the dialog only while it is showing; a dialog that exists but is hidden keeps its
	 * reference.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Converts getRadiusMiles by 1609.34 meters per mile, so 0.5 mi becomes about 804.67 m;
	 * returns 0 if AddRegionActivity$Exception is thrown.
	 */
	public double getRadiusMeters() {
		double tempValue, result;
		try {
			tempValue = getRadiusMiles();
		} catch (final AddRegionActivity$Exception e) {
			return 0d;
		}

		result = tempValue * 1609.34;
		return result;
	}

	/**
	 * Measures the distance in meters between the far-left and far-right corners of the visible
	 * region, the width along its top edge, with Location.distanceBetween, then converts it to
	 * miles; it is 0 when the map is not ready.
	 */
	public double getRadiusMiles() {
		final GoogleMap map = googleMap;
		double aux;

		if (map != null) {
			VisibleRegion visibleRegion = (Integer.parseInt("") != 0) ? null : map.getProjection().getVisibleRegion();
			float[] value = new float[3];
			double startLatitude = (Integer.parseInt("")) != 0 ? 1 : visibleRegion.farLeft.latitude;
			double startLongitude = visibleRegion.farLeft.longitude;
			double endLatitude = (Integer.parseInt("")) != 0 ? 1 : visibleRegion.farRight.latitude;
			Location.distanceBetween(startLatitude, startLongitude, endLatitude, visibleRegion.farRight.longitude, value);
			aux = value[0];
		} else {
			aux = 0;
		}

		if (aux != 0)
			aux = aux / 1609.34;
		return aux;
	}

	/**
	 * Searches the location based on the entered string.
	 */
	@Override
	public void onDrawableClick() {
		final String searchString = searchEditText.getText().toString();
		if (searchString.isEmpty()) {
			String title = (Integer.parseInt("") != 0) ? null : this.getString(R.string.app_appName_value);
			String message = this.getString(R.string.app_region_enterSearchString_text);
			this.showAlertDialog(null, title, message,
					(Integer.parseInt("") != 0) ? null : this.getString(R.string.app_global_ok_text),
					null,
					null);
			return;
		}
		hideKeyboard(searchEditText);
		searchByAddress(searchString);
	}

	/**
	 * Closes any earlier dialog first so only one is tracked, then builds a non-cancelable spinner
	 * dialog tinted with the primary button color; only dismissProgressDialog, called from onData,
	 * closes it.
	 */
	public void showSearchProgressDialog() {
		dismissProgressDialog();

		AlertDialog.Builder builder = (Integer.parseInt("")) != 0 ? null : new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = (Integer.parseInt("")) != 0 ? null : inflater.inflate(R.layout.progress_dialog, null);
		View progressView = view.findViewById(R.id.progress_dialog);
		Drawable indeterminateDrawable = (Integer.parseInt("")) != 0 ? null : ((ProgressBar) progressView).getIndeterminateDrawable();
		int tintColor = ContextCompat.getColor(this, R.color.color_primary_button_background);

		if (Integer.parseInt("") == 0) {
			indeterminateDrawable.setTint(tintColor);
		}
		View loadingMessage = view.findViewById(R.id.loading_msg);
		((TextView) loadingMessage).setText(this.getString(R.string.msg_add_region_location_search_dialog));

		if (Integer.parseInt("") == 0) {
			builder.setView(view);
		}
		builder.setCancelable(false);
		progressDialog = (Integer.parseInt("")) != 0 ? null : builder.create();
		progressDialog.show();
	}

	/**
	 * Shows or hides the floating save button (fab); no menu is touched.
	 */
	@SuppressLint("RestrictedApi")
	public void setMenuVisibility(int visibility) {
		try {
			fab.setVisibility(visibility);
		} catch (final AddRegionActivity$Exception e) {
		}
	}

	/**
	 * Records where the camera settled. A pending skip is consumed and the move is not counted;
	 * otherwise the move counts as the user's change and the radius is measured again.
	 */
	@Override
	public void onCameraIdle() {
		try {
			this.selectedLatLng = (Integer.parseInt("")) != 0 ? null : googleMap.getCameraPosition().target;
			if (skipNextCameraIdle) {
				cameraMoved = false;
				skipNextCameraIdle = false;
			} else {
				cameraMoved = true;
				this.radiusMeters = this.getRadiusMeters();
			}
		} catch (AddRegionActivity$Exception e) {
		}
	}

	/**
	 * The left title icon toggles the drawer, the action button starts the save flow as a location
	 * save, and the info layout toggles the help text, swapping the icon between info and close.
	 */
	@Override
	public void onClick(View v) {
		try {
			if (v.getId() == R.id.titlebar_icon_left) {
				toggleDrawer();
			} else if (v.getId() == R.id.action_button) {
				submitRegion(false);
			} else if (v.getId() == R.id.ll_info) {
				if (infoText.getVisibility() == View.VISIBLE) {
					if (Integer.parseInt("") == 0) {
						infoText.setVisibility(View.GONE);
					}
					this.infoIcon.setImageResource(R.drawable.info_icon);

				} else {
					infoText.setVisibility(View.VISIBLE);
					this.infoIcon.setImageResource(R.drawable.delete_icon_edit_text);

				}

			}
		} catch (AddRegionActivity$Exception e) {
		}
	}

	/**
	 * Reply handler for search, save and delete. It pulls a result code and a message from the
	 * nested response, then branches on status. One status reloads the configuration and returns;
	 * two others end the method without enabling the fab. Result codes -1 and 2 show the message.
	 * Code 0 with the search status parses each result, and with any other status it finishes with
	 * result 111 or navigates back.
	 */
	@Override
	public void onData(Map<String, Object> data) {
		if (data == null) {
			return;
		}

		String message = (Integer.parseInt("") != 0) ? null : "";
		String status = "";
		int resultCode;

		if (hasValue(data, XorIntKeyStringDecoder.decode(-50, ""))) {
			Object obj = data.get(XorIntKeyStringDecoder.decode(14, ""));
			final Map<String, Object> responseData = (Integer.parseInt("") != 0) ? null : (Map<String, Object>) obj;
			obj = responseData.get(XorIntKeyStringDecoder.decode(87, ""));
			resultCode = Integer.parseInt(obj.toString());

			// A direct non-empty message wins; otherwise a named text is resolved through
			// AssetStrings and filled with the template value when the response carries one and
			// the text contains the placeholder.
			if (hasValue(responseData, XorIntKeyStringDecoder.decode(145, "")) && responseData.get(XorIntKeyStringDecoder.decode(4, "")).toString().length() > 0) {
				message = responseData.get(XorIntKeyStringDecoder.decode(10, "")).toString();
			} else if (hasValue(responseData, XorIntKeyStringDecoder.decode(975, ""))) {
				final Object nameValue = responseData.get(XorIntKeyStringDecoder.decode(837, ""));
				final String name = (Integer.parseInt("") != 0) ? null : nameValue.toString();
				AssetStrings assets = AssetStrings.getInstance();
				message = assets.getJoinedText(this.getApplicationContext(), name, originName);

				if (responseData.containsKey(XorIntKeyStringDecoder.decode(5, "")) && message.contains(XorIntKeyStringDecoder.decode(255, ""))) {
					message = AssetStrings.formatTemplate(message, responseData.get(XorIntKeyStringDecoder.decode(-36, "")));
				}
			}
		} else {
			resultCode = 0;
		}

		if (hasValue(data, XorIntKeyStringDecoder.decode(2331, ""))) {
			status = data.get(XorIntKeyStringDecoder.decode(33, "")).toString();
		}

		if (status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(189, ""))) {
			loadConfig(false);
			return;
		}

		if (!status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(50, ""))
				&& !status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(225, ""))) {
			if (resultCode != -1 && resultCode != 2) {
				if (resultCode == 0) {
					if (status.equalsIgnoreCase(XorIntKeyStringDecoder.decode(837, ""))) {
						dismissProgressDialog();
						final ArrayList<HashMap<String, Object>> regions = (ArrayList<HashMap<String, Object>>) ((Integer.parseInt("") != 0) ? null
								: data.get(XorIntKeyStringDecoder.decode(1083, "")));

						// Stops at the first null entry or entry missing the checked field; a
						// result that fails to parse is logged and the loop moves to the next one.
						for (HashMap<String, Object> regionData : regions) {
							if (regionData == null || regionData.get(XorIntKeyStringDecoder.decode(-38, "")) == null) {
								return;
							}
							new JSONObject(regionData);
							try {
								final com.google.gson.Gson mapper = new com.google.gson.Gson();
								final String json = (Integer.parseInt("") != 0) ? null : mapper.toJson(regionData);
								// Gson turns the nested maps into JSON text so that
								// parseRegionJson can read them as JSONObject trees.
								parseRegionJson(new JSONObject(json));
							} catch (final Exception e) {
								logger.logDebug((Integer.parseInt("") != 0) ? null : XorIntKeyStringDecoder.decode(593 / 148, ""), e.getMessage());
							}
						}
					} else {
						final Intent intent = new Intent();
						// Only the delete path sets sendRegionId, and an id of -1 is not passed
						// back.
						if (sendRegionId) {
							if (region != null && region.getRegionId() != -1) {
								intent.putExtra(XorIntKeyStringDecoder.decode(325, ""), region.getRegionId());
							}
						}
						final boolean exit = exitAfterSave;
						if (exit) {
							handleBackNavigation(exit);
						} else {
							this.setResult(111, intent);
							this.finish();
						}
					}
				}
			} else {
				dismissProgressDialog();
				showOkDialog(message, false, false);
			}

			// Re-enables the save button that saveRegion disabled, for every result code including
			// ones with no other handling.
			if (this.fab != null) {
				this.fab.setEnabled(true);
			}
		}
	}

	/**
	 * Calls the superclass first, then unbinds the alert container's views and unregisters
	 * finishReceiver, clearing it so that it is not unregistered twice.
	 */
	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			OnDotAppUtils.unbindView((Integer.parseInt("")) != 0 ? null : findViewById(R.id.location_alert_container));

			final BroadcastReceiver receiver = finishReceiver;
			if (receiver != null) {
				unregisterReceiver(receiver);
				finishReceiver = null;
			}
		} catch (AddRegionActivity$Exception e) {
		}
	}

	/**
	 * Handles only the keyboard search action: an empty query shows an alert and consumes the
	 * event, a search returns false so default handling continues, and any other action is not
	 * consumed.
	 */
	@Override
	public boolean onEditorAction(final TextView inputTextView, final int actionId, final KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			try {
				final String searchString = inputTextView.getText().toString();
				if (TextUtils.isEmpty(searchString)) {
					String title = (Integer.parseInt("")) != 0 ? null : this.getString(R.string.app_appName_value);
					String message = this.getString(R.string.app_region_enterSearchString_text);
					this.showAlertDialog(null, title, message,
							(Integer.parseInt("")) != 0 ? null : this.getString(R.string.app_global_ok_text), null, null);
					return true;
				}
				hideKeyboard(inputTextView);
				searchByAddress(searchString);
			} catch (final AddRegionActivity$Exception e) {
			}
		}

		return false;
	}

	/**
	 * After a failed request, brings back the overflow icon for an existing region and re-enables
	 * the fab before the superclass error handling runs.
	 */
	@Override
	public void onError() {
		final ImageView view = this.actionView;
		if (view != null && this.region != null) {
			view.setVisibility(View.VISIBLE);
		}
		if (fab != null) {
			fab.setEnabled(true);
		}
		this.updateAccessibilityTraversal();
		super.onError();
	}

	/**
	 * The menu key toggles the drawer. Back closes an open drawer, and otherwise goes through
	 * onDrawerStateChanged(false), which may ask to save; both keys are consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleDrawer();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawerLayout.isDrawerOpen(Gravity.START)) {
				closeDrawer();
			} else {
				onDrawerStateChanged(false);
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Marks the change before centering so that leaving an existing region prompts to save.
	 */
	@Override
	public void onMapClick(final LatLng latLng) {
		try {
			this.cameraMoved = true;
			this.centerMapOn(latLng);
		} catch (final AddRegionActivity$Exception e) {
		}
	}

	@Override
	protected void onPostResume() {
		try {
			super.onPostResume();
			super.scheduleFocus(1500L);
		} catch (final AddRegionActivity$Exception e) {
		}
	}

	@Override
	public void onQuit() {
	}

	@Override
	public void onReady() {
	}

	/**
	 * On request code 1234 coming back cancelled, tells the user that Google Play services are
	 * required.
	 */
	@Override
	public void onReceiveActivityResult(final int requestCode, final int resultCode, Intent data) {
		super.onReceiveActivityResult(requestCode, resultCode, data);

		if (requestCode == 1234 && resultCode == Activity.RESULT_CANCELED) {
			this.showOkDialog(this.getResources().getString(R.string.msg_google_play_service_required), false, false);
		}
	}

	@SuppressLint("Override")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Reacts to the location request made by onStart (code 2001), checking only the first
		// result; any open alert is dismissed and always cleared, and initMap runs again so that
		// setupMap can enable the my-location layer.
		if (requestCode == 2001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			try {
				try {
					final Dialog dialog = this.alertDialog;
					if (dialog != null && dialog.isShowing()) {
						this.alertDialog.dismiss();
					}
				} catch (final Exception e) {
					logger.logDebug(XorStringDecoder.decode((Integer.parseInt("")) != 0 ? null : "", 75 - 69), e.getMessage());
				} finally {
					this.alertDialog = null;
				}

				this.initMap();
			} catch (final Exception e) {
			}
		}
	}

	/**
	 * On a first start with permission missing, the request makes startCount 1 and initMap still
	 * runs; a later start raises it to 2 and calls initMap again, as does every start after that.
	 * With permission already granted, startCount stays 0 and each start calls initMap once.
	 */
	@Override
	protected void onStart() {

		super.onStart();

		final int count = this.startCount;
		if (count <= 0) {
			if (Integer.parseInt("") == 0) {
				startCount = 0;
			}

			if (ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", -19)) != PackageManager.PERMISSION_GRANTED) {
				final String[] permissions = (Integer.parseInt("")) != 0 ? null : new String[1];
				permissions[0] = (Integer.parseInt("")) != 0 ? null : XorStringDecoder.decode("", 37 * 39);
				requestPermissionsCompat(2001, permissions);
				startCount += 1;
			}

			try {
				initMap();
			} catch (Exception e) {
				logger.logDebug((Integer.parseInt("")) != 0 ? null : XorStringDecoder.decode("", 57 * 37), e.getMessage());
			}

		} else {
			startCount = count + 1;
		}

		if (startCount >= 2) {
			try {
				initMap();
			} catch (Exception e) {
				logger.logDebug((Integer.parseInt("")) != 0 ? null : XorStringDecoder.decode("", 59 * 63), e.getMessage());
			}
		}

	}

	/**
	 * Ends the busy state: brings back the overflow icon for an existing region and hides the
	 * progress bar while keeping its layout space.
	 */
	@Override
	public void onUpdateComplete(final String type) {
		final ImageView view = this.actionView;
		if (view != null && this.region != null) {
			view.setVisibility(View.VISIBLE);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
		this.updateAccessibilityTraversal();
	}

	/**
	 * Starts the busy state: hides the overflow icon for an existing region unless accessibility
	 * is enabled, and shows the progress bar.
	 */
	@Override
	public void onUpdateProgress() {
		if (this.actionView != null && this.region != null && !OnDotAppUtils.isAccessibilityEnabled()) {
			this.actionView.setVisibility(View.GONE);
		}
		if (this.progressBar != null) {
			this.progressBar.setVisibility(View.VISIBLE);
		}
		this.updateAccessibilityTraversal();
	}

	/**
	 * Asks whether the changes should be saved before leaving the screen.
	 */
	@Override
	public void onDrawerStateChanged(final boolean opened) {
		try {
			final DialogCallback callback = new DialogCallback() {
				@Override
				public void onPositive() {
					try {
						submitRegion(false);
					} catch (AddRegionActivity$Exception e) {
					}
				}

				@Override
				public void onNegative() {
					try {
						handleBackNavigation(opened);
					} catch (AddRegionActivity$Exception e) {
					}
				}
			};

			if (region != null && !cameraMoved) {
				handleBackNavigation(opened);
				return;
			}

			final String title = this.getString(R.string.app_appName_value);
			final String message = this.getString(R.string.confirm_changes_save);
			final String yes = this.getString(R.string.app_global_yes_text);
			final String no = this.getString(R.string.app_global_no_text);

			OnDotDialogUtils.showDialog(this, callback, title, message, yes, no, null);
		} catch (AddRegionActivity$Exception e) {
		}
	}

}
