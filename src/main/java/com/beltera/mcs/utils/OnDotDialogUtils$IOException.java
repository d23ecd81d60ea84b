/*
 * An unchecked exception that adds no fields, constructors or methods.
 */
package com.beltera.mcs.utils;

public class OnDotDialogUtils$IOException extends RuntimeException {
}
