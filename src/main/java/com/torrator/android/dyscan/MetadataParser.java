package com.torrator.android.dyscan;

import androidx.core.view.a1_2;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.StringDecoder;

/**
 * Line-based parser.
 *
 * A line matching the key pattern starts a section; the first group of the
 * value and extra patterns on following lines is stored under that key.
 * {@link #extractFields(HashMap)} then picks three values by key prefix.
 */
public final class MetadataParser {

    // Regex patterns — each is compiled once in the constructor
    public final Pattern keyPattern;

    public final Pattern valuePattern;

    public final Pattern extraPattern;

    // Resolved by extractFields
    public String nameValue  = null;
    public String typeValue  = null;
    public String otherValue = null;

    // Parsed line values (written as the lines are read)
    public String         currentKey = null;
    public final HashMap  valuesByKey = new HashMap<>();
    public final HashMap  indexByKey  = new HashMap<>();

    public MetadataParser() {
        int keySeed = StringDecoder.seed();
        keyPattern = Pattern.compile(
            StringDecoder.decode((keySeed * 2 % keySeed == 0 ? "" : StringDecoder.decode("", 63)), 795));
        int valueSeed = StringDecoder.seed();
        valuePattern = Pattern.compile(
            StringDecoder.decode((valueSeed * 5 % valueSeed == 0 ? "" : a1_2.b(87, "")), 1995));
        int extraSeed = StringDecoder.seed();
        extraPattern = Pattern.compile(
            StringDecoder.decode((extraSeed * 2 % extraSeed == 0 ? "" : StringDecoder.decode("", 40)), -87));
    }

    /**
     * Call for each line, then {@link #extractFields(HashMap)} to populate
     * the extracted-property vars.
     */
    public void parseLine(String line) {
        Matcher keyMatcher = keyPattern.matcher(line);
        if (keyMatcher.find()) {
            currentKey = keyMatcher.group(1);
            return;
        }
        if (currentKey != null) {
            Matcher valMatcher = valuePattern.matcher(line);
            if (valMatcher.find()) {
                valuesByKey.put(((Integer.parseInt("") != 0) ? null : currentKey), ((Integer.parseInt("") != 0) ? null
                        : valMatcher.group(1)));
            }
            Matcher idxMatcher = extraPattern.matcher(line);
            if (idxMatcher.find()) {
                indexByKey.put(((Integer.parseInt("") != 0) ? null : currentKey), ((Integer.parseInt("") != 0) ? null : idxMatcher.group(1)));
            }
        }
    }

    public void extractFields(HashMap map) {
        for (Object objKey : map.keySet()) {
            String key = ((Integer.parseInt("") != 0) ? null : ((String)objKey));
            int seed = StringDecoder.seed();
            if (key.startsWith(StringDecoder.decode((seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 88)), 5)) && nameValue == null) {
                nameValue = (String) map.get(key);
                continue;
            }
            seed = StringDecoder.seed();
            if (key.startsWith(StringDecoder.decode((seed * 4 % seed == 0 ? "" : a1_2.b(57, "")), 81)) && typeValue == null) {
                typeValue = (String) map.get(key);
                continue;
            }
            seed = StringDecoder.seed();
            boolean other = key.startsWith(StringDecoder.decode((seed * 5 % seed == 0 ? "" : a1_2.b(11, "")), 391));
            if (!other) {
                seed = StringDecoder.seed();
                other = key.startsWith(StringDecoder.decode((seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 31)), 31));
            }
            if (other && otherValue == null) {
                otherValue = (String) map.get(key);
            }
        }
    }

}
