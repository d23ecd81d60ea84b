/*
 * Orders maps by the integer value stored under one key, in ascending or descending order. compare
 * casts its raw arguments to maps and hands them to compareByKey.
 */
package com.beltera.mcs.views.transaction;

import java.util.Comparator;
import java.util.Map;

class MapKeyComparator implements Comparator {

    private final String key;
    private boolean ascending;

    public MapKeyComparator(String key, boolean ascending) {
        this.key = key;
        this.ascending = ascending;
    }

    public int compareByKey(Map<String, Object> map1, Map<String, Object> map2) {
        Integer value1;
        Integer value2;

        if (map1 == null || map2 == null) {
            return 0;
        }
        // A value whose text contains a dot is parsed as a double and truncated toward zero, so
        // 3.9 becomes 3 and ties with an Integer 3. Any other value must already be an Integer
        // object.
        if (map1.get(key).toString().contains(".")) {
            value1 = (int) Double.parseDouble(map1.get(key).toString());
        } else {
            value1 = (Integer) map1.get(key);
        }

        if (map2.get(key).toString().contains(".")) {
            value2 = (int) Double.parseDouble(map2.get(key).toString());
        } else {
            value2 = (Integer) map2.get(key);
        }

        // Descending order swaps the operands instead of negating the result.
        return ascending == true ? value1.compareTo(value2) : value2.compareTo(value1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        try {
            return compareByKey((Map<String, Object>) o1, (Map<String, Object>) o2);
        } catch (TransactionAlertComparator$NullPointerException e) {
            return 0;
        }
    }
}
