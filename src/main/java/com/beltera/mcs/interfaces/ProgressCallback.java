/*
 * Callback that reports a progress change as a single integer value.
 */
package com.beltera.mcs.interfaces;

public interface ProgressCallback {
    void onProgressChanged(int progress);
}
