/*
 * An unchecked exception; only the implicit constructor exists, so it carries no message or cause.
 */
package com.beltera.mcs.widgets;

public class CustomEditTextWithDrawable$NullPointerException extends RuntimeException {
}
