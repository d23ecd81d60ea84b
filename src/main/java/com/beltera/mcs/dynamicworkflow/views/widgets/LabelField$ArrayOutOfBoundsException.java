/*
 * An unchecked exception that has no members of its own and takes no message or cause.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

public class LabelField$ArrayOutOfBoundsException extends RuntimeException {
}
