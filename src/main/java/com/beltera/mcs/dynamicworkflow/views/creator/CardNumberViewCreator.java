/*
 * Builds a CardNumberView for one StateParameterModel, returned ready to add to a LinearLayout.
 * The view gets the display label as its hint, the model as its tag, and a filter and formatter
 * plus a length validator from the model's min and max lengths. It also gets the model's optional
 * flag. The string flag and the step counter pass each stage on to the next, and the last stage
 * applies full-width, wrap-content params with the left margin from dim_14dp and the right margin
 * from dim_16dp.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardNumberView;

public class CardNumberViewCreator extends ViewCreator<CardNumberView, StateParameterModel> {

    /**
     * Set once in the constructor; used to create the view and to resolve both margin dimensions.
     */
    private Context context;

    public CardNumberViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public CardNumberView create(StateParameterModel model) {
        // Integer.parseInt("0") is always 0, so the step/flag checks always take the working branch.
        int step = 0;
        ViewGroup.MarginLayoutParams layoutParams = null;
        float startDimension = 0.0f;
        CardNumberView cardNumberView;
        CardNumberView numberView;
        String flag = "0";
        if (Integer.parseInt("0") != 0) {
            step = 7;
            flag = "0";
            numberView = null;
        } else {
            cardNumberView = new CardNumberView(context);
            cardNumberView.setHintText(model.getDisplayLabel());
            step = 2;
            flag = "25";
            numberView = cardNumberView;
        }
        // step is 2 from the branch above, so the model is stored as the view's tag and both
        // counters reset.
        if (step != 0) {
            numberView.setTag(model);
            flag = "0";
            step = 0;
        }
        // Placeholder left margin: it is set to 0 when the params are built, then to the dim_14dp
        // pixel value before setMargins reads it.
        int startMargin = 1;
        if (Integer.parseInt(flag) != 0) {
            step += 5;
        } else {
            numberView.setFilterAndFormatter(model.getMaxLength());
            step += 2;
            flag = "25";
        }
        // step is 2 after the formatter stage, so the length validator is added using the same max
        // length the formatter received.
        if (step != 0) {
            numberView.addLengthValidator(model.getMinLength(), model.getMaxLength());
            flag = "0";
            step = 0;
        } else {
            step += 5;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 13;
        } else {
            numberView.setOptional(model.isOptionalField());
            step += 2;
            flag = "25";
        }
        // step is 2 after the optional-flag stage, so the params are created; being LinearLayout
        // params, they can be held as MarginLayoutParams and take setMargins.
        if (step != 0) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            startMargin = 0;
            flag = "0";
        } else {
            step += 7;
        }
        // Right margin in pixels; it stays 1 only until the next stage replaces it with the
        // dim_16dp value.
        int dimension = 1;
        if (Integer.parseInt(flag) != 0) {
            step += 12;
        } else {
            step += 15;
            dimension = (int) context.getResources().getDimension(R.dimen.dim_16dp);
            flag = "25";
        }
        // step is 15 after the right-margin stage, so the left margin is read from resources.
        if (step != 0) {
            startDimension = context.getResources().getDimension(R.dimen.dim_14dp);
            flag = "0";
            step = 0;
        } else {
            step += 10;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 12;
        } else {
            startMargin = (int) startDimension;
            step += 8;
            flag = "25";
        }
        // step is 8 here, so both margins apply; the int casts truncate the float pixel values,
        // and top and bottom stay 0.
        if (step != 0) {
            layoutParams.setMargins(startMargin, 0, dimension, 0);
        }
        numberView.setLayoutParams(layoutParams);
        return numberView;
    }
}
