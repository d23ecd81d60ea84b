/*
 * One travel-plan destination as a mutable record: ids and display names for country and state,
 * plus the plan's reference id. Each is set through its own setter, and an unset one reads as
 * null.
 */
package com.beltera.mcs.model.travelplan;

/** A destination (country and state) of a travel plan. */
public class TravelPlanDestination implements java.io.Serializable {

    /**
     * Set and read independently of countryName; this class does not keep the id and the name in
     * step.
     */
    private String countryId;
    /**
     * Set independently of stateName; a destination without a state keeps both null.
     */
    private String stateId;
    private String stateName;
    private String travelPlanReferenceId;
    private String countryName;

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setCountryId(String value) {
        this.countryId = value;
    }

    public void setStateId(String value) {
        this.stateId = value;
    }

    public void setStateName(String value) {
        this.stateName = value;
    }

    public void setTravelPlanReferenceId(String value) {
        this.travelPlanReferenceId = value;
    }

    public void setCountryName(String value) {
        this.countryName = value;
    }
}
