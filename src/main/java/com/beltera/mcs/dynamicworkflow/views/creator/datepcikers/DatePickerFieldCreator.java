/*
 * Builds a DatePickerInputField for a date parameter. It sets full-width layout with vertical
 * margins, the label as hint, an optional calendar icon, a not-empty validator and date limits.
 * Plan start and end dates get travel-plan mode with the current moment as their minimum, and DOB
 * gets the current moment as its maximum. Otherwise the first possible value, if present, supplies
 * the initial date and minimum date. These are parsed with a formatter built from a decoded
 * pattern, and failures are swallowed.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.datepcikers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.StringCodec;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.validators.NotEmptyValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.datepicker.DatePickerInputField;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DatePickerFieldCreator extends ViewCreator<DatePickerInputField, StateParameterModel> {
    private Context context;

    public DatePickerFieldCreator(Context context) {
        this.context = context;
    }

    @Override
    public DatePickerInputField create(StateParameterModel spm) {
        StateParameterName spn = null;
        DatePickerInputField datePickerInputField = new DatePickerInputField(context);
        // spn comes from the state param key; the icon check below looks up DOB from the param
        // type instead, while the max-date check further down compares spn.
        spn = StateParameterName.get(spm.getStateParamKey());
        List possibleValues;
        //Setup layout params
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels for the device density; each margin truncates that to an
        // int.
        float dp = context.getResources().getDimension(R.dimen.dim_16dp);
        params.setMargins(0, (int) dp , 0,  (int) dp );
        datePickerInputField.setLayoutParams(params);
        datePickerInputField.setHint(spm.getDisplayLabel());
        // The calendar icon is added unless the param type resolves to DOB or the key is a plan
        // start or end date. The InsetDrawable adds a 10-pixel bottom inset to the icon.
        if((StateParameterName.get(spm.getParamType()) != StateParameterName.DOB) &&
                ( StateParameterName.get(spm.getStateParamKey()) != StateParameterName.PLAN_START_DATE &&
                      StateParameterName.get(spm.getStateParamKey()) != StateParameterName.PLAN_END_DATE)){
            Drawable endIconDrawable = ContextCompat.getDrawable(context, R.drawable.calendar_right_drwable);
            InsetDrawable endDrawable = new InsetDrawable(endIconDrawable, 0, 0, 0, 10);
            datePickerInputField.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, endDrawable, null);
        }
        datePickerInputField.setTag(spm);
        datePickerInputField.addValidator(new NotEmptyValidator(datePickerInputField));
        if(spn == StateParameterName.PLAN_START_DATE ||
                spn == StateParameterName.PLAN_END_DATE  ){
            // The minimum is the moment of creation, so earlier dates cannot be picked for plan
            // dates.
            datePickerInputField.setTravelPlanDateField(true);
            Date currentDate = new Date();
            datePickerInputField.setMinDate2(currentDate);

        }
        // The model's own value is applied first; a display label from the possible values below
        // can overwrite it.
        if (spm.getValue() != null) {
            datePickerInputField.setValue( spm.getValue());

        }

        //set the current date as max date
        if(spn == StateParameterName.DOB){
            datePickerInputField.setMaxDate2(new Date());
        } else if (spm.getValidPossibleValues() != null) {
            try {
                possibleValues = spm.getValidPossibleValues();
                // Only the first possible value is used, and it is cast to ValueItem. A failed
                // cast is caught below.
                if(possibleValues != null && !possibleValues.isEmpty()) {
                    String minDate = ((ValueItem) possibleValues.get(0)).getMinValue();
                    String dateValue = ((ValueItem) possibleValues.get(0)).getDisplayLabel();
                    // The field's date format and the parse pattern come from two separate decoded
                    // strings.
                    datePickerInputField.setDateFormat(StringCodec.decode(4, ""));
                    DateFormat formatter = new SimpleDateFormat(StringCodec.decode(-58, ""));
                    if (!TextUtils.isEmpty(dateValue)) {
                        datePickerInputField.setValue(dateValue + "");
                        datePickerInputField.setDate(formatter.parse(dateValue + ""));
                    }
                    // For a plan date with possible values, this minimum replaces the
                    // creation-time minimum set earlier.
                    if (!TextUtils.isEmpty(minDate)) {
                        datePickerInputField.setMinDate2(formatter.parse(minDate + ""));
                    }
                }
            } catch (Exception e) {
                // invalid data
            }
        }
        return datePickerInputField;
    }
}
