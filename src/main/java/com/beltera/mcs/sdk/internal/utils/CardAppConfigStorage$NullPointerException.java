/*
 * An unchecked exception with no fields or methods of its own.
 */
package com.beltera.mcs.sdk.internal.utils;

public class CardAppConfigStorage$NullPointerException extends RuntimeException {
}
