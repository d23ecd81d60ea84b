/*
 * A process-wide singleton that holds the details of a tapped push message until
 * showPushPendingActivity acts on them. Callers set navigatingViaPush along with the key, id, time
 * and merchant fields. showPushPendingActivity does nothing while the flag is false. Otherwise it
 * copies those five values into an Intent for a screen named by a class string, clears every field
 * and starts that screen. resetValues returns all fields to their starting values.
 */
package com.beltera.mcs.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The push message that the app is opening a screen for: its key, id, transaction time and
 * merchant class, kept while the user passes the log-in or pass code screens.
 */
public class PushNavHander {

    private static PushNavHander instance;

    private boolean navigatingViaPush;
    private boolean logoutWhileNavigating;
    private boolean passcodeScreenOpened;
    private String key;
    private String id;
    /**
     * Long.MIN_VALUE marks that no time has been set, and it is passed on as an extra unchanged.
     */
    private long transactionTime = Long.MIN_VALUE;
    private String merchantClassId;
    private String merchantClass;

    /**
     * The context argument is not used; the instance is built on the first call and shared
     * afterwards.
     */
    public static synchronized PushNavHander getSharedInstance(Context context) {
        if (instance == null) {
            instance = new PushNavHander();
        }
        return instance;
    }

    public boolean isNavigatingViaPush() {
        return navigatingViaPush;
    }

    public void setNavigatingViaPush(boolean navigatingViaPush) {
        this.navigatingViaPush = navigatingViaPush;
    }

    public boolean isLogoutWhileNavigating() {
        return logoutWhileNavigating;
    }

    public void logoutWhileNavigating(boolean value) {
        this.logoutWhileNavigating = value;
    }

    public boolean isPasscodeScreenOpened() {
        return passcodeScreenOpened;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTransactionTime(long transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setMerchantClassId(String merchantClassId) {
        this.merchantClassId = merchantClassId;
    }

    public void setMerchantClass(String merchantClass) {
        this.merchantClass = merchantClass;
    }

    /** Opens the screen of the push message that is pending, then forgets it. */
    public void showPushPendingActivity(Activity activity) {
        if (!navigatingViaPush) {
            return;
        }
        // The target is named by a string, so renaming that class breaks this call at run time
        // rather than at compile time.
        Intent intent = new Intent().setClassName(activity, "com.beltera.mcs.views.PushClickActivity")
                .putExtra("key", key)
                .putExtra("id", id)
                .putExtra("transactionTime", transactionTime)
                .putExtra("merchantClassId", merchantClassId)
                .putExtra("merchantClass", merchantClass);
        // Clearing before starting means the message opens only once. The extras already hold the
        // strings and the long, so clearing the fields does not change the Intent.
        resetValues();
        activity.startActivity(intent);
    }

    public void resetValues() {
        navigatingViaPush = false;
        logoutWhileNavigating = false;
        passcodeScreenOpened = false;
        key = null;
        id = null;
        transactionTime = Long.MIN_VALUE;
        merchantClassId = null;
        merchantClass = null;
    }
}
