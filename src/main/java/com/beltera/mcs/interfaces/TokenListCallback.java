package com.beltera.mcs.interfaces;

import com.beltera.mcs.model.WalletToken;

import java.util.List;

/** Gets the card tokens of the device wallet, or the reason there are none. */
public interface TokenListCallback {

    void onTokenList(boolean success, String error, List<WalletToken> tokens);
}
