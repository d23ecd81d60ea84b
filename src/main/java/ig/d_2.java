package ig;

import org.json.simple.JSONValue;

/**
 * json-simple's JSONValue under its shrunk name, with the call the code makes; hands on to
 * {@link JSONValue}.
 */
public final class d_2 {
    private d_2() {
    }

    /** toJSONString(value). */
    public static String c(Object value) {
        return JSONValue.toJSONString(value);
    }
}
