/*
 * Builds a three-entry parameter map: one key is set to true and two keys are present with null
 * values, and all three keys come from XorIntKeyStringDecoder.
 */
package com.beltera.mcs.sdk.internal.api.request;

import com.beltera.mcs.XorIntKeyStringDecoder;

import java.util.HashMap;
import java.util.Map;

public final class MessageReadRequest {

    public static Map<String,Object> createMessageReadParams() {

        try {
            Map<String, Object> messageReadParamsMap = new HashMap<String, Object>();
            messageReadParamsMap.put(XorIntKeyStringDecoder.decode(6, ""), true);
            // HashMap accepts null values, so these keys remain in the map and are sent with null
            // rather than left out.
            messageReadParamsMap.put(com.beltera.mcs.XorIntKeyStringDecoder.decode(-60, ""), null);
            messageReadParamsMap.put(com.beltera.mcs.XorIntKeyStringDecoder.decode(40, ""), null);
            return messageReadParamsMap;
        }catch(MessageReadRequest$Exception ex){
            return null;
        }
    }
}
