/*
 * Turns a Vector of strings into a JSONArray by parsing the Vector's toString text, and stores it
 * under one key.
 */
package com.beltera.mcs.sdk.internal.api.request;

import com.beltera.mcs.XorStringDecoder;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public final class StringListRequest {

    public static Map<String,Object> createStringListParams(Vector<String> dynamicResponse)  {
        Map<String, Object> userParamsMap = new HashMap<String, Object>();

        try{
            //Put the list in the parameters
            userParamsMap.put(XorStringDecoder.decode("", 165), new JSONArray(dynamicResponse.toString()));
        }catch(JSONException ignored){
        }

        return userParamsMap;
    }
}
