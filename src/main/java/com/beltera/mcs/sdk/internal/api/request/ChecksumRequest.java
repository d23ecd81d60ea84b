/*
 * Builds a one-entry parameter map holding the checksum that OnDotApiUtils.computeChecksum
 * computes from the fixed inputs 0, 1 and 11, stored under a key from XorIntKeyStringDecoder.
 */
package com.beltera.mcs.sdk.internal.api.request;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.util.HashMap;
import java.util.Map;

public final class ChecksumRequest {

    public static Map<String,Object> createChecksumParams()  {


        Map<String, Object> checksumMap = new HashMap<String, Object>();


        int[] values = new int[3];
        values[0] = 0;
        values[1] = 1;
        values[2] = 11;
        int checksum = OnDotApiUtils.computeChecksum(values);
        checksumMap.put(XorIntKeyStringDecoder.decode(4, ""), checksum);

        return checksumMap;
    }

}
