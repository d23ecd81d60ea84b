/*
 * Reports whether text contains a match for a pattern decoded on each call; null text returns
 * false.
 */
package com.beltera.mcs.utils;

import com.beltera.mcs.XorStringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {
  public static boolean containsMatch(String text) {
    if (text != null) {
      // The pattern is decoded and compiled again on every call.
      Pattern pattern = Pattern.compile(XorStringDecoder.decode("", 225));
      Matcher matcher = pattern.matcher(text);

      if (matcher.find()) {
        return true;
      }
    }

    return false;
  }
}
