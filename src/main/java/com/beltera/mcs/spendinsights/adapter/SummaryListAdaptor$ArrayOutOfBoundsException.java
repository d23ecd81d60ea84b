/*
 * An unchecked exception type with no state and no message.
 */
package com.beltera.mcs.spendinsights.adapter;

public class SummaryListAdaptor$ArrayOutOfBoundsException extends RuntimeException {
}
