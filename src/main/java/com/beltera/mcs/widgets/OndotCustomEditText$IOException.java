/*
 * An unchecked exception type with no fields or methods.
 */
package com.beltera.mcs.widgets;

public class OndotCustomEditText$IOException extends RuntimeException {
}
