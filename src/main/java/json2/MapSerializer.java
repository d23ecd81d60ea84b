package json2;

import com.google.gson.Gson;

import java.util.Map;

/** Writes a parameter map as the JSON text of a request body. */
public class MapSerializer {

    private static final Gson GSON = new Gson();

    public static String serialize(Map<String, ?> map) {
        return GSON.toJson(map);
    }
}
