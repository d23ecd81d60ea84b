/*
 * Lazily creates one OkHttpClient on first request and hands back that stored instance on later
 * calls through either accessor.
 */
package com.beltera.mcs.api_utils;

import okhttp3.OkHttpClient;

public class ApiInstanceHolder {
    private static OkHttpClient instance;

    // Create a singleton instance
    public static OkHttpClient getInstance() {
        if (instance == null) {
            instance = new OkHttpClient();
        }
        return instance;
    }

    public static OkHttpClient getHttpClient() {
        return getInstance();
    }
}
