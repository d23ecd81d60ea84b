package com.beltera.mcs.views.paymentpayoff.support;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

/**
 * Builds the state parameters that the payment pages show: fixed ones (icon, title) and copies of
 * the workflow state's own, so that showing them leaves the state as it is.
 */
public class StateParameterMapper {

    public static StateParameterModel create(String type, String key, String label, Object value) {
        StateParameterModel model = new StateParameterModel();
        model.setParamType(type);
        model.setStateParamKey(key);
        model.setDisplayLabel(label);
        model.setValue(value);
        return model;
    }

    public static StateParameterModel create(Context context, StateParameterModel source) {
        StateParameterModel model = create(source.getParamType(), source.getStateParamKey(), source.getDisplayLabel(),
                source.getValue());
        model.setStateParamId(source.getStateParamId());
        model.setHelpText(source.getHelpText());
        model.setMinLength(source.getMinLength());
        model.setMaxLength(source.getMaxLength());
        model.setHasDefaultValue(source.isHasDefaultValue());
        model.setValidPossibleValues(source.getValidPossibleValues());
        model.setOptionalField(source.isOptionalField());
        model.setOptionalValue(source.getOptionalValue());
        model.setAssignValueToTarget(source.isAssignValueToTarget());
        model.setTargetParamId(source.getTargetParamId());
        return model;
    }
}
