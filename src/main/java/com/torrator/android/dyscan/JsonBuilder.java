package com.torrator.android.dyscan;

import androidx.core.view.a1_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBuilder {
    public final JSONObject json;

    public static JSONArray toJsonArray(Object array) throws JSONException {
        return new JSONArray(array);
    }

    public JsonBuilder() {
        this(new JSONObject());
    }

    public JsonBuilder(JSONObject json) {
        this.json = json;
    }

    public void logError(String key, JSONException e) {
        String value = e.getMessage();
        try {
            this.json.put(a1_2.b(86, ""), key);
            this.json.put(a1_2.b(56, ""), value);
        } catch (JSONException e2) {
            a1_2.b(5, "");
            a1_2.b(3, "");
        }
    }

    public void putBoolean(String key, boolean value) {
        try {
            this.json.put(key, value);
        } catch (JSONException e) {
            logError(key, e);
        }
    }

    public void putInt(String key, int value) {
        try {
            this.json.put(key, value);
        } catch (JSONException e) {
            logError(key, e);
        }
    }

    public void putString(String key, String value) {
        try {
            this.json.put(key, value);
        } catch (JSONException e) {
            logError(key, e);
        }
    }

    public void putArray(String key, Object value) {
        if (value != null) {
            double[] doubles;
            if (value instanceof float[]) {
                float[] floats = (float[]) value;
                doubles = new double[floats.length];
                for (int i = 0; i < floats.length; i++) {
                    doubles[i] = floats[i];
                }
                value = doubles;
            } else if (value instanceof Float[]) {
                Float[] floats = (Float[]) value;
                Double[] dbls = new Double[floats.length];
                for (int i2 = 0; i2 < floats.length; i2++) {
                    dbls[i2] = Double.valueOf(floats[i2]);
                }
                value = dbls;
            }
        }

        try {
            putObject(key, value != null ? toJsonArray(value) : null);
        } catch (JSONException e) {
            logError(key, e);
        }
    }

    public void putObject(String key, Object value) {
        try {
            this.json.put(key, value);
        } catch (JSONException e) {
            logError(key, e);
        }
    }

    @Override
    public String toString() {
        return this.json.toString();
    }
}
