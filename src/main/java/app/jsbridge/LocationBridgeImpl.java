/*
 * Answers a page's location request through three activity-result launchers registered on the host
 * fragment. getLocation asks for the fine and coarse location permissions. The answer, the return
 * from the location settings screen and the return from the permission-rationale launch each
 * re-check state and may call access$requestLocation, which registers this object for updates from
 * locationManager. onLocationChanged packs latitude and longitude into a JSONObject and removes
 * the listener. One second later, on the main looper, it passes callback a script string that
 * wraps that JSON.
 */
package app.jsbridge;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import cipher.StringCipher;
import kotlin.jvm.functions.Function1;
import app.stdlib.Unit;
import ui.HostFragment;
import app.util.PermissionHelper;
import app.util.XorCipher;

public final class LocationBridgeImpl implements LocationBridge, LocationListener {
    /**
     * Source of the context for every permission and location check, and the owner of all three
     * launchers.
     */
    public final HostFragment host;
    /**
     * Receives the finished script string from the runnable that onLocationChanged posts to the
     * main looper.
     */
    public final Function1<String, Unit> callback;
    public final ActivityResultLauncher<Intent> locationSettingsLauncher;
    public final ActivityResultLauncher<Intent> permissionLauncher;
    public final ActivityResultLauncher<String[]> locationPermissionLauncher;
    /**
     * The constructor does not set it, so it has to be assigned before any of the callbacks or
     * access$requestLocation reads it.
     */
    public LocationManager locationManager;

    @SuppressWarnings("unchecked")
    public LocationBridgeImpl(HostFragment host, Function1<? super String, Unit> callback) {
        this.host = host;
        this.callback = (Function1<String, Unit>) callback;
        // AndroidX requires registerForActivityResult before the fragment is created, which is why
        // all three launchers are registered here rather than when getLocation runs.
        ActivityResultLauncher<Intent> settingsLauncher = host.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The ActivityResult itself is not consulted; only the provider state,
                        // read afresh from locationManager, decides, so returning from settings
                        // with the provider still off starts nothing.
                        LocationManager manager = access$getLocationManager$p(LocationBridgeImpl.this);
                        int parseInt = Integer.parseInt("");
                        int seed = 1;
                        int providerKey;
                        if (parseInt != 0) {
                            providerKey = 1;
                        } else {
                            seed = StringCipher.seed();
                            providerKey = 75;
                        }
                        // Starts listening once the provider has been switched on in the settings
                        if (manager.isProviderEnabled(StringCipher.decode(providerKey,
                                seed * 3 % seed == 0 ? "" : XorCipher.xorTransform("", 42)))) {
                            access$requestLocation(LocationBridgeImpl.this);
                        }
                    }
                });
        this.locationSettingsLauncher = settingsLauncher;
        // LocationPermissionCallback gets this bridge so it can reach host, locationManager and
        // the other two launchers through the access$ methods.
        this.locationPermissionLauncher = host.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new LocationPermissionCallback(this));
        // This launcher is handed to PermissionHelper.showPermissionRationale; whatever activity
        // it starts, its return runs handleResult.
        ActivityResultLauncher<Intent> returnLauncher = host.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        handleResult();
                    }

                    // Repeats the enabled branch of LocationPermissionCallback without the
                    // message. Location must be enabled per PermissionHelper, and
                    // checkProviderEnabled, which also gets locationSettingsLauncher, must return
                    // true before updates are requested.
                    public final void handleResult() {
                        PermissionHelper helper = PermissionHelper.INSTANCE;
                        Context context;
                        if (Integer.parseInt("") != 0) {
                            context = null;
                        } else {
                            context = access$getHost$p(LocationBridgeImpl.this).requireContext();
                        }
                        if (helper.isLocationEnabled(context)) {
                            LocationManager manager = access$getLocationManager$p(LocationBridgeImpl.this);
                            if (helper.checkProviderEnabled(manager, access$getHost$p(LocationBridgeImpl.this),
                                    access$getLocationSettingsLauncher$p(LocationBridgeImpl.this))) {
                                access$requestLocation(LocationBridgeImpl.this);
                            }
                        }
                    }
                });
        this.permissionLauncher = returnLauncher;
    }

    /**
     * Each access$ method only returns one field; the anonymous callbacks and
     * LocationPermissionCallback go through them instead of reading the fields directly.
     */
    public static final Function1 access$getCallback$p(LocationBridgeImpl bridge) {
        return bridge.callback;
    }

    public static final HostFragment access$getHost$p(LocationBridgeImpl bridge) {
        return bridge.host;
    }

    public static final ActivityResultLauncher access$getLocationSettingsLauncher$p(LocationBridgeImpl bridge) {
        return bridge.locationSettingsLauncher;
    }

    public static final LocationManager access$getLocationManager$p(LocationBridgeImpl bridge) {
        return bridge.locationManager;
    }

    public static final ActivityResultLauncher access$getPermissionLauncher$p(LocationBridgeImpl bridge) {
        return bridge.permissionLauncher;
    }

    // Requests location updates unless both the fine and the coarse location permission are missing
    public static final void access$requestLocation(LocationBridgeImpl bridge) {
        Fragment fragment = bridge.host;
        int parseInt = Integer.parseInt("");
        Context coarseContext = null;
        int coarseSeed = 1;
        Context fineContext;
        int fineSeed;
        if (parseInt != 0) {
            fineContext = null;
            fineSeed = 1;
        } else {
            fineContext = fragment.requireContext();
            fineSeed = XorCipher.randomSeed();
        }
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a held permission, so a non-zero
        // result falls through to the second check, and only two non-zero results return early.
        if (ContextCompat.checkSelfPermission(fineContext,
                XorCipher.xorTransform(fineSeed * 4 % fineSeed == 0 ? ""
                        : XorCipher.xorTransform("", 49), 5)) != 0) {
            Fragment coarseFragment = bridge.host;
            if (Integer.parseInt("") == 0) {
                coarseContext = coarseFragment.requireContext();
                coarseSeed = XorCipher.randomSeed();
            }
            if (ContextCompat.checkSelfPermission(coarseContext,
                    XorCipher.xorTransform(coarseSeed * 2 % coarseSeed != 0 ? StringCipher.decode(88, "")
                            : "", 5)) != 0) {
                return;
            }
        }
        LocationManager manager = bridge.locationManager;
        int providerSeed = XorCipher.randomSeed();
        String provider;
        if (providerSeed * 4 % providerSeed != 0) {
            provider = XorCipher.xorTransform("", 33);
        } else {
            provider = "";
        }
        // 2000L is the minimum interval between updates in milliseconds and 0.0F the minimum
        // distance in metres, so no movement threshold holds back a fix; bridge itself is the
        // listener.
        manager.requestLocationUpdates(Integer.parseInt("") == 0 ? XorCipher.xorTransform(provider, 47) : provider,
                2000L, 0.0F, bridge);
    }

    // The page asks for the device's location: the answer to the location permissions
    // (LocationPermissionCallback) starts the updates, and onLocationChanged hands the position to the page
    @Override
    @JavascriptInterface
    public void getLocation() {
        // Both permissions go in one request; LocationPermissionCallback does not read the
        // returned grant map and re-checks state itself.
        locationPermissionLauncher.launch(new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // JSONObject.put rejects a NaN or infinite double with JSONException, which the catch
            // below passes on unchanged.
            JSONObject position = new JSONObject();
            int latitudeSeed = StringCipher.seed();
            position.put(StringCipher.decode(341, latitudeSeed * 5 % latitudeSeed == 0 ? "" : StringCipher.decode(65, "")),
                    location.getLatitude());
            int longitudeSeed = StringCipher.seed();
            position.put(StringCipher.decode(805,
                    longitudeSeed * 2 % longitudeSeed == 0 ? "" : XorCipher.xorTransform("", 34)),
                    location.getLongitude());
            LocationManager manager = locationManager;
            int parseInt = Integer.parseInt("");
            Runnable noRunnable = null;
            int branch;
            Handler handler;
            if (parseInt != 0) {
                branch = 14;
                handler = null;
            } else {
                // Removing the listener after the first fix means one getLocation call yields one
                // position; a later call registers again through the permission flow.
                manager.removeUpdates(this);
                // A main-looper Handler runs the runnable on the main thread whichever thread
                // delivered the fix, and postDelayed holds it back 1000 ms.
                handler = new Handler(Looper.getMainLooper());
                branch = 9;
            }
            // Hands the position to the page as a script after a short delay
            handler.postDelayed(branch != 0 ? new Runnable() {
                @Override
                public final void run() {
                    LocationBridgeImpl bridge = LocationBridgeImpl.this;
                    String guard = "";
                    int parseInt1 = Integer.parseInt("");
                    int prefixFactor = 4;
                    String fallbackGuard = "";
                    int step = 8;
                    JSONObject payload = null;
                    String prefixGuard;
                    int prefixBranch;
                    Function1<String, Unit> resultCallback;
                    StringBuilder script;
                    if (parseInt1 != 0) {
                        prefixGuard = "";
                        prefixBranch = 4;
                        resultCallback = null;
                        script = null;
                    } else {
                        // The script is assembled as a decoded prefix, the JSON text of position,
                        // then a decoded suffix; a fix at 52.5, 13.4 yields JSON text holding
                        // those two numbers under the two decoded keys, between prefix and suffix.
                        resultCallback = access$getCallback$p(bridge);
                        script = new StringBuilder();
                        prefixGuard = "";
                        prefixBranch = 8;
                    }
                    int suffixSeed = 1;
                    int prefixKey;
                    if (prefixBranch != 0) {
                        prefixKey = 137;
                        prefixGuard = "";
                    } else {
                        prefixKey = 1;
                    }
                    int prefixSeed;
                    if (Integer.parseInt(prefixGuard) != 0) {
                        prefixFactor = 1;
                        prefixSeed = 1;
                    } else {
                        prefixSeed = StringCipher.seed();
                    }
                    String prefix = StringCipher.decode(prefixKey,
                            prefixSeed * prefixFactor % prefixSeed != 0 ? StringCipher.decode(117, "") : "");
                    if (Integer.parseInt("") != 0) {
                        step = 15;
                        fallbackGuard = "";
                    } else {
                        script.append(prefix);
                        payload = position;
                    }
                    int suffixKeyPart = 0;
                    int suffixKeyOffset;
                    if (step != 0) {
                        // StringBuilder.append(Object) appends payload.toString(), the compact
                        // JSON text of the position.
                        script.append(payload);
                        suffixKeyPart = 30;
                        suffixKeyOffset = 82;
                    } else {
                        guard = fallbackGuard;
                        suffixKeyOffset = 0;
                    }
                    int suffixDivisor;
                    int suffixKey;
                    if (Integer.parseInt(guard) != 0) {
                        suffixDivisor = 1;
                        suffixKey = 1;
                    } else {
                        suffixDivisor = StringCipher.seed();
                        suffixKey = suffixKeyPart + suffixKeyOffset;
                        suffixSeed = suffixDivisor;
                    }
                    resultCallback.invoke(script.append(StringCipher.decode(suffixKey,
                            suffixSeed * 3 % suffixDivisor != 0 ? XorCipher.xorTransform("", 44) : "")).toString());
                }
            } : noRunnable, 1000L);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw in front of it only tells the compiler that the
            // catch block ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Lets the checked JSONException escape a listener method that cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the caught Throwable leaves with its own type and stack
        // trace, while T inferred as RuntimeException at the call site spares the caller a throws
        // clause.
        throw (T) thrown;
    }
}
