/*
 * Builds a one-entry parameter map whose value is the action mask that
 * ActionMaskHelper.getAvailableActionMask computes for the given context.
 */
package com.beltera.mcs.sdk.internal.api.request;

import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.ActionMaskHelper;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoRequest {


    public static Map<String,Object> createDeviceParams(Context context) {

        try {

            Map<String, Object> deviceInfoParamsMap = new HashMap<>();
            // The mask is read on each call rather than cached, so it reflects the device state
            // when the request is built.
            deviceInfoParamsMap.put(
                    XorStringDecoder.decode("", 3),
                    ActionMaskHelper.getAvailableActionMask(context)
            );

            return deviceInfoParamsMap;

        } catch (GetCardsListRequest$NullPointerException e) {

            return null;
        }
    }

}
