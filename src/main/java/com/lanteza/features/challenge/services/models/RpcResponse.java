package com.lanteza.features.challenge.services.models;

import b8.c_2;
import java.io.Serializable;

/**
 * Carries an authentication code and a query status id. Both are read-only, with no setters.
 */
public class RpcResponse implements Serializable {
    public static final String RESPONSE_RPC = "ResponseRPC";

    @c_2("authenticationCode")
    private String mAuthenticationCode;

    @c_2("queryStatusId")
    private String mQueryStatusId;

    public String getAuthenticationCode() {
        return mAuthenticationCode;
    }

    public String getQueryStatusId() {
        return mQueryStatusId;
    }
}
