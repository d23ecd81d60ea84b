/*
 * An unchecked exception with no members of its own.
 */
package com.beltera.mcs.widgets;

public class EditTextSuggestedValuesAsPopupException extends RuntimeException {
}
