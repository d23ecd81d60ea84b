/*
 * Wraps a CustomTextInputEditText in a Material TextInputLayout and forwards each widget call,
 * validity, skipping, value and keyboard action, to that inner field. When the layout's tag is a
 * StateParameterModel, it reads the parameter key from it to spot OTP fields and reads the flag
 * that marks a target field. With any other tag, isTargetField is false and only the field's own
 * OTP flag counts.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValidatableWidget;

/** A workflow text field with its floating label. */
public class DynamicEditTextLayout extends TextInputLayout implements ValidatableWidget {

    private final CustomTextInputEditText editText;

    public DynamicEditTextLayout(Context context, CustomTextInputEditText editText) {
        super(context);
        this.editText = editText;
        // TextInputLayout takes an EditText passed to addView as its input field, and that is what
        // ties the floating label to this field.
        addView(editText);
    }

    private StateParameterName parameterName() {
        // A tag that is not a StateParameterModel gives null, and null matches none of the OTP
        // names.
        return getTag() instanceof StateParameterModel
                ? StateParameterName.get(((StateParameterModel) getTag()).getStateParamKey()) : null;
    }

    /** The field that a value chosen elsewhere in the form is copied to. */
    public boolean isTargetField() {
        return getTag() instanceof StateParameterModel && ((StateParameterModel) getTag()).isAssignValueToTarget();
    }

    public boolean isOtpInput() {
        StateParameterName name = parameterName();
        // Either source is enough: a field flagged by setOTPView counts even if its key names no
        // OTP parameter, and any one of these four keys counts even when the flag is off.
        return editText.isOTPView() || name == StateParameterName.OTP || name == StateParameterName.DIGIT_MFA_OTP
                || name == StateParameterName.FORGOT_PASSD_OTP || name == StateParameterName.RESET_OTP;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    @Override
    public boolean isValid() {
        return editText.isValid();
    }

    @Override
    public boolean isSkipped() {
        return editText.isSkipped();
    }

    @Override
    public void setSoftKeyboardImeOptions(int softKeyboardImeOptions) {
        editText.setSoftKeyboardImeOptions(softKeyboardImeOptions);
    }

    @Override
    public Object getValue() {
        return editText.getValue();
    }

    @Override
    public void setValue(Object value) {
        editText.setValue(value);
    }

    @Override
    public View getView() {
        // Returns the layout rather than the inner field, so whoever adds or detaches this widget
        // moves the label along with the field.
        return this;
    }
}
