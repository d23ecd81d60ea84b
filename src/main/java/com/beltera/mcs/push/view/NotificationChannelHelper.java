/*
 * Builds a notification channel id by appending a decoded suffix to the app name string resource.
 * It registers a high-importance channel under that id, with the app name as its visible name,
 * only when the NotificationManager has none, and then returns the id.
 */
package com.beltera.mcs.push.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;

public class NotificationChannelHelper {

    /**
     * Package-private, so only code in this package, such as the PushNotificationBuilder subclass,
     * can create an instance.
     */
    NotificationChannelHelper() {
    }

    String ensureNotificationChannel(Context context, NotificationManager notificationManager) {

        Resources resources = context.getResources();

        String flag = "0";
        int parseInt = Integer.parseInt("0");
        String fallbackFlag = "32";
        String suffix = null;
        String state;
        String appName;
        int step;
        // parseInt("0") is 0, so the else branch runs: appName is loaded, state becomes "32" and
        // step 9. Step 9 then creates the builder and resets state to "0", which makes the next
        // test append appName.
        if (parseInt != 0) {
            step = 10;
            state = "0";
            appName = null;
        } else {
            appName = resources.getString(R.string.app_appName_value);
            state = "32";
            step = 9;
        }
        StringBuilder builder;
        if (step != 0) {
            builder = new StringBuilder();
            step = 0;
            state = "0";
        } else {
            step += 15;
            builder = null;
        }
        if (Integer.parseInt(state) != 0) {
            step += 11;
            fallbackFlag = state;
        } else {
            builder.append(appName);
            step += 2;
            suffix = "";
        }
        int key;
        // Step is 2 at this point, so key 165 is chosen and flag stays "0", which appends the
        // decoded suffix.
        if (step != 0) {
            key = 165;
        } else {
            key = 1;
            flag = fallbackFlag;
        }
        if (Integer.parseInt(flag) == 0) {
            builder.append(XorStringDecoder.decode(suffix, key));
        }
        String channelId = builder.toString();
        // A channel that already exists keeps its importance and name, because it is created only
        // when the lookup returns null.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_HIGH));
        }
        return channelId;
    }
}
