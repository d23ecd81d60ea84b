/*
 * Holds two four-entry label arrays, primary and secondary, filled once in the static initializer
 * from decoded strings and handed out by the static getters. If a decode call throws the caught
 * exception, any array not yet assigned stays null, so callers may get null.
 */
package com.beltera.mcs.views.paymentpayoff.support;

import com.beltera.mcs.XorStringDecoder;

public class PayoffLabels {
    private static String[] primaryLabels = null;
    private static String[] secondaryLabels = null;
    static {
        try {
            primaryLabels = new String[]{
                    XorStringDecoder.decode("", -4),
                    XorStringDecoder.decode("", 1995),
                    XorStringDecoder.decode("", 24),
                    XorStringDecoder.decode("", 111)
            };
            secondaryLabels = new String[]{
                    XorStringDecoder.decode("", 5),
                    XorStringDecoder.decode("", 627),
                    XorStringDecoder.decode("", -2),
                    XorStringDecoder.decode("", 385)
            };
        } catch (PayoffConstants$Exception e){
        }
    }
    /**
     * Returns the shared static array itself, so an element a caller changes is seen by every
     * later caller.
     */
    public static String[] getSecondaryLabels() {
        return secondaryLabels;
    }
    public static String[] getPrimaryLabels() {
        return primaryLabels;
    }
}
