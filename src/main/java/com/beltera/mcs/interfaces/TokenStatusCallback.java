package com.beltera.mcs.interfaces;

/** Gets the state of a card's token in the device wallet. */
public interface TokenStatusCallback {

    void onTokenStatus(boolean success, int tokenState, boolean isDefault);
}
