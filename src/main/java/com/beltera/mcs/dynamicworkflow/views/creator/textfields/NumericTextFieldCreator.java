/*
 * Builds a digits-only text field for a state parameter, with the label as hint and the model as
 * tag. It takes its optional flag and a length validator from the model and is capped at five
 * typed characters. One ExpiryDateTextWatcher instance is registered both as a text-change
 * listener and as the field's formatter, so both paths share that object.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.textfields;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.formatters.ExpiryDateTextWatcher;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.validators.TextLengthValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

public class NumericTextFieldCreator extends ViewCreator<CustomTextInputEditText, StateParameterModel> {

    private Context context;

    public NumericTextFieldCreator(Context context) {
        this.context = context;
    }

    @Override
    public CustomTextInputEditText create(StateParameterModel stateParameter) {
        CustomTextInputEditText numericTextField = new CustomTextInputEditText(context);
        numericTextField.setHint(stateParameter.getDisplayLabel());
        numericTextField.setTag(stateParameter);

        numericTextField.setOptional(stateParameter.isOptionalField());
        // The validator checks the model's min and max length, while the input filter below limits
        // typing on its own terms.
        numericTextField.addValidator(new TextLengthValidator(numericTextField, stateParameter.getMinLength(), stateParameter.getMaxLength()));

        // Specific settings of a numeric text field will be included here
        numericTextField.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The cap is a fixed five characters, whatever getMaxLength returns.
        numericTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        numericTextField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        ExpiryDateTextWatcher expiryDateTextWatcher = new ExpiryDateTextWatcher(numericTextField);
        numericTextField.addTextChangedListener(expiryDateTextWatcher);
        // This is the same watcher object just added as a listener, not a second instance.
        numericTextField.setFormatter(expiryDateTextWatcher);

        return numericTextField;
    }
}
