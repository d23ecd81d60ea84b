/*
 * An unchecked exception with no fields; it carries no message.
 */
package com.beltera.mcs.spendinsights.adapter;

public class DigitalWalletListAdapter$ParseException extends RuntimeException {
}
