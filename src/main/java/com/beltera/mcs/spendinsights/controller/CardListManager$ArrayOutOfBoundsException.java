/*
 * An unchecked exception with no fields or methods.
 */
package com.beltera.mcs.spendinsights.controller;

public class CardListManager$ArrayOutOfBoundsException extends RuntimeException {
}
