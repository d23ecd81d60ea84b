/*
 * Makes a workflow form's text field hide its characters, and lets the form set its hint and its
 * allowed length range.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.text.InputType;

import com.beltera.mcs.dynamicworkflow.views.validators.TextLengthValidator;

/** A password field of a workflow form, valid within its length range. */
public class PasswordView extends CustomTextInputEditText {

    public PasswordView(Context context) {
        super(context);
        // Combining the text class with the password variation makes the field mask what is typed.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setHintText(String hint) {
        setHint(hint);
    }

    public void setLengthRange(int minLength, int maxLength) {
        // Each call adds another length validator bound to this field.
        addValidator(new TextLengthValidator(this, minLength, maxLength));
    }
}
