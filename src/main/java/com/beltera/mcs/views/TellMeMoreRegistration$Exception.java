/*
 * Declares an unchecked exception type that adds no fields or methods.
 */
package com.beltera.mcs.views;

public class TellMeMoreRegistration$Exception extends RuntimeException {
}
