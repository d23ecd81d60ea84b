/*
 * Builds a CardEntryView for one StateParameterModel and returns it ready to add to a
 * LinearLayout. The view is tagged with the model and gets the model's display label as its hint.
 * It also gets an input filter and formatter plus a length validator from the model's min and max
 * lengths, and the model's optional flag. Last, it receives full-width, wrap-content layout params
 * whose left and right margins come from the dim_14dp and dim_16dp resources.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardEntryView;

public class CardEntryViewCreator extends ViewCreator<CardEntryView, StateParameterModel> {

    /**
     * Set once in the constructor; used both to build the view and to read margin dimensions.
     */
    private Context context;

    public CardEntryViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public CardEntryView create(StateParameterModel model) {

        // Integer.parseInt("0") is always 0, so the step/flag checks always take the working branch.
        String marginFlag = "0";
        int step;
        String flag;
        CardEntryView cardEntryView;
        CardEntryView entryView;
        if (Integer.parseInt("0") != 0) {
            step = 11;
            flag = "0";
            entryView = null;
        } else {
            cardEntryView = new CardEntryView(context);
            cardEntryView.setTag(model);
            step = 8;
            marginFlag = "30";
            entryView = cardEntryView;
            flag = "0";
        }
        // step is 8 after the branch above, so the hint is applied here.
        if (step != 0) {
            entryView.setHintText(model.getDisplayLabel());
            flag = "0";
            step = 0;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 13;
        } else {
            entryView.setFilterAndFormatter(model.getMaxLength());
            step += 8;
            flag = "30";
        }
        // step is 8 (0 plus 8 from the formatter stage), so the validator is added and marginFlag
        // goes back to "0", which sends control into the branch that sets the layout params.
        if (step != 0) {
            entryView.addLengthValidator(model.getMinLength(), model.getMaxLength());
            marginFlag = "0";
            step = 0;
        } else {
            step += 9;
        }
        if (Integer.parseInt(marginFlag) != 0) {
            step += 8;
        } else {
            entryView.setOptional(model.isOptionalField());
            step += 4;
            LinearLayout.LayoutParams layoutParams = null;
            if (step != 0) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            if (Integer.parseInt("0") == 0) {
                // getDimension returns pixels as a float, and the int cast truncates it; top and
                // bottom margins stay 0.
                layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dim_14dp),
                        0, (int) context.getResources().getDimension(R.dimen.dim_16dp), 0);
            }
            entryView.setLayoutParams(layoutParams);
            return entryView;
        }
        return entryView;
    }
}
