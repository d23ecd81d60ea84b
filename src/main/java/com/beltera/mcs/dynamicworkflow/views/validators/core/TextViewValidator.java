package com.beltera.mcs.dynamicworkflow.views.validators.core;

import android.widget.TextView;

/** A validator of the text of one field. */
public abstract class TextViewValidator extends Validator<Object> {

    protected final TextView textView;

    protected TextViewValidator(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }
}
