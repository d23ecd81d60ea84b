/*
 * Shows HostFragment as a dialog over a bare FragmentActivity and inspects its WebView through
 * Robolectric's ShadowWebView: the loaded URL, the JavaScript bridges registered under their
 * names, and what the bridges do when the page calls them. Calls that post work to the main looper
 * are followed by idle() so that their effects are visible before the assertions.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.jsbridge.CameraBridge;
import app.jsbridge.LocationBridge;
import app.jsbridge.PermissionBridge;
import app.jsbridge.PopupBridge;
import app.jsbridge.QRCodeBridge;
import app.jsbridge.SessionBridge;

@RunWith(RobolectricTestRunner.class)
public class HostFragmentTest {
    private static final String PAGE = "https://bank.example/help/contact";

    private HostFragment page;
    private ShadowWebView web;

    @Before
    public void openThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = HostFragment.newInstance(PAGE, null);
        page.show(activity.getSupportFragmentManager(), HostFragment.TAG);
        // show() only schedules the fragment transaction; idling the main looper commits it and
        // creates the view that getView() returns.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view is the WebView itself, so the cast holds and every bridge is
        // looked up on it.
        web = shadowOf((WebView) page.getView());
    }

    @Test
    public void thePageLoadsWithTheBridgesItCanCall() {
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("QRCodeBridge") instanceof QRCodeBridge);
        assertTrue(web.getJavascriptInterface("CameraBridge") instanceof CameraBridge);
        assertTrue(web.getJavascriptInterface("LocationBridge") instanceof LocationBridge);
        assertTrue(web.getJavascriptInterface("SessionBridge") instanceof SessionBridge);
    }

    @Test
    public void thePageIsToldWhichPermissionsAreGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((PermissionBridge) web.getJavascriptInterface("PermissionBridge")).checkPermissions();
        shadowOf(Looper.getMainLooper()).idle();

        // The last script the bridge evaluated is parsed as a JSON object keyed by permission
        // name, true for granted; only CAMERA was granted above, so fine location reads false.
        JSONObject states = new JSONObject(web.getLastEvaluatedJavascript());
        assertTrue(states.getBoolean(Manifest.permission.CAMERA));
        assertFalse(states.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void thePagesLocationRequestAsksForTheLocationPermissions() {
        ((LocationBridge) web.getJavascriptInterface("LocationBridge")).getLocation();
        shadowOf(Looper.getMainLooper()).idle();

        String[] asked = shadowOf(page.requireActivity()).getLastRequestedPermission().requestedPermissions;
        // The list comparison also checks order: fine location first, then coarse, both asked for
        // because neither was granted.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(asked));
    }

    @Test
    public void closingThePageBeforeAPositionArrivesStopsTheLocationUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // the bridge listens as its location request registers it, and no position has come yet
        LocationListener bridge = (LocationListener) web.getJavascriptInterface("LocationBridge");
        // 2000 ms and 0 m are the minimum time and distance between updates; only the fact that
        // the listener is registered matters here.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 0.0F, bridge);

        ((PopupBridge) web.getJavascriptInterface("PopupBridge")).dismissPopup();
        shadowOf(Looper.getMainLooper()).idle();

        // Dismissing the popup has to unregister the listener; otherwise the manager would keep
        // sending updates to a bridge whose page is gone.
        assertFalse(shadowOf(manager).getLocationUpdateListeners().contains(bridge));
    }

    @Test
    public void thePageClosesItsPopup() {
        ((PopupBridge) web.getJavascriptInterface("PopupBridge")).dismissPopup();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded turns false only once the dismissal transaction has run, which is why the looper
        // is idled first.
        assertFalse(page.isAdded());
    }

    @Test
    public void thePageCanCallTheSessionTimeout() throws Exception {
        // a WebView lets the page call only the methods annotated on the bridge object's own class
        Object bridge = web.getJavascriptInterface("SessionBridge");
        // getMethod throws NoSuchMethodException when there is no public sessionTimeout without
        // parameters, which also fails the test.
        assertTrue(bridge.getClass().getMethod("sessionTimeout").isAnnotationPresent(JavascriptInterface.class));
    }
}
