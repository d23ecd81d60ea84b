package com.beltera.mcs.interfaces;

import java.util.Map;

/**
 * Receives the outcome of a card-services request. The status message is one member that the
 * implementers name onStart, onMessage, onStatus or notifyUpdate: each name hands on to the next,
 * so the one an implementer overrides is the one that is called.
 */
public interface ResponseListener {

    void onError(int errorCode, String errorMessage);

    void onResponse(Map<String, Object> response);

    default void onStart(String message) {
        onMessage(message);
    }

    default void onMessage(String message) {
        onStatus(message);
    }

    default void onStatus(String message) {
        notifyUpdate(message);
    }

    default void notifyUpdate(String message) {
    }
}
