/*
 * Composite form field that inflates a layout holding a Material TextInputLayout label, a
 * CustomEditText and an error TextView, and exposes getters and setters for the label hint, the
 * edit hint, the error text and a length cap. Construction runs in a fixed order: inflate, view
 * binding, the hintText style attribute, then the focus listener. The order matters because each
 * later step reads fields bound by an earlier one. Focus that lands on the label layout is passed
 * on to the inner edit unless shouldSkipFocus returns true.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;

import util.AgentHooks;

public class CustomTextInputFieldWithInlineError extends LinearLayout {

    CustomEditText inputEdit;
    TextInputLayout labelLayout;
    TextView errorView;

    public CustomTextInputFieldWithInlineError(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context,attrs);
    }

    /**
     * The listener goes on labelLayout, not on the edit, so this must run after bindViews has set
     * that field; AgentHooks.setTracedFocusListener receives the handler as a lambda.
     */
    private void attachFocusListener() {
        try {
            AgentHooks.setTracedFocusListener(this.labelLayout, (view, hasFocus) -> onInputFocusChanged(view, hasFocus));
        } catch (CustomTextInputFieldWithInlineErrorException e) {}
    }

    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.layout_input_text_filed_with_inline_error, this);
        // Integer.parseInt("0") is 0, so bindViews runs here, before applyAttributes needs
        // labelLayout.
        if (Integer.parseInt("0") == 0) {
            bindViews(view);
        }
        applyAttributes(attrs);
        attachFocusListener();
    }

    /**
     * Reads the CustomEditTextLayout hintText attribute. parseInt gives 0, so the else branch runs
     * and state becomes 6, which means the typed array is obtained and the string is read. An
     * absent or empty attribute leaves the layout's hint unchanged, and the typed array is
     * recycled after use, as TypedArray requires.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray;
        Context context = getContext();
        int parseInt = Integer.parseInt("0");
        String label = null;
        int state;
        if (parseInt != 0) {
            state = 7;
            typedArray = null;
        } else {
            state = 6;
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditTextLayout);
        }
        if (state != 0) {
            label = typedArray.getString(R.styleable.CustomEditTextLayout_hintText);
        } else {
            typedArray = null;
        }
        if (!TextUtils.isEmpty(label)) {
            this.labelLayout.setHint(label);
        }
        typedArray.recycle();
    }

    /**
     * Looks up three children by id and casts them. With parseInt("0") equal to 0, the path is:
     * labelLayout is set, state becomes 5 so the edit view is found, s stays "0" so inputEdit is
     * set, and then errorView is set. A cast throws ClassCastException if the layout holds a
     * different view type under that id.
     */
    private void bindViews(View view) {
        String str;
        View labelView = view.findViewById(R.id.dynamicFormLabel);
        String s = "0";
        int state;
        if (Integer.parseInt("0") != 0) {
            state = 6;
            str = "0";
        } else {
            this.labelLayout = (TextInputLayout) labelView;
            state = 5;
            str = "34";
        }
        View editView;
        if (state != 0) {
            editView = view.findViewById(R.id.dynamicFormTextEdit);
        } else {
            editView = null;
            s = str;
        }
        if (Integer.parseInt(s) == 0) {
            this.inputEdit = (CustomEditText) editView;
        }
        this.errorView = (TextView) view.findViewById(R.id.dynamicErrorMessage);
    }

    /**
     * Called when the label layout gains or loses focus; only a gain moves focus into the edit, so
     * the outer layout does not keep it.
     */
    private void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && !shouldSkipFocus()) {
            this.inputEdit.requestFocus();
        }
    }

    /**
     * Returns false here, so focus is always forwarded; a subclass can override it to keep focus
     * on the label layout.
     */
    public boolean shouldSkipFocus() {
        return false;
    }

    /**
     * The getters read straight from the child views, so they return whatever those views hold,
     * including text set in XML.
     */
    public CharSequence getDynamicFormErrorTip() {
        try {
            return this.errorView.getText();
        } catch (CustomTextInputFieldWithInlineErrorException e) {
            return null;
        }
    }

    public CharSequence getDynamicFormLabel() {
        try {
            return this.labelLayout.getHint();
        } catch (CustomTextInputFieldWithInlineErrorException e) {
            return null;
        }
    }

    public CharSequence getDynamicFormTextEditHint() {
        try {
            return this.inputEdit.getHint();
        } catch (CustomTextInputFieldWithInlineErrorException e) {
            return null;
        }
    }

    public void setDynamicFormErrorTip(CharSequence value) {
        try {
            this.errorView.setText(value);
        } catch (CustomTextInputFieldWithInlineErrorException e) {}
    }

    public void setDynamicFormLabel( CharSequence value) {
        try {
            this.labelLayout.setHint(value);
        } catch (CustomTextInputFieldWithInlineErrorException e) {

        }
    }

    public void setDynamicFormTextEditHint( CharSequence value) {
        try {
            this.inputEdit.setHint(value);
        } catch (CustomTextInputFieldWithInlineErrorException e) {

        }
    }

    /**
     * setFilters replaces the edit's whole filter array, so earlier filters are dropped and only
     * this LengthFilter remains; the array always has length 1 because parseInt("0") is 0.
     */
    public void setMaximumLength(int maxLength) {
        CustomEditText customEditText = this.inputEdit;
        InputFilter[] inputFilterArr = Integer.parseInt("0") != 0 ? null : new InputFilter[1];
        inputFilterArr[0] = new InputFilter.LengthFilter(maxLength);
        customEditText.setFilters(inputFilterArr);
    }
}
