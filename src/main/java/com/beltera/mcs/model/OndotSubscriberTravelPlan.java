/*
 * A serializable travel plan filled field by field through setters. The start and end dates,
 * status and ids are text, and the destinations are a list. The destinations list is stored and
 * returned by reference, so changing the list that was passed in or got back changes the plan too.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.model.travelplan.TravelPlanDestination;
import java.util.ArrayList;

/** A travel plan of the subscriber: dates, destinations and contact number. */
public class OndotSubscriberTravelPlan implements java.io.Serializable {

    private String cardId;
    private String contactPhonenumber;
    /**
     * Null until setDestinations is called, so callers of getDestinations must handle null as well
     * as an empty list.
     */
    private ArrayList<TravelPlanDestination> destinations;
    private String endDate;
    private String messageCode;
    private String preferenceType;
    /**
     * Both dates are plain strings, and no order between start and end is checked in this class.
     */
    private String startDate;
    private String status;
    private String travelPlanId;
    private String countryCode;
    private String countryId;
    private String countryName;

    public String getContactPhonenumber() {
        return contactPhonenumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public ArrayList<TravelPlanDestination> getDestinations() {
        return destinations;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTravelPlanId() {
        return travelPlanId;
    }

    public void setCardId(String value) {
        this.cardId = value;
    }

    public void setContactPhonenumber(String value) {
        this.contactPhonenumber = value;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setDestinations(ArrayList<TravelPlanDestination> value) {
        this.destinations = value;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public void setMessageCode(String value) {
        this.messageCode = value;
    }

    public void setPreferenceType(String value) {
        this.preferenceType = value;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public void setTravelPlanId(String value) {
        this.travelPlanId = value;
    }

    public void setCountryId(String value) {
        this.countryId = value;
    }

    public void setCountryName(String value) {
        this.countryName = value;
    }
}
