/*
 * Checks MapFieldComparator on maps that each hold a name, an order and an id: records sort by
 * order and, when orders tie, by id, whether the order is a numeric string or an Integer.
 */
package com.beltera.mcs.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RecordListUtilsTest {

    private static Map<String, Object> record(String name, Object order, Object id) {
        Map<String, Object> record = new HashMap<>();
        record.put("name", name);
        record.put("order", order);
        record.put("id", id);
        return record;
    }

    /**
     * Sorts a copy of the records with "order" as the first field and "id" as the second, and
     * returns just their names in sorted order.
     */
    private static List<Object> sortedNames(Map<String, Object>... records) {
        List<Object> list = new ArrayList<>(Arrays.asList(records));
        list.sort(new RecordListUtils.MapFieldComparator("order", "id", true));
        List<Object> names = new ArrayList<>();
        for (Object record : list) {
            names.add(((Map<?, ?>) record).get("name"));
        }
        return names;
    }

    @Test
    public void recordsWithTheirOrderAsTextAreSortedByItThenByTheSecondField() {
        // Orders "3", "1" and "2" give a, b, c, and all the ids tie at "1".
        assertEquals(Arrays.asList("a", "b", "c"),
                sortedNames(record("c", "3", "1"), record("a", "1", "1"), record("b", "2", "1")));
        // All orders are "1", so the ids "2", "5" and "7" decide the order.
        assertEquals(Arrays.asList("a", "b", "c"),
                sortedNames(record("c", "1", "7"), record("b", "1", "5"), record("a", "1", "2")));
        // Integer orders that all equal 1 tie the same way, and the ids decide again.
        assertEquals(Arrays.asList("a", "b", "c"),
                sortedNames(record("c", 1, "7"), record("b", 1, "5"), record("a", 1, "2")));
    }
}
