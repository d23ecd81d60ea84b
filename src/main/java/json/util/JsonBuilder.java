/*
 * Builds a small JSON request payload and rethrows JSON errors unchecked.
 */
package json.util;

import org.json.JSONException;
import org.json.JSONObject;

import text.StringDecoder;

public class JsonBuilder {


    public static JSONObject buildPayload(boolean mobile, boolean cacheable){
        try {
            JSONObject payload = new JSONObject();
            // The mobile flag selects both the key and the value of the first entry.
            payload.put((mobile?(StringDecoder.decode("", 5)):(StringDecoder.decode("", 147))), (mobile?(StringDecoder.decode("", 74)):(StringDecoder.decode("", 4))));
            // A non-cacheable payload gets one more entry with the value 1.
            if (!cacheable)
                payload.put((StringDecoder.decode("", 4)), 1);
            return payload;
        }catch (JSONException e){
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the erased cast lets the checked
        // JSONException pass through undeclared; the return type exists only so callers can write
        // throw.
        throw (T) thrown;
    }
}
