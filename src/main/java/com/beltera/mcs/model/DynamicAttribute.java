/*
 * Holds one configurable attribute: identity, category, group, labels, type, list and detail
 * ordering, editability, nullability and a current value, plus a separate selected string and an
 * upper bound. Callers fill it through setters or by chaining the with methods, which change and
 * return the same instance. Equality and hashing cover a fixed set of eleven fields, so the object
 * behaves as a map key or set member only while those fields stay unchanged.
 */
package com.beltera.mcs.model;

import java.io.Serializable;
import java.util.Objects;

public class DynamicAttribute implements Serializable {
    /**
     * Fields without modifiers are package-private, so other classes in this package can read and
     * write them directly, without going through the accessors.
     */
    String categoryCode;

    String description;

    int detailDisplayOrder;

    String displayLabel;

    /**
     * selectedValue is a string kept apart from the Object value field, and neither equals nor
     * hashCode looks at it.
     */
    String selectedValue;

    int dynamicAttrId;

    boolean editable;

    String groupId;

    int listDisplayOrder;

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * maxValue starts at 5 for every new instance and, like selectedValue, takes no part in
     * equality or hashing.
     */
    private int maxValue = 5;
    boolean nullable;

    String type;

    Object value;

    public DynamicAttribute() { }

    /**
     * Sets only the id; the other ints stay 0, booleans false and references null, while maxValue
     * still gets 5.
     */
    public DynamicAttribute(int dynamicAttrId) {
        this.dynamicAttrId = dynamicAttrId;
    }

    /**
     * Two instances are equal when all eleven compared fields match; for example, the same id 7
     * with labels "A" and "B" gives false. The instanceof test lets a subclass instance compare
     * equal, and value is compared by its own equals, so arrays compare by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DynamicAttribute)) return false;
        DynamicAttribute dynamicAttribute = (DynamicAttribute) o;
        return getDynamicAttrId() == dynamicAttribute.getDynamicAttrId() && getListDisplayOrder() == dynamicAttribute.getListDisplayOrder() && getNullable() == dynamicAttribute.getNullable() && getDetailDisplayOrder() == dynamicAttribute.getDetailDisplayOrder() && getEditable() == dynamicAttribute.getEditable() && Objects.equals(description, dynamicAttribute.description) && Objects.equals(getGroupId(), dynamicAttribute.getGroupId()) && Objects.equals(categoryCode, dynamicAttribute.categoryCode) && Objects.equals(getType(), dynamicAttribute.getType()) && Objects.equals(getDisplayLabel(), dynamicAttribute.getDisplayLabel()) && Objects.equals(getValue(), dynamicAttribute.getValue());
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getDescription() {
        return description;
    }

    public int getDetailDisplayOrder() {
        return detailDisplayOrder;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public int getDynamicAttrId() {
        return dynamicAttrId;
    }

    public boolean getEditable() {
        return editable;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getListDisplayOrder() {
        return listDisplayOrder;
    }

    public boolean getNullable() {
        return nullable;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects get equal hashes; changing
     * any of them after insertion into a hash-based collection leaves the entry filed under its
     * old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getDynamicAttrId(), description, getGroupId(), getListDisplayOrder(), getNullable(), categoryCode, getType(), getDetailDisplayOrder(), getEditable(), getDisplayLabel(), getValue());
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailDisplayOrder(int detailDisplayOrder) {
        this.detailDisplayOrder = detailDisplayOrder;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setListDisplayOrder(int listDisplayOrder) {
        this.listDisplayOrder = listDisplayOrder;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public void setSelectedValue(String selectedValue){
        this.selectedValue = selectedValue;
    }

    public String getSelectedValue(){
        return selectedValue;
    }
    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Each with method assigns one field and returns this, so chained calls all work on one shared
     * object rather than building copies.
     */
    public DynamicAttribute withCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
        return this;
    }

    public DynamicAttribute withDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * The boxed Integer parameter is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public DynamicAttribute withDetailDisplayOrder(Integer detailDisplayOrder) {
        this.detailDisplayOrder = detailDisplayOrder;
        return this;
    }

    public DynamicAttribute withDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
        return this;
    }

    public DynamicAttribute withDynamicAttrId(Integer dynamicAttrId) {
        this.dynamicAttrId = dynamicAttrId;
        return this;
    }

    /**
     * Boolean is unboxed here too, so a null argument throws NullPointerException instead of
     * setting false.
     */
    public DynamicAttribute withEditable(Boolean editable) {
        this.editable = editable;
        return this;
    }

    public DynamicAttribute withGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public DynamicAttribute withListDisplayOrder(Integer listDisplayOrder) {
        this.listDisplayOrder = listDisplayOrder;
        return this;
    }

    public DynamicAttribute withNullable(Boolean nullable) {
        this.nullable = nullable;
        return this;
    }


    public DynamicAttribute withType(String type) {
        this.type = type;
        return this;
    }
}
