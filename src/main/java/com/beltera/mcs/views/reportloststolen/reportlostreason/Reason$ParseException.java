/*
 * Unchecked exception with nothing declared beyond what RuntimeException provides.
 */
package com.beltera.mcs.views.reportloststolen.reportlostreason;

public class Reason$ParseException extends RuntimeException {
}
