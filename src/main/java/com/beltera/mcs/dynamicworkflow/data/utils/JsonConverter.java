package com.beltera.mcs.dynamicworkflow.data.utils;

import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;

import java.io.IOException;
import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import u1.t_2;

public class JsonConverter {

    public static McsApiResponse<?> mapToResponse(Map<String, Object> map, Class<? extends McsApiResponse> responseClass, Class<?> dataClass) {
        if (map == null) {
            return null;
        }
        t_2 objectMapper = createJsonMapper();
        String json = null;
        try {
            json = objectMapper.G(map);
        } catch (JsonProcessingException unused) {
        }
        if (json == null) {
            return null;
        }
        JavaType responseType = objectMapper.getTypeFactory().constructParametricType(responseClass, dataClass);
        try {
            return (McsApiResponse<?>) objectMapper.E(json, responseType);
        } catch (IOException unused2) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        try {
            return new t_2().G(obj);
        } catch (JsonProcessingException unused) {
            return null;
        }
    }

    private static t_2 createJsonMapper() {
        try {
            t_2 objectMapper = new t_2();
            objectMapper.w(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return objectMapper;
        } catch (JsonUtils$ParseException unused) {
            return null;
        }
    }

    public static Map<String, Object> parseJsonToMap(String str) {
        t_2 objectMapper = new t_2();
        objectMapper.o(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            return (Map) objectMapper.s(objectMapper.C(str.getBytes()), Map.class);
        } catch (IOException | IllegalArgumentException unused) {
            return null;
        }
    }

    public static Map<String, String> parseJsonToStringMap(String str) {
        t_2 objectMapper = new t_2();
        objectMapper.o(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            return (Map) objectMapper.s(objectMapper.C(str.getBytes()), Map.class);
        } catch (IOException | IllegalArgumentException unused) {
            return null;
        }
    }
}
