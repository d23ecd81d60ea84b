/*
 * Receives location broadcasts and checks the intent action against one fixed encoded action
 * string. On a match it extracts the fused-location result from the intent and forwards the first
 * location, with a fixed encoded label, to the shared location work holder. Intents with another
 * action or without a location result are ignored.
 */
package com.beltera.mcs.location.workmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.beltera.mcs.XorStringDecoder;

import java.util.List;

public class LocationUpdateBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (XorStringDecoder.decode("2=>z298?5?u=3:-/(&m#(5i$&)*8$!!~\"3>$93y469:(411uqfbp`uwmgnbbjgadt|g:tucqvt5LOQ\\ERQ\\QUBF\\LY", 0x3B + 22).equals(action)) {
                // extractResult returns null when the intent carries no location result, hence the
                // check below.
                final LocationResult result = LocationResult.extractResult(intent);
                if (result != null) {
                    final List<Location> locations = result.getLocations();
                    XorStringDecoder.decode("ISEzfkool}{Btqv}cse", 1318 / 224);
                    new StringBuilder().append(XorStringDecoder.decode("SobcwmjhPg{an~-i`d1~|wtb~wwi;us>}2.#''$53hsj", -20 - (-51))).append(locations).toString();
                    // Only the first location of the batch is forwarded; any later ones in the
                    // list are dropped.
                    LocationWorkManagerHolder.getInstance().onLocationReceived(locations.get(0), XorStringDecoder.decode("Eqvcc(eehmyg`~1pa{trtyjn;nx}ziwgq", 313 / 96));
                }
            }
        }
    }
}
