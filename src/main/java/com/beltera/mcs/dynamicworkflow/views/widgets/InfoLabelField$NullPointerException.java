/*
 * An unchecked exception with nothing beyond RuntimeException, built only without arguments.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

public class InfoLabelField$NullPointerException extends RuntimeException {
}
