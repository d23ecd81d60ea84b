package json;

/** Parses a JSON text into a {@link JsonNode}. */
public class JsonParser {

    public JsonNode parse(String json) {
        return new JsonNode(com.google.gson.JsonParser.parseString(json));
    }
}
