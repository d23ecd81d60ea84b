package app.settings;

import java.io.Reader;

/** The JSON reader of the agent's settings and web messages: Gson's stream reader. */
public class JsonTokenReader extends com.google.gson.stream.JsonReader {
    public JsonTokenReader(Reader in) {
        super(in);
    }
}
