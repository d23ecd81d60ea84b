/*
 * An unchecked exception type declaring no fields, constructors or methods.
 */
package com.beltera.mcs.database.operation;

public class PaymentPortfolioOperation$NullPointerException extends RuntimeException {
}
