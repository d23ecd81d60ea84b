/*
 * An unchecked exception type that adds nothing to RuntimeException.
 */
package com.beltera.mcs.widgets;

public class PasswordEditTextNumeric$ParseException extends RuntimeException {
}
