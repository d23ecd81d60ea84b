/*
 * Callback with separate success and error notifications, neither of which carries data.
 */
package com.beltera.mcs.interfaces;

public interface ResultCallback {
    void onSuccess();

    void onError();
}
