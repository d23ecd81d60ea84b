/*
 * Holds an authentication code and a query status id that Gson fills from the authenticationCode
 * and queryStatusId keys; either getter returns null when its key is absent.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RpcResponse implements Serializable {
    public static final String RESPONSE_RPC = "ResponseRPC";

    @SerializedName("authenticationCode")
    private String mAuthenticationCode;

    @SerializedName("queryStatusId")
    private String mQueryStatusId;

    public String getAuthenticationCode() {
        return mAuthenticationCode;
    }

    public String getQueryStatusId() {
        return mQueryStatusId;
    }
}
