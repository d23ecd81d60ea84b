package api.rest;

import java.io.Reader;
import java.lang.reflect.Type;

import serialization.DataReadException;
import serialization.MalformedDataException;

/** Reads a reply body into a value of the given type. */
public interface RequestBodyConverter {
    Object convert(Reader body, Type type) throws MalformedDataException, ConversionException, DataReadException;
}
