package com.beltera.mcs.api_utils;

import network.HttpClient;

public class ApiInstanceHolder {
    private static HttpClient instance;

    // Create a singleton instance
    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }
}
