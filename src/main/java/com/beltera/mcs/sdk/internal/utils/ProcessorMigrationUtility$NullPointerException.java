/*
 * An unchecked exception type with no state, built without arguments.
 */
package com.beltera.mcs.sdk.internal.utils;

public class ProcessorMigrationUtility$NullPointerException extends RuntimeException {
}
