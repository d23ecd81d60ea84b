/*
 * Callback holding one argument-free action to run on demand.
 */
package com.beltera.mcs.interfaces;

public interface SimpleCallback {
    void execute();
}
