/*
 * Unchecked exception type with no fields, constructors or methods declared.
 */
package com.beltera.mcs.utils;

public class BaseWebViewClientInstance$ParseException extends RuntimeException {
}
