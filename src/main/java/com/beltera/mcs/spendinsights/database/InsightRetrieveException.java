/*
 * Unchecked exception type that adds no fields, constructors or message of its own.
 */
package com.beltera.mcs.spendinsights.database;

public class InsightRetrieveException extends RuntimeException {
}
