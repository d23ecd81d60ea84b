/*
 * Declares an unchecked exception type with no fields or methods.
 */
package com.beltera.mcs.views;

public class ContactUs$ArrayOutOfBoundsException extends RuntimeException {
}
