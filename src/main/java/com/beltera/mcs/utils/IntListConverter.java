/*
 * Unboxes a list of Integer into an int array of the same length and order.
 */
package com.beltera.mcs.utils;

import java.util.List;

public final class IntListConverter {

    public static int[] toIntArray(final List<Integer> intList) {
        int size = intList.size();
        int[] intArray = new int[size];
        Integer[] wrappers = intList.toArray(new Integer[size]);
        for (int i = 0; i < size; i++) {
            // A null element throws NullPointerException here during unboxing.
            intArray[i] = wrappers[i];
        }
        return intArray;
    }

}
