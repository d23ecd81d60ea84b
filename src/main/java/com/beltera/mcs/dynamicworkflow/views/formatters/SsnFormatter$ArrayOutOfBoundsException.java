/*
 * An unchecked exception with no members, so its message and cause stay null.
 */
package com.beltera.mcs.dynamicworkflow.views.formatters;

public class SsnFormatter$ArrayOutOfBoundsException extends RuntimeException {
}
