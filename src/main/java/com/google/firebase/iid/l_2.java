package com.google.firebase.iid;

/** A token request's result (a: the token). */
public final class l_2 {
    private final String token;

    l_2(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
