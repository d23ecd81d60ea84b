/*
 * Builds one CustomTextInputEditText for a state parameter. Every field first gets shared setup:
 * the display label as hint, the model as tag, the optional flag, a NotEmptyValidator, the Next
 * IME action and the initial value. The field is then specialised by the StateParameterName
 * resolved from the parameter's key. Most keys adjust the same instance, either inline or through
 * a private helper that adds length limits, an input type, validators, a formatter or a zip focus
 * handler and returns that instance. Date keys drop the text field and return whatever
 * DatePickerFieldCreator builds, and a key that resolves to no name keeps only the shared setup.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.textfields;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.datepcikers.DatePickerFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.formatters.SsnTextWatcher;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.validators.NotEmptyValidator;
import com.beltera.mcs.dynamicworkflow.views.validators.PatternValidator;
import com.beltera.mcs.dynamicworkflow.views.validators.TextLengthValidator;
import com.beltera.mcs.dynamicworkflow.views.validators.ZipCodeValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.utils.OnDotAppUtils;

import util.AgentHooks;

/**
 * Use for creating one of many text fields available by {@code StateParameterName} enum.
 */
public class DynamicTextFieldCreator extends ViewCreator<CustomTextInputEditText, StateParameterModel> {

    /**
     * Used to construct every field and every DatePickerFieldCreator this creator makes.
     */
    private Context context;

    public DynamicTextFieldCreator(final Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new field. If DynamicTextFieldsCreator$ArrayOutOfBoundsException is
     * caught the result is null, so callers must be ready for a null return.
     */
    @Override
    public CustomTextInputEditText create(StateParameterModel stateParam) {
        try {
            CustomTextInputEditText editText = new CustomTextInputEditText(context);
            editText.setHint(stateParam.getDisplayLabel());
            editText.setTag(stateParam);
            editText.setOptional(stateParam.isOptionalField());
            editText.addValidators(new NotEmptyValidator(editText));
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            // This value goes in before the key-specific setup. Length filters added later in the
            // switch only act on later edits, so they don't trim it.
            editText.setValue(stateParam.getValue());

            StateParameterName stateParamName = StateParameterName.get(stateParam.getStateParamKey());

            // A key that StateParameterName.get cannot map comes back as null and skips the switch
            // entirely.
            if (stateParamName == null) return editText;

            switch (stateParamName) {
                case EMAIL:
                    // The helpers return the instance they were given, so reassigning editText
                    // keeps the same field.
                    editText = addEmailValidation(stateParam, editText);
                    break;

                case PHONE_NUMBER:
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;

                case PAYMENT_MEMO:
                case NAME_ON_ACCOUNT:
                case BANK_ACCOUNT_NUMBER:
                case BANK_ACCOUNT_CONFIRMATION:
                case ACCOUNT_NICK_NAME:
                case BANK_NAME: {
                    // setFilters replaces the whole filter array, leaving only this cap at
                    // getMaxLength. Unlike the name and address group below, these six keys always
                    // get the length checks and never consult shouldValidateLength.
                    editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(stateParam.getMaxLength())});
                    editText.setSingleLine(true);
                    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    // The filter caps typed length, while this validator also enforces
                    // getMinLength when the field is checked.
                    editText.addValidators(new TextLengthValidator(editText, stateParam.getMinLength(), stateParam.getMaxLength()));
                }
                break;

                case LOGIN_NAME:
                case FULL_NAME:
                case CARD_LOST_REASONS:
                    // setInputType replaces the whole input type with the text class and the
                    // cap-words flag.
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    break;

                case PLAN_START_DATE:
                case PLAN_END_DATE:
                case AUTO_PAY_START_DATE:
                case DATE_PICKER:
                case DOB:
                case DATE_OF_MAKE_PAYMENT:
                    // For date keys the text field built above is discarded, along with its
                    // validator, hint and value. The date picker creator's own result is returned.
                    return new DatePickerFieldCreator(context).create(stateParam);

                case RESET_OTP:
                case OTP:
                case FORGOT_PASSD_OTP:
                case DIGIT_MFA_OTP:
                    editText = addOtpField(stateParam, editText);
                    break;

                case SSN:
                case ADD_BANK_ROUTING_NUMBER:
                    editText = addNumericField(stateParam, editText);
                    break;

                case FULL_SSN:
                    editText = addFullSsnFilters(editText);
                    break;

                case ZIP:
                    editText = addZipField(stateParam, editText);
                    break;

                case AMOUNT:
                    // The visible-password variation of the text class keeps characters shown and
                    // usually turns off suggestions and autocorrect on the keyboard.
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    break;

                case MIDDLE_NAME:
                case FIRST_NAME:
                case LAST_NAME:
                case USER_NAME:
                case CITY:
                case STATE:
                case ADDRESS_LINE1:
                case ADDRESS_LINE2:
                case FORGOT_USERNAME_INPUT:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

                    // Here the length validator and filter are added only when the model asks for
                    // length validation. Otherwise the field accepts any length.
                    if (stateParam.shouldValidateLength()) {
                        editText.addValidators(new TextLengthValidator(editText, stateParam.getMinLength(), stateParam.getMaxLength()));
                        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(stateParam.getMaxLength())});
                    }
                    break;
            }

            // Keys not listed in the switch reach this line with only the shared setup.
            return editText;
        } catch (DynamicTextFieldsCreator$ArrayOutOfBoundsException ex) {
            return null;
        }
    }

    /**
     * When the field loses focus, its text is passed through OnDotAppUtils.formatZipCode. setText
     * runs only if the formatted value differs, which avoids a needless rewrite and the
     * text-change events it would trigger. Every focus change, gained or lost, is then forwarded
     * to the listener that was present before, if there was one, so earlier focus handling keeps
     * running.
     */
    private static void onFocusChanged(final View.OnFocusChangeListener presetListener, final View v, boolean hasFocus) {
        if (!hasFocus) {
            final EditText editText = (EditText) v;
            final String zipValue = editText.getText().toString();
            final String filteredValue = OnDotAppUtils.formatZipCode(zipValue);
            if (!zipValue.equals(filteredValue)) {
                editText.setText(filteredValue);
            }
        }

        if (presetListener != null) {
            presetListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * Length validator, length filter and number input are applied unconditionally here, with no
     * shouldValidateLength check. The text is set after the filter, and setText passes through
     * filters, so an initial value longer than getMaxLength is cut to that length.
     */
    private CustomTextInputEditText addNumericField(final StateParameterModel stateParam, CustomTextInputEditText editText) {
        editText.addValidators(new TextLengthValidator(editText, stateParam.getMinLength(), stateParam.getMaxLength()));
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(stateParam.getMaxLength())});
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // A null value leaves the text from the earlier setValue call as it is.
        if (stateParam.getValue() != null) {
            editText.setText(String.valueOf(stateParam.getValue()));
        }
        return editText;
    }

    /**
     * Length checks are optional and depend on shouldValidateLength. The OTP view flag and number
     * input are always set.
     */
    private CustomTextInputEditText addOtpField(final StateParameterModel stateParam, CustomTextInputEditText editText) {
        if (stateParam.shouldValidateLength()) {
            editText.addValidators(new TextLengthValidator(editText, stateParam.getMinLength(), stateParam.getMaxLength()));
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(stateParam.getMaxLength())});
        }

        editText.setOTPView(true);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        return editText;
    }

    /**
     * Uses the visible-password text variation, adds a ZipCodeValidator and adds a focus handler
     * that reformats the zip on blur. Length checks are optional and depend on
     * shouldValidateLength.
     */
    private CustomTextInputEditText addZipField(final StateParameterModel stateParam, CustomTextInputEditText editText) {
        if (stateParam.shouldValidateLength()) {
            editText.addValidators(new TextLengthValidator(editText, stateParam.getMinLength(), stateParam.getMaxLength()));
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(stateParam.getMaxLength())});
        }

        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editText.addValidators(new ZipCodeValidator(editText));
        // The current listener is read before the new handler is registered. The lambda can then
        // call it, so it is chained rather than lost.
        final View.OnFocusChangeListener presetListener = editText.getOnFocusChangeListener();
        AgentHooks.setTracedFocusListener(editText, (v, hasFocus) -> onFocusChanged(presetListener, v, hasFocus));
        return editText;
    }

    /**
     * The pattern validator checks against the platform's EMAIL_ADDRESS regex. Length checks are
     * added only when the model asks for them.
     */
    private CustomTextInputEditText addEmailValidation(final StateParameterModel stateParam, CustomTextInputEditText editText) {
        editText.addValidators(new PatternValidator(editText, Patterns.EMAIL_ADDRESS.toString()));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (stateParam.shouldValidateLength()) {
            editText.addValidators(new TextLengthValidator(editText, stateParam.getMinLength(), stateParam.getMaxLength()));
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(stateParam.getMaxLength())});
        }
        return editText;
    }

    /**
     * Min and max length are both fixed at 11, ignoring the model's limits, so only an entry of
     * exactly 11 characters passes the validator. The same SsnTextWatcher is registered both as a
     * text-change listener and as the field's formatter. If
     * DynamicTextFieldsCreator$ArrayOutOfBoundsException is caught the result is null, which
     * create then returns.
     */
    private CustomTextInputEditText addFullSsnFilters(CustomTextInputEditText ssnEditText) {
        try {
            ssnEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            ssnEditText.addValidators(new TextLengthValidator(ssnEditText, 11, 11));
            ssnEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
            SsnTextWatcher ssnTextWatcher = new SsnTextWatcher(ssnEditText);
            ssnEditText.addTextChangedListener(ssnTextWatcher);
            ssnEditText.setFormatter(ssnTextWatcher);
            return ssnEditText;
        } catch (DynamicTextFieldsCreator$ArrayOutOfBoundsException ex) {
            return null;
        }
    }
}
