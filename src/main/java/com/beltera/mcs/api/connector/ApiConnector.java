package com.beltera.mcs.api.connector;

import java.util.Map;

/**
 * Receives a connector's result: the request parameters with the response map, or an error.
 * The transport calls onResponse and the implementers name it onSuccess or onResultAvailable; the
 * database tasks report onComplete or onOperationCompleted. Each name hands on to the next.
 */
public interface ApiConnector {

    void onError(int errorCode, String errorMessage);

    default void onResponse(Map<String, Object> request, Map<String, Object> response) {
        onSuccess(request, response);
    }

    default void onSuccess(Map<String, Object> request, Map<String, Object> response) {
        onResultAvailable(request, response);
    }

    default void onResultAvailable(Map<String, Object> request, Map<String, Object> response) {
    }

    default void onFailure(String message) {
    }

    default void onMessage(String message) {
    }

    default void onComplete(String operationKey) {
        onOperationCompleted(operationKey);
    }

    default void onOperationCompleted(String operationKey) {
    }
}
