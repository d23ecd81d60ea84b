/*
 * Static helpers for push notifications. They pick the notification icon, turn a drawable into a
 * bitmap, write a Firebase message's data map as JSON and rebuild the tap action of notifications
 * already on screen so that they open LandingPageActivity. They also forward a link held by
 * DynamicLinkManager, record a value for each notification in private preferences and open card
 * detail through CardAppSDK. The class keeps no state of its own. handleDynamicLink reads the
 * message that DynamicLinkManager holds, so that message must be stored there before the call for
 * any link to be handled.
 */
package com.beltera.mcs.push.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;
import com.beltera.mcs.sdk.internal.DeviceConfigHolder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

import java.util.HashMap;

import org.json.JSONObject;

public class NotificationHelper {


    /**
     * Returns the configured app icon when the SDK is initialized, otherwise the default app icon.
     * @return icon resource id, or 0 on error
     */
    public static int getNotificationIcon() {

        // Any exception, including one from a missing configuration while reading the icon, ends
        // in the catch, so callers get 0 instead of an exception and must check for it.
        try {
            boolean initialized;
            initialized = OnDotAppUtils.isSdkInitialized();
            if(initialized) {
                DeviceConfigHolder instance = DeviceConfigHolder.getInstance();
                return instance.getDeviceConfiguration().getAppIcon();
            } else {
                return R.mipmap.app_icon;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Converts a drawable into a bitmap
     * @param drawable drawable to convert
     * @return convertedBitmap
     */

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable already holds a bitmap, so that bitmap is returned directly and nothing
        // new is drawn.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        // Other drawables are drawn at their intrinsic size, and createBitmap rejects a width or
        // height of 0 or less. A drawable that reports no intrinsic size (-1) therefore makes this
        // call throw.
        bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints inside its bounds, so the bounds must cover the whole canvas before
        // draw is called; a 48x48 drawable gives bounds 0,0,48,48.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Converts the data of a remoteMessage into JSON
     *
     * @param remoteMessage
     * @return JSON string, an empty string for a null message, or null on error
     */
    public static String remoteMessageToJson(RemoteMessage remoteMessage) {
        try {
            // A null message and a failure give different results: null gives an empty string, an
            // exception gives null.
            if(remoteMessage != null) {
                // getData is a map from string to string, so the result is a flat object of string
                // values such as {"k":"v"}.
                return new JSONObject(remoteMessage.getData()).toString();
            } else
                return "";
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reissues all active notifications with a content intent that opens LandingPageActivity.
     * Nothing is reissued when the SDK is initialized.
     */
    public static void reissueActiveNotifications(Context context) {
        // When the SDK is initialized the method only logs and returns, so notifications are
        // reissued only before initialization.
        if(OnDotAppUtils.isSdkInitialized()) {
            AppLogger logger = new AppLogger();
            logger.logError("", XorStringDecoder.decode("", 6));
            return;
        }
        // The decoded string names the system service, and the cast requires it to be the
        // notification service.
        NotificationManager nm    = (NotificationManager) context.getSystemService(XorStringDecoder.decode("", 3));
        StatusBarNotification[] notifications = null;
        try {
            // getActiveNotifications exists from API 23; any failure is treated as having no
            // notifications, and then nothing below runs.
            notifications = nm.getActiveNotifications();
        } catch (Exception exception ) {
            notifications = null;
        }
        if(notifications != null) {
            AppLogger logger = new AppLogger();

            // Logs how many notifications are active before any of them is reissued.
            StringBuilder stringBuilder = new StringBuilder(XorStringDecoder.decode("", 74));
            stringBuilder.append(notifications.length);
            logger.logError("", stringBuilder.append(XorStringDecoder.decode("", 589)).toString());
            for (StatusBarNotification notification: notifications) {
                // Entries without a Notification object are skipped.
                if(notification.getNotification() != null) {
                    Intent intent = new Intent(context, LandingPageActivity.class );
                    intent.putExtra(XorStringDecoder.decode("", 391), true);
                    intent.putExtra(XorStringDecoder.decode("", 38), 500);
                    // The extras are added after the two flags, so any key in the extras with the
                    // same name replaces those flags.
                    intent.putExtras(notification.getNotification().extras);
                    // The notification id is used as the request code, which gives each
                    // notification its own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras
                    // of an existing intent with the same id, and FLAG_IMMUTABLE is required when
                    // targeting API 31 or higher.
                    notification.getNotification().contentIntent = android.app.PendingIntent.getActivity(context, notification.getId(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    // Posting again under the same id replaces the visible notification in place
                    // and does not add a new one.
                    nm.notify(notification.getId(), notification.getNotification());
                    new AppLogger().logError("", new StringBuilder(XorStringDecoder.decode("", 2805)).append(notification.getId()).toString());
                }
            }
        }
    }

    /**
     * Sends a local broadcast first. Then, if the message stored in DynamicLinkManager has a
     * non-empty payload, it hands the payload to the manager and posts the manager's delayed
     * request.
     */
    public static void handleDynamicLink(Context context, String pushLink) {
        /**
         * Dispatch the broadcast intent
         */
        Intent intent = new Intent( XorIntKeyStringDecoder.decode(12, ""));
        // LocalBroadcastManager delivers only to receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        String payload = "";

        /**
         * Check to see if we have the payload saved in the singleton
         */
        if(DynamicLinkManager.getInstance().getRemoteMessage() != null) {


            // The payload is read only when the key is present and its value is non-empty;
            // otherwise payload stays as the empty string.
            if(DynamicLinkManager.getInstance().getRemoteMessage().getData().containsKey(XorIntKeyStringDecoder.decode(61, ""))
                    && !TextUtils.isEmpty(DynamicLinkManager.getInstance().getRemoteMessage().getData().get(XorIntKeyStringDecoder.decode(357, "")))) {
                payload = DynamicLinkManager.getInstance().getRemoteMessage().getData().get(XorIntKeyStringDecoder.decode(108, ""));
            }
        }


        // An empty payload means nothing is handed over, whether the message, the key or the value
        // was missing. When there is a payload, the link is passed on before the delayed request
        // is posted.
        if(!TextUtils.isEmpty(payload)) {
            /**
             * Hand the payload to the dynamic link manager
             */
            DynamicLinkManager.getInstance().onLinkReceived(payload);
            /**
             * Post the delayed request
             */
            DynamicLinkManager.getInstance().postDelayedRequest(context);
        }
    }

    /**
     * Stores two entries, each keyed by a prefix plus notificationId: the id itself as a string,
     * and the int value. Saving the same id again overwrites both entries.
     */
    public static void saveNotificationValue(Context context, String notificationId, int value) {
        SharedPreferences prefs = context.getSharedPreferences(XorIntKeyStringDecoder.decode(4, ""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(new StringBuilder(XorIntKeyStringDecoder.decode(405, "")).append(notificationId).toString(), notificationId);
        // Each edit is applied on its own: apply updates the in-memory values at once and writes
        // them to disk in the background.
        editor.apply();
        editor = prefs.edit();
        editor.putInt(new StringBuilder(XorIntKeyStringDecoder.decode(2623, "")).append(notificationId).toString(), value);
        editor.apply();
    }

    /**
     * Asks the SDK to show card detail with params. If the SDK is not initialized the error is
     * only logged, nothing is launched and the caller gets no exception.
     */
    public static void launchCardDetail(HashMap<String, Object> params) {
        try {
            CardAppSDK cardAppSDK = CardAppSDK.getInstance();
            cardAppSDK.launchCardDetailFragmentOnParentActivity(params);
        } catch(CardAppNotInitializedException cardAppNotInitializedException) {
            new AppLogger().logError(XorIntKeyStringDecoder.decode(188, ""), cardAppNotInitializedException.getMessage());
        }
    }
}
