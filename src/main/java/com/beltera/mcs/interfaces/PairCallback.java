/*
 * Callback that delivers one result as an untyped key and value pair.
 */
package com.beltera.mcs.interfaces;

public interface PairCallback {
    void onResult(Object key, Object value);
}
