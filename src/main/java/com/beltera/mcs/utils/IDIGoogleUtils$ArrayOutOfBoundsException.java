/*
 * Unchecked exception with nothing declared inside it beyond RuntimeException's members.
 */
package com.beltera.mcs.utils;

public class IDIGoogleUtils$ArrayOutOfBoundsException extends RuntimeException {
}
