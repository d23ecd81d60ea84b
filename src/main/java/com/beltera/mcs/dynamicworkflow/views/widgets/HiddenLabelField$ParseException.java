/*
 * An unchecked exception with only the implicit constructor, carrying neither a message nor a
 * cause.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

public class HiddenLabelField$ParseException extends RuntimeException {
}
