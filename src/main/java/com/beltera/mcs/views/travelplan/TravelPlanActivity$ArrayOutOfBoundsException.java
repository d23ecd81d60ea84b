/*
 * An empty RuntimeException subclass that adds no state or behaviour.
 */
package com.beltera.mcs.views.travelplan;

public class TravelPlanActivity$ArrayOutOfBoundsException extends RuntimeException {
}
