package com.beltera.mcs.utils;

/**
 * An unchecked exception that adds no fields, constructors or methods.
 */
public class StartActivityForResultWrapper$ArrayOutOfBoundsException extends RuntimeException {
}
