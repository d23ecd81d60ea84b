/*
 * Holds four centroids of one place, at city, postal code, state and country level, each as a
 * loose key-value map rather than typed coordinates. LocationClusterData extends it with an id.
 * Every field starts null and the setters store the maps given, so a level never set stays null.
 */
package com.beltera.mcs.spendinsights.model;

import java.util.Map;

/** The centroids of the place where a transaction was made. */
public class LocationCentroid {

    /**
     * The keys and value types of these maps are not fixed by this class, so readers have to check
     * each entry's type.
     */
    private Map<String, Object> cityCentroid;
    private Map<String, Object> postalCodeCentroid;
    private Map<String, Object> stateCentroid;
    private Map<String, Object> countryCentroid;

    public Map<String, Object> getCityCentroid() {
        return cityCentroid;
    }

    public void setCityCentroid(Map<String, Object> cityCentroid) {
        this.cityCentroid = cityCentroid;
    }

    public Map<String, Object> getPostalCodeCentroid() {
        return postalCodeCentroid;
    }

    public void setPostalCodeCentroid(Map<String, Object> postalCodeCentroid) {
        this.postalCodeCentroid = postalCodeCentroid;
    }

    public Map<String, Object> getStateCentroid() {
        return stateCentroid;
    }

    public void setStateCentroid(Map<String, Object> stateCentroid) {
        this.stateCentroid = stateCentroid;
    }

    public Map<String, Object> getCountryCentroid() {
        return countryCentroid;
    }

    public void setCountryCentroid(Map<String, Object> countryCentroid) {
        this.countryCentroid = countryCentroid;
    }
}
