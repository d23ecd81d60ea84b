/*
 * Declares an unchecked exception type with no members of its own.
 */
package com.beltera.mcs.logger;

public class MCSLogger$ParseException extends RuntimeException {
}
