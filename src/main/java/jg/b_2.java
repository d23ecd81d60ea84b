package jg;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * json-simple's JSONParser under its shrunk name, with the call the code makes; hands on to
 * {@link JSONParser}.
 */
public final class b_2 {
    private final JSONParser parser = new JSONParser();

    /** parse(text). */
    public final Object f(String text) throws ParseException {
        return parser.parse(text);
    }
}
