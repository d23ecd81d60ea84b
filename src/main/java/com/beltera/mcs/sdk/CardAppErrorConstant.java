/*
 * Maps an error code to fixed English text. Only 3, 5, 6 and 404 have their own message; every
 * other code gets a generic one with the code in parentheses.
 */
package com.beltera.mcs.sdk;

/** The message of a {@link CardAppError} that comes without one. */
final class CardAppErrorConstant {

    private CardAppErrorConstant() {
    }

    static String getDefaultMessage(int errorCode) {
        switch (errorCode) {
            case 3:
                return "The card services could not reach the server.";
            case 5:
                return "The account is locked.";
            case 6:
                return "The account is pending.";
            case 404:
                return "The card services are not enabled.";
            default:
                // For example, code 7 gives "The card services failed (7)."
                return "The card services failed (" + errorCode + ").";
        }
    }
}
