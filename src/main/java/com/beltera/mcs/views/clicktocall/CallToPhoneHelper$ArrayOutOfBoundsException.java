/*
 * Extends RuntimeException directly; it declares no fields, constructors or methods.
 */
package com.beltera.mcs.views.clicktocall;

public class CallToPhoneHelper$ArrayOutOfBoundsException extends RuntimeException {
}
