package com.beltera.mcs.model.pushprovisioning;

/** The opaque payment card data that a wallet gets to add a card. */
public class OPCResponse {

    private String opc;

    public String getOpc() {
        return opc;
    }
}
