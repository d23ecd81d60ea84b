/*
 * Adds a map view to the given container, turns a transaction's merchant address into a point
 * through the platform geocoder, and marks and centres that point at a fixed zoom. showTransaction
 * sets the position and view type, then tells the ready listener whether street view is possible.
 * setMapViewType swaps a street view fragment into the container or removes it. The event listener
 * learns when a touch on the map starts and ends, and whether the details should collapse. refresh
 * and the street view both use the last position found.
 */
package com.beltera.mcs.views.transaction.controller;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.MerchantAddress;
import com.beltera.mcs.views.transaction.custom.StreetSupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

/**
 * The map of a transaction's place on its details screen: a map with the merchant's marker, or
 * the street view of that place.
 */
public class MapController {

    /**
     * NORMAL is set when no place was found and MAP when one was; STREET_VIEW is set only through
     * setMapViewType.
     */
    public enum MapViewType {
        NORMAL, MAP, STREET_VIEW
    }

    public interface MapReadyListener {
        void setStreetViewVisible(boolean isVisible);
    }

    public interface MapEventListener {
        void setInterceptTouch(boolean intercept);

        void setCollapsed(boolean isCollapsed);
    }

    /**
     * The camera zoom used when centring on the merchant.
     */
    private static final float ZOOM = 15f;

    private final RelativeLayout mapContainer;
    private final Context context;
    private final FragmentManager fragmentManager;
    private final MapView mapView;
    private MapReadyListener mapReadyListener;
    private MapEventListener mapEventListener;
    private MapViewType mapViewType = MapViewType.NORMAL;
    /**
     * Null until a geocode succeeds; while it is null, refresh and the street view switch do
     * nothing with it.
     */
    private LatLng position;
    private StreetSupportMapFragment streetFragment;

    public MapController(RelativeLayout mapContainer, ConstraintLayout detailsContainer, Context context,
                         FragmentManager fragmentManager) {
        this.mapContainer = mapContainer;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.mapView = new MapView(context);
        // MapView needs onCreate before use; here it gets no saved state.
        mapView.onCreate(null);
        mapContainer.addView(mapView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // While the map is touched the details list must not scroll
        mapView.setOnTouchListener((view, event) -> {
            if (mapEventListener != null) {
                // intercept stays true for every action except ACTION_UP and ACTION_CANCEL, so it
                // is true throughout a drag and false once the finger lifts.
                mapEventListener.setInterceptTouch(event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL);
            }
            // Returning false leaves the event to the map, so panning and zooming still work.
            return false;
        });
    }

    public void setMapReadyListener(MapReadyListener listener) {
        this.mapReadyListener = listener;
    }

    public void setMapEventListener(MapEventListener listener) {
        this.mapEventListener = listener;
    }

    // Finds the merchant's place from its address and marks it on the map
    public void showTransaction(OndotTransaction transaction) {
        // Geocoder lookups block, and this one runs on the thread that calls showTransaction.
        position = locate(addressOf(transaction));
        mapViewType = position == null ? MapViewType.NORMAL : MapViewType.MAP;
        // With no place found, refresh returns at once and the map is left as it was.
        refresh();
        if (mapReadyListener != null) {
            mapReadyListener.setStreetViewVisible(position != null);
        }
    }

    public void refresh() {
        if (position == null) {
            return;
        }
        // A local copy, so the async callback marks the place current at this call even if
        // position changes before the map is ready.
        final LatLng place = position;
        mapView.getMapAsync(map -> {
            // Clearing first keeps a single marker after repeated refreshes.
            map.clear();
            map.addMarker(new MarkerOptions().position(place));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, ZOOM));
        });
    }

    public MapViewType getMapViewType() {
        return mapViewType;
    }

    public void setMapViewType(MapViewType type) {
        this.mapViewType = type;
        // Street view needs a position; asking for it with none takes the else branch, which
        // removes any panorama already shown.
        if (type == MapViewType.STREET_VIEW && position != null) {
            streetFragment = new StreetSupportMapFragment();
            // The fragment replaces the container's content by the container's id, so the
            // container must have an id. commitAllowingStateLoss lets this run after state is
            // saved, at the cost of losing the change on restore.
            fragmentManager.beginTransaction().replace(mapContainer.getId(), streetFragment).commitAllowingStateLoss();
            final LatLng place = position;
            // A local copy for the same reason as in refresh.
            streetFragment.getStreetViewPanoramaAsync(panorama -> panorama.setPosition(place));
        } else if (streetFragment != null) {
            fragmentManager.beginTransaction().remove(streetFragment).commitAllowingStateLoss();
            streetFragment = null;
        }
        if (mapEventListener != null) {
            // Collapsed in every view type except STREET_VIEW.
            mapEventListener.setCollapsed(type != MapViewType.STREET_VIEW);
        }
    }

    public MapView getMapView() {
        return mapView;
    }

    /**
     * Uses the enrichment merchant address when the whole chain is non-null, and otherwise the
     * transaction's own city, state and country. Street "1 Main St", city "Springfield", an empty
     * state and country "US" give "1 Main St, Springfield, US".
     */
    private String addressOf(OndotTransaction transaction) {
        StringBuilder address = new StringBuilder();
        if (transaction.getEnrichmentData() != null && transaction.getEnrichmentData().getMerchant() != null
                && transaction.getEnrichmentData().getMerchant().getAddress() != null) {
            MerchantAddress merchantAddress = transaction.getEnrichmentData().getMerchant().getAddress();
            append(address, merchantAddress.getStreetAddress());
            append(address, merchantAddress.getCity());
            append(address, merchantAddress.getState());
            append(address, merchantAddress.getPostalCode());
            append(address, merchantAddress.getCountry());
        } else {
            append(address, transaction.getCity());
            append(address, transaction.getState());
            append(address, transaction.getCountry());
        }
        return address.toString();
    }

    private static void append(StringBuilder address, String part) {
        if (!TextUtils.isEmpty(part)) {
            // The separator goes only between parts, so empty or null parts leave no leading or
            // doubled comma.
            address.append(address.length() > 0 ? ", " : "").append(part);
        }
    }

    private LatLng locate(String address) {
        // An empty address, or a device without a geocoder backend, gives null.
        if (TextUtils.isEmpty(address) || !Geocoder.isPresent()) {
            return null;
        }
        try {
            // Asks for at most one result and uses it as the point.
            List<Address> found = new Geocoder(context).getFromLocationName(address, 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            return new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
        } catch (IOException e) {
            return null;
        }
    }
}
