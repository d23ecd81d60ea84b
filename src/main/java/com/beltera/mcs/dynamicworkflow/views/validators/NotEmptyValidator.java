/*
 * Validator that accepts text only when it is non-null and non-empty.
 */
package com.beltera.mcs.dynamicworkflow.views.validators;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltera.mcs.dynamicworkflow.views.validators.core.TextViewValidator;

public class NotEmptyValidator extends TextViewValidator{

    public NotEmptyValidator(TextView textView) {
        super(textView);
    }

    /**
     * A non-String argument fails the cast, and the swallowed exception leaves false, the same
     * result as for null.
     */
    @Override
    public boolean validate(Object text){
        boolean isValid = false;
        try{
            isValid = isNotEmpty((String)text);
        }
        catch(Exception e){
        }
        return isValid;
    }

    public boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
