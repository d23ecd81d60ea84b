/*
 * Validator that accepts text whose length lies inside an inclusive range set at construction.
 */
package com.beltera.mcs.dynamicworkflow.views.validators;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltera.mcs.dynamicworkflow.views.validators.core.TextViewValidator;

public class TextLengthValidator extends TextViewValidator {

    private int minLength;
    private int maxLength;

    public TextLengthValidator(final TextView textView, int minLength, int maxLength){
        super(textView);
        this.minLength=minLength;
        this.maxLength=maxLength;
    }

    @Override
    public boolean validate(Object text){
        boolean isValid = false;
        try{
            // Non-String input is caught and reported as invalid.
            isValid = isLengthValid((String)text);
        }
        catch(Exception e){
        }
        return isValid;
    }

    public boolean isLengthValid(String text){
        boolean isValid=false;
        // Null or empty text is always invalid, even with minLength 0; with bounds 2 and 4, abc
        // passes and abcde fails, and if minLength exceeds maxLength no text passes.
        if (!TextUtils.isEmpty(text)) {
            int textLength= text.length();
            if((textLength >= minLength) && (textLength <= maxLength))
                isValid=true;
        }
        return isValid;
    }
}
