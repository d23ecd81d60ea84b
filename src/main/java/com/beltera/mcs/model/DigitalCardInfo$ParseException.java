/*
 * An unchecked exception with no fields, and only the default constructor.
 */
package com.beltera.mcs.model;

public class DigitalCardInfo$ParseException extends RuntimeException {
}
