/*
 * Converts request bodies to JSON and reply bodies from JSON with one shared Gson instance. Gson's
 * failures are mapped onto the REST layer's own checked exceptions.
 */
package api.rest;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;
import java.lang.reflect.Type;

import serialization.DataReadException;
import serialization.MalformedDataException;

/** The JSON converter of the REST layer. */
public class Clock implements CallAdapter {
    private final Gson gson = new Gson();

    @Override
    public String toBody(Object value) {
        return gson.toJson(value);
    }

    @Override
    public Object convert(Reader body, Type type) throws MalformedDataException, ConversionException, DataReadException {
        Object value;
        try {
            value = gson.fromJson(body, type);
        } catch (JsonSyntaxException e) {
            // Malformed JSON becomes MalformedDataException; a failed read of the reader becomes
            // DataReadException.
            throw new MalformedDataException(e);
        } catch (JsonIOException e) {
            throw new DataReadException(e);
        }
        // Gson yields null for an empty body or a JSON null, so that case is reported as a
        // ConversionException instead of being passed on.
        if (value == null) {
            throw new ConversionException("empty body");
        }
        return value;
    }
}
