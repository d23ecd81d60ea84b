/*
 * Holds one issued card parsed by Jackson from an InstantCardInfoResponse entry. It implements
 * Serializable, which its three String fields allow.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** A card issued at once: its type, number and image (Base64). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstantCardDetails implements Serializable {

    private String cardType;
    /**
     * The JSON field must be named crdNo, to match the getter and setter names.
     */
    private String crdNo;
    /**
     * Holds the encoded text as received; nothing here decodes it.
     */
    private String image;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCrdNo() {
        return crdNo;
    }

    public void setCrdNo(String crdNo) {
        this.crdNo = crdNo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
