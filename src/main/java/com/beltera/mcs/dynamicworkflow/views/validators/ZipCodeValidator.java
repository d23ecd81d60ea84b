/*
 * Validator that hands the zip-code check of a string to OnDotAppUtils.isZipCode.
 */
package com.beltera.mcs.dynamicworkflow.views.validators;

import android.widget.TextView;

import com.beltera.mcs.dynamicworkflow.views.validators.core.TextViewValidator;
import com.beltera.mcs.utils.OnDotAppUtils;

public class ZipCodeValidator extends TextViewValidator {

    public ZipCodeValidator(TextView view){
        super(view);
    }

    @Override
    public boolean validate(Object text){
        boolean isValid = false;
        try{
            // A failed cast of non-String input, or any exception thrown by the check, leaves the
            // result false.
            isValid = isValidZipCode((String)text);
        }
        catch(Exception e){
        }
        return isValid;
    }

    public boolean isValidZipCode(String text){
        boolean isZipCode = false;
        isZipCode = OnDotAppUtils.isZipCode(text);
        return isZipCode;
    }

}
