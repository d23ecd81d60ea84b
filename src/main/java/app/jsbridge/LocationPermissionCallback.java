/*
 * Handles the result of the location permission request that LocationBridgeImpl.getLocation
 * launches, and reaches the bridge's fields through its access$ methods. The grant map is not
 * read. Instead, PermissionHelper.isLocationEnabled on the host's context picks one of two paths.
 * Either a decoded message is shown on the host and updates are requested if checkProviderEnabled
 * agrees, or the host, request code 107 and the bridge's permissionLauncher go to
 * showPermissionRationale.
 */
package app.jsbridge;

import android.content.Context;
import android.location.LocationManager;

import java.util.Map;

import androidx.activity.result.ActivityResultCallback;

import cipher.StringCipher;
import ui.HostFragment;
import app.util.PermissionHelper;

public final class LocationPermissionCallback<O> implements ActivityResultCallback<Map<String, Boolean>> {
    public final LocationBridgeImpl bridge;

    public LocationPermissionCallback(LocationBridgeImpl bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        this.handlePermissionResult();
    }

    public final void handlePermissionResult() {
        PermissionHelper helper = PermissionHelper.INSTANCE;
        int parseInt = Integer.parseInt("");
        LocationPermissionCallback current = null;
        HostFragment rationaleHost = null;
        Context context;
        if (parseInt != 0) {
            context = null;
        } else {
            context = LocationBridgeImpl.access$getHost$p(bridge).requireContext();
        }
        int seed = 1;
        boolean locationEnabled = helper.isLocationEnabled(context);
        int requestCode = 0;
        if (locationEnabled) {
            LocationBridgeImpl owner = bridge;
            int branch;
            int keyPart;
            int keyOffset;
            HostFragment messageHost;
            if (Integer.parseInt("") != 0) {
                branch = 12;
                keyPart = 0;
                keyOffset = 1;
                messageHost = null;
            } else {
                messageHost = LocationBridgeImpl.access$getHost$p(owner);
                branch = 15;
                keyOffset = 5;
                keyPart = 9;
            }
            int divisor;
            int messageKey;
            if (branch != 0) {
                divisor = StringCipher.seed();
                messageKey = keyPart + keyOffset;
                seed = divisor;
            } else {
                divisor = 1;
                messageKey = 1;
            }
            String message = StringCipher.decode(messageKey,
                    seed * 4 % divisor == 0 ? "" : StringCipher.decode(88, ""));
            if (Integer.parseInt("") != 0) {
                helper = null;
            } else {
                // The message is shown before the provider check, so it appears even when that
                // check returns false and no updates start here.
                messageHost.showMessage(message);
                current = this;
            }
            LocationManager manager = LocationBridgeImpl.access$getLocationManager$p(current.bridge);
            // checkProviderEnabled also receives locationSettingsLauncher, whose own callback can
            // start updates later once the provider is on.
            if (helper.checkProviderEnabled(manager, LocationBridgeImpl.access$getHost$p(bridge),
                    LocationBridgeImpl.access$getLocationSettingsLauncher$p(bridge))) {
                LocationBridgeImpl.access$requestLocation(bridge);
            }
        } else {
            if (Integer.parseInt("") == 0) {
                rationaleHost = LocationBridgeImpl.access$getHost$p(bridge);
                requestCode = 107;
            }
            // When the activity started through permissionLauncher returns, LocationBridgeImpl's
            // handleResult repeats the enabled and provider checks, so the flow can resume from
            // there.
            helper.showPermissionRationale(rationaleHost, requestCode, LocationBridgeImpl.access$getPermissionLauncher$p(bridge));
        }
    }
}
