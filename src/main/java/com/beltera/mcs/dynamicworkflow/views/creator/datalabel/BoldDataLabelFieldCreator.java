/*
 * Wraps a StateParameterModel in a BoldDataLabelField. The whole model, not just its value, is
 * passed to setValue, and it is also stored as the view's tag so code holding the view can recover
 * its parameter.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.datalabel;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.BoldDataLabelField;

/**
 * Creates instance of a Data Label view from StateParameterModel object.
 *
 */
public class BoldDataLabelFieldCreator extends ViewCreator<BoldDataLabelField, StateParameterModel> {

    private Context context;

    public BoldDataLabelFieldCreator(Context context) {
        this.context = context;
    }

    @Override
    public BoldDataLabelField create(StateParameterModel data) {
        BoldDataLabelField boldDataLabelField = new BoldDataLabelField(context);
        boldDataLabelField.setTag(data);
        boldDataLabelField.setValue(data);
        return boldDataLabelField;
    }
}
