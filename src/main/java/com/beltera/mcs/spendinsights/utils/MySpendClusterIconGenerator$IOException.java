/*
 * Unchecked exception type with an empty body and only the default constructor.
 */
package com.beltera.mcs.spendinsights.utils;

public class MySpendClusterIconGenerator$IOException extends RuntimeException {
}
