package com.beltera.mcs.interfaces;

/**
 * Receives the value (map, list or primitive) parsed from a plain request's response, keyed by the
 * request's tag. The transport calls onResponse, the implementers name it onSuccess.
 */
public interface ResponseCallback {

    void onSuccess(String tag, Object response);

    void onError(String tag, String errorMessage);

    default void onResponse(String tag, Object response) {
        onSuccess(tag, response);
    }
}
