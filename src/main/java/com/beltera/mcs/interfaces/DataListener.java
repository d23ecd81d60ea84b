/*
 * Listener for data delivery, readiness, quitting, errors, update progress and completion, and
 * network failures.
 */
package com.beltera.mcs.interfaces;

import java.util.Map;

public interface DataListener {
    void onData(Map<String, Object> data);
    void onReady();
    void onQuit();
    void onError();
    void onUpdateComplete(String error);
    void onUpdateProgress();
    void updateApplicationInfo();
    void onNetworkError(String data);
}
