/*
 * An unchecked exception that declares nothing beyond RuntimeException.
 */
package com.beltera.mcs.views.travelplan;

public class TravelPlanUtility$NullPointerException extends RuntimeException {
}
