/*
 * Keeps the HttpClient passed at construction and a string-keyed map of boolean values that starts
 * empty.
 */
package app.security2;

import java.util.HashMap;
import java.util.Map;

import http.HttpClient;

public class SettingsStore {
    private final Map<String, Boolean> cache = new HashMap<>();
    private HttpClient config;

    public SettingsStore(HttpClient config) {
        this.config = config;
    }
}
