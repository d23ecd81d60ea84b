/*
 * Holds a key string, a ControlsAlertsFragment.Type and its ControlAlertData as one value.
 * Equality and hashing cover all three fields, so two instances with matching content compare and
 * hash alike. There are no setters, so these fields keep the values given to the constructor.
 */
package com.beltera.mcs.views.controlsalerts.model;

import com.beltera.mcs.views.controlsalerts.ControlsAlertsFragment;

import java.util.Objects;

public class ControlAlertKey {
    private ControlAlertData data;
    private ControlsAlertsFragment.Type type;
    private String key;

    public ControlAlertKey(String key, ControlsAlertsFragment.Type type, ControlAlertData data) {
        this.key = key;
        this.type = type;
        this.data = data;
    }

    public ControlAlertData getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public ControlsAlertsFragment.Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ControlAlertKey)) return false;
        ControlAlertKey controlAlertKey = (ControlAlertKey) obj;
        // Key and data use Objects.equals, so two nulls match. Type is compared with ==, which
        // checks reference identity.
        return Objects.equals(getKey(), controlAlertKey.getKey()) && getType() == controlAlertKey.getType() && Objects.equals(getData(), controlAlertKey.getData());
    }

    @Override
    public int hashCode() {
        try {
            // Hashes the same three fields equals compares, so equal instances produce equal
            // hashes.
            return Objects.hash(getKey(), getType(), getData());
        } catch (Exception e) {
            return 0;
        }
    }
}
