/*
 * Built for each travel plan row; the constructor keeps none of its arguments.
 */
package com.beltera.mcs.views.travelplan;

public class TravelPlanEntry {

  public TravelPlanEntry(String id, String date, String country, boolean canDelete) {
  }
}
