package com.beltera.mcs.model.pushprovisioning;

/** A push-provisioning payload: its type with the encoded wallet and card parts. */
public class PassThruFromApp {

    private final String type;

    private final String wallet;

    private final String cardData;

    public PassThruFromApp(String type, String wallet, String cardData) {
        this.type = type;
        this.wallet = wallet;
        this.cardData = cardData;
    }
}
