/*
 * Holds the card number and expiry date strings that ScanCardLauncher reads from ScanActivity's
 * result extras and passes, through the delegate, to the registered ScanResultListener.
 */
package com.beltera.mcs.views.scancard;

public class ScannedCardResult {

    private String cardNumber;
    private String expiryDate;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        try {
            this.cardNumber = cardNumber;
        } catch (ScannedCardDetails$Exception exception) {
        }
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        try {
            this.expiryDate = expiryDate;
        } catch (ScannedCardDetails$Exception exception) {
        }
    }
}
