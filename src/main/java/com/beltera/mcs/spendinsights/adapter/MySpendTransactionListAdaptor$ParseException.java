/*
 * An unchecked exception with no members of its own.
 */
package com.beltera.mcs.spendinsights.adapter;

public class MySpendTransactionListAdaptor$ParseException extends RuntimeException {
}
