/*
 * Reads typed values from a JSON settings object, forcing them into fixed ranges or lengths and
 * falling back to defaults when a key is absent or cannot be read. Numeric getters get their
 * default from resolveCode, which can depend on the profile token built from the stored label at
 * construction. When a stored value had to be adjusted or could not be read, the replacement is
 * written into the static sharedData object. That object is shared by every instance, is never
 * read back by these getters, and is started afresh by resetShared. The profileStartsWith methods
 * expose the profile token's prefix checks.
 */
package app.config;

import androidx.core.view.TextLookup;

import org.json.JSONException;
import org.json.JSONObject;

import text.StringDecoder;

public class SettingsStore {

    private static String[] labelKeys;
    private static String[] nameKeys;
    /**
     * Static, so corrections from every SettingsStore instance land in one object until
     * resetShared swaps in a new one; a caller still holding the old reference from getSharedData
     * keeps the old object.
     */
    protected static JSONObject sharedData;
    /**
     * Never null after construction; every getter reads from here only, never from sharedData.
     */
    protected JSONObject settings;
    /**
     * wasAdjusted takes no arguments, so getBoundedInt asks it straight after clamp; no other
     * cleaner call may come between the two.
     */
    protected ValueLimiter cleaner;
    /**
     * Built once from the stored label; later changes to settings do not update it.
     */
    protected TextToken profile;

    static {
        String[] labels = new String[2];
        int firstSeed = TextLookup.seed();
        labels[0] = TextLookup.decode(-59,
            firstSeed * 2 % firstSeed != 0 ? TextLookup.decode(78, "") : "");
        int secondSeed = TextLookup.seed();
        labels[1] = TextLookup.decode(-25,
            secondSeed * 4 % secondSeed != 0 ? TextLookup.decode(27, "") : "");
        labelKeys = labels;
        String[] names = new String[1];
        int nameSeed = TextLookup.seed();
        names[0] = TextLookup.decode(38,
            nameSeed * 2 % nameSeed == 0 ? "" : TextLookup.decode(110, ""));
        nameKeys = names;
        sharedData = new JSONObject();
    }

    public SettingsStore(JSONObject settings) {
        // A null argument becomes an empty object, so hasKey and the getters never see null and
        // simply fall back to their defaults.
        this.settings = settings == null ? new JSONObject() : settings;
        this.cleaner = new ValueLimiter();
        // Must come after settings is assigned, because getLabel reads it; a missing or unreadable
        // label gives an empty string rather than an exception.
        this.profile = new TextToken(getLabel());
    }

    /**
     * Default for one resolveCode case: 60 when the token starts with a slot, label, code or group
     * prefix, otherwise 50, including for a null token.
     */
    private static int thresholdFor(TextToken owner) {
        if (owner == null) {
            return 50;
        }
        if (owner.startsWithSlot() || owner.startsWithLabel() ||
                owner.startsWithCode()) {
            return 60;
        }
        if (owner.startsWithGroup()) {
            return 60;
        }
        return 50;
    }

    /**
     * Default for another resolveCode case: 3 for a slot, label or code prefix or a special value,
     * otherwise 0; the either and group checks also return 0, so only the first two tests change
     * the outcome.
     */
    private static int delayFor(TextToken owner) {
        if (owner == null) {
            return 0;
        }
        if (owner.startsWithSlot() || owner.startsWithLabel() ||
                owner.startsWithCode()) {
            return 3;
        }
        if (owner.isSpecialValue()) {
            return 3;
        }
        if (owner.startsWithEither()) {
            return 0;
        }
        if (owner.startsWithGroup()) {
            return 0;
        }
        return 0;
    }

    public static JSONObject getSharedData() {
        return sharedData;
    }

    /**
     * Maps a settings key to the default that getBoundedInt uses. One key gives the fixed 1920,
     * one gives thresholdFor(owner), one gives delayFor(owner), and any other key gives -1. The
     * key must not be null, since hashCode is called on it directly; the equals checks keep
     * unrelated strings that share a hash from matching.
     */
    public static int resolveCode(String key, TextToken owner) {
        // The key is matched by its hash first, then against the decoded name
        int hashCode = key.hashCode();
        int match = -1;
        if (hashCode == -1034532278) {
            int seed = StringDecoder.seed();
            if (key.equals(StringDecoder.decode(seed * 3 % seed != 0
                    ? TextLookup.decode(125, "") : "", 3))) {
                match = 2;
            }
        } else if (hashCode == 511796723) {
            int seed = StringDecoder.seed();
            if (key.equals(StringDecoder.decode(seed * 3 % seed != 0
                    ? StringDecoder.decode("", 61) : "", 6))) {
                match = 0;
            }
        } else if (hashCode == 918601194) {
            int seed = StringDecoder.seed();
            if (key.equals(StringDecoder.decode(seed * 2 % seed == 0 ? ""
                    : StringDecoder.decode("", 81), 1911))) {
                match = 1;
            }
        }
        // match stays -1 when a hash matches but the text does not, so such a key also ends in -1.
        switch (match) {
            case 0:
                return 1920;
            case 1:
                return thresholdFor(owner);
            case 2:
                return delayFor(owner);
            default:
                return -1;
        }
    }

    /**
     * Replaces rather than clears the object, so references obtained earlier from getSharedData
     * keep their old entries.
     */
    public static void resetShared() {
        sharedData = new JSONObject();
    }

    /**
     * Records into the static sharedData, not into settings; a failing put is ignored so the
     * calling getter still returns its value.
     */
    protected void putInt(String key, int value) {
        try {
            sharedData.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    protected void putString(String key, String value) {
        try {
            sharedData.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Returns the stored user name passed through cleaner.truncate with a limit of 20, or an empty
     * string when the key is absent or any step throws.
     */
    public String getText() {
        String username = "";
        try {
            int seed = StringDecoder.seed();
            if (hasKey(StringDecoder.decode(seed * 3 % seed == 0 ? ""
                    : TextLookup.decode(84, ""), -90))) {
                int keySeed = 1;
                JSONObject source;
                if (Integer.parseInt("") != 0) {
                    source = null;
                } else {
                    source = this.settings;
                    keySeed = StringDecoder.seed();
                }
                username = source.getString(StringDecoder.decode(
                        keySeed * 5 % keySeed != 0 ? StringDecoder.decode("", 40) : "", 57));
                username = this.cleaner.truncate(username, 20);
            }
        } catch (Exception e) {
        }
        return username;
    }

    /**
     * Reads a string and cuts it to at most limit characters: with limit 5, "abcdefg" gives
     * "abcde". An absent key returns defaultValue without recording it. When the read itself
     * fails, result is still defaultValue, and that value is both stored in sharedData and
     * returned.
     */
    protected String getTruncatedString(String key, int limit, String defaultValue) {
        String result = defaultValue;
        if (hasKey(key)) {
            try {
                result = this.settings.getString(key);
                if (result.length() > limit) {
                    return result.substring(0, limit);
                }
                return result;
            } catch (Exception ignored) {
                putString(key, defaultValue);
            }
        }
        return result;
    }

    /**
     * Bounded to 300..5500; when the key is absent, the resolveCode result for the profile is
     * returned as is, without bounding.
     */
    public int getTimeout() {
        TextToken owner;
        int keyCode;
        if (Integer.parseInt("") != 0) {
            owner = null;
            keyCode = 0;
        } else {
            owner = this.profile;
            keyCode = 91;
        }
        int seed = TextLookup.seed();
        String codeKey = TextLookup.decode(keyCode,
                seed * 4 % seed == 0 ? "" : TextLookup.decode(45, ""));
        int marker = Integer.parseInt("") != 0 ? 1 : resolveCode(codeKey, owner);
        int valueSeed;
        int valueKeyCode;
        if (Integer.parseInt("") != 0) {
            valueSeed = 1;
            valueKeyCode = 1;
        } else {
            valueSeed = TextLookup.seed();
            valueKeyCode = 473;
        }
        return getBoundedInt(TextLookup.decode(valueKeyCode,
                valueSeed * 4 % valueSeed == 0 ? "" : TextLookup.decode(100, "")),
                300, 5500, marker);
    }

    /**
     * Bounded to 0..100, with the same unbounded default rule as getTimeout.
     */
    public int getPercent() {
        TextToken owner;
        int keyCode;
        if (Integer.parseInt("") != 0) {
            owner = null;
            keyCode = 0;
        } else {
            owner = this.profile;
            keyCode = 741;
        }
        int seed = TextLookup.seed();
        String codeKey = TextLookup.decode(keyCode,
                seed * 2 % seed == 0 ? "" : TextLookup.decode(16, ""));
        int marker = Integer.parseInt("") != 0 ? 1 : resolveCode(codeKey, owner);
        int valueSeed;
        int factor;
        if (Integer.parseInt("") != 0) {
            valueSeed = 1;
            factor = 1;
        } else {
            valueSeed = TextLookup.seed();
            factor = 2;
        }
        return getBoundedInt(TextLookup.decode(-75,
                valueSeed * factor % valueSeed != 0 ? StringDecoder.decode("", 115) : ""), 0,
                100, marker);
    }

    /**
     * For a present key, the value is clamped to min..max, and if the cleaner reports a change,
     * the bounded value is also written to sharedData. For an absent key, defaultValue is returned
     * without bounding, so a -1 from resolveCode passes straight through. If reading or clamping
     * throws, result is still min: a stored "abc" for a 0..100 key returns 0 and writes 0 to
     * sharedData.
     */
    protected int getBoundedInt(String key, int min, int max, int defaultValue) {
        int result = min;
        try {
            if (hasKey(key)) {
                int value = this.settings.getInt(key);
                int bounded = this.cleaner.clamp(value, min, max);
                if (this.cleaner.wasAdjusted()) {
                    putInt(key, bounded);
                }
                result = bounded;
            } else {
                result = defaultValue;
            }
        } catch (Exception e) {
            putInt(key, result);
        }
        return result;
    }

    /**
     * Returns the stored label string, or an empty string when the key is absent or reading fails;
     * the constructor relies on this method not throwing.
     */
    public String getLabel() {
        try {
            int seed = StringDecoder.seed();
            if (hasKey(StringDecoder.decode(seed * 3 % seed == 0 ? ""
                    : StringDecoder.decode("", 38), 148))) {
                JSONObject source = this.settings;
                int keySeed = 1;
                int factor;
                int divisor;
                if (Integer.parseInt("") != 0) {
                    factor = 1;
                    divisor = 1;
                } else {
                    keySeed = StringDecoder.seed();
                    factor = 2;
                    divisor = keySeed;
                }
                return source.getString(StringDecoder.decode(keySeed * factor % divisor == 0 ? ""
                        : TextLookup.decode(110, ""), 6));
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Bounded to 0..4, with the same unbounded default rule as getTimeout.
     */
    public int getLevel() {
        TextToken owner;
        int seed;
        if (Integer.parseInt("") != 0) {
            owner = null;
            seed = 1;
        } else {
            owner = this.profile;
            seed = StringDecoder.seed();
        }
        String codeKey = seed * 3 % seed != 0 ? TextLookup.decode(52, "") : "";
        if (Integer.parseInt("") == 0) {
            codeKey = StringDecoder.decode(codeKey, 108);
        }
        int marker = resolveCode(codeKey, owner);
        int valueSeed = 1;
        int factor;
        int divisor;
        if (Integer.parseInt("") != 0) {
            factor = 1;
            divisor = 1;
        } else {
            valueSeed = StringDecoder.seed();
            factor = 2;
            divisor = valueSeed;
        }
        String valueKey = valueSeed * factor % divisor == 0 ? "" : StringDecoder.decode("", 17);
        return getBoundedInt(Integer.parseInt("") == 0 ? StringDecoder.decode(valueKey, 725)
                : valueKey, 0, 4, marker);
    }

    /**
     * Unlike getTruncatedString, applies no length limit; on a read failure the default is
     * returned and recorded in sharedData.
     */
    protected String getStringOr(String key, String defaultValue) {
        String result = defaultValue;
        try {
            if (hasKey(key)) {
                result = this.settings.getString(key);
            }
        } catch (Exception e) {
            putString(key, result);
        }
        return result;
    }

    /**
     * Each of these delegates to the profile token built in the constructor, so they reflect the
     * label as it was at that time.
     */
    public boolean profileStartsWithHeader() {
        return this.profile.startsWithHeader();
    }

    public boolean profileStartsWithEither() {
        return this.profile.startsWithEither();
    }

    public boolean profileStartsWithMarker() {
        return this.profile.startsWithMarker();
    }

    public boolean profileStartsWithEitherAlt() {
        return this.profile.startsWithEitherAlt();
    }

    public boolean profileStartsWithCode() {
        return this.profile.startsWithCode();
    }

    public boolean profileStartsWithLabel() {
        return this.profile.startsWithLabel();
    }

    public boolean profileStartsWithSlot() {
        return this.profile.startsWithSlot();
    }

    public boolean profileStartsWithGroup() {
        return this.profile.startsWithGroup();
    }

    public boolean profileStartsWithPart() {
        return this.profile.startsWithPart();
    }

    /**
     * Checks settings only; values written to sharedData are not seen here.
     */
    protected boolean hasKey(String key) {
        return this.settings.has(key);
    }
}
