/*
 * Builds a password field whose typed text is hidden as dots until a text label toggles it to
 * plain text, with a vertical list of password guidelines below it. The layout is inflated once in
 * every constructor, and the toggle, focus forwarding and guideline list are wired there. Callers
 * then add a length range, guidelines or hints before use. As the user types, GuidelineTextWatcher
 * runs each guideline's hint as a regular expression against the text and refreshes the list.
 * isValid reruns the format and length checks and shows one shared error on the TextInputLayout.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.dynamicworkflow.views.validators.TextLengthValidator;
import com.beltera.mcs.dynamicworkflow.views.validators.core.TextViewValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValidatableWidget;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.usermgmt.PasswordGuideline;
import com.beltera.mcs.views.usermgmt.PasswordGuidelineAdapter;

import util.AgentHooks;

import java.util.List;

/**
 * <p/>
 * Password input with a show/hide toggle and a list of password guidelines that are
 * checked while the user types.
 * <p/>
 * It implements ValidatableWidget interface and can have text length validator to validate its
 * content.
 */
public class PasswordViewWithVisualAid extends RelativeLayout implements ValidatableWidget {
    private TextInputLayout textInputLayout;
    private CustomTextInputEditText editText;
    private PasswordGuidelineAdapter guidelineAdapter;
    /**
     * False until addRangeValidator is called; minPwdLength and maxPwdLength are read by isValid
     * only while this is true.
     */
    private boolean hasLengthRange;
    private int minPwdLength;
    private int maxPwdLength;
    public PasswordViewWithVisualAid(Context context) {
        super(context);
        initView(context);
    }
    public PasswordViewWithVisualAid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public PasswordViewWithVisualAid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * Common initialization logic. Used by constructor to set things up
     */
    private void initView(Context context) {
        // The layout is attached to this view, so the findViewById calls below resolve against its
        // children.
        View root = inflate(context, R.layout.password_with_visual_aid, this);
        textInputLayout = root.findViewById(R.ViewIds.text_input_password);
        editText = root.findViewById(R.ViewIds.text_password);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(new PasswordTransformationMethod());
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        TextView textView= root.findViewById(R.ViewIds.pwd_show_text);
        // This watcher is registered before any GuidelineTextWatcher added later by
        // setPwdGuideLines.
        editText.addTextChangedListener(new OnDotAppUtils.PasscodeTextWatcher(context, editText));
        // The label's current text, not a field, records whether the password is shown.
        AgentHooks.setTracedClickListener(textView, v -> togglePasswordVisibility(context, textView, v));
        textInputLayout.setHintTextAppearance(R.style.style_text_input);
        setupFocusListener();
        RecyclerView recyclerView = findViewById(R.ViewIds.pwd_guidelines_recyclerView);
        guidelineAdapter = new PasswordGuidelineAdapter(context);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(guidelineAdapter);
    }
    private void togglePasswordVisibility(Context context, TextView textView, View v) {
        // The system service name comes from XorIntKeyStringDecoder.decode at runtime and the
        // result is cast to InputMethodManager; the keyboard is closed before the display mode
        // changes.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(XorIntKeyStringDecoder.decode(315, "rrmkk\u001f,'7,*\""));
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        String visibilityTag = textView.getText().toString();
        // The comparison ignores case, so any label text other than the show string is treated as
        // hide. For example, if the label reads the show string, tapping sets it to hide and
        // reveals the text.
        if (visibilityTag.equalsIgnoreCase(context.getString(R.string.show))) {
            textView.setText(R.string.hide);
            textView.setContentDescription(context.getString(R.string.hide_button));
            // Show plain text
            editText.setTransformationMethod(null);
            if (editText.getText() != null) {
                // Moves the cursor to the end after the transformation change; the null check
                // skips this when there is no text.
                editText.setSelection(editText.getText().length());
            }
        } else {
            textView.setText(R.string.show);
            textView.setContentDescription(context.getString(R.string.show_button));
            // Show password as dots
            editText.setTransformationMethod(new PasswordTransformationMethod());
            if (editText.getText() != null) {
                editText.setSelection(editText.getText().length());
            }
        }
    }
    private void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Focus landing on the TextInputLayout is passed on to the inner edit text unless
            // isFocusSuppressed returns true.
            if (!isFocusSuppressed()) {
                editText.requestFocus();
            }
        }
    }
    private void setupFocusListener() {
        AgentHooks.setTracedFocusListener(textInputLayout, (v, hasFocus) -> onFocusChange(v, hasFocus));
    }
    /////////////
    // WIDGETS //
    /////////////
    public void addRangeValidator(int minLength, int maxLength) {
        hasLengthRange = true;
        minPwdLength = minLength;
        maxPwdLength = maxLength;
        // The bounds are enforced in two places: by a TextLengthValidator on the edit text, and by
        // this widget's own isValid through the stored fields.
        editText.addValidators(new TextViewValidator[]{new TextLengthValidator(editText, minLength, maxLength)});
    }
    ///////////////////////
    // ValidatableWidget //
    ///////////////////////
    @Override
    public boolean isValid() {
        String error = null;
        boolean isValid = true;
        // Empty or missing text is invalid
        if (editText.getText() == null || editText.getText().toString().isEmpty()) {
            error = getContext().getString(R.string.message_enter_valid_pwd);
            isValid = false;
        } else if (!editText.getText().toString().matches(ViewConstants.getPasswordPattern())) {
            error = getContext().getString(R.string.message_enter_valid_pwd);
            isValid = false;
        } else if (hasLengthRange && (editText.getText().length() < minPwdLength
                || editText.getText().length() > maxPwdLength)) {
            error = getContext().getString(R.string.message_enter_valid_pwd);
            isValid = false;
        }
        // Passing null clears any earlier error, so a successful check also removes a stale
        // message.
        if (error != null) {
            setFieldError(error);
        } else {
            setFieldError(null);
        }
        return isValid;
    }
    @Override
    public boolean isSkipped() {
        return editText.isSkipped();
    }
    ////////////
    // GETTER //
    ////////////
    public boolean isFocusSuppressed() {
        // Returns false here, so focus is always forwarded; a subclass can override it.
        return false;
    }
    public CustomTextInputEditText getEditText() {
        return editText;
    }
    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }
    @Override
    public Object getValue() {
        // Returns null rather than an empty string when the editable is missing.
        return editText.getText()!=null ? editText.getText().toString():null;
    }
    @Override
    public View getView() {
        return this;
    }
    ////////////
    // SETTER //
    ////////////
    public void setFieldError(String error) {
        if (editText != null) {
            // The edit text's own error is cleared, so the error is shown only on the
            // TextInputLayout.
            editText.setError(null);
        }
        textInputLayout.setError(error);
    }
    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }
    public void setHintText(String hint){
        // A null hint keeps the existing hint and only reapplies the style; otherwise the edit
        // text's hint is blanked so the text is not shown twice.
        textInputLayout.setHintTextAppearance(R.style.style_text_input);
        if(hint != null){
            textInputLayout.setHint(hint);
            editText.setHint("");
        }
    }
    public void setOptional(boolean optional) {
        editText.setOptional(optional);
    }
    public void setPwdGuideLines(List<PasswordGuideline> pwdGuideLines){
        // The adapter and the new watcher share the same list, so pass flags the watcher sets are
        // visible to the adapter.
        guidelineAdapter.setItems(pwdGuideLines);
        guidelineAdapter.notifyDataSetChanged();
        editText.addTextChangedListener(new GuidelineTextWatcher(editText, pwdGuideLines, guidelineAdapter));
    }
    public void setPwdText(String text) {
        editText.setText(text);
    }
    @Override
    public void setSoftKeyboardImeOptions(int imeOptions) {
        editText.setSoftKeyboardImeOptions(imeOptions);
    }
    @Override
    public void setValue(Object value) {
        // Null clears the text and any error; a non-null value is converted with String.valueOf
        // and leaves the current error unchanged.
        if (value == null) {
            editText.setText("");
            setFieldError(null);
        } else {
            editText.setText(String.valueOf(value));
        }
    }
    /**
     * Linear layout manager with vertical scrolling disabled.
     */
    public static class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
    /**
     * Keeps each guideline's passed flag in step with the text. It reads and writes the same
     * PasswordGuideline objects that were given to the adapter.
     */
    public static class GuidelineTextWatcher implements TextWatcher {
        CustomTextInputEditText editText;
        List<PasswordGuideline> guidelines;
        PasswordGuidelineAdapter adapter;
        public GuidelineTextWatcher(CustomTextInputEditText editText, List<PasswordGuideline> guidelines, PasswordGuidelineAdapter adapter) {
            this.editText = editText;
            this.guidelines = guidelines;
            this.adapter = adapter;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Makes the cursor visible each time an edit begins.
            editText.setCursorVisible(true);
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() > 0) {
                for(PasswordGuideline guideline : guidelines){
                    // Only guidelines with a shown icon are checked. The others keep their
                    // previous passed flag while the text is non-empty.
                    if(guideline.isIconShown()){
                        try {
                            // The guideline's hint is used as a full-match regular expression. For
                            // example, a hint of .{8,} passes once eight characters are entered.
                            if(s.toString().matches(guideline.getHint())){
                                guideline.setPassed(true);
                            } else {
                                guideline.setPassed(false);
                            }
                        } catch (Exception e){
                            guideline.setPassed(false);
                        }
                    }
                }
            } else {
                // When the text is empty, every guideline is marked failed, including those
                // without a shown icon.
                for(PasswordGuideline guideline : guidelines){
                    guideline.setPassed(false);
                }
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the cursor at the end of the text after every change.
            editText.setSelection(editText.getText().length());
            // The list is handed back to the adapter and redrawn after each edit, so the flags
            // changed in onTextChanged become visible.
            adapter.setItems(guidelines);
            adapter.notifyDataSetChanged();
        }
    }
}
