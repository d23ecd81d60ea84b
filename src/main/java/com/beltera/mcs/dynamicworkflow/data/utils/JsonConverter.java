/*
 * Converts between Java objects and JSON text with Jackson. mapToResponse serializes a map to a
 * JSON string and reads it back into a generic response type whose data parameter is chosen at
 * runtime. toJson serializes any object, and the two parse methods turn JSON text into maps.
 * Serialization and parsing failures come back as null rather than as exceptions, so callers must
 * null-check the result.
 */
package com.beltera.mcs.dynamicworkflow.data.utils;

import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;

import java.io.IOException;
import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonConverter {

    /**
     * Writing the map out and reading it back lets Jackson apply the response class's own binding.
     * For example, responseClass R with dataClass D is read as R<D>, so a nested data object
     * becomes a D instead of a plain map. Unknown fields are ignored because of createJsonMapper.
     */
    public static McsApiResponse<?> mapToResponse(Map<String, Object> map, Class<? extends McsApiResponse> responseClass, Class<?> dataClass) {
        if (map == null) {
            return null;
        }
        ObjectMapper objectMapper = createJsonMapper();
        String json = null;
        try {
            json = objectMapper.writeValueAsString(map);
        } catch (JsonProcessingException unused) {
        }
        // A failed serialization leaves json null, which ends the conversion here.
        if (json == null) {
            return null;
        }
        // dataClass becomes the single type argument of responseClass, so responseClass is
        // expected to declare exactly one type parameter.
        JavaType responseType = objectMapper.getTypeFactory().constructParametricType(responseClass, dataClass);
        try {
            return (McsApiResponse<?>) objectMapper.readValue(json, responseType);
        } catch (IOException unused2) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        try {
            // A fresh default mapper is used; its deserialization settings play no part when
            // writing.
            return new ObjectMapper().writeValueAsString(obj);
        } catch (JsonProcessingException unused) {
            return null;
        }
    }

    private static ObjectMapper createJsonMapper() {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // With this disabled, response JSON may carry fields the target class lacks without
            // failing the read.
            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return objectMapper;
        } catch (JsonUtils$ParseException unused) {
            return null;
        }
    }

    public static Map<String, Object> parseJsonToMap(String str) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // str must be non-null. readTree builds a tree, and convertValue turns it into nested
            // maps and lists: JSON objects become maps, arrays become lists and numbers keep their
            // numeric types.
            return objectMapper.convertValue(objectMapper.readTree(str.getBytes()), Map.class);
        } catch (IOException | IllegalArgumentException unused) {
            return null;
        }
    }

    public static Map<String, String> parseJsonToStringMap(String str) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // The conversion targets a raw Map, so values keep their JSON types despite the
            // Map<String, String> return type. A JSON number stays a number, so callers should not
            // assume every value is a String.
            return objectMapper.convertValue(objectMapper.readTree(str.getBytes()), Map.class);
        } catch (IOException | IllegalArgumentException unused) {
            return null;
        }
    }
}
