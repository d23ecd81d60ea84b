/*
 * Broadcast receiver that reads a boolean flag from a private preferences file on any broadcast it
 * receives. Only if the flag is true does it ask the shared work scheduler to schedule periodic
 * location work. The flag defaults to false, so nothing is scheduled when it was never stored.
 */
package com.beltera.mcs.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.location.workmanager.WorkScheduler;

/**
 * AutoStartService schedules periodic location updates when the stored
 * preference flag is set.
 */

public class AutoStartService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences appData = context.getSharedPreferences(XorIntKeyStringDecoder.decode(0x9B, "|pr|~lqpfbZmbmyUdbaah\u007fdf"), Context.MODE_PRIVATE);
        // The key expression always evaluates to 0x187, since parsing "0" gives zero.
        boolean isLocationSharingEnabled = appData.getBoolean(
                XorIntKeyStringDecoder.decode(Integer.parseInt("0") != 0 ? 1 : 0x187, "N[VFDOLZF__M@QG@^[\\ETR"), false);

        if (isLocationSharingEnabled) {
            boolean oneTimeTaskExecuted = false;
            // The interval 15*60*1000 equals 900000, fifteen minutes if read as milliseconds. The
            // flag passed along is always false here.
            WorkScheduler.getInstance().schedulePeriodicLocation(15*60*1000, 0, oneTimeTaskExecuted);
        }

    }


}
