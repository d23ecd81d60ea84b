package com.beltera.mcs.interfaces;

/** Gets whether a card is in the device wallet, and whether it is the wallet's default card. */
public interface CardStatusCallback {

    void onCardStatus(boolean inWallet, boolean isDefault);
}
