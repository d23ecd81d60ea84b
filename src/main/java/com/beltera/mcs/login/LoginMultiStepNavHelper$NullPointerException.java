/*
 * An unchecked exception with no fields, and only the default constructor.
 */
package com.beltera.mcs.login;

public class LoginMultiStepNavHelper$NullPointerException extends RuntimeException {
}
