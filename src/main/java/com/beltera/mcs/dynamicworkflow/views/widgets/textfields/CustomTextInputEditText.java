/*
 * Adds to a Material text field a list of validators, an optional flag and a value formatter.
 * isValid calls validate, which tries each validator on the current text in the order they were
 * added and sets an error on the field at the first one that refuses. isSkipped and getValue read
 * the same text, and a null Editable counts as an empty string throughout, so neither validators
 * nor the skip check ever see null.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.formatters.core.ValueFormatter;
import com.beltera.mcs.dynamicworkflow.views.validators.core.TextViewValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValidatableWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The text field of the workflow forms: its validators decide whether the entered text is
 * valid, an optional field left empty is skipped, and a formatter gives the value sent.
 */
public class CustomTextInputEditText extends TextInputEditText implements ValidatableWidget {

    /**
     * Kept in the order they were added; a validator added twice runs twice, and with an empty
     * list every text counts as valid.
     */
    private final List<TextViewValidator> validators = new ArrayList<>();
    /**
     * When set, getValue returns formatter.format() instead of the typed text; format() takes no
     * argument, so this field does not pass it the text.
     */
    private ValueFormatter formatter;
    private boolean optional;
    /**
     * Only stored here; DynamicEditTextLayout.isOtpInput reads it through isOTPView.
     */
    private boolean otpView;

    public CustomTextInputEditText(Context context) {
        super(context);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addValidator(TextViewValidator validator) {
        validators.add(validator);
    }

    public void addValidators(TextViewValidator... validators) {
        this.validators.addAll(Arrays.asList(validators));
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setOTPView(boolean otpView) {
        this.otpView = otpView;
    }

    public boolean isOTPView() {
        return otpView;
    }

    /**
     * getText may give a null Editable, which reads as "" here.
     */
    private String currentText() {
        return getText() == null ? "" : getText().toString();
    }

    /** Every validator must accept the text; the first that does not shows the field error. */
    public boolean validate() {
        // The text is read again for each validator, so they all see the same string unless one of
        // them changes the field. Whichever validator fails, the field shows the same string
        // resource.
        for (TextViewValidator validator : validators) {
            if (!validator.validate(currentText())) {
                setFieldError(getContext().getString(R.string.message_mendetory_fields));
                return false;
            }
        }
        // Clearing with null removes any earlier error once all validators have passed.
        setFieldError(null);
        return true;
    }

    public void setFieldError(String error) {
        setError(error);
    }

    /**
     * If focusSearch finds no view in that direction, focus stays on this field.
     */
    public void moveFocus(int direction) {
        View next = focusSearch(direction);
        if (next != null) {
            next.requestFocus();
        }
    }

    @Override
    public boolean isValid() {
        return validate();
    }

    @Override
    public boolean isSkipped() {
        // A skip needs both an optional field and empty text. An optional field with text is not
        // skipped, and neither is an empty required field, so their validators still decide.
        return optional && TextUtils.isEmpty(currentText());
    }

    @Override
    public void setSoftKeyboardImeOptions(int softKeyboardImeOptions) {
        setImeOptions(softKeyboardImeOptions);
    }

    /** The formatted value when a formatter is set, else the text as typed. */
    @Override
    public Object getValue() {
        return formatter != null ? formatter.format() : currentText();
    }

    @Override
    public void setValue(Object value) {
        // null clears the field; any other object is shown as String.valueOf renders it, so the
        // Integer 42 becomes "42". A value set here may not come back unchanged from getValue when
        // a formatter is set.
        setText(value == null ? "" : String.valueOf(value));
    }

    @Override
    public View getView() {
        return this;
    }

    /** Offers no cut, copy or paste on the fields that use it. */
    public static class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false from onCreateActionMode stops the action mode from starting, so the
            // cut, copy and paste menu never appears and the other callbacks are not reached.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
