/*
 * An unchecked exception type that adds no members to RuntimeException.
 */
package com.beltera.mcs.views.transaction;

public class TransactionAlertComparator$NullPointerException extends RuntimeException {
}
