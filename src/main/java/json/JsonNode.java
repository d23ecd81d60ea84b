/*
 * Wraps a Gson element and turns it into plain Java values. Objects become insertion-ordered maps
 * and arrays become lists. JSON null becomes null, booleans become Boolean, numbers become the
 * narrowest of Integer, Long and Double, and other primitives become strings. toValue chooses the
 * conversion by the element's kind and recurses through toMap and toList, so nested structures
 * convert all the way down. The is-checks return false for a null element, while asMap, asList and
 * getPrimitive expect the element to be of the matching kind.
 */
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LazilyParsedNumber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A parsed JSON value (object, array or primitive) over Gson's tree. */
public class JsonNode {

    final JsonElement element;

    JsonNode(JsonElement element) {
        this.element = element;
    }

    public boolean isMap() {
        return element != null && element.isJsonObject();
    }

    public boolean isList() {
        return element != null && element.isJsonArray();
    }

    public boolean isPrimitive() {
        return element != null && element.isJsonPrimitive();
    }

    public Map<String, Object> asMap() {
        return toMap(element);
    }

    public List<Object> asList() {
        return toList(element);
    }

    public Primitive getPrimitive() {
        // Call this only after isPrimitive has returned true; for any other kind of element,
        // Gson's getAsJsonPrimitive throws.
        return new Primitive(element.getAsJsonPrimitive());
    }

    @Override
    public String toString() {
        return String.valueOf(element);
    }

    static Object toValue(JsonElement value) {
        // A missing value and JSON null both come out as Java null.
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonObject()) {
            return toMap(value);
        }
        if (value.isJsonArray()) {
            return toList(value);
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return new Primitive(primitive).asNumber();
        }
        return primitive.getAsString();
    }

    private static Map<String, Object> toMap(JsonElement value) {
        // A LinkedHashMap keeps the keys in the order Gson holds them, which for a parsed object
        // is the order of the text.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    private static List<Object> toList(JsonElement value) {
        List<Object> list = new ArrayList<>();
        for (JsonElement item : value.getAsJsonArray()) {
            list.add(toValue(item));
        }
        return list;
    }

    /** A string, number or boolean value. */
    public static class Primitive {

        private final JsonPrimitive primitive;

        Primitive(JsonPrimitive primitive) {
            this.primitive = primitive;
        }

        public boolean isString() {
            return primitive.isString();
        }

        public boolean isNumber() {
            return primitive.isNumber();
        }

        public boolean isBoolean() {
            return primitive.isBoolean();
        }

        public String asString() {
            return primitive.getAsString();
        }

        public boolean asBoolean() {
            return primitive.getAsBoolean();
        }

        /** The number as an Integer, a Long or a Double, the narrowest that holds it. */
        public Number asNumber() {
            Number number = primitive.getAsNumber();
            // The number's text is kept as parsed, so no precision is lost before the type is
            // chosen.
            String text = number instanceof LazilyParsedNumber ? number.toString() : String.valueOf(number);
            try {
                // For example, "42" parses as the long 42 and survives the int cast, giving
                // Integer 42. "3000000000" is outside int range and gives a Long. "1.5" and "1e3"
                // fail Long.parseLong and become Double 1.5 and 1000.0.
                long value = Long.parseLong(text);
                return value == (int) value ? Integer.valueOf((int) value) : Long.valueOf(value);
            } catch (NumberFormatException e) {
                return Double.valueOf(text);
            }
        }
    }
}
