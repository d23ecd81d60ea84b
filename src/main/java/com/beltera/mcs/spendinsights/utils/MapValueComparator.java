/*
 * Orders objects that are Map<String,Object> by the Integer stored under one key, ascending or
 * descending as chosen at construction; compare casts both arguments and delegates to
 * compareByKey.
 */
package com.beltera.mcs.spendinsights.utils;

import java.util.Comparator;
import java.util.Map;

public class MapValueComparator implements Comparator<Object> {

    public MapValueComparator(String sortByAttrib, boolean asc) {
        this.key = sortByAttrib;
        this.ascending = asc;
    }

    private boolean ascending;
    private final String key;

    private int compareIntegers(Integer o1, Integer o2) {
        try {
            return o1.compareTo(o2);
        } catch (HashMapComparator$IOException e) {
            return 0;
        }
    }

    /**
     * If either map is null, the pair counts as equal.
     */
    public int compareByKey(Map<String, Object> m1, Map<String, Object> m2) {
        if ((m1 == null) || (m2 == null)) return 0;

        // The value under the key must be an Integer, or the cast fails.
        Integer i1 = (Integer) m1.get(key);
        Integer i2 = (Integer) m2.get(key);

        if (ascending) return compareIntegers(i1, i2);

        // Descending swaps the arguments: values 3 and 5 give compare(5,3) > 0, so 5 sorts before
        // 3.
        return compareIntegers(i2, i1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object o1, Object o2) {
        try {
            return compareByKey((Map<String, Object>)o1, (Map<String, Object>)o2);
        } catch (HashMapComparator$IOException e) {
            return 0;
        }
    }

}
