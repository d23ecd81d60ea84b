/*
 * An unchecked exception type that adds no fields, constructors or methods.
 */
package com.beltera.mcs.sdk;

public class CardAppDeviceConfiguration$ArrayOutOfBoundsException extends RuntimeException {
}
