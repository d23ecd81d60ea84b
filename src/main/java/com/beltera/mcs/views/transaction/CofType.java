package com.beltera.mcs.views.transaction;

/**
 * How a merchant keeps the card: not at all, on file, or for a recurring payment.
 */
public enum CofType {
    NONE, CARD_ON_FILE, RECURRING_PAYMENT;

    // The type named by the server's value, NONE when there is none
    public static CofType fromValue(String value) {
        for (CofType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return NONE;
    }
}
