/*
 * Unchecked exception that adds no members to RuntimeException.
 */
package com.beltera.mcs.views.reportloststolen.lostcardstatus;

public class LostCardStatusController$IOException extends RuntimeException {
}
