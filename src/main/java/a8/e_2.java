package a8;

import com.google.gson.Gson;

/**
 * Gson under its shrunk name, with the two calls the code makes; hands on to {@link Gson}.
 */
public final class e_2 {
    private final Gson gson = new Gson();

    /** toJson(src). */
    public final String t(Object src) {
        return gson.toJson(src);
    }

    /** fromJson(json, classOfT). */
    public final <T> T k(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
