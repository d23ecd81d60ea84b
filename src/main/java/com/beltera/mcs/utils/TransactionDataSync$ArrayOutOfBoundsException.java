/*
 * An unchecked exception that adds no fields, constructors or methods.
 */
package com.beltera.mcs.utils;

public class TransactionDataSync$ArrayOutOfBoundsException extends RuntimeException {
}
