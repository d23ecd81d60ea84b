/*
 * Builds a HiddenLabelField that still carries the parameter model as its tag and the parameter's
 * value. Because it is set to View.GONE, it takes no space in the layout.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.labels;

import android.content.Context;
import android.view.View;

import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.HiddenLabelField;

public class HiddenLabelCreator
        extends ViewCreator<HiddenLabelField, StateParameterModel> {

    private Context context;

    public HiddenLabelCreator(Context context) {
        this.context = context;
    }

    @Override
    public HiddenLabelField create(StateParameterModel param) {

        HiddenLabelField field = new HiddenLabelField(context);
        if (Integer.parseInt("0") != 0) {
            field = null;
        } else {
            // GONE rather than INVISIBLE means the field is left out of layout measurement
            // entirely, not just drawn blank.
            field.setVisibility(View.GONE);
        }
        field.setTag(param);
        field.setValue(param.getValue());
        return field;
    }
}
