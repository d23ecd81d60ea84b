/*
 * An unchecked exception with no fields; its only constructor takes no message.
 */
package com.beltera.mcs.sdk.exception;

public class CardAppNotInitializedException$NullPointerException extends RuntimeException {
}
