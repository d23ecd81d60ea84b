/*
 * Extends Gson's stream writer only so that each chained call returns this subtype. Every override
 * delegates to the superclass and casts its result back. string and number are other names for
 * value.
 */
package app.settings;

import java.io.IOException;
import java.io.Writer;

/**
 * The JSON writer of the agent's entries: Gson's stream writer, whose calls give back this type so
 * that they chain, with {@link #string} and {@link #number} as the names the entries use for values.
 */
public class JsonWriter extends com.google.gson.stream.JsonWriter {
    public JsonWriter(Writer out) {
        super(out);
    }

    /**
     * Works the same as value(String), so a null value writes JSON null, as Gson's writer does.
     */
    public JsonWriter string(String value) throws IOException {
        return value(value);
    }

    /**
     * Works the same as value(Number). A null writes JSON null, and Gson rejects NaN or infinite
     * numbers unless the writer is lenient.
     */
    public JsonWriter number(Number value) throws IOException {
        return value(value);
    }

    @Override
    public JsonWriter name(String name) throws IOException {
        // The cast holds because Gson's writer returns itself. A Gson method with no override here
        // returns the base type, so a chain through it loses string and number.
        return (JsonWriter) super.name(name);
    }

    @Override
    public JsonWriter value(String value) throws IOException {
        return (JsonWriter) super.value(value);
    }

    @Override
    public JsonWriter value(boolean value) throws IOException {
        return (JsonWriter) super.value(value);
    }

    @Override
    public JsonWriter value(Boolean value) throws IOException {
        return (JsonWriter) super.value(value);
    }

    @Override
    public JsonWriter value(long value) throws IOException {
        return (JsonWriter) super.value(value);
    }

    @Override
    public JsonWriter value(Number value) throws IOException {
        return (JsonWriter) super.value(value);
    }

    @Override
    public JsonWriter nullValue() throws IOException {
        return (JsonWriter) super.nullValue();
    }

    @Override
    public JsonWriter beginObject() throws IOException {
        return (JsonWriter) super.beginObject();
    }

    @Override
    public JsonWriter endObject() throws IOException {
        return (JsonWriter) super.endObject();
    }

    @Override
    public JsonWriter beginArray() throws IOException {
        return (JsonWriter) super.beginArray();
    }

    @Override
    public JsonWriter endArray() throws IOException {
        return (JsonWriter) super.endArray();
    }
}
