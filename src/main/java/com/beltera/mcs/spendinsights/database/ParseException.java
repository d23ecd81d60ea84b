/*
 * Unchecked, unlike the same-named java.text.ParseException; it adds no fields or constructors.
 */
package com.beltera.mcs.spendinsights.database;

public class ParseException extends RuntimeException {
}
