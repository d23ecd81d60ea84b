package com.beltera.mcs.location.workmanager;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.work.WorkManager;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.interfaces.ResponseListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the device's location for the location work: asks the fused location provider for
 * updates delivered to {@link LocationUpdateBroadcastReceiver}, and posts each fix it receives
 * to the card-services server.
 */
public class LocationWorkManagerHolder {

    private static LocationWorkManagerHolder instance;

    private Context context;

    public static synchronized LocationWorkManagerHolder getInstance() {
        if (instance == null) {
            instance = new LocationWorkManagerHolder();
        }
        return instance;
    }

    public void prepare() {
        context = MCSApplicationInstance.getContext();
    }

    private PendingIntent updatesIntent() {
        // the receiver's own action, named as the receiver names it
        Intent intent = new Intent(context, LocationUpdateBroadcastReceiver.class)
                .setAction(XorStringDecoder.decode("2=>z298?5?u=3:-/(&m#(5i$&)*8$!!~\"3>$93y469:(411uqfbp`uwmgnbbjgadt|g:tucqvt5LOQ\\ERQ\\QUBF\\LY", 0x3B + 22));
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /** Asks for one fix, or for a fix at each period of the work. */
    @SuppressLint("MissingPermission")
    public void requestLocation(boolean oneTime) {
        LocationRequest.Builder builder = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 60_000L);
        if (oneTime) {
            builder.setMaxUpdates(1);
        }
        LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(builder.build(), updatesIntent());
    }

    /** Posts a fix (and where it came from) to the server. */
    public void onLocationReceived(Location location, String source) {
        Context appContext = context != null ? context : MCSApplicationInstance.getContext();
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", location.getLatitude());
        params.put("longitude", location.getLongitude());
        params.put("accuracy", location.getAccuracy());
        params.put("source", source);
        RequestDispatcher.getInstance().sendRequest(null, appContext, new ResponseListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            @Override
            public void onResponse(Map<String, Object> response) {
            }
        }, params);
    }

    /** Stops the location work and the updates. */
    public void stop() {
        Context appContext = context != null ? context : MCSApplicationInstance.getContext();
        WorkManager.getInstance(appContext).cancelUniqueWork(WorkScheduler.PERIODIC_WORK);
        WorkManager.getInstance(appContext).cancelUniqueWork(WorkScheduler.ONE_TIME_WORK);
        if (context != null) {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(updatesIntent());
        }
    }
}
