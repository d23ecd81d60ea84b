/*
 * Turns a map of loosely typed values into a serializable status object that holds an access code,
 * an amount, a maximum amount, a maximum life span and an enrollment flag. The static create
 * method is the entry point. For each field it tests the map with a key returned by
 * XorIntKeyStringDecoder.decode, reads the value with a second decode call, casts it and passes it
 * to the matching setter. Fields whose key is absent keep their Java defaults, and the getters
 * then expose the filled object.
 */
package com.beltera.mcs.model.cfc;

import com.beltera.mcs.XorIntKeyStringDecoder;

import java.io.Serializable;
import java.util.Map;

public class CardFreeCashStatus implements Serializable {

    public static final String KEY_ACCESS_CODE = "";
    public static final String KEY_AMOUNT = "";
    public static final String KEY_IS_USER_ENROLLED = "";
    public static final String KEY_MAX_AMOUNT = "";
    public static final String KEY_MAX_LIFE_SPAN = "";

    private String accessCode;
    private double amount;
    private boolean isUserEnrolled;
    private double maxAmount;
    private int maxLifeSpan;

    /**
     * Returns null for a null map instead of an empty object, so callers must check the result.
     * Each field loads on its own: a missing key leaves that field at null, 0.0, 0 or false, and
     * the other fields still load. A present value of the wrong boxed type throws
     * ClassCastException out of this method. A null value throws NullPointerException when it is
     * unboxed.
     */
    public static CardFreeCashStatus create(
            Map<String, Object> objectMap
    ) {
        if (objectMap == null) {
            return null;
        }

        // Create the CardFreeCashStatus object.
        CardFreeCashStatus retCardFerrCashStatus = new CardFreeCashStatus();

        // Retrieve the isUserEnrolled state.
        if (objectMap.containsKey(XorIntKeyStringDecoder.decode(55, ""))) {
            // The cast to boolean unboxes through Boolean, so the stored value must be a Boolean
            // object; a String such as "true" fails the cast.
            boolean isUserEnrolled =
                    (boolean)objectMap.get(XorIntKeyStringDecoder.decode(-75, ""));
            retCardFerrCashStatus.setUserEnrolled(isUserEnrolled);
        }

        // Retrieve the accessCode.
        if (objectMap.containsKey(XorIntKeyStringDecoder.decode(1197, ""))) {
            String accessCode =
                    (String)objectMap.get(XorIntKeyStringDecoder.decode(1375, ""));
            retCardFerrCashStatus.setAccessCode(accessCode);
        }

        // Retrieve the amount.
        if (objectMap.containsKey(XorIntKeyStringDecoder.decode(4, ""))) {
            // Casting an Object to double requires a Double. A map holding Integer 50 instead of
            // Double 50.0 throws ClassCastException here, and the maxAmount read below follows the
            // same rule.
            double amount =
                    (double)objectMap.get(XorIntKeyStringDecoder.decode(3, ""));
            retCardFerrCashStatus.setAmount(amount);
        }

        // Retrieve the maxAmount.
        if (objectMap.containsKey(XorIntKeyStringDecoder.decode(103, ""))) {
            double maxAmount =
                    (double)objectMap.get(XorIntKeyStringDecoder.decode(105, ""));
            retCardFerrCashStatus.setMaxAmount(maxAmount);
        }

        // Retrieve the maxLifeSpan.
        if (objectMap.containsKey(XorIntKeyStringDecoder.decode(-18, ""))) {
            // The int cast accepts only an Integer; a Long or Double value here throws
            // ClassCastException.
            int maxLifeSpan =
                    (int)objectMap.get(XorIntKeyStringDecoder.decode(-9, ""));
            retCardFerrCashStatus.setMaxLifeSpan(maxLifeSpan);
        }

        return retCardFerrCashStatus;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public double getAmount() {
        return amount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public int getMaxLifeSpan() {
        return maxLifeSpan;
    }

    public boolean isUserEnrolled() {
        return isUserEnrolled;
    }

    public void setAccessCode(String accessCode) {
        try {
            this.accessCode = accessCode;
        } catch (Exception e) {
        }
    }

    public void setAmount(double amount) {
        try {
            this.amount = amount;
        } catch (Exception e) {
        }
    }

    public void setMaxAmount(double maxAmount) {
        try {
            this.maxAmount = maxAmount;
        } catch (Exception e) {
        }
    }

    public void setMaxLifeSpan(int maxLifeSpan) {
        try {
            this.maxLifeSpan = maxLifeSpan;
        } catch (Exception e) {}
    }

    public void setUserEnrolled(boolean userEnrolled) {
        try {
            isUserEnrolled = userEnrolled;
        } catch (Exception e) {}
    }
}
