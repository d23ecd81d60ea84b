/*
 * Declares an unchecked exception type with no members of its own.
 */
package com.beltera.mcs.views;

public class FindUsActivity$ArrayOutOfBoundsException extends RuntimeException {
}
