/*
 * An unchecked exception with no constructors or members of its own.
 */
package com.beltera.mcs.views.transaction;

public class TransactionsPopupAdapter$IOException extends RuntimeException {
}
