/*
 * Declares an unchecked exception type with no members of its own.
 */
package com.beltera.mcs.http;

public class OndotAuthObject$ArrayOutOfBoundsException extends RuntimeException {
}
