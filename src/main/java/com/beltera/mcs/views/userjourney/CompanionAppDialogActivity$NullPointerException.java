/*
 * A RuntimeException subclass with no fields, constructors or methods.
 */
package com.beltera.mcs.views.userjourney;

public class CompanionAppDialogActivity$NullPointerException extends RuntimeException {
}
