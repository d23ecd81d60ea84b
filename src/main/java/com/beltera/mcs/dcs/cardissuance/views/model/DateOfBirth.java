package com.beltera.mcs.dcs.cardissuance.views.model;

/** A date of birth in the three parts that the verification request sends. */
public class DateOfBirth {

    private final String firstPart;
    private final String secondPart;
    private final String thirdPart;

    public DateOfBirth(String firstPart, String secondPart, String thirdPart) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;
    }

    public String getFirstPart() {
        return firstPart;
    }

    public String getSecondPart() {
        return secondPart;
    }

    public String getThirdPart() {
        return thirdPart;
    }
}
