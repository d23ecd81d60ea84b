package com.beltera.mcs.database;

/**
 * An unchecked exception type declaring no fields, constructors or methods.
 */
public class DBProvider$NullPointerException extends RuntimeException {
}
