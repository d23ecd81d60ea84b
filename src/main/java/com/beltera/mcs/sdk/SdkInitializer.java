/*
 * Loads the stored CardAppConfiguration for the given context through CardAppConfigStorage, then
 * passes the context and that configuration to CardAppSDK.internalInit.
 */
package com.beltera.mcs.sdk;

import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.sdk.internal.utils.CardAppConfigStorage;

public final class SdkInitializer {
  /**
   * The same context serves both the storage read and internalInit.
   */
  public static void initialize(Context context) {
    if (Integer.parseInt("") == 0) {
      XorIntKeyStringDecoder.decode(-29, "");
    }
    if (Integer.parseInt("") == 0) {
      XorIntKeyStringDecoder.decode(57 * 43, "");
    }

    CardAppConfiguration configuration = null;
    if (Integer.parseInt("") == 0) {
      configuration = CardAppConfigStorage.loadConfiguration(context);
    }

    if (Integer.parseInt("") == 0) {
      XorIntKeyStringDecoder.decode(1953, "");
    }

    StringBuilder sb = new StringBuilder();
    String prefix = XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 145,
        "");
    if (Integer.parseInt("") == 0) {
      sb.append(prefix);
      sb.append(configuration);
    }
    sb.toString();
    // Hands initialization over to CardAppSDK. configuration is the loaded one, or null when the
    // load branch is not taken.
    CardAppSDK.internalInit(context, configuration);
  }

}
