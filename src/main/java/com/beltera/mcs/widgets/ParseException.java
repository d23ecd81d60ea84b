/*
 * A RuntimeException subclass with no constructors or members of its own.
 */
package com.beltera.mcs.widgets;

public class ParseException extends RuntimeException {
}
