/*
 * Holds seven immutable SDK settings, two booleans and five strings, and gives them value
 * semantics through equals, hashCode and toString. The seven-argument constructor is the one that
 * stores fields and rejects null strings; the no-argument constructor and the mask constructor
 * both pass into it after putting in defaults. Each bit of the mask selects one argument to
 * replace, and every default string comes from defaultText. Getters return the stored fields
 * directly.
 */
package app.cardapp2;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SdkConfig {
  private final boolean enabled;
  private final String host;
  private final String token;
  private final String region;
  private final String version;
  private final String label;
  /**
   * The only getter for this field is isDebugEnabled.
   */
  private final boolean secure;

  public SdkConfig() {
    // Mask 127 is 1+2+4+8+16+32+64, so all seven arguments are replaced: both booleans become
    // false and every string comes from defaultText, and the nulls passed here are never used.
    this(false, null, null, null, null, null, false, 127, null);
  }

  public SdkConfig(boolean enabled, String host2, String token2, String region2, String version2, String label2, boolean secure2) {
    int seed3 = a1_2.a();
    // Each of the five strings must be non-null or construction fails through
    // Intrinsics.checkNotNullParameter; the two booleans are primitives and need no check.
    Intrinsics.checkNotNullParameter(host2, a1_2.b(255, seed3 * 2 % seed3 == 0 ? "" : ne.TextDecoder.decode("", 25)));
    int seed = a1_2.a();
    Intrinsics.checkNotNullParameter(token2, a1_2.b(161, seed * 3 % seed == 0 ? "" : a1_2.b(94, "")));
    int seed2 = a1_2.a();
    Intrinsics.checkNotNullParameter(region2, a1_2.b(31, seed2 * 2 % seed2 == 0 ? "" : ne.TextDecoder.decode("", 62)));
    int seed4 = a1_2.a();
    Intrinsics.checkNotNullParameter(version2, a1_2.b(925, seed4 * 4 % seed4 != 0 ? a1_2.b(94, "") : ""));
    int seed5 = a1_2.a();
    Intrinsics.checkNotNullParameter(label2, a1_2.b(-104, seed5 * 3 % seed5 == 0 ? "" : a1_2.b(118, "")));
    this.enabled = enabled;
    this.host = host2;
    this.token = token2;
    this.region = region2;
    this.version = version2;
    this.label = label2;
    this.secure = secure2;
  }

  public SdkConfig(boolean enabled, String host, String token, String region, String version, String label, boolean secure, int mask, DefaultConstructorMarker marker) {
    // Bit i of mask replaces argument i+1 with its default; for example mask 6 (2 + 4) puts in
    // defaults for host and token and keeps the caller's other five values. The marker argument
    // only tells this signature apart and is not read.
    this((mask & 1) != 0 ? false : enabled,
        (mask & 2) != 0 ? defaultText(725, 5, 74) : host,
        (mask & 4) != 0 ? defaultText(1271, 5, 57) : token,
        (mask & 8) != 0 ? defaultText(5, 3, 66) : region,
        (mask & 16) != 0 ? defaultText(11, 3, 74) : version,
        (mask & 32) != 0 ? defaultText(36, 3, 95) : label,
        (mask & 64) != 0 ? false : secure);
  }

  // Resolves a default value from the string table.
  private static String defaultText(int key, int factor, int fallbackKey) {
    int seed = a1_2.a();
    // The fallback key is read only when seed * factor is not a multiple of seed; otherwise an
    // empty string goes to a1_2.b along with the key.
    return a1_2.b(key, seed * factor % seed != 0 ? a1_2.b(fallbackKey, "") : "");
  }

  public final String getHost() {
    return this.host;
  }

  /**
   * Returns the secure field, the last constructor argument, not a separate debug flag.
   */
  public final boolean isDebugEnabled() {
    return this.secure;
  }

  public final String getRegion() {
    return this.region;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final String getVersion() {
    return this.version;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // instanceof is false for null, so a null argument returns false here without its own null
    // check.
    if (!(obj instanceof SdkConfig)) {
      return false;
    }
    SdkConfig sdkConfig = (SdkConfig) obj;
    if (this.enabled != sdkConfig.enabled) {
      return false;
    }
    // Intrinsics.areEqual compares with equals, so two configs holding equal but distinct string
    // objects still match.
    if (!Intrinsics.areEqual(this.host, sdkConfig.host)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.token, sdkConfig.token)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.region, sdkConfig.region)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.version, sdkConfig.version)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.label, sdkConfig.label)) {
      return false;
    }
    // All seven fields must match; they are compared in declaration order, the same order hashCode
    // mixes them in.
    return this.secure == sdkConfig.secure;
  }

  public final String getToken() {
    return this.token;
  }

  public final String getLabel() {
    return this.label;
  }

  @Override
  public int hashCode() {
    int partial;
    // Each step multiplies the running value by 31 and adds the next field's hash, so configs that
    // equals treats as equal always get the same hash.
    int hashCode = (((Integer.parseInt("") != 0 ? 1 : ((Boolean.hashCode(this.enabled) * 31) + this.host.hashCode()) * 31) + this.token.hashCode()) * 31) + this.region.hashCode();
    int current = hashCode;
    if (Integer.parseInt("") != 0) {
      partial = 1;
    } else {
      partial = (current * 31) + this.version.hashCode();
    }
    // label is folded in after version, keeping declaration order.
    int result = (partial * 31) + this.label.hashCode();
    int previous = result;
    if (Integer.parseInt("") != 0) {
      result = 1;
    } else {
      // secure is the last field folded in and gives the final result.
      result = (previous * 31) + Boolean.hashCode(this.secure);
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Each field is preceded by a text fragment from a1_2.b; here the key is 59, for the enabled
    // field.
    int key = Integer.parseInt("") != 0 ? 1 : 59;
    int seed = a1_2.a();
    String lookup = a1_2.b(key, seed * 4 % seed != 0 ? a1_2.b(119, "") : "");
    boolean enabledText = false;
    if (Integer.parseInt("") == 0) {
      sb.append(lookup);
      enabledText = this.enabled;
    }
    sb.append(enabledText);
    int key2;
    int seed2;
    if (Integer.parseInt("") != 0) {
      key2 = 1;
      seed2 = 1;
    } else {
      // The key for the host fragment is -48 - -56 = 8.
      key2 = -48 - -56;
      seed2 = a1_2.a();
    }
    String lookup2 = a1_2.b(key2, seed2 * 2 % seed2 != 0 ? a1_2.b(66, "") : "");
    String hostText = lookup2;
    if (Integer.parseInt("") == 0) {
      sb.append(lookup2);
      hostText = this.host;
    }
    sb.append(hostText);
    int key3;
    int seed3;
    if (Integer.parseInt("") != 0) {
      key3 = 3;
      seed3 = 1;
    } else {
      seed3 = a1_2.a();
      // The token fragment key is 3 * 55 = 165.
      key3 = 3 * 55;
    }
    String lookup3 = a1_2.b(key3, seed3 * 4 % seed3 != 0 ? a1_2.b(10, "") : "");
    String tokenText = lookup3;
    if (Integer.parseInt("") == 0) {
      sb.append(lookup3);
      tokenText = this.token;
    }
    sb.append(tokenText);
    int key4;
    int seed4;
    if (Integer.parseInt("") != 0) {
      key4 = 5;
      seed4 = 1;
    } else {
      // The region fragment key is 5 * 41 = 205.
      key4 = 5 * 41;
      seed4 = a1_2.a();
    }
    String lookup4 = a1_2.b(key4, seed4 * 5 % seed4 != 0 ? ne.TextDecoder.decode("", 16) : "");
    String regionText = lookup4;
    if (Integer.parseInt("") == 0) {
      sb.append(lookup4);
      regionText = this.region;
    }
    sb.append(regionText);
    int key5;
    int seed5;
    if (Integer.parseInt("") != 0) {
      key5 = 1;
      seed5 = 1;
    } else {
      // The version fragment key is 47 * 19 = 893.
      key5 = 47 * 19;
      seed5 = a1_2.a();
    }
    String lookup5 = a1_2.b(key5, seed5 * 4 % seed5 != 0 ? ne.TextDecoder.decode("", 42) : "");
    String versionText = lookup5;
    if (Integer.parseInt("") == 0) {
      sb.append(lookup5);
      versionText = this.version;
    }
    sb.append(versionText);
    int key6;
    int seed6;
    if (Integer.parseInt("") != 0) {
      key6 = 1;
      seed6 = 1;
    } else {
      // The label fragment key is -17 - 35 = -52.
      key6 = -17 - 35;
      seed6 = a1_2.a();
    }
    String lookup6 = a1_2.b(key6, seed6 * 4 % seed6 == 0 ? "" : ne.TextDecoder.decode("", 111));
    String labelText = lookup6;
    if (Integer.parseInt("") == 0) {
      sb.append(lookup6);
      labelText = this.label;
    }
    sb.append(labelText);
    int key7;
    int seed7;
    if (Integer.parseInt("") != 0) {
      key7 = 1;
      seed7 = 1;
    } else {
      seed7 = a1_2.a();
      // The secure fragment key is -12 - 32 = -44.
      key7 = -12 - 32;
    }
    String lookup7 = a1_2.b(key7, seed7 * 3 % seed7 == 0 ? "" : a1_2.b(111, ""));
    boolean secureText = false;
    if (Integer.parseInt("") == 0) {
      sb.append(lookup7);
      secureText = this.secure;
    }
    // The closing parenthesis is appended literally and is the only part of the output not taken
    // from a field or from a1_2.b.
    return sb.append(secureText).append(')').toString();
  }
}
