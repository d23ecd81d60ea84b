/*
 * An empty unchecked exception that relies entirely on RuntimeException.
 */
package com.beltera.mcs.views.transaction;

public class TransactionTypePagerAdapter$ArrayOutOfBoundsException extends RuntimeException {
}
