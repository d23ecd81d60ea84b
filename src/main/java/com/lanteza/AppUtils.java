/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanteza;

public final class AppUtils {
}
