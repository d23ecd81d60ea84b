/*
 * Sends the device location result to the page through the owner's buildLocationScript and
 * runScript. A fix is sent as wrapped data, and a failure as a wrapped error.
 */
package com.beltera.mcs.views.dynamiclink;

import android.location.Location;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.push.actions.PushActions;

class LocationCallback implements PushActions.LocationListener2 {
    private final DynamicLinkJavaScriptInterface owner;

    LocationCallback(DynamicLinkJavaScriptInterface jsInterface) {
        this.owner = jsInterface;
    }

    @Override
    public void onLocationReceived(Location location) {
        // Uses Java's default double-to-text form. For example, 12.5 and -3.25 become "12.5", the
        // decoded separator, then "-3.25".
        String coordinates = new StringBuilder()
                .append(location.getLatitude())
                .append(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "",1617))
                .append(location.getLongitude())
                .toString();
        owner.runScript(owner.buildLocationScript(owner.wrapData(coordinates)));
    }

    @Override
    public void onLocationFailed() {
        String locationError = owner.wrapError(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 645, ""));
        owner.runScript(owner.buildLocationScript(locationError));
    }
}
