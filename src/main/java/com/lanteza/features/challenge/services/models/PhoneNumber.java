/*
 * One phone number option and its name, filled by Gson; only the name can be overwritten after
 * parsing, through setPhoneName.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PhoneNumber implements Serializable {
    @SerializedName("number")
    private String mNumber;

    @SerializedName("name")
    private String mName;

    public String getNumber() {
        return mNumber;
    }

    public String getPhoneName() {
        return mName;
    }

    public void setPhoneName(String phoneName) {
        this.mName = phoneName;
    }
}
