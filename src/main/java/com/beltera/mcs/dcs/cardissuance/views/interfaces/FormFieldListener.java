/*
 * Per-field callbacks for dynamic form inputs, fired on change and on validation with the field
 * key and its InputField.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;

public interface FormFieldListener {
    void onFieldChanged(String field, DynamicFormResponse.InputField inputField);
    void onFieldValidated(String field, DynamicFormResponse.InputField inputField);
}
