package com.beltera.mcs.sdk.internal.api.response;

/** The subscriber of a profile answer: full name and credential. */
public class UserCredentials {

    private String fullName;
    private String credential;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    /** The subscriber's credential, the key the subscriber is known by. */
    public String getKey() {
        return credential;
    }
}
