/*
 * An unchecked exception type declaring no fields, constructors or methods.
 */
package com.beltera.mcs.database;

public class TransactionAttributeProvider$IOException extends RuntimeException {
}
