package app.crypto.store;

/** A store of string values by key, such as the secure preferences. */
public interface PreferenceStore {
    String get(String key);

    boolean put(String key, String value);
}
