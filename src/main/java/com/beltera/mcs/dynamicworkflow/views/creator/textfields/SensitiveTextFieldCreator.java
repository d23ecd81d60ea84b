/*
 * Builds fields for sensitive numeric values. SSN and CVV2 keys get a length validator and a
 * filter taken from the model, number input, the Next IME action and any existing value. CVV2 is
 * masked only when the app_registration_cardNumberMask_enabled boolean resource is true, and SSN
 * gets an SsnTextWatcher formatter instead. An unmapped key yields a field with just a hint and
 * tag, and any other mapped key yields a blank field with no hint or tag.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.textfields;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.formatters.SsnTextWatcher;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.validators.TextLengthValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

/**
 * Use for creating text fields for sensitive values. A CVV2 value can be masked from shoulder-surfing.
 */
public class SensitiveTextFieldCreator extends ViewCreator<CustomTextInputEditText, StateParameterModel> {

    /**
     * Used both to build fields and to read the CVV2 masking flag from resources.
     */
    private Context context;

    public SensitiveTextFieldCreator(final Context context) {
        this.context = context;
    }

    @Override
    public CustomTextInputEditText create(StateParameterModel stateParam) {
        StateParameterName stateParamName = StateParameterName.get(stateParam.getStateParamKey());
        // An unmapped key gets no validator, filter or optional flag, only the hint and tag.
        if (stateParamName == null) {
            CustomTextInputEditText editText = new CustomTextInputEditText(context);
            editText.setHint(stateParam.getDisplayLabel());
            editText.setTag(stateParam);
            return editText;
        }

        switch (stateParamName) {
            case SSN:
            case CVV2: {
                CustomTextInputEditText editText = new CustomTextInputEditText(context);
                editText.setHint(stateParam.getDisplayLabel());
                editText.setTag(stateParam);
                editText.setOptional(stateParam.isOptionalField());
                editText.addValidators(new TextLengthValidator(editText, stateParam.getMinLength(), stateParam.getMaxLength()));
                editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(stateParam.getMaxLength())});
                // CVV2 is the only key whose handling depends on the resource flag. SSN always
                // takes the else branch.
                if (stateParamName.equals(StateParameterName.CVV2)) {
                    if (context.getResources().getBoolean(R.bool.app_registration_cardNumberMask_enabled)) {
                        // The password variation alone only changes the keyboard.
                        // PasswordTransformationMethod is what replaces each shown digit with a
                        // dot.
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Here the watcher is set only as the formatter and is not added as a
                    // text-change listener.
                    editText.setFormatter(new SsnTextWatcher(editText));
                }
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // The text is set after the filter, so an initial value longer than getMaxLength
                // is cut to that length.
                if (stateParam.getValue() != null) {
                    editText.setText(String.valueOf(stateParam.getValue()));
                }
                return editText;
            }
        }

        // Mapped keys other than SSN and CVV2 fall out of the switch to this bare field, which has
        // no hint, tag or validators.
        return new CustomTextInputEditText(context);
    }
}
