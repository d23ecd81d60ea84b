/*
 * Unchecked exception with no members of its own at all.
 */
package com.beltera.mcs.utils;

public class CardsApiRetryManager$ParseException extends RuntimeException {
}
