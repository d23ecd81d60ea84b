package com.beltera.mcs.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class AlertCategory implements Serializable {

    /**
     * The display label.
     */
    private String displayLabel;

    /**
     * The description.
     */
    private String description;

    /**
     * The bit position.
     */
    private int bitPosition;

    /**
     * The enabled.
     */
    private boolean enabled;

    /**
     * The channel bitmap.
     */
    private int channelBitmap;

    /**
     * The alert type list.
     */
    private List<AlertType> alertTypeList;

    private boolean expanded;

    /**
     * Flag indicating if this alert category has any alert type with a
     *  dynamic attribute.
     */
    private boolean hasAlertTypeWithDynamicAttribute;

    private boolean hasNonMandatoryAlertTypes;

    /**
     * AlertCategory Constructor.
     */
    public AlertCategory() {
    }

    public AlertCategory(final String displayLabel, final String description, final int bitPosition,
                         final boolean enabled, final int channelBitmap, final List<AlertType> alertTypeList) {
        this.displayLabel = displayLabel;
        this.description = description;
        this.bitPosition = bitPosition;
        this.enabled = enabled;
        this.channelBitmap = channelBitmap;
        this.alertTypeList = alertTypeList;
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        try {
            if (!(o instanceof AlertCategory)) {
                return false;
            }

            AlertCategory that = (AlertCategory) o;
            return this.getBitPosition() == that.getBitPosition() && this.isEnabled() == that.isEnabled() && this.getChannelBitmap() == that.getChannelBitmap() && Objects.equals(this.getDisplayLabel(), that.getDisplayLabel()) && Objects.equals(this.getDescription(), that.getDescription()) && Objects.equals(this.getAlertTypeList(), that.getAlertTypeList());
        } catch (AlertCategory$NullPointerException e) {
            return false;
        }
    }

    /**
     * Gets the alert type list.
     *
     * @return the alert type list
     */
    public List<AlertType> getAlertTypeList() {
        return this.alertTypeList;
    }

    /**
     * Gets the bit position.
     *
     * @return the bit position
     */
    public int getBitPosition() {
        return this.bitPosition;
    }

    /**
     * Gets the channel bitmap.
     *
     * @return the channel bitmap
     */
    public int getChannelBitmap() {
        return this.channelBitmap;
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Gets the display label.
     *
     * @return the display label
     */
    public String getDisplayLabel() {
        return this.displayLabel;
    }

    public boolean hasAlertTypeWithDynamicAttribute() {
        return hasAlertTypeWithDynamicAttribute;
    }

    public boolean hasNonMandatoryAlertTypes() {
        return hasNonMandatoryAlertTypes;
    }

    @Override
    public int hashCode() {
        String zero = "0";
        AlertCategory self = null;
        char stage = 7;
        char firstIndex = 0;
        Object[] values = Integer.parseInt(zero) != 0 ? null : new Object[4];
        if (Integer.parseInt(zero) != 0) {
            stage = 11;
        }
        if (stage != 0) {
            self = this;
        } else {
            zero = "0";
            firstIndex = 1;
        }
        values[firstIndex] = Integer.valueOf(self.getBitPosition());
        int step = Integer.parseInt(zero) != 0 ? 1 : 8;
        int offset = 0;
        if (Integer.parseInt(zero) != 0) {
            offset = 7;
            stage = '\r';
        }
        int enabledIndex = 1;
        if (offset + step != 0) {
            step = stage == 0 ? 0 : 1;
            Boolean enabledValue = Boolean.valueOf(isEnabled());
            Object[] target = Integer.parseInt("0") != 0 ? null : values;
            if (step == 0) {
                enabledIndex = 0;
            }
            target[enabledIndex] = enabledValue;
        } else {
            step = offset + 13;
            values[0] = 0;
        }
        int channelIndex = Integer.parseInt("0") != 0 ? 1 : 2;
        if (Integer.parseInt("0") != 0) {
            offset = 4;
        }
        if (step + offset != 0) {
            Object channelValue = Integer.valueOf(getChannelBitmap());
            if (Integer.parseInt("0") != 0) {
                channelValue = null;
            }
            values[channelIndex] = channelValue;
        }
        values[Integer.parseInt("0") == 0 ? 3 : 1] = Integer.parseInt("0") == 0 ? getAlertTypeList() : null;
        return Objects.hash(values);
    }

    /**
     * Is enabled.
     *
     * @return the boolean
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Sets the alert type list.
     *
     * @param alertTypeList the alert type list
     */
    public void setAlertTypeList(final List<AlertType> alertTypeList) {
        try {
            this.alertTypeList = alertTypeList;
        } catch (AlertCategory$NullPointerException e) {
            // ignored
        }

    }

    /**
     * Sets the bit position.
     *
     * @param bitPosition the bit position
     */
    public void setBitPosition(final int bitPosition) {
        try {
            this.bitPosition = bitPosition;
        } catch (AlertCategory$NullPointerException e) {
            // ignored
        }

    }

    /**
     * Sets the channel bitmap.
     *
     * @param channelBitmap the channel bitmap
     */
    public void setChannelBitmap(final int channelBitmap) {
        try {
            this.channelBitmap = channelBitmap;
        } catch (AlertCategory$NullPointerException e) {
            // ignored
        }

    }

    /**
     * Sets the description.
     *
     * @param description the description
     */
    public void setDescription(final String description) {
        try {
            this.description = description;
        } catch (AlertCategory$NullPointerException e) {
            // ignored
        }

    }

    /**
     * Sets the display label.
     *
     * @param displayLabel the display label
     */
    public void setDisplayLabel(final String displayLabel) {
        try {
            this.displayLabel = displayLabel;
        } catch (AlertCategory$NullPointerException e) {
            // ignored
        }

    }

    /**
     * Sets the enabled.
     *
     * @param enabled the enabled
     */
    public void setEnabled(final boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (AlertCategory$NullPointerException e) {
            // ignored
        }

    }

    public void setExpanded(boolean expanded) {
        try {
            this.expanded = expanded;
        } catch (AlertCategory$NullPointerException e) {
            // ignored
        }
    }

    /**
     * Setter for the flag telling whether an alert type has a dynamic attribute.
     *
     * @param hasAlertTypeWithDynamicAttribute whether an alert type has a dynamic attribute
     */
    public void setHasAlertTypeWithDynamicAttribute(final boolean hasAlertTypeWithDynamicAttribute) {
        try {
            this.hasAlertTypeWithDynamicAttribute = hasAlertTypeWithDynamicAttribute;
        } catch (AlertCategory$NullPointerException e) {
            // ignored
        }
    }

    /**
     * Setter for hasNonMandatoryAlertTypes.
     *
     * @param hasNonMandatoryAlertTypes the has non mandatory alert types
     */
    public void setHasNonMandatoryAlertTypes(final boolean hasNonMandatoryAlertTypes) {
        try {
            this.hasNonMandatoryAlertTypes = hasNonMandatoryAlertTypes;
        } catch (AlertCategory$NullPointerException e) {
            // ignored
        }
    }

}
