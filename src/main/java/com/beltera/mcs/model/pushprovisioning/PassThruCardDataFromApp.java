package com.beltera.mcs.model.pushprovisioning;

/** The card part of a push-provisioning payload: its network, last four digits and name. */
public class PassThruCardDataFromApp {

    private final String network;

    private final String lastFourOfPAN;

    private final String nameOnCard;

    public PassThruCardDataFromApp(String network, String lastFourOfPAN, String nameOnCard) {
        this.network = network;
        this.lastFourOfPAN = lastFourOfPAN;
        this.nameOnCard = nameOnCard;
    }
}
