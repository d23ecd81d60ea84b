/*
 * Holds one alert type's settings as a mutable, serializable bean: labels, a code, flags for
 * mandatory, enabled and integration use, channel and category bitmaps, an optional
 * DynamicAttribute, and two view-state values (expanded and listPosition). Callers fill it through
 * the six-argument constructor or the setters, and read it back through the getters. equals and
 * hashCode use the same eight values and leave out categoryBitmap, expanded and listPosition. Two
 * instances that differ only in those three therefore count as equal and hash alike.
 */
package com.beltera.mcs.model;

import java.io.Serializable;
import java.util.Objects;

public class AlertType implements Serializable {

    private String displayLabel;
    private String description;
    private String alertTypeCode;
    private boolean mandatory;
    private boolean enabled;
    /**
     * The bitmap is stored and returned as a whole int, and no single bit is tested in this class.
     */
    private int channelBitmap;
    private boolean integrationBitmapEnabled;
    private int categoryBitmap;
    private DynamicAttribute dynamicAttribute;
    private boolean expanded;
    /**
     * Java serialization skips this transient field, so a deserialized copy reads 0 until
     * setListPosition is called.
     */
    private transient int listPosition;

    /**
     * Leaves the strings and dynamicAttribute null, the flags false and the bitmaps 0.
     */
    public AlertType() {}

    /**
     * Sets six fields. categoryBitmap and listPosition stay 0, integrationBitmapEnabled and
     * expanded stay false, and dynamicAttribute stays null.
     */
    public AlertType(String displayLabel, String description, String alertTypeCode, boolean mandatory,
                     boolean enabled, int channelBitmap) {

        this.displayLabel = displayLabel;
        this.description = description;
        this.alertTypeCode = alertTypeCode;
        this.mandatory = mandatory;
        this.enabled = enabled;
        this.channelBitmap = channelBitmap;
    }


    @Override
    public boolean equals(Object o) {
        try {
            // Returns true at once for the same reference. A null or a non-AlertType argument
            // fails instanceof and gives false. Fields are read through getters, so a subclass
            // that overrides a getter changes the comparison. Objects.equals treats two null
            // labels, codes or attributes as equal.
            return  this == o ||
                    o instanceof AlertType &&
                            this.isMandatory() == ((AlertType) o).isMandatory() &&
                            this.isEnabled() == ((AlertType) o).isEnabled() &&
                            Objects.equals(this.isIntegrationBitmapEnabled(), ((AlertType) o).isIntegrationBitmapEnabled()) &&
                            this.getChannelBitmap() == ((AlertType) o).getChannelBitmap() &&
                            Objects.equals(this.getDisplayLabel(), ((AlertType) o).getDisplayLabel()) &&
                            Objects.equals(this.getDescription(), ((AlertType) o).getDescription()) &&
                            Objects.equals(this.getAlertTypeCode(), ((AlertType) o).getAlertTypeCode()) &&
                            Objects.equals(this.getDynamicAttribute(), ((AlertType) o).getDynamicAttribute());
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return false;
        }
    }

    public String getAlertTypeCode() {
        return alertTypeCode;
    }

    public int getCategoryBitmap() {
        return categoryBitmap;
    }

    public int getChannelBitmap() {
        return channelBitmap;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayLabel() {
        return this.displayLabel;
    }

    public DynamicAttribute getDynamicAttribute() {
        return dynamicAttribute;
    }

    public int getListPosition() {
        return listPosition;
    }

    @Override
    public int hashCode() {
        // Hashes the same values that equals compares, so equal instances give equal hashes. For
        // example, two objects that differ only in categoryBitmap (1 versus 2) still hash alike.
        Object[] hashMe = new Object[9];
        hashMe[0]=getDisplayLabel();
        hashMe[1]=getDescription();
        hashMe[2]=getAlertTypeCode();
        hashMe[3]=this.isMandatory();
        hashMe[4]=this.isEnabled();
        hashMe[5]=this.isIntegrationBitmapEnabled();
        hashMe[6]=this.getChannelBitmap();
        hashMe[7]=this.getDynamicAttribute();
        hashMe[8]=null;
        return Objects.hash(hashMe);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isIntegrationBitmapEnabled() {
        return integrationBitmapEnabled;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setAlertTypeCode(String alertTypeCode) {
        try {
            this.alertTypeCode = alertTypeCode;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

    public void setCategoryBitmap(int categoryBitmap) {
        try {
            this.categoryBitmap = categoryBitmap;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

    /**
     * Any int is stored unmasked. Because channelBitmap takes part in equals and hashCode,
     * changing it while the object sits in a HashSet or a HashMap key leaves the entry under its
     * old hash.
     */
    public void setChannelBitmap(int channelBitmap) {
        try {
            this.channelBitmap = channelBitmap;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

    public void setDescription(String description) {
        try {
            this.description = description;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

    public void setDisplayLabel(String displayLabel) {
        try {
            this.displayLabel = displayLabel;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

    /**
     * Stores the reference as given, so later changes to that DynamicAttribute also change this
     * object's equals and hashCode results.
     */
    public void setDynamicAttribute(DynamicAttribute dynamicAttribute) {
        try {
            this.dynamicAttribute = dynamicAttribute;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

    public void setExpanded(boolean expanded) {
        try {
            this.expanded = expanded;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

    public void setIntegrationBitmapEnabled(boolean integrationBitmapEnabled) {
        try {
            this.integrationBitmapEnabled = integrationBitmapEnabled;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

    /**
     * Any int is accepted, including negative values. This value is not part of equality and is
     * not kept by serialization.
     */
    public void setListPosition(int _listPosition) {
        try {
            this.listPosition = _listPosition;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

    public void setMandatory(boolean mandatory) {
        try {
            this.mandatory = mandatory;
        } catch (AlertType$ArrayOutOfBoundsException e) {
            return;
        }
    }

}
