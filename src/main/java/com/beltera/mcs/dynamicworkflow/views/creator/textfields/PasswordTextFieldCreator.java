/*
 * Builds a masked password field for a state parameter, with the label as hint and the model as
 * tag. It takes its optional flag and length validator from the model, caps typing at the model's
 * max length and fills in a preset value when the model has one.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.textfields;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;

import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.validators.TextLengthValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

public class PasswordTextFieldCreator extends ViewCreator<CustomTextInputEditText, StateParameterModel> {

    private Context context;

    public PasswordTextFieldCreator(Context context) {
        this.context = context;
    }

    @Override
    public CustomTextInputEditText create(StateParameterModel stateParameter) {
        CustomTextInputEditText passwordTextField = new CustomTextInputEditText(context);
        passwordTextField.setHint(stateParameter.getDisplayLabel());
        passwordTextField.setTag(stateParameter);

        passwordTextField.setOptional(stateParameter.isOptionalField());
        // The same max length also drives the input filter below, so typed text cannot exceed what
        // the validator accepts.
        passwordTextField.addValidator(new TextLengthValidator(passwordTextField, stateParameter.getMinLength(), stateParameter.getMaxLength()));

        // Specific settings of a password field will be included here
        passwordTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(stateParameter.getMaxLength())});
        passwordTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The explicit transformation method makes the field show masked characters instead of the
        // typed text.
        passwordTextField.setTransformationMethod(new PasswordTransformationMethod());
        passwordTextField.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Set the initial value if one is given
        if (stateParameter.getValue() != null) {
            // String.valueOf accepts any value type, so a non-string value appears in its string
            // form. Because the length filter is already installed, setText cuts a longer value
            // down to the max length.
            passwordTextField.setText(String.valueOf(stateParameter.getValue()));
        }

        return passwordTextField;
    }
}
