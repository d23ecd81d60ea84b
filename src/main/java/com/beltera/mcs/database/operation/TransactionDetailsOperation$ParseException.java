/*
 * Declares an unchecked exception with no fields or constructors of its own.
 */
package com.beltera.mcs.database.operation;

public class TransactionDetailsOperation$ParseException extends RuntimeException {
}
