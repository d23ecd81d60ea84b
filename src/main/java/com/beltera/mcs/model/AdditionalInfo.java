package com.beltera.mcs.model;

import j1.p_2;
import j1.w_2;

@p_2(ignoreUnknown = true)
public class AdditionalInfo {

    @w_2("APPLICATION_NAME")
    private String applicationName;

    @w_2("FI_CONTACT")
    private String FICONTACT;

    @w_2("FI_NAME")
    private String FINAME;

    /**
     * Application name.
     * @return applicationName
     */
    @w_2("APPLICATION_NAME")
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * FI contact.
     * @return FICONTACT
     */
    @w_2("FI_CONTACT")
    public String getFICONTACT() {
        return FICONTACT;
    }

    /**
     * FI name.
     * @return FINAME
     */
    @w_2("FI_NAME")
    public String getFINAME() {
        return FINAME;
    }

    @w_2("APPLICATION_NAME")
    public void setApplicationName(String applicationName) {
        try {
            this.applicationName = applicationName;
        } catch (AdditionalInfo$ArrayOutOfBoundsException e) {
            // ignored
        }
    }

    @w_2("FI_CONTACT")
    public void setFICONTACT(String FICONTACT) {
        try {
            this.FICONTACT = FICONTACT;
        } catch (AdditionalInfo$ArrayOutOfBoundsException e) {
            // ignored
        }
    }

    @w_2("FI_NAME")
    public void setFINAME(String FINAME) {
        try {
            this.FINAME = FINAME;
        } catch (AdditionalInfo$ArrayOutOfBoundsException e) {
            // ignored
        }
    }
}
