/*
 * Unchecked exception type whose body adds no state or behaviour.
 */
package com.beltera.mcs.utils;

public class LocationHelper$ArrayOutOfBoundsException extends RuntimeException {
}
