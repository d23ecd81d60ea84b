/*
 * Unchecked exception with only the default constructor and no fields.
 */
package com.beltera.mcs.views.reportloststolen.lostcardstatus;

public class LostCardStatus$IOException extends RuntimeException {
}
