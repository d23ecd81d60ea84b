/*
 * Builds a "?" followed by count minus one copies of a decoded piece, so count 1 gives "?" alone.
 */
package com.beltera.mcs.utils;

import com.beltera.mcs.XorIntKeyStringDecoder;

public class PlaceholderUtils {
  public static String buildPlaceholder(int count) {
    try {
      // Capacity allows two characters per extra placeholder.
      StringBuilder sb = new StringBuilder(count * 2 - 1);
      sb.append("?");

      for (int i = 1; i < count; i++) {
        sb.append(XorIntKeyStringDecoder.decode(1551, "#/"));
      }
      return sb.toString();
    } catch (OnDotDatabaseUtils$NullPointerException e) {
      return null;
    }
  }
}
