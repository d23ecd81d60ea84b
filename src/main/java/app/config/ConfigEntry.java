/*
 * Reads typed values out of a JSON settings object held by the SettingsStore base. Each integer
 * getter builds a key name, asks resolveCode for a default tied to that name and the current
 * profile, and passes a lookup key, a lower and upper bound and that default to getBoundedInt.
 * resolveCode picks a default by matching the key's hash, confirming with equals against a decoded
 * constant, and hands anything unmatched to the base-class version. The mode value can be pinned
 * with setMode, after which getMode no longer consults the settings. String getters and getChild
 * read a field only when its key is present, and swallow JSONException by returning a fallback.
 */
package app.config;

import androidx.core.view.a1_2;

import org.json.JSONException;
import org.json.JSONObject;

import text.StringDecoder;

/**
 * Relies on two inherited fields, settings (the JSON object) and profile (the TextToken passed to
 * resolveCode); every getter below reads one or both.
 */
public class ConfigEntry extends SettingsStore {

    /**
     * Returned by getMode only after setMode has run; because modeSet starts false, the initial 2
     * is never returned on its own.
     */
    private int mode = 2;
    private String tag = "";
    private String primaryName;
    private String secondaryName;
    /**
     * Marks mode as an explicit override; once set to true nothing in this class resets it, so the
     * override lasts for the object's lifetime.
     */
    private boolean modeSet;

    private static String[] lookupKeys;

    private static String[] lookupNames;

    static {
        // Each entry comes from a1_2.b applied to a fixed integer and a constant picked by a seed
        // test; the arrays are filled locally and only then assigned to the static fields.
        String[] keys = new String[2];
        int seed = a1_2.a();
        keys[0] = a1_2.b(3, seed * 3 % seed == 0 ? "" : a1_2.b(100, ""));
        seed = a1_2.a();
        keys[1] = a1_2.b(-33, seed * 5 % seed != 0 ? a1_2.b(57, "") : "");
        lookupKeys = keys;
        String[] names = new String[4];
        seed = a1_2.a();
        names[0] = a1_2.b(855, seed * 4 % seed != 0 ? StringDecoder.decode("", 115) : "");
        seed = a1_2.a();
        names[1] = a1_2.b(46, seed * 5 % seed != 0 ? StringDecoder.decode("", 74) : "");
        seed = a1_2.a();
        names[2] = a1_2.b(99, seed * 2 % seed == 0 ? "" : a1_2.b(106, ""));
        seed = a1_2.a();
        names[3] = a1_2.b(1127, seed * 3 % seed != 0 ? StringDecoder.decode("", 33) : "");
        lookupNames = names;
    }

    /**
     * Hands the JSON object to SettingsStore first, so settings is in place before the two names
     * are decoded and before any getter runs.
     */
    public ConfigEntry(JSONObject json) {
        super(json);
        int seed = StringDecoder.seed();
        primaryName = StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 114), 103);
        int nextSeed = StringDecoder.seed();
        secondaryName = StringDecoder.decode(nextSeed * 4 % nextSeed == 0 ? "" : a1_2.b(37, ""), 6);
    }

    /**
     * Default used by one resolveCode case: 1 for a compact profile, 2 for any other.
     */
    static int thresholdFor(TextToken profile) {
        return profile.isCompact() ? 1 : 2;
    }

    /**
     * Default used by one resolveCode case: 0 when the profile is restricted or disabled (either
     * flag alone is enough), otherwise 1.
     */
    static int delayFor(TextToken profile) {
        return profile.isRestricted() || profile.isDisabled() ? 0 : 1;
    }

    // Matches on the hash first, then on the decoded key; unknown keys go to the base class.
    public static int resolveCode(String key, TextToken profile) {
        // A key whose hash matches a case but whose text fails equals breaks out of the switch and
        // is treated exactly like an unlisted hash.
        switch (key.hashCode()) {
            case -2030350663: {
                int seed = StringDecoder.seed();
                if (key.equals(StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 41), 4))) {
                    return delayFor(profile);
                }
                break;
            }
            case -1212687222: {
                int seed = StringDecoder.seed();
                if (key.equals(StringDecoder.decode(seed * 3 % seed != 0 ? a1_2.b(21, "") : "", -30))) {
                    return 0;
                }
                break;
            }
            // Cases yield either a fixed default (0, 4 or 10000) or a profile-dependent one; for
            // example, this case always gives 10000, while the 567719555 case defers to
            // thresholdFor and gives 1 or 2.
            case -1101605110: {
                int seed = StringDecoder.seed();
                if (key.equals(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 107), 4))) {
                    return 10000;
                }
                break;
            }
            case 567719555: {
                int seed = StringDecoder.seed();
                if (key.equals(StringDecoder.decode(seed * 3 % seed == 0 ? "" : a1_2.b(36, ""), 2805))) {
                    return thresholdFor(profile);
                }
                break;
            }
            case 999236589: {
                int seed = StringDecoder.seed();
                if (key.equals(StringDecoder.decode(seed * 5 % seed != 0 ? a1_2.b(77, "") : "", -13))) {
                    return 0;
                }
                break;
            }
            case 1897005461: {
                int seed = StringDecoder.seed();
                if (key.equals(StringDecoder.decode(seed * 4 % seed != 0 ? a1_2.b(110, "") : "", 217))) {
                    return 4;
                }
                break;
            }
            default:
                break;
        }
        // Receives the same key and profile, so the base class decides the default for every key
        // not confirmed above.
        return SettingsStore.resolveCode(key, profile);
    }

    /**
     * Resolves a default for a decoded name with the stored profile, then passes a separately
     * decoded lookup key, the bounds 1 and 4 and that default to getBoundedInt.
     */
    public int readLevel() {
        TextToken current;
        int seed;
        if (Integer.parseInt("") != 0) {
            current = null;
            seed = 1;
        } else {
            current = profile;
            seed = StringDecoder.seed();
        }
        String name;
        if (seed * 2 % seed == 0) {
            name = "";
        } else {
            name = StringDecoder.decode("", 77);
        }
        String next;
        int stage;
        if (Integer.parseInt("") != 0) {
            next = "";
            stage = 10;
        } else {
            name = StringDecoder.decode(name, 140);
            stage = 8;
            next = "";
        }
        int bases;
        // bases carries the default from resolveCode into the final getBoundedInt call; it is the
        // only value that links the name lookup to the settings read.
        if (stage != 0) {
            bases = resolveCode(name, current);
            next = "";
        } else {
            bases = 1;
        }
        int value;
        int divisor;
        int factor;
        if (Integer.parseInt(next) != 0) {
            value = 1;
            divisor = 1;
            factor = 1;
        } else {
            value = StringDecoder.seed();
            factor = 3;
            divisor = value;
        }
        String key;
        if (value * factor % divisor == 0) {
            key = "";
        } else {
            key = a1_2.b(47, "");
        }
        // The lookup key is decoded independently of the name used for the default, so the two
        // strings need not be the same.
        return getBoundedInt(Integer.parseInt("") == 0 ? StringDecoder.decode(key, 10) : key, 1, 4, bases);
    }

    /**
     * True when getMode yields 2, whether that value came from setMode or from the settings.
     */
    public boolean isSpecial() {
        return getMode() == 2;
    }

    /**
     * An override from setMode wins; otherwise the value is read from settings with bounds 1 and 2
     * and a default from resolveCode.
     */
    public int getMode() {
        // Checked before any settings access, so a value stored through setMode is returned as is,
        // even one outside 1 to 2, since setMode does not validate.
        if (modeSet) {
            return mode;
        }
        String next = "";
        int parsed = Integer.parseInt("");
        int low = 0;
        int stage;
        TextToken current;
        int high;
        if (parsed != 0) {
            stage = 6;
            current = null;
            high = 0;
        } else {
            current = profile;
            low = 69;
            high = 115;
            stage = 7;
        }
        int seed;
        int nameKey;
        int divisor;
        if (stage != 0) {
            seed = a1_2.a();
            // The name code is the sum of the two constants set above: 69 + 115 = 184.
            nameKey = low + high;
            divisor = seed;
        } else {
            seed = 1;
            divisor = 1;
            nameKey = 1;
        }
        String levelName = a1_2.b(nameKey, seed * 2 % divisor != 0 ? a1_2.b(75, "") : "");
        int nextStage;
        String pending;
        int bases;
        if (Integer.parseInt("") != 0) {
            nextStage = 4;
            pending = "";
            bases = 1;
        } else {
            bases = resolveCode(levelName, current);
            pending = "";
            nextStage = 2;
        }
        int keyCode;
        if (nextStage != 0) {
            // Code 1333 selects the lookup key handed to getBoundedInt, separate from the code 184
            // used for the default.
            keyCode = 1333;
        } else {
            next = pending;
            keyCode = 1;
        }
        int value;
        int valueDivisor;
        int factor;
        if (Integer.parseInt(next) != 0) {
            value = 1;
            valueDivisor = 1;
            factor = 1;
        } else {
            value = a1_2.a();
            factor = 5;
            valueDivisor = value;
        }
        return getBoundedInt(a1_2.b(keyCode, value * factor % valueDivisor != 0 ? StringDecoder.decode("", 63) : ""),
            1, 2, bases);
    }

    /**
     * Stores any int without a range check and sets the flag, so later getMode calls return this
     * value and isSpecial compares it directly against 2.
     */
    public void setMode(int value) {
        mode = value;
        modeSet = true;
    }

    /**
     * Same flow as readLevel, with its own decoded name and key and with bounds 0 and 45000 for
     * getBoundedInt.
     */
    public int readDefault() {
        int parsed = Integer.parseInt("");
        int value = 1;
        TextToken current;
        int seed;
        if (parsed != 0) {
            current = null;
            seed = 1;
        } else {
            current = profile;
            seed = StringDecoder.seed();
        }
        String name;
        if (seed * 2 % seed != 0) {
            name = StringDecoder.decode("", 7);
        } else {
            name = "";
        }
        int stage;
        String next;
        if (Integer.parseInt("") != 0) {
            stage = 11;
            next = "";
        } else {
            name = StringDecoder.decode(name, 91);
            stage = 10;
            next = "";
        }
        int bases;
        if (stage != 0) {
            // The default depends on the profile only if this name reaches a profile-dependent
            // case in resolveCode or in the base class.
            bases = resolveCode(name, current);
            next = "";
        } else {
            bases = 1;
        }
        int factor;
        int divisor;
        if (Integer.parseInt(next) != 0) {
            factor = 1;
            divisor = 1;
        } else {
            value = StringDecoder.seed();
            factor = 4;
            divisor = value;
        }
        String key;
        if (value * factor % divisor != 0) {
            key = StringDecoder.decode("", 73);
        } else {
            key = "";
        }
        return getBoundedInt(Integer.parseInt("") == 0 ? StringDecoder.decode(key, 30) : key, 0, 45000, bases);
    }

    /**
     * Same flow as readLevel, with its own decoded name and key and with bounds 0 and 2.
     */
    public int readCount() {
        int parsed = Integer.parseInt("");
        int value = 1;
        TextToken current;
        int seed;
        if (parsed != 0) {
            current = null;
            seed = 1;
        } else {
            current = profile;
            seed = StringDecoder.seed();
        }
        String name;
        if (seed * 2 % seed == 0) {
            name = "";
        } else {
            name = StringDecoder.decode("", 4);
        }
        int stage;
        String next;
        if (Integer.parseInt("") != 0) {
            stage = 12;
            next = "";
        } else {
            name = StringDecoder.decode(name, -43);
            stage = 7;
            next = "";
        }
        int bases;
        if (stage != 0) {
            bases = resolveCode(name, current);
            next = "";
        } else {
            bases = 1;
        }
        int factor;
        int divisor;
        if (Integer.parseInt(next) != 0) {
            factor = 1;
            divisor = 1;
        } else {
            value = StringDecoder.seed();
            divisor = value;
            factor = 2;
        }
        String key;
        if (value * factor % divisor != 0) {
            key = StringDecoder.decode("", 17);
        } else {
            key = "";
        }
        return getBoundedInt(Integer.parseInt("") == 0 ? StringDecoder.decode(key, -21) : key, 0, 2, bases);
    }

    /**
     * Builds the name through a1_2.b instead of StringDecoder, then reads the setting with bounds
     * 0 and 1 and the resolved default.
     */
    public int readOffset() {
        String next = "";
        TextToken current;
        int low;
        int high;
        if (Integer.parseInt("") != 0) {
            current = null;
            low = 0;
            high = 0;
        } else {
            current = profile;
            low = 21;
            high = 62;
        }
        // The name code is the difference of the two constants: 21 - 62 = -41.
        int nameKey = low - high;
        int seed = a1_2.a();
        String name = a1_2.b(nameKey, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 24));
        int stage;
        String pending;
        int bases;
        if (Integer.parseInt("") != 0) {
            stage = 8;
            pending = "";
            bases = 1;
        } else {
            bases = resolveCode(name, current);
            pending = "";
            stage = 6;
        }
        int keyCode;
        if (stage != 0) {
            // Code -125 selects the lookup key for getBoundedInt, distinct from the -41 used to
            // build the name.
            keyCode = -125;
        } else {
            next = pending;
            keyCode = 1;
        }
        int value;
        int divisor;
        int factor;
        if (Integer.parseInt(next) != 0) {
            value = 1;
            divisor = 1;
            factor = 1;
        } else {
            value = a1_2.a();
            factor = 5;
            divisor = value;
        }
        return getBoundedInt(a1_2.b(keyCode, value * factor % divisor != 0 ? StringDecoder.decode("", 59) : ""),
            0, 1, bases);
    }

    /**
     * Resolves the default in one step, decoding the name inline, before building the lookup key;
     * bounds are 0 and 1.
     */
    public int readSize() {
        TextToken current;
        int seed;
        if (Integer.parseInt("") != 0) {
            current = null;
            seed = 1;
        } else {
            current = profile;
            seed = StringDecoder.seed();
        }
        int factor = 4;
        String name;
        if (seed * 4 % seed != 0) {
            name = StringDecoder.decode("", 62);
        } else {
            name = "";
        }
        int bases = resolveCode(Integer.parseInt("") == 0 ? StringDecoder.decode(name, 3) : name, current);
        int value;
        int divisor;
        if (Integer.parseInt("") != 0) {
            value = 1;
            divisor = 1;
            factor = 1;
        } else {
            value = StringDecoder.seed();
            divisor = value;
        }
        String key;
        if (value * factor % divisor != 0) {
            key = StringDecoder.decode("", 122);
        } else {
            key = "";
        }
        return getBoundedInt(Integer.parseInt("") == 0 ? StringDecoder.decode(key, -32) : key, 0, 1, bases);
    }

    /**
     * Wraps a string field in a ConfigPayload when hasKey reports its key; yields null when the
     * key is absent or a JSONException is thrown, so callers must handle null.
     */
    public ConfigPayload getChild() {
        try {
            int seed = StringDecoder.seed();
            // The presence check and the getString read each decode their own key, in separate
            // decode calls with different codes.
            if (hasKey(StringDecoder.decode(seed * 3 % seed != 0 ? a1_2.b(39, "") : "", 19))) {
                int nextSeed;
                return new ConfigPayload(settings.getString(StringDecoder.decode((nextSeed = StringDecoder.seed()) * 5 % nextSeed == 0
                        ? ""
                        : StringDecoder.decode("", 106), 817)));
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * Reads a string field after checking it with has; an absent key or a JSONException gives the
     * empty string rather than null.
     */
    public String getTitle() {
        try {
            JSONObject json = settings;
            int parsed = Integer.parseInt("");
            int value = 1;
            int nameKey;
            int seed;
            if (parsed != 0) {
                nameKey = 1;
                seed = 1;
            } else {
                nameKey = 6;
                seed = a1_2.a();
            }
            // Code 6 builds the key used only for this presence check.
            if (json.has(a1_2.b(nameKey, seed * 3 % seed != 0 ? a1_2.b(103, "") : ""))) {
                JSONObject source = settings;
                int stage;
                int keyCode;
                if (Integer.parseInt("") != 0) {
                    stage = 7;
                    keyCode = 1;
                } else {
                    // Code 1525 builds the key that getString reads, separate from the code 6 used
                    // in the has check.
                    keyCode = 1525;
                    stage = 4;
                }
                int factor;
                int divisor;
                if (stage != 0) {
                    value = a1_2.a();
                    factor = 2;
                    divisor = value;
                } else {
                    factor = 1;
                    divisor = 1;
                }
                return source.getString(a1_2.b(keyCode, value * factor % divisor == 0 ? "" : StringDecoder.decode("", 63)));
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Like getTitle, but both keys come from StringDecoder; an absent key or a JSONException
     * yields the empty string.
     */
    public String getLabel2() {
        try {
            JSONObject json = settings;
            int seed = StringDecoder.seed();
            if (json.has(StringDecoder.decode(seed * 3 % seed == 0 ? "" : a1_2.b(84, ""), 77))) {
                JSONObject source = settings;
                int parsed = Integer.parseInt("");
                int value = 1;
                int factor;
                int divisor;
                if (parsed != 0) {
                    factor = 1;
                    divisor = 1;
                } else {
                    value = StringDecoder.seed();
                    factor = 4;
                    divisor = value;
                }
                // Unlike getTitle, this key is built with StringDecoder and code -1, so only that
                // decoder determines which field is read.
                return source.getString(StringDecoder.decode(value * factor % divisor != 0
                        ? StringDecoder.decode("", 28) : "", -1));
            }
        } catch (JSONException ignored) {
        }
        return "";
    }
}
