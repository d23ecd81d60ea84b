/*
 * Holds one parameter of a workflow state: the limits its widget enforces and the value collected
 * for it. Each setter that takes an Integer turns null into 0, because unboxing a null into the
 * int field would throw; a maximum length of 0 then means no length check. WidgetFactory picks the
 * widget from paramType, and FormActions.collectValues finds a widget's parameter again by
 * identity, or by id and key, before it calls setValue.
 */
package com.beltera.mcs.dynamicworkflow.views.models;

import java.io.Serializable;
import java.util.List;

/**
 * One parameter of a workflow state as the screens use it: what widget shows it, its label and
 * limits, its possible values and the value entered.
 */
public class StateParameterModel implements Serializable {

    /**
     * 0 when unset or set from null. Together with the key it matches a widget to its parameter,
     * so two parameters that share both the id and the key get the same value.
     */
    private int stateParamId;
    private String stateParamKey;
    private String paramType;
    private String displayLabel;
    private String helpText;
    private int minLength;
    private int maxLength;
    private boolean hasDefaultValue;
    /**
     * A raw List, so the type of its elements is not checked.
     */
    private List validPossibleValues;
    private boolean optionalField;
    /**
     * Of any type: a text field hands over either its String or whatever its formatter returns.
     */
    private Object value;
    private String optionalValue;
    private boolean assignValueToTarget;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    private int targetParamId = -1;

    public int getStateParamId() {
        return stateParamId;
    }

    public void setStateParamId(Integer stateParamId) {
        this.stateParamId = stateParamId == null ? 0 : stateParamId;
    }

    public String getStateParamKey() {
        return stateParamKey;
    }

    public void setStateParamKey(String stateParamKey) {
        this.stateParamKey = stateParamKey;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength == null ? 0 : minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength == null ? 0 : maxLength;
    }

    /** Lengths are checked only when the state gives a maximum. */
    public boolean shouldValidateLength() {
        // A maximum of 12 turns the check on; a null, 0 or negative maximum turns it off, whatever
        // minLength holds.
        return maxLength > 0;
    }

    public boolean isHasDefaultValue() {
        return hasDefaultValue;
    }

    public void setHasDefaultValue(boolean hasDefaultValue) {
        this.hasDefaultValue = hasDefaultValue;
    }

    public List getValidPossibleValues() {
        return validPossibleValues;
    }

    /** A list of possible values; anything else (a raw map of the state) leaves none. */
    public void setValidPossibleValues(Object validPossibleValues) {
        // A Map, a String or null all leave the field null rather than an empty list, so anyone
        // reading it must check for null.
        this.validPossibleValues = validPossibleValues instanceof List ? (List) validPossibleValues : null;
    }

    public boolean isOptionalField() {
        return optionalField;
    }

    public void setOptionalField(boolean optionalField) {
        this.optionalField = optionalField;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getOptionalValue() {
        return optionalValue;
    }

    public void setOptionalValue(String optionalValue) {
        this.optionalValue = optionalValue;
    }

    public boolean isAssignValueToTarget() {
        return assignValueToTarget;
    }

    public void setAssignValueToTarget(boolean assignValueToTarget) {
        this.assignValueToTarget = assignValueToTarget;
    }

    public int getTargetParamId() {
        return targetParamId;
    }

    public void setTargetParamId(int targetParamId) {
        this.targetParamId = targetParamId;
    }
}
