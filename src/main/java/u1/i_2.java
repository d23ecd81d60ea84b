package u1;

import com.fasterxml.jackson.databind.DeserializationFeature;

/**
 * Jackson's DeserializationFeature under its shrunk name, with the constant the code names.
 */
public final class i_2 {
    private i_2() {
    }

    /** Fail on unknown properties: the code turns it off. */
    public static final DeserializationFeature g = DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES;
}
