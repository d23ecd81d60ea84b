/*
 * An unchecked exception type declaring no fields, constructors or methods.
 */
package com.beltera.mcs.database.operation;

public class OndotDatabaseAsync$IOException extends RuntimeException {
}
