/*
 * An unchecked exception that declares no members; instances carry no message and no cause.
 */
package com.beltera.mcs.dynamicworkflow.views.formatters;

public class CardNumberFormatter$IOException extends RuntimeException {
}
