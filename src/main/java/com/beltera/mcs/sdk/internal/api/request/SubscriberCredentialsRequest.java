/*
 * Builds the credentials parameters from a copy of OnDotApiUtils.getCommonParams plus one
 * list-valued entry. When the shared user model holds a subscriber credential, the list contains
 * that credential, URL-decoded with a charset name from XorIntKeyStringDecoder. Without a stored
 * credential, the entry is still added with a null value.
 */
package com.beltera.mcs.sdk.internal.api.request;

import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SubscriberCredentialsRequest {

    public static Map<String,Object> createCredentialsParams(Context context)  {

        // Copying into a new HashMap means the put below does not change the map returned by
        // getCommonParams.
        Map<String, Object> credentialsParamsMap = new HashMap<String, Object>(OnDotApiUtils.getCommonParams(context));
        List<String> tokenList = null;

        if (MCSUserModel.getSharedInstance(context) != null &&
                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
            String token = null;
            tokenList = new ArrayList<String>();
            token = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();

            try {
                // If decoding throws, the exception is swallowed and the raw stored value is added
                // instead.
                token = URLDecoder.decode(token, XorIntKeyStringDecoder.decode(495, ""));
            } catch (Exception ex) {}
            tokenList.add(token);
        }
        credentialsParamsMap.put(XorIntKeyStringDecoder.decode(188, ""), tokenList);

        return credentialsParamsMap;
    }


}
