package com.beltera.mcs.location;

import b8.c_2;

import com.beltera.mcs.XorStringDecoder;

/**
 * Address and phone fields are public and can be read directly as well as through getters.
 */
public class PlaceDetail {

    @c_2("formatted_address")
    public String formattedAddress;

    private String id;

    private String name;

    private String reference;

    @c_2("formatted_phone_number")
    public String formattedPhoneNumber;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getFormattedPhoneNumber() {
        return formattedPhoneNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * Joins name, id and reference; a null field prints as "null".
     */
    @Override
    public String toString() {
        return name + XorStringDecoder.decode("dhf", 0xFFFFFFC4) + id + XorStringDecoder.decode("mco", 0x0000004D) + reference;
    }

}
