/*
 * Holds one phone entry with a raw number, a formatted number and a type, mapped from JSON by
 * Gson. Equality and hashing use only phoneNumber. Two entries with the same number but a
 * different type or formatting therefore count as equal and collapse to one in a HashSet. toString
 * returns the formatted number.
 */
package com.beltera.mcs.model.multichannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PhoneData {

    @Expose @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose @SerializedName("phoneNumberFormatted")
    private String phoneNumberFormatted;

    @Expose @SerializedName("phoneType")
    private String phoneType;

    /**
     * Compares only phoneNumber, and Objects.equals treats two null numbers as equal. The exact
     * class check means an instance of a subclass is never equal to a PhoneData.
     */
    @Override
    public boolean equals(
            Object o
    ) {
        if (this == o) return true;
        try {
            if (o == null || getClass() != o.getClass()) return false;
            PhoneData phoneData = (PhoneData) o;
            return Objects.equals(phoneNumber, phoneData.phoneNumber);
        } catch (Exception e) {}
        return false;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberFormatted() {
        return phoneNumberFormatted;
    }

    public String getPhoneType() {
        return phoneType;
    }

    /**
     * Hashes the same single field that equals compares, so equal objects get equal hashes. If
     * phoneNumber changes after the object is put in a hash set or map, its hash changes and the
     * entry can no longer be found.
     */
    @Override
    public int hashCode() {
        return Objects.hash(phoneNumber);
    }

    public void setPhoneNumber(String phoneNumber) {
        try {
            this.phoneNumber = phoneNumber;
        } catch (Exception e) {}
    }

    public void setPhoneNumberFormatted(String phoneNumberFormatted) {
        try {
            this.phoneNumberFormatted = phoneNumberFormatted;
        } catch (Exception e) {}
    }

    public void setPhoneType(String phoneType) {
        try {
            this.phoneType = phoneType;
        } catch (Exception e) {}
    }

    /**
     * Returns phoneNumberFormatted, which is null when that key was absent. String concatenation
     * then shows "null", and a caller that uses the result directly gets null.
     */
    @Override
    public String toString() {
        return phoneNumberFormatted;
    }
}
