/*
 * Reports whether the device's active network uses Wi-Fi transport, reading its capabilities
 * through ConnectivityManager; a missing manager, network or capabilities object yields false.
 */
package com.beltera.mcs.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.beltera.mcs.XorIntKeyStringDecoder;

public class WifiNetworkChecker {

  public static boolean isWifiConnected(Context context) {
    // The service name comes from XorIntKeyStringDecoder and the result is cast to
    // ConnectivityManager, so a null service skips straight to false.
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(XorIntKeyStringDecoder.decode(-46,""));

    if (connectivityManager != null) {
      Network network = connectivityManager.getActiveNetwork();

      if (network != null) {
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
      }
    }

    return (false);
  }
}
