package com.beltera.mcs.push.router;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.location.workmanager.WorkScheduler;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.utils.NotificationHelper;
import com.beltera.mcs.push.view.PushNotificationDisplay;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.LocationServiceIntroductionHelp;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import app.secure.StringUtils;

/**
 * Routes silent push notifications to appropriate actions.
 */
public class PushRouter {

    private final AppLogger logger = new AppLogger();

    /**
     * Encodes a parameter for URL transmission.
     */
    private String encodeParam(String parameter) {
        try {
            if (!StringUtils.isEmpty(parameter)) {
                parameter = URLEncoder.encode(parameter, XorStringDecoder.decode("", 35));
            }
        } catch (Exception e) {
            logger.logError(XorStringDecoder.decode("", 4), XorStringDecoder.decode("", 4) + e.toString());
        }
        return parameter;
    }

    /**
     * Verifies the credentials in the push payload.
     */
    private boolean verifyPayload(Context context, String payload) {
        boolean isValid = false;
        try {
            JSONObject obj = new JSONObject(payload);
            String origin = obj.getString(XorStringDecoder.decode("", 2013));
            String subscriberCredentials = obj.getString(XorStringDecoder.decode("", 177));
            subscriberCredentials = encodeParam(subscriberCredentials);
            if (subscriberCredentials != null
                    && MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null
                    && subscriberCredentials.equalsIgnoreCase(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials())
                    && origin != null
                    && SessionCookieManager.getSessionId(context) != null
                    && origin.equalsIgnoreCase(SessionCookieManager.getSessionId(context))) {
                isValid = true;
            }
        } catch (Exception e) {
            logger.logError(XorStringDecoder.decode("", 4), XorStringDecoder.decode("", 315) + e.toString());
        }
        return isValid;
    }

    /**
     * Shows location permission/service notice.
     */
    private void showLocationNotice(Context context) {
        Intent newIntent = new Intent(context.getApplicationContext(), LocationServiceIntroductionHelp.class);
        String title = context.getString(R.string.app_text_lpn_title_device_location);
        String desc = context.getString(R.string.app_text_lpn_desc_device_location);
        Bundle data = new Bundle();
        data.putString(XorIntKeyStringDecoder.decode(49, ""), title);
        data.putString(XorIntKeyStringDecoder.decode(90, ""), desc);
        RemoteMessage message = new RemoteMessage(data);
        PushNotificationDisplay localpush = new PushNotificationDisplay(context, message, newIntent);
        localpush.showNotification(true);
    }

    /**
     * Clears the stored session after the payload is verified, then notifies local receivers.
     */
    private void handleDeviceAction(Context context, RemoteMessage message) {
        boolean isOriginVerified = false;

        if (message.getData().containsKey(XorIntKeyStringDecoder.decode(1479, ""))) {
            isOriginVerified = verifyPayload(context, message.getData().get(XorIntKeyStringDecoder.decode(5, "")));
        }

        if (isOriginVerified) {
            SessionCookieManager.saveSessionId("", context);
            OnDotAppUtils.setSessionReset(context, true);

            Intent broadcast = new Intent(XorIntKeyStringDecoder.decode(5, ""));
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);

            NotificationHelper.reissueActiveNotifications(context);
        }
    }

    /**
     * Handles location acquisition push requests.
     */
    private void handleLocationPush(Context context, RemoteMessage message) {
        if (isLocationEnabled(context)) {
            WorkScheduler.getInstance().scheduleSilentLocation(context, NotificationHelper.remoteMessageToJson(message));
        } else {
            logger.logError(XorIntKeyStringDecoder.decode(106, ""), XorIntKeyStringDecoder.decode(72, ""));
        }
    }

    /**
     * Checks if location services are enabled.
     */
    private boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(XorStringDecoder.decode("", 1113));
        return locationManager.isProviderEnabled(XorStringDecoder.decode("", 14))
                && locationManager.isProviderEnabled(XorStringDecoder.decode("", 183));
    }

    /**
     * Sends a package-restricted broadcast, then handles a location push if the location permission exists and
     * location services are enabled; without the permission it posts a notification for the user to enable location.
     */
    private void broadcastStatus(final Context context) {
        Intent intent = new Intent(XorIntKeyStringDecoder.decode(6, ""));
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent, context.getPackageName() + XorIntKeyStringDecoder.decode(-15, ""));
        } catch (Exception e) {
            logger.logError(XorIntKeyStringDecoder.decode(4, ""), XorIntKeyStringDecoder.decode(1323, "") + e.toString());
        }
        if (!hasLocationPermission(context)) {
            showLocationNotice(context);
            logger.logError(XorIntKeyStringDecoder.decode(1537, ""), XorIntKeyStringDecoder.decode(6, ""));
            return;
        }
        if (!isLocationEnabled(context)) {
            logger.logError(XorIntKeyStringDecoder.decode(1479, ""), XorIntKeyStringDecoder.decode(6, ""));
            return;
        }
        logger.logError(XorIntKeyStringDecoder.decode(12, ""), XorIntKeyStringDecoder.decode(64, ""));
        handleLocationPush(context, null);
    }

    /**
     * Routes the push message based on its action type.
     */
    public void routePush(Context context, RemoteMessage message) {
        try {
            Map<String, String> data = message.getData();
            String action = data.get(XorIntKeyStringDecoder.decode(5, ""));
            if (action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(107, ""))) {
                handleDeviceAction(context, message);
            } else if (action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(40, ""))) {
                broadcastStatus(context);
            } else if (action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))
                    || action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(5, ""))) {
                handleLocationPush(context, message);
            }
        } catch (SilentPushRouter$Exception e) {
            // Not handled.
        }
    }

    protected boolean hasLocationPermission(final Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return ContextCompat.checkSelfPermission(context, XorStringDecoder.decode("", 95))
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                return ContextCompat.checkSelfPermission(context, XorStringDecoder.decode("", -52))
                        == PackageManager.PERMISSION_GRANTED;
            }
        } catch (SilentPushRouter$Exception e) {
            return false;
        }
    }
}
