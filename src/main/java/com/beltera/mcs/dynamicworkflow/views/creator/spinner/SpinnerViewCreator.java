/*
 * Builds a CustomSpinnerView for a state parameter. The view is tagged with the model, populated
 * through setValue and marked optional from the parameter. It also gets full-width layout
 * parameters with a bottom margin. Because setValue receives the whole model, the spinner's items,
 * label and tag all come from it.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.spinner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

public class SpinnerViewCreator extends ViewCreator<CustomSpinnerView, StateParameterModel> {

    private Context context;

    public SpinnerViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public CustomSpinnerView create(StateParameterModel param) {

        CustomSpinnerView field = new CustomSpinnerView(context);

        if (Integer.parseInt("0") != 0) {
            field = null;
        } else {
            field.setTag(param);
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            field.setValue(param);
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            // This flag is what the view's isSkipped reports back to callers.
            field.setOptional(param.isOptionalField());
        }

        LinearLayout.MarginLayoutParams params = null;
        if (Integer.parseInt("0") != 0) {
        } else {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        float margin = 1;

        if (Integer.parseInt("0") != 0) {
        } else {
            margin = context.getResources()
                    .getDimension(R.dimen.dim_10dp);
        }

        if (Integer.parseInt("0") != 0) {
        } else {
            // Only the bottom margin is set, which spaces consecutive fields apart. The float from
            // getDimension is truncated, so 20.7 px becomes 20.
            params.setMargins(0, 0, 0, ((int) margin));
        }

        if (Integer.parseInt("0") != 0) {
        } else {
            field.setLayoutParams(params);
        }
        return field;
    }
}
