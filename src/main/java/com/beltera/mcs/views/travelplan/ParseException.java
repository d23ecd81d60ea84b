/*
 * An unchecked exception type with no members of its own.
 */
package com.beltera.mcs.views.travelplan;

public class ParseException extends RuntimeException {
}
