/*
 * Generic labelled text field for workflow forms: a LinearLayout that inflates a TextInputLayout
 * around a CustomTextInputEditText and implements ValidatableWidget on top of them. The hint comes
 * from the hintText XML attribute, read once during construction, and errors are shown on the
 * layout rather than on the edit text. Values pass through unformatted: setValue writes
 * String.valueOf of the value with the cursor at the end, and getValue returns the current text.
 * Focus on the wrapper is forwarded to the edit text, and both constructors require an
 * AttributeSet.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValidatableWidget;

import util.AgentHooks;

public class CustomEditTextLayout extends LinearLayout implements ValidatableWidget {

    private CustomTextInputEditText editText;
    private TextInputLayout inputLayout;

    /**
     * ==========================================================================
     * Constructors
     * ==========================================================================
     */

    public CustomEditTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    public CustomEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * ==========================================================================
     * Initializers
     * ==========================================================================
     */

    private void initViews(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.workflow_input_field, this);
        inputLayout = view.findViewById(R.id.textInputLayout);
        editText = view.findViewById(R.id.customTextInputEditText);
        // Runs after the lookups, since the hint is applied to inputLayout.
        readAttributes(attrs);
        setFocusListener();
    }

    private void readAttributes(AttributeSet attrs) {
        // Reads only the hintText attribute of the CustomEditTextLayout styleable.
        TypedArray customAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditTextLayout);
        String hint = customAttrs.getString(R.styleable.CustomEditTextLayout_hintText);
        // A missing or empty attribute leaves in place the hint that came from the inflated
        // layout.
        if (!TextUtils.isEmpty(hint)) {
            inputLayout.setHint(hint);
        }

        // Recycling returns the TypedArray for reuse, so it must come after the last read.
        customAttrs.recycle();
    }

    /**
     * ==========================================================================
     * Events
     * ==========================================================================
     */

    private void onFocusChanged(View view, boolean hasFocus) {
        // isFocusSuppressed always returns false here, so any focus gain on the wrapper moves
        // focus to the edit text.
        if (hasFocus && !isFocusSuppressed()) {
            editText.requestFocus();
        }
    }

    /**
     * ==========================================================================
     * Event Setters
     * ==========================================================================
     */

    private void setFocusListener() {
        try {
            AgentHooks.setOnFocusChangeListener(inputLayout, (view, hasFocus) -> {
                        onFocusChanged(view, hasFocus);
                    }
            );
        } catch (NumberFormatException e) {
        }
    }

    /**
     * ==========================================================================
     * Helper Methods
     * ==========================================================================
     */

    private void setText(CharSequence value) {
        try {
            editText.setText(value);
            // Moves the cursor to the end of the new text so typing continues after it.
            editText.setSelection(value.length());
        } catch (NumberFormatException e) {
        }
    }

    /**
     * ==========================================================================
     * Validatable Interface Methods
     * ==========================================================================
     */

    @Override
    public boolean isValid() {
        try {
            // Failure shows the shared mandatory-fields message on the layout; success clears it.
            boolean result = editText.isValid();

            if (result) {
                setFieldError(null);
            } else {
                setFieldError(getContext().getString(R.string.message_mendetory_fields));
            }

            return result;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public boolean isSkipped() {
        try {
            return editText.isSkipped();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isFocusSuppressed() {
        // Public and non-final, so a subclass can override it to keep focus on the wrapper.
        return false;
    }

    @Override
    public Object getValue() {
        try {
            // Raw text with no formatter applied.
            return editText.getText().toString();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void setValue(Object value) {
        // A null value is ignored and leaves the current text and error unchanged, unlike the card
        // fields, which clear on null.
        if (value != null) {
            setText(String.valueOf(value));
        }
    }

    public void setFieldError(String error) {
        try {
            // Errors are shown on the layout, and null clears the message.
            inputLayout.setError(error);
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setSoftKeyboardImeOptions(int options) {
        try {
            editText.setSoftKeyboardImeOptions(options);
        } catch (NumberFormatException e) {
        }
    }
}
