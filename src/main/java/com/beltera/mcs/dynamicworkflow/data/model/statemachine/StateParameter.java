/*
 * A mutable bean describing one parameter of a state: key, type, labels, length limits, possible
 * values, current value and an optional target parameter. The Boolean flags keep null, and their
 * getters read null as false. The possible values and the value are untyped Objects, so any JSON
 * shape fits.
 */
package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import java.io.Serializable;

/** One parameter of a workflow state as the state machine defines it. */
public class StateParameter implements Serializable {

    private Integer stateParamId;
    private String stateParamKey;
    private String paramType;
    private String displayLabel;
    private String helpText;
    /**
     * Both limits may be null. This class does not check that the minimum is at most the maximum.
     */
    private Integer minLength;
    private Integer maxLength;
    private Boolean hasDefaultValue;
    /**
     * Untyped, so it may be a map, a list or a scalar. Callers must check the type before casting.
     */
    private Object validPossibleValues;
    /**
     * Null reads as false, so a field counts as optional only when the flag is explicitly true.
     */
    private Boolean optionalField;
    /**
     * Holds whatever value was set, of any type.
     */
    private Object value;
    /**
     * A primitive, so it is false unless set.
     */
    private boolean assignValueToTarget;
    /**
     * Starts at -1, the same no-target value that StateParameterValuesInfo uses.
     */
    private int targetParamId = -1;

    public Integer getStateParamId() {
        return stateParamId;
    }

    public void setStateParamId(Integer stateParamId) {
        this.stateParamId = stateParamId;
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

    public Integer getMinLength() {
        return minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Null reads as false, so a default value counts as present only when the flag is explicitly
     * true.
     */
    public boolean isHasDefaultValue() {
        return Boolean.TRUE.equals(hasDefaultValue);
    }

    public void setHasDefaultValue(Boolean hasDefaultValue) {
        this.hasDefaultValue = hasDefaultValue;
    }

    public Object getValidPossibleValues() {
        return validPossibleValues;
    }

    public void setValidPossibleValues(Object validPossibleValues) {
        this.validPossibleValues = validPossibleValues;
    }

    public boolean isOptionalField() {
        return Boolean.TRUE.equals(optionalField);
    }

    public void setOptionalField(Boolean optionalField) {
        this.optionalField = optionalField;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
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
        // Any int is accepted, including -1 to clear the target.
        this.targetParamId = targetParamId;
    }
}
