package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** A JSON object node. */
public class JsonNode2 extends JsonNode {

    JsonNode2(JsonObject object) {
        super(object);
    }

    public JsonNode2() {
        this(new JsonObject());
    }

    public void add(String name, JsonNode value) {
        ((JsonObject) element).add(name, value == null ? JsonNull.INSTANCE : value.element);
    }

    public JsonNode2 getChild(String name) {
        JsonObject object = (JsonObject) element;
        return object.has(name) && object.get(name).isJsonObject() ? new JsonNode2(object.getAsJsonObject(name)) : null;
    }

    public boolean has(String name) {
        return ((JsonObject) element).has(name);
    }

    public JsonElement get(String name) {
        return ((JsonObject) element).get(name);
    }
}
