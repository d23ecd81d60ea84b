package com.lanteza.features.challenge.services.models;

import b8.c_2;
import java.io.Serializable;

/**
 * A phone the user can choose. getPhoneName reads the name field, the only field with a setter.
 */
public class PhoneNumber implements Serializable {
    @c_2("number")
    private String mNumber;

    @c_2("name")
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
