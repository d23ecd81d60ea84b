/*
 * Builds a CardSummaryView for a state parameter and copies the parameter's value into it only
 * when that value is a CardSummaryModel.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.header;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.CardSummaryView;

public class CardSummaryViewCreator
        extends ViewCreator<CardSummaryView, StateParameterModel> {

    private Context context;

    public CardSummaryViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public CardSummaryView create(StateParameterModel param) {

        CardSummaryView field = new CardSummaryView(context);
        // Any other value type leaves the view empty instead of passing an unexpected object to
        // setValue. A null value does the same, because instanceof is false for null.
        if (param.getValue() instanceof CardSummaryModel) {
            field.setValue(param.getValue());
        }

        return field;
    }
}
