/*
 * Turns org.json objects and arrays into plain Java maps and lists, and parses a JSON string into
 * a map. toMap and toList pass each element through convertJsonValue, which calls back into them
 * for nested objects and arrays. As a result, JSONObject and JSONArray values become Map and List
 * at every depth. parseJsonMap takes a separate route, reading the string into a JsonNode tree and
 * converting that tree to a Map.
 */
package com.beltera.mcs.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import u1.t_2;

public class JsonUtils {

	/**
	 * Converts a JSON object to a Map<String object>
	 */
	public static Map<String, Object> toMap(JSONObject object) throws JSONException {
	    Map<String, Object> map = new HashMap<String, Object>();
	        
	    try {
			Iterator<String> keysItr = object.keys();
			while(keysItr.hasNext()) {
			    String key = keysItr.next();
			    Object value = object.get(key);
	
			    // Nested values are converted before insertion, so the map never holds a raw
			    // JSONObject or JSONArray.
			    value = convertJsonValue(value);
	            
			    map.put(key, value);
			}
		} catch (OndotJSONUtils$ArrayOutOfBoundsException e) {
			// On this exception the caller gets null rather than a partly filled map.
			return null;
		}
	    return map;
	}
	
	/**
	 * Converts a JSON array to a List<Object>
	 */
	public static List toList(JSONArray array) throws JSONException {
	    List list = new ArrayList();
	    // Elements are read by index, so the list keeps the array's order.
	    for(int i = 0; i < array.length(); i++) {
	        Object value = array.get(i);
	        
	        value = convertJsonValue(value);
	        
	        list.add(value);
	    }
	    return list;
	}
	
	/**
	 * Recursively goes through the json to make sure all json-to-map conversions are done
	 */
	private static Object convertJsonValue(Object value) throws JSONException {
		
		try {
	        if(value instanceof JSONObject) {
	            value = toMap((JSONObject) value);

	        } else if(value instanceof JSONArray) {
	            value = toList((JSONArray) value);
	            
	        } else if(value == JSONObject.NULL) {
	        	value = null;
	        	
	        }
	        
		} catch (OndotJSONUtils$ArrayOutOfBoundsException e) {
			value = null;
		}
        
        return value;
	}
	
	public static Map<String, Object> parseJsonMap(String json) throws JsonParseException {

		t_2 om = new t_2();
		Map<String, Object> responseJson;
		JsonNode jTree;

		// This condition is always false, so the tree is always read. json.getBytes() uses the
		// platform default charset, and a null json throws NullPointerException.
		if (Integer.parseInt("0") != 0) {
			jTree = null;
		} else {
			jTree = om.readTree(json.getBytes());
		}
		responseJson = om.convertValue(jTree, Map.class);

		return responseJson;

	}
}
