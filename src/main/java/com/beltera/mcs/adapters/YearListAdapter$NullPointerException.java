/*
 * An unchecked exception type with no fields, constructors or message of its own.
 */
package com.beltera.mcs.adapters;

public class YearListAdapter$NullPointerException extends RuntimeException {
}
