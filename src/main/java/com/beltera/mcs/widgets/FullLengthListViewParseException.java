/*
 * An empty RuntimeException subclass that adds no state or behaviour.
 */
package com.beltera.mcs.widgets;

public class FullLengthListViewParseException extends RuntimeException {
}
