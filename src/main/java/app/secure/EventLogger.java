package app.secure;

import android.content.Context;
import android.content.SharedPreferences;

import app.crypto.store.StringCipher;

/**
 * The app's stored values (secure preferences): each value is kept in a preferences file and,
 * when asked for, encrypted with the given cipher. {@link #configure} names the file.
 */
public class EventLogger extends AbstractSecurePrefs {

    public EventLogger(Context context, StringCipher cipher) {
        super(context, cipher);
    }

    /** Opens the preferences file of the given name, and the secure one of the second name. */
    public void configure(String name, String secureName) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        securePrefs = context.getSharedPreferences(secureName, Context.MODE_PRIVATE);
    }

    public void init(String name, String secureName) {
        configure(name, secureName);
    }

    public String read(String key) {
        return get(key);
    }

    public String get(String key, boolean encrypted) {
        return readValue(key, encrypted);
    }

    public boolean put(String key, String value, boolean encrypted) {
        return store(key, value, encrypted);
    }

    public boolean check(String key, boolean defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void log(String key, String value) {
        put(key, value);
    }

    public void logEvent(String key, String value) {
        put(key, value);
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
}
