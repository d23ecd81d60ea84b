/*
 * Builds a plain text field that carries the display label as hint, the model as tag, the optional
 * flag and a NotEmptyValidator. Input length is capped at the model's getMaxLength, and any
 * existing value is filled in.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.textfields;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;

import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.validators.NotEmptyValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

public class LengthLimitedTextFieldCreator extends ViewCreator<CustomTextInputEditText, StateParameterModel> {

    private Context context;

    public LengthLimitedTextFieldCreator(final Context context) {
        this.context = context;
    }

    @Override
    public CustomTextInputEditText create(StateParameterModel stateParam) {
        CustomTextInputEditText editText = new CustomTextInputEditText(context);
        editText.setHint(stateParam.getDisplayLabel());
        editText.setTag(stateParam);
        editText.setOptional(stateParam.isOptionalField());
        editText.addValidators(new NotEmptyValidator(editText));

        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(stateParam.getMaxLength())});
        // setRawInputType changes only the content-type flags and leaves the field's other input
        // state untouched.
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // The text is set after the filter, so an initial value longer than getMaxLength is
        // truncated. A null value leaves the field empty.
        if (stateParam.getValue() != null) {
            editText.setText(String.valueOf(stateParam.getValue()));
        }
        return editText;
    }
}
