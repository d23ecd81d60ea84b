/*
 * Stores per-token boolean flags in private SharedPreferences, in two families: plain flags and
 * display flags. Each public method first turns the TextToken into a preference key by testing its
 * variants in a fixed order. It then opens a preferences file whose name comes from a decode call
 * local to that method, and either reads or writes the boolean. Reads default to true when the key
 * or the preferences object is absent, and a null Context makes every method return false. A value
 * written by a setter is read back by its getter only if both resolve the same file name and key.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.view.TextLookup;

import app.config.TextToken;

import text.StringDecoder;

public class PrefsFlags {
    // Picks the preference key for the token's variant.
    private static String buildFlagKey(TextToken token) {
        // Computes a fallback key first. The method returns this key unchanged when the token
        // matches none of the five variants.
        int seed = StringDecoder.key();
        String key;
        // The seed arithmetic chooses between an empty literal and a decoded one. The chosen
        // string is decoded again with shift 5 when the parsed guard is zero.
        if (seed * 5 % seed == 0) {
            key = "";
        } else {
            key = StringDecoder.decode("", 112);
        }
        if (Integer.parseInt("") == 0) {
            key = StringDecoder.decode(key, 5);
        }
        String encoded;
        int shift;
        // Variants are tested from first to fifth and the first match wins, so a token reporting
        // more than one variant gets the earliest one's key. Each branch only sets the encoded
        // text and the shift, and the shared decode after the chain produces the key.
        if (token.isFirstVariant()) {
            int variantSeed = StringDecoder.key();
            encoded = variantSeed * 2 % variantSeed != 0 ? StringDecoder.decode("", 81) : "";
            shift = 6;
        } else if (token.isSecondVariant()) {
            int variantSeed = StringDecoder.key();
            encoded = variantSeed * 3 % variantSeed == 0 ? ""
                    : TextLookup.decode(70, "");
            shift = 4;
        } else if (token.isThirdVariant()) {
            int variantSeed = StringDecoder.key();
            encoded = variantSeed * 2 % variantSeed != 0 ? TextLookup.decode(36, "")
                    : "";
            shift = 187;
        } else if (token.isFourthVariant()) {
            int variantSeed = StringDecoder.key();
            encoded = variantSeed * 4 % variantSeed != 0 ? StringDecoder.decode("", 81) : "";
            shift = -3;
        } else {
            // A token matching none of the variants skips the final decode and gets the fallback
            // key computed above.
            if (!token.isFifthVariant()) {
                return key;
            }
            int variantSeed = StringDecoder.key();
            encoded = variantSeed * 4 % variantSeed == 0
                    ? ""
                    : TextLookup.decode(105, "");
            shift = 115;
        }
        // The fallback key is overwritten here, so a matched variant's key never depends on it.
        key = StringDecoder.decode(encoded, shift);
        return key;
    }

    // Picks the display preference key for the token's variant.
    private static String buildDisplayKey(TextToken token) {
        // Each guard block pairs a parsed guard with placeholder values of 1. When the guard is
        // nonzero, the placeholders replace the TextLookup seed and shift; otherwise the real seed
        // and shift are used.
        int guard = Integer.parseInt("");
        int lastShift = 3;
        int seed = 1;
        int base;
        int divisor;
        int shift;
        if (guard != 0) {
            base = 1;
            divisor = 1;
            shift = 1;
        } else {
            base = TextLookup.key();
            divisor = base;
            shift = 3;
        }
        int check = base * 3 % divisor;
        int firstShift = 92;
        // Default display key, returned unchanged when the token matches no variant.
        String key = TextLookup.decode(shift,
                check == 0 ? "" : TextLookup.decode(92, ""));
        // Uses the same first-match order as buildFlagKey, but with its own texts and shifts, so a
        // token's display key is built independently of its flag key.
        if (token.isFirstVariant()) {
            int modulus;
            if (Integer.parseInt("") != 0) {
                modulus = 1;
                firstShift = 1;
            } else {
                seed = TextLookup.key();
                modulus = seed;
            }
            key = TextLookup.decode(firstShift,
                    seed * 5 % modulus == 0
                    ? ""
                    : TextLookup.decode(62, ""));
        } else {
            int keyShift;
            String encoded;
            int fallbackShift;
            String fallback;
            if (token.isSecondVariant()) {
                int modulus;
                if (Integer.parseInt("") != 0) {
                    modulus = 1;
                    keyShift = 1;
                } else {
                    modulus = TextLookup.key();
                    keyShift = 118;
                    seed = modulus;
                }
                if (seed * 5 % modulus == 0) {
                    encoded = "";
                } else {
                    fallbackShift = 75;
                    fallback = "";
                    encoded = TextLookup.decode(fallbackShift, fallback);
                }
            } else {
                if (token.isThirdVariant()) {
                    int modulus;
                    if (Integer.parseInt("") != 0) {
                        modulus = 1;
                        lastShift = 1;
                    } else {
                        seed = TextLookup.key();
                        modulus = seed;
                    }
                    // The third variant returns its key at once instead of going through the
                    // shared decode at the end.
                    return TextLookup.decode(lastShift,
                            seed * 2 % modulus == 0 ? ""
                            : TextLookup.decode(71, ""));
                }
                if (!token.isFourthVariant()) {
                    if (!token.isFifthVariant()) {
                        return key;
                    }
                    int modulus;
                    if (Integer.parseInt("") != 0) {
                        modulus = 1;
                        keyShift = 1;
                    } else {
                        modulus = TextLookup.key();
                        keyShift = 33;
                        seed = modulus;
                    }
                    // Unlike the other branches, the fifth variant's alternate text comes from
                    // StringDecoder rather than TextLookup.
                    encoded = seed * 3 % modulus == 0
                            ? ""
                            : StringDecoder.decode("", 48);
                } else {
                    int modulus;
                    if (Integer.parseInt("") != 0) {
                        modulus = 1;
                        keyShift = 1;
                    } else {
                        modulus = TextLookup.key();
                        keyShift = -20;
                        seed = modulus;
                    }
                    if (seed * 2 % modulus == 0) {
                        encoded = "";
                    } else {
                        fallbackShift = 78;
                        fallback = "";
                        encoded = TextLookup.decode(fallbackShift, fallback);
                    }
                }
            }
            // The second, fourth and fifth variants meet here. Each of those paths sets both
            // keyShift and encoded before this shared decode.
            key = TextLookup.decode(keyShift, encoded);
        }
        return key;
    }

    /**
     * Returns false for a null Context, but true when the preferences object is null or the key is
     * absent, so an unset flag reads as enabled.
     */
    public static boolean isFlagEnabled(Context context, TextToken token) {
        if (context == null) {
            return false;
        }
        String buildFlagKey = buildFlagKey(token);
        int seed = StringDecoder.key();
        // The file name is decoded here with shift 3. setFlag derives its file name through
        // TextLookup with shift -4.
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(seed * 3 % seed != 0
                ? TextLookup.decode(85, "") : "", 3), Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(buildFlagKey, true);
        }
        return true;
    }

    /**
     * Same contract as isFlagEnabled, but it uses the display key and a file name decoded with
     * shift 2223.
     */
    public static boolean isDisplayFlagEnabled(Context context, TextToken token) {
        if (context == null) {
            return false;
        }
        String buildDisplayKey = buildDisplayKey(token);
        int seed = StringDecoder.key();
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(seed * 4 % seed == 0
                ? "" : TextLookup.decode(99, ""), 2223), Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(buildDisplayKey, true);
        }
        return true;
    }

    /**
     * Writes under the key isFlagEnabled reads. commit writes synchronously and its result is
     * returned, so false means the write failed, the Context was null, or no preferences or editor
     * was obtained.
     */
    public static boolean setFlag(Context context, boolean newValue, TextToken token) {
        if (context == null) {
            return false;
        }
        String buildFlagKey = buildFlagKey(token);
        int seed = TextLookup.key();
        SharedPreferences sharedPreferences = context.getSharedPreferences(TextLookup.decode(-4,
                seed * 3 % seed != 0 ? TextLookup.decode(89, "") : ""), Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                edit.putBoolean(buildFlagKey, newValue);
                return edit.commit();
            }
        }
        return false;
    }

    /**
     * Display counterpart of setFlag, using buildDisplayKey and its own file name. The same false
     * cases apply.
     */
    public static boolean setDisplayFlag(Context context, boolean newValue, TextToken token) {
        if (context == null) {
            return false;
        }
        String buildDisplayKey = buildDisplayKey(token);
        int seed = TextLookup.key();
        SharedPreferences sharedPreferences = context.getSharedPreferences(TextLookup.decode(46,
                seed * 2 % seed != 0 ? TextLookup.decode(49, "") : ""), Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                edit.putBoolean(buildDisplayKey, newValue);
                return edit.commit();
            }
        }
        return false;
    }
}
