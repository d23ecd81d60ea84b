/*
 * An unchecked exception type that adds nothing to its parent class.
 */
package com.beltera.mcs.views.transaction;

public class TransactionRepository$NullPointerException extends RuntimeException {
}
