/*
 * An unchecked exception with nothing of its own, built only by the implicit no-argument
 * constructor.
 */
package com.beltera.mcs.dynamicworkflow.views.formatters;

public class ExpiryDateFormatter$IOException extends RuntimeException {
}
