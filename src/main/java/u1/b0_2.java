package u1;

import com.fasterxml.jackson.databind.DeserializationFeature;

/**
 * Jackson's DeserializationFeature under another shrunk name, with the constant the code names.
 */
public final class b0_2 {
    private b0_2() {
    }

    /** Fail on unknown properties: the code turns it off. */
    public static final DeserializationFeature e = DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES;
}
