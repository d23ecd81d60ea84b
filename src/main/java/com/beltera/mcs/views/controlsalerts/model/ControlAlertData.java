/*
 * An immutable, serializable value holding one card's control-alert bitmap, dynamic attribute
 * values, card summary, auth my-location flag and an int alert state. It travels inside fragment
 * arguments as a Serializable, so Java serialization needs its nested field types to be
 * serializable as well. equals and hashCode cover all five fields, so two instances built from the
 * same values compare equal.
 */
package com.beltera.mcs.views.controlsalerts.model;

import com.beltera.mcs.model.CardSummary;

import java.io.Serializable;
import java.util.Objects;

/**
 * The controls and alerts of one card: its bitmaps, dynamic attribute values, card summary, the
 * auth "my location" flag and the alert state (0 none, 1 on, 2 alternate).
 */
public class ControlAlertData implements Serializable {
    private final ControlAlertBitmap controlAlertBitmap;
    private final ControlAlertDynamicAttributeValue dynamicAttributeValue;
    private final CardSummary cardSummary;
    private final boolean authMyLocationEnabled;
    /**
     * Read only through isAlertStateNone and isAlertStateAlternate; with a value of 1, both return
     * false.
     */
    private final int alertState;

    public ControlAlertData(ControlAlertBitmap controlAlertBitmap, ControlAlertDynamicAttributeValue dynamicAttributeValue,
                            CardSummary cardSummary, boolean authMyLocationEnabled, int alertState) {
        this.controlAlertBitmap = controlAlertBitmap;
        this.dynamicAttributeValue = dynamicAttributeValue;
        this.cardSummary = cardSummary;
        this.authMyLocationEnabled = authMyLocationEnabled;
        this.alertState = alertState;
    }

    public ControlAlertBitmap getControlAlertBitmap() {
        return controlAlertBitmap;
    }

    public ControlAlertDynamicAttributeValue getDynamicAttributeValue() {
        return dynamicAttributeValue;
    }

    public CardSummary getCardSummary() {
        return cardSummary;
    }

    public boolean isAuthMyLocationEnabled() {
        return authMyLocationEnabled;
    }

    public boolean isAlertStateNone() {
        return alertState == 0;
    }

    public boolean isAlertStateAlternate() {
        return alertState == 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ControlAlertData)) return false;
        ControlAlertData that = (ControlAlertData) o;
        // Compares the primitives first, then the nested objects with Objects.equals, so two null
        // fields count as equal.
        return authMyLocationEnabled == that.authMyLocationEnabled && alertState == that.alertState
                && Objects.equals(controlAlertBitmap, that.controlAlertBitmap)
                && Objects.equals(dynamicAttributeValue, that.dynamicAttributeValue)
                && Objects.equals(cardSummary, that.cardSummary);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(controlAlertBitmap, dynamicAttributeValue, cardSummary, authMyLocationEnabled, alertState);
    }
}
