/*
 * Seven read-only day fields, each a two-dimensional String array. The class neither checks nor
 * parses the times, and a day that was never set is null rather than an empty array.
 */
package com.beltera.mcs.model.transactionenrichment;

/** A merchant's opening hours, day by day: each day a list of [opens, closes] times. */
public class MerchantHour implements java.io.Serializable {

    /**
     * The getters return the stored arrays themselves, so a caller that changes a returned array
     * changes this object.
     */
    private String[][] friday;
    private String[][] monday;
    private String[][] saturday;
    private String[][] sunday;
    private String[][] thursday;
    private String[][] tuesday;
    private String[][] wednesday;

    public String[][] getFriday() {
        return friday;
    }

    public String[][] getMonday() {
        return monday;
    }

    public String[][] getSaturday() {
        return saturday;
    }

    public String[][] getSunday() {
        return sunday;
    }

    public String[][] getThursday() {
        return thursday;
    }

    public String[][] getTuesday() {
        return tuesday;
    }

    public String[][] getWednesday() {
        return wednesday;
    }
}
