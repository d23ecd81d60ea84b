/*
 * A RuntimeException subclass with no added fields or methods.
 */
package com.beltera.mcs.views.transaction;

public class TransactionPagerAdapter$ParseException extends RuntimeException {
}
