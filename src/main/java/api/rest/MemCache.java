/*
 * Keeps reply objects per API class and URL, each with an expiry on the elapsed-realtime clock.
 * Both methods are synchronized over two maps that share one key.
 */
package api.rest;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Replies of cached GET methods, by API and URL, each kept for its lifetime. */
public class MemCache {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Long> expiries = new HashMap<>();

    public synchronized Object get(Class<?> api, String url) {
        // The key is the class name and the URL joined by a space, e.g. "api.Foo accounts".
        String key = api.getName() + ' ' + url;
        Long expiry = expiries.get(key);
        // A missing or past expiry removes the entry from both maps and counts as a miss, so stale
        // values are cleared only when read.
        if (expiry == null || expiry < SystemClock.elapsedRealtime()) {
            values.remove(key);
            expiries.remove(key);
            return null;
        }
        return values.get(key);
    }

    public synchronized void put(Class<?> api, String url, Object value, long lifetimeMillis) {
        String key = api.getName() + ' ' + url;
        values.put(key, value);
        expiries.put(key, SystemClock.elapsedRealtime() + lifetimeMillis);
    }
}
