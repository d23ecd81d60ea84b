/*
 * An unchecked exception type that declares no members of its own.
 */
package com.beltera.mcs.views.transaction;

public class TransactionListDataParseTask$ParseException extends RuntimeException {
}
