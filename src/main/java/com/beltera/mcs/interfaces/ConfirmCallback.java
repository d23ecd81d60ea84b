package com.beltera.mcs.interfaces;

/** Gets the answer of a confirmation. */
public interface ConfirmCallback {

    void onConfirm(boolean confirmed);
}
