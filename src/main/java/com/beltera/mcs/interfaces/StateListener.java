/*
 * Listener told of completion with a success flag and data, and of enablement.
 */
package com.beltera.mcs.interfaces;

public interface StateListener {
    void onComplete(boolean success, String data);

    void setEnabled(boolean enabled);
}
