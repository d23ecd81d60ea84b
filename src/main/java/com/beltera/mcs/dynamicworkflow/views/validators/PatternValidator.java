/*
 * Validator that accepts text only when it fully matches a regex fixed at construction, checked
 * through RegexUtils.
 */
package com.beltera.mcs.dynamicworkflow.views.validators;

import android.widget.TextView;

import com.beltera.mcs.dynamicworkflow.views.utils.RegexUtils;
import com.beltera.mcs.dynamicworkflow.views.validators.core.TextViewValidator;

public class PatternValidator extends TextViewValidator {
    String pattern;

    public PatternValidator(TextView textView, String pattern) {
        super(textView);
        this.pattern = pattern;
    }

    @Override
    public boolean validate(Object text) {
        boolean isValid = false;
        try {
            // Non-String input throws ClassCastException here, which is caught and reported as
            // invalid.
            isValid = matchesPattern((String) text);
        } catch (Exception e) {
        }
        return isValid;
    }

    public boolean matchesPattern(String text){
        boolean res;
        try {
            // A null pattern or null text yields false from RegexUtils rather than an exception.
            res = RegexUtils.matchesRegex(text, pattern);
        }catch (Exception exception) {
            res = false;
        }
        return res;
    }
}
