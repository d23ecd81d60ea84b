/*
 * Process-wide singleton that reads a primary URL and account ID from a deployment map, plus an
 * optional nested fallback URL and account ID. It then pushes the primary URL into
 * DeploymentConfigHolder's deployment configuration. The getters return null until load has parsed
 * a non-empty map.
 */
package com.beltera.mcs.sdk;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
  private static ConfigStore instance = null;
  private final AppLogger logger = new AppLogger();
  private String primaryUrl;
  private String accountId;
  private String fallbackUrl;
  private String fallbackAccountId;

  private ConfigStore() {
  }

  public static ConfigStore getInstance() {
    // Created on the first call and reused for every later call.
    if (instance == null) {
      instance = new ConfigStore();
    }
    return instance;
  }

  /**
   * Takes two entries from the top-level deployment map, each cast to String. A value of any other
   * type throws ClassCastException at the cast.
   */
  private void parsePrimary(Map<String, Object> data) {
    String tag = XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 60, "");
    String message = XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 4, "");

    ConfigStore target = null;
    Object url = null;
    if (Integer.parseInt("") == 0) {
      logger.logError(tag, message);
      url = data.get(XorIntKeyStringDecoder.decode(87, ""));
      target = this;
    }

    // target stays null, and this assignment fails, when the lookup above is skipped
    target.primaryUrl = (String) url;

    // A missing key leaves accountId null, because Map.get returns null and the String cast
    // accepts null.
    accountId = (String) data.get(XorIntKeyStringDecoder.decode(6, ""));
  }

  /**
   * Mirrors parsePrimary, but fills the fallback fields from the nested fallback map.
   */
  private void parseFallback(Map<String, Object> data) {
    String tag = XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 5, "");
    String message = XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 6, "");

    ConfigStore target = null;
    Object url = null;
    if (Integer.parseInt("") == 0) {
      logger.logError(tag, message);
      url = data.get(XorIntKeyStringDecoder.decode(-48, ""));
      target = this;
    }

    // target stays null, and this assignment fails, when the lookup above is skipped
    target.fallbackUrl = (String) url;

    fallbackAccountId = (String) data.get(XorIntKeyStringDecoder.decode(52, ""));
  }

  public void load(Map<String, Object> deployment) {
    // A null or empty map is ignored, which leaves earlier values and the deployment configuration
    // unchanged.
    if (deployment != null && deployment.size() > 0) {

      /*
       * Parse the primary config
       */
      parsePrimary(deployment);

      /*
       * Parse fallback config
       */
      HashMap<String, Object> fallback = (HashMap<String, Object>) deployment.get(XorStringDecoder.decode("", 3));
      // The fallback section is optional. When it is absent or empty, the fallback fields keep
      // their earlier values, which are null on the first load.
      if (fallback != null && !fallback.isEmpty()) {
        parseFallback(fallback);
      }

      /*
       * Save the primary url to the deployment configuration
       */
      DeploymentConfigHolder.getInstance()
          .getDeploymentConfiguration()
          .setPrimaryUrl(primaryUrl);
    }
  }

  /**
   * Stays null until load has parsed a non-empty map.
   */
  public String getPrimaryUrl() {
    return this.primaryUrl;
  }

  public String getAccountId() {
    return this.accountId;
  }

  public String getFallbackUrl() {
    return this.fallbackUrl;
  }

  public String getFallbackAccountId() {
    return this.fallbackAccountId;
  }
}
