/*
 * Builds a new one-entry parameter map that pairs a key from XorStringDecoder with the constant
 * integer 15. Each call returns a new HashMap, so a caller can add entries without affecting other
 * calls.
 */
package com.beltera.mcs.sdk.internal.api.request;

import com.beltera.mcs.XorStringDecoder;

import java.util.HashMap;
import java.util.Map;

public final class CustInfoRequest {


    public static Map<String,Object> createCustInfoParams() {

        try {

            Map<String, Object> custInfoParamsMap = new HashMap<String, Object>();
            custInfoParamsMap.put(
                    XorStringDecoder.decode("", 4),
                    15
            );

            return custInfoParamsMap;

        } catch (GetCustInfoRequest$Exception e) {
            return null;
        }

    }

}
