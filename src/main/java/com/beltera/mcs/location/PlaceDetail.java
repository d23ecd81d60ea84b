/*
 * Gson-mapped details of one place. The formatted address and phone number come from snake_case
 * JSON keys, while name, identifier and reference match by field name.
 */
package com.beltera.mcs.location;

import com.google.gson.annotations.SerializedName;

import com.beltera.mcs.XorStringDecoder;

public class PlaceDetail {

    @SerializedName("formatted_address")
    public String formattedAddress;

    private String id;

    private String name;

    private String reference;

    @SerializedName("formatted_phone_number")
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

    @Override
    public String toString() {
        // Joins name, id and reference with two fixed encoded separators; any null field appears
        // as the text null in the result.
        return name + XorStringDecoder.decode("dhf", 0xFFFFFFC4) + id + XorStringDecoder.decode("mco", 0x0000004D) + reference;
    }

}
