/*
 * An unchecked exception with only the implicit no-argument constructor; it carries no message or
 * cause.
 */
package com.beltera.mcs.dynamicworkflow.views.adapters;

public class PossibleValueSpinnerAdapter$Exception extends RuntimeException {
}
