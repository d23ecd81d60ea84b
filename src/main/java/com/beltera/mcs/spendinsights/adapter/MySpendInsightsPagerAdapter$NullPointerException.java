/*
 * An empty unchecked exception type built only through its implicit constructor.
 */
package com.beltera.mcs.spendinsights.adapter;

public class MySpendInsightsPagerAdapter$NullPointerException extends RuntimeException {
}
