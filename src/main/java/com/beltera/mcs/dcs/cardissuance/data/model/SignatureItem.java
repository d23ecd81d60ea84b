/*
 * One document to sign, parsed by Jackson from the items list in SignatureResponse. It implements
 * Serializable, which its int and String fields allow.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** A document to sign: its id, text and the terms it refers to. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignatureItem implements Serializable {

    private int id;
    private String content;
    /**
     * Links the item to a terms entry by number. It is an int, so a missing termsId reads as 0, as
     * does a missing id.
     */
    private int termsId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTermsId() {
        return termsId;
    }

    public void setTermsId(int termsId) {
        this.termsId = termsId;
    }
}
