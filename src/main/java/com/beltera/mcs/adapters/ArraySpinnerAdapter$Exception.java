/*
 * An unchecked exception type that adds nothing to RuntimeException.
 */
package com.beltera.mcs.adapters;

public class ArraySpinnerAdapter$Exception extends RuntimeException {
}
