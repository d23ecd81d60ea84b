/*
 * Keeps the signed-in subscriber's state in a private SharedPreferences file, so most values
 * outlive the process, and adds two in-memory values that do not. Callers get the single instance
 * from getSharedInstance and then read and write entries by key, and each write goes through
 * apply(). resetValues ends a session by removing the session id, the current subscriber and the
 * page ref. It keeps the permanent subscriber and the fingerprint entries, and it zeroes the
 * in-memory state.
 */
package com.beltera.mcs.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;

/**
 * The signed-in subscriber: session id, subscriber credentials and the fingerprint log-in state,
 * kept in the app's preferences so that they survive a restart.
 */
public class MCSUserModel {

    /**
     * The name of the preferences file, with the constants below as entry names inside it;
     * renaming any of them loses what earlier runs stored.
     */
    private static final String PREFS = "mcs_user_model";
    private static final String SESSION_ID = "session_id";
    private static final String SUBSCRIBER = "subscriber_credentials";
    private static final String SUBSCRIBER_PERMANENT = "subscriber_credentials_permanent";
    private static final String FINGERPRINT_TOKEN = "fingerprint_token";
    private static final String FINGERPRINT_SUBSCRIBER = "fingerprint_subscriber";
    private static final String FINGERPRINT_ATTEMPTED = "fingerprint_attempted_subscriber";
    private static final String FINGERPRINT_ENABLED = "fingerprint_enabled";
    private static final String PAGE_REF = "page_ref";

    /**
     * Built lazily on the first getSharedInstance call and then kept for the life of the process.
     */
    private static MCSUserModel instance;

    private final SharedPreferences prefs;

    /**
     * Held only in memory, so it is zeroed by resetValues and lost on restart, unlike the
     * preference-backed values.
     */
    private int processorMigrationState;

    private boolean systemMessageDisplayed;

    private MCSUserModel(Context context) {
        // Takes the application context so that the singleton does not hold on to whatever
        // Activity or other context is passed in the first call.
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads racing on the first call cannot build two instances; the
     * context passed in any later call is ignored.
     */
    public static synchronized MCSUserModel getSharedInstance(Context context) {
        if (instance == null) {
            instance = new MCSUserModel(context);
        }
        return instance;
    }

    private void put(String key, String value) {
        // apply() updates the in-memory map at once, so a following get sees the new value, while
        // the disk write happens in the background. Putting null removes the key, so the getter
        // then returns its default.
        prefs.edit().putString(key, value).apply();
    }

    public String getOndotSessionId() {
        return prefs.getString(SESSION_ID, null);
    }

    public void setOndotSessionId(String sessionId) {
        put(SESSION_ID, sessionId);
    }

    public String getUniqueSubscriberCredentials() {
        // Returns an empty string rather than null when no subscriber is stored.
        return prefs.getString(SUBSCRIBER, "");
    }

    /** Sets the subscriber of this session; the first one set is also kept across resets. */
    public void setUniqueSubscriberCredentials(String credentials) {
        put(SUBSCRIBER, credentials);
        // Only the first non-null value is copied to the permanent key, and later calls change
        // SUBSCRIBER alone. For example, setting "A" and then "B" leaves the current value "B"
        // while the permanent one stays "A".
        if (credentials != null && !prefs.contains(SUBSCRIBER_PERMANENT)) {
            put(SUBSCRIBER_PERMANENT, credentials);
        }
    }

    public String getUniqueSubscriberCredentialsPermanent() {
        return prefs.getString(SUBSCRIBER_PERMANENT, "");
    }

    /** The institution token of the deployment the app was configured with. */
    public String getFiToken() {
        DeploymentConfigHolder holder = DeploymentConfigHolder.getInstance();
        // Checks both the holder and its configuration for null, so the method returns "" instead
        // of throwing when either is missing.
        CardAppDeploymentConfiguration configuration = holder == null ? null : holder.getDeploymentConfiguration();
        return configuration == null || configuration.getFiToken() == null ? "" : configuration.getFiToken();
    }

    public String getFingerprintAuthToken() {
        return prefs.getString(FINGERPRINT_TOKEN, null);
    }

    public void setFingerPrintAuthToken(String token) {
        put(FINGERPRINT_TOKEN, token);
    }

    public void setFingerPrintForSub(String subscriberId) {
        put(FINGERPRINT_SUBSCRIBER, subscriberId);
    }

    public String getFingerPrintAttemptedSubscriberId() {
        return prefs.getString(FINGERPRINT_ATTEMPTED, null);
    }

    public void setFingerPrintAttemptedSubscriberId(String subscriberId) {
        put(FINGERPRINT_ATTEMPTED, subscriberId);
    }

    public void shouldFingerprintOptionEnabled(boolean enabled) {
        prefs.edit().putBoolean(FINGERPRINT_ENABLED, enabled).apply();
    }

    public boolean isFingerprintOptionEnabled() {
        // Reads false when the flag was never stored.
        return prefs.getBoolean(FINGERPRINT_ENABLED, false);
    }

    public String getPageRef() {
        return prefs.getString(PAGE_REF, null);
    }

    public void setProcessorMigrationState(int state) {
        this.processorMigrationState = state;
    }

    public boolean systemMessageAlreadyDisplayed() {
        return systemMessageDisplayed;
    }

    public void systemMessageAlreadyDisplayed(boolean displayed) {
        this.systemMessageDisplayed = displayed;
    }

    /** Ends the session: the session id and the subscriber of the session are dropped. */
    public void resetValues() {
        // A single editor applies all three removals together, and putting back the two in-memory
        // values completes the session reset.
        prefs.edit().remove(SESSION_ID).remove(SUBSCRIBER).remove(PAGE_REF).apply();
        processorMigrationState = 0;
        systemMessageDisplayed = false;
    }
}
