/*
 * Picks a header widget for a state parameter by resolving its key to a StateParameterName. Only
 * CARD_SUMMARY produces a view, built by a fresh CardSummaryViewCreator; every other name gives
 * null.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.header;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.FormFieldView;

public class HeaderViewCreator extends ViewCreator<FormFieldView, StateParameterModel> {
    private Context context;

    public HeaderViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public FormFieldView create(StateParameterModel param) {

        try {
            StateParameterName stateParameterType = StateParameterName
                    .get(param.getStateParamKey());
            // If StateParameterName.get returns null, or param itself is null, the switch throws
            // NullPointerException. The catch below turns that into a null result.
            switch (stateParameterType) {
                case CARD_SUMMARY:
                    return new CardSummaryViewCreator(context).create(param);
                default:
                    return null;
            }
        } catch (NullPointerException ex) {
            return null;
        }
    }
}
