/*
 * Holds one scanned card's number and expiry in final fields. DyScanView builds it with a 1-based
 * month and the full calendar year.
 */
package com.torrator.android.dyscan;

/** A card read by the scanner: its number and expiry. */
public final class CreditCard {
    private final String cardNumber;
    private final int expiryMonth;
    private final int expiryYear;

    public CreditCard(String cardNumber, int expiryMonth, int expiryYear) {
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }
}
