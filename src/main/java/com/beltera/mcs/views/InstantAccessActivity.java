package com.beltera.mcs.views;

/**
 * Counts the passcode attempts of one instant-access authorization: each check starts an attempt,
 * a success or the last allowed failure finishes the authorization and clears the count.
 */
public final class InstantAccessActivity {

    private static int retryCount;

    private InstantAccessActivity() {
    }

    public static synchronized void startAuthorization() {
        retryCount++;
    }

    public static synchronized void finishAuthorization() {
        retryCount = 0;
    }

    public static synchronized int getRetryCount() {
        return retryCount;
    }
}
