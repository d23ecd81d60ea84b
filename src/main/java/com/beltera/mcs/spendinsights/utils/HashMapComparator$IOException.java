/*
 * Unchecked exception with nothing of its own beyond RuntimeException's defaults.
 */
package com.beltera.mcs.spendinsights.utils;

public class HashMapComparator$IOException extends RuntimeException {
}
