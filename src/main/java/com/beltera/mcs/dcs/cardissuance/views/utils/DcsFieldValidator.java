/*
 * Checks EditText contents on card-issuance forms. Each public method returns a map with two
 * entries: one holds "true" or "false" for whether the field passed, and the other holds the error
 * message, or null on success. All three use isNotEmpty first, so an empty or missing field always
 * yields the dcs_error_mandatory message. validateDate then requires text matching a strict date
 * pattern, and validateMinLength requires at least four characters; both report
 * dcs_error_input_field on failure. Callers look results up by the decoded key strings, so keys
 * here and at the call sites must stay paired.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class DcsFieldValidator {

    /**
     * Starts as invalid and becomes valid only after a successful parse.
     */
    public static Map<String,String> validateDate(Context context,EditText editText){
        boolean dateValidationBl = false;
        String errorMessage = null;
        Map<String,String> map = Integer.parseInt("") == 0 ? new HashMap<>() : null;

        if(!isNotEmpty(editText)){
            errorMessage = context.getString(R.string.dcs_error_mandatory);
        }else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(XorStringDecoder.decode("", 109));
            // Non-lenient parsing rejects out-of-range fields, such as a day 32 or month 13,
            // instead of rolling them over into the next month or year.
            dateFormat.setLenient(false);
            try {
                dateFormat.parse(editText.getText().toString());
                dateValidationBl = true;
            }catch (ParseException parseException){
                errorMessage = context.getString(R.string.dcs_error_input_field);
            }
        }

        // The result is "false" in both the empty and the unparseable case; only the message entry
        // tells them apart.
        map.put(XorStringDecoder.decode("", -76),String.valueOf(dateValidationBl));
        map.put(XorStringDecoder.decode("", 30),errorMessage);
        return map;
    }

    /**
     * At least one character counts as non-empty. isEmpty is checked on the untrimmed text, so
     * whitespace-only input such as "  " returns true. The earlier checks guard against a null
     * view or null text.
     */
    private static boolean isNotEmpty(EditText editText){
        if (editText != null && editText.getText() != null && editText.getText().toString() != null && editText.getText().toString().trim() != null && !TextUtils.isEmpty(editText.getText().toString())){
            return true;
        }
        return false;
    }

    /**
     * Starts as valid and turns false only for an empty field; the message entry stays null when
     * valid.
     */
    public static Map<String,String> validateMandatory(Context context,EditText editText){
        try {
            String errorMessage = null;
            boolean mandatoryValidationBl = true;
            if(!isNotEmpty(editText)){
                mandatoryValidationBl = false;
                errorMessage = context.getString(R.string.dcs_error_mandatory);
            }
            Map<String,String> map = new HashMap<>();
            if(Integer.parseInt("") == 0){
                map.put(XorIntKeyStringDecoder.decode(22, ""),String.valueOf(mandatoryValidationBl));
            }else {
                map = null;
            }

            map.put(XorIntKeyStringDecoder.decode(99, ""),errorMessage);
            return map;
        } catch (DcsFieldValidationUtil$ParseException e) {
            return null;
        }
    }

    /**
     * Length is counted on the raw text, including spaces and any mask literals. For example, "12
     * 3" has four characters and passes, while "123" fails with dcs_error_input_field.
     */
    public static Map<String,String> validateMinLength(Context context,EditText editText){
        try {
            String errorMessage = null;
            boolean mandatoryValidationBl = false;
            if(!isNotEmpty(editText)){
                errorMessage = context.getString(R.string.dcs_error_mandatory);
            }else if (editText.getText().toString().length() < 4){
                errorMessage = context.getString(R.string.dcs_error_input_field);
            }else {
                mandatoryValidationBl = true;
            }

            Map<String,String> map = new HashMap<>();
            if(Integer.parseInt("") == 0){
                map.put(XorIntKeyStringDecoder.decode(-10, ""),String.valueOf(mandatoryValidationBl));
            }else {
                map = null;
            }
            map.put(XorIntKeyStringDecoder.decode(3, ""),errorMessage);
            return map;
        } catch (DcsFieldValidationUtil$ParseException e) {
            return null;
        }
    }

}
