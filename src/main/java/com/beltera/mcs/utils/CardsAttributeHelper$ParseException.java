/*
 * Unchecked exception type that adds no fields or methods whatsoever.
 */
package com.beltera.mcs.utils;

public class CardsAttributeHelper$ParseException extends RuntimeException {
}
