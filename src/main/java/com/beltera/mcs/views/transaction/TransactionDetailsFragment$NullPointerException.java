/*
 * An empty unchecked exception with nothing beyond RuntimeException.
 */
package com.beltera.mcs.views.transaction;

public class TransactionDetailsFragment$NullPointerException extends RuntimeException {
}
