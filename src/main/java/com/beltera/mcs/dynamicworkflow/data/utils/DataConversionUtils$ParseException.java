/*
 * An unchecked exception type that adds nothing to what RuntimeException provides.
 */
package com.beltera.mcs.dynamicworkflow.data.utils;

public class DataConversionUtils$ParseException extends RuntimeException {
}
