/*
 * Callback contract that receives either a parsed response or an error type with message.
 */
package com.beltera.mcs.dcs.api;

public interface ResponseCallback<T> {
    void onResponse(T response);

    void onError(ErrorType errorType, String message);
}
