/*
 * An unchecked exception that declares no members; callers need not catch or declare it.
 */
package com.beltera.mcs.dynamicworkflow.views.adapters;

public class PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException extends RuntimeException {
}
