/*
 * Jackson data model holding three text values read from and written to a JSON object under the
 * keys APPLICATION_NAME, FI_CONTACT and FI_NAME. Each key is declared on the field, the getter and
 * the setter. Renaming a key therefore means changing all three annotations so they keep naming
 * one property.
 */
package com.beltera.mcs.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in incoming JSON are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdditionalInfo {

    /**
     * The annotated key, not the Java field name, sets the JSON name, so the field can be renamed
     * without changing the JSON.
     */
    @JsonProperty("APPLICATION_NAME")
    private String applicationName;

    @JsonProperty("FI_CONTACT")
    private String FICONTACT;

    @JsonProperty("FI_NAME")
    private String FINAME;

    /**
     * Application name.
     * @return applicationName
     */
    @JsonProperty("APPLICATION_NAME")
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * FI contact.
     * @return FICONTACT
     */
    @JsonProperty("FI_CONTACT")
    public String getFICONTACT() {
        return FICONTACT;
    }

    /**
     * FI name.
     * @return FINAME
     */
    @JsonProperty("FI_NAME")
    public String getFINAME() {
        return FINAME;
    }

    @JsonProperty("APPLICATION_NAME")
    public void setApplicationName(String applicationName) {
        try {
            this.applicationName = applicationName;
        } catch (AdditionalInfo$ArrayOutOfBoundsException e) {
            // ignored
        }
    }

    @JsonProperty("FI_CONTACT")
    public void setFICONTACT(String FICONTACT) {
        try {
            this.FICONTACT = FICONTACT;
        } catch (AdditionalInfo$ArrayOutOfBoundsException e) {
            // ignored
        }
    }

    @JsonProperty("FI_NAME")
    public void setFINAME(String FINAME) {
        try {
            this.FINAME = FINAME;
        } catch (AdditionalInfo$ArrayOutOfBoundsException e) {
            // ignored
        }
    }
}
