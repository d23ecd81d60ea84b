package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Maps objects to JSON and back, over Gson. */
public class JsonMapper {

    private final Gson gson;

    public JsonMapper() {
        this(new Gson());
    }

    JsonMapper(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object value) {
        return value instanceof JsonNode ? treeToJson((JsonNode) value) : gson.toJson(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T fromJson(String json, Class<T> type) {
        if (JsonNode.class.isAssignableFrom(type)) {
            return (T) new JsonParser().parse(json);
        }
        return gson.fromJson(json, type);
    }

    public <T> T readValue(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public <T> T fromJsonOfType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public JsonNode toJsonTree(Object value, Type type) {
        return JsonNode.wrap(gson.toJsonTree(value, type));
    }

    public String treeToJson(JsonNode node) {
        return gson.toJson(node.element);
    }
}
