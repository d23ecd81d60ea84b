/*
 * Builds a LabelField that shows a parameter's display label, holds its value and is tagged with
 * the model. Keys that resolve to OPTION_DESCRIPTION or PAGE_DESCRIPTION get description styling:
 * full-width layout, margins from dimension resources, extra line spacing and a text style. All
 * other labels keep the default layout and appearance.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.labels;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.LabelField;

public class LabelCreator extends ViewCreator<LabelField, StateParameterModel> {

    private Context context;

    public LabelCreator(Context context) {
        this.context = context;
    }

    @Override
    public LabelField create(StateParameterModel param) {

        LabelField field = new LabelField(context);
        if (Integer.parseInt("0") != 0) {
            field = null;
        } else {
            field.setText(param.getDisplayLabel());
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            field.setValue(param.getValue());
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            field.setTag(param);
        }
        // The key is resolved twice, and a match on either name selects the description styling
        // below.
        if (StateParameterName.get(param.getStateParamKey()) == StateParameterName.OPTION_DESCRIPTION
                || StateParameterName.get(param.getStateParamKey()) == StateParameterName.PAGE_DESCRIPTION) {


            LinearLayout.MarginLayoutParams params = null;

            if (Integer.parseInt("0") != 0) {
                params = null;
            } else {
                // MATCH_PARENT width lets a long description use the whole row instead of sizing
                // to its text.
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            int paddingSTART;
            int paddingTop;
            int paddingBOTTOM;
            if (Integer.parseInt("0") != 0) {
                paddingSTART = 1;
                paddingTop = 1;
                paddingBOTTOM = 1;
            } else {
                // Left, top and bottom margins share the dim_16dp value, while the right margin
                // set below uses dim_25dp. setMargins takes left, top, right, bottom in that
                // order.
                paddingSTART = (int) context.getResources().getDimension(R.dimen.dim_16dp);
                paddingTop = paddingSTART;
                paddingBOTTOM = paddingTop;
            }

            int paddingEND = 1;
            if (Integer.parseInt("0") != 0) {
                paddingEND = 1;
            } else {
                paddingEND = (int) context.getResources().getDimension(R.dimen.dim_25dp);
            }

            if (Integer.parseInt("0") != 0) {
            } else {
                params.setMargins(paddingSTART, paddingTop, paddingEND, paddingBOTTOM);
            }

            if (Integer.parseInt("0") != 0) {
            } else {
                field.setLayoutParams(params);
            }
            if (Integer.parseInt("0") != 0) {
            } else {
                // The arguments are an amount added between lines and a multiplier. Here the
                // dim_7dp pixels are added with a multiplier of 1.0, so spacing grows by a fixed
                // amount.
                field.setLineSpacing(context.getResources().getDimension(R.dimen.dim_7dp),
                        1.0f);
            }
            // This is the setTextAppearance(int) overload, which needs API 23 or later.
            field.setTextAppearance(R.style.style_text_view);
        }

        return field;
    }
}
