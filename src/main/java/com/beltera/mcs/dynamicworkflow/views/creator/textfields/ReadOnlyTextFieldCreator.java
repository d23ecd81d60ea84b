/*
 * Builds a field that cannot take focus or be edited, showing the display label as hint and the
 * model's value as text. For option and page description keys, the label moves from the hint into
 * the text and replaces any value.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.textfields;

import android.content.Context;
import android.text.InputType;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

/**
 * Use for creating non-editable text fields
 */
public class ReadOnlyTextFieldCreator extends ViewCreator<CustomTextInputEditText, StateParameterModel> {

    private Context context;

    public ReadOnlyTextFieldCreator(final Context context) {
        this.context = context;
    }

    @Override
    public CustomTextInputEditText create(StateParameterModel stateParam) {
        CustomTextInputEditText editText = new CustomTextInputEditText(context);
        editText.setHint(stateParam.getDisplayLabel());
        editText.setTag(stateParam);
        editText.setOptional(stateParam.isOptionalField());
        // Turning off both focus flags and enabled keeps taps from focusing the field or opening a
        // keyboard.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setEnabled(false);

        if (stateParam.getValue() != null) {
            editText.setText(String.valueOf(stateParam.getValue()));
        }
        // TYPE_NULL is applied after the text is set, so the field still shows its content but
        // requests no keyboard.
        editText.setInputType(InputType.TYPE_NULL);

        // A key that StateParameterName.get cannot map resolves to null and matches neither
        // description constant.
        if (StateParameterName.get(stateParam.getStateParamKey()) == StateParameterName.OPTION_DESCRIPTION ||
                StateParameterName.get(stateParam.getStateParamKey()) == StateParameterName.PAGE_DESCRIPTION)
        {
            // Description fields show the label as their content
            editText.setHint("");
            editText.setText(stateParam.getDisplayLabel());
        }
        return editText;
    }
}
