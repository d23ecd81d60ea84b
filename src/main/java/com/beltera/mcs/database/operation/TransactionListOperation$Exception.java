/*
 * Declares an unchecked exception that adds nothing to RuntimeException.
 */
package com.beltera.mcs.database.operation;

public class TransactionListOperation$Exception extends RuntimeException {
}
