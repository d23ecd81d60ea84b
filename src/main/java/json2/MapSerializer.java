package json2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Map;

/** Writes a parameter map as the JSON text of a request body; text (such as a field's Editable) goes as a string. */
public class MapSerializer {

    private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(CharSequence.class,
            (JsonSerializer<CharSequence>) (text, type, context) -> new JsonPrimitive(text.toString())).create();

    public static String serialize(Map<String, ?> map) {
        return GSON.toJson(map);
    }
}
