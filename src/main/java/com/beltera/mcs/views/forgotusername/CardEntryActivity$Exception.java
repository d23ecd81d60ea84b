/*
 * An unchecked exception type with no fields and no constructors of its own.
 */
package com.beltera.mcs.views.forgotusername;

public class CardEntryActivity$Exception extends RuntimeException {
}
