/*
 * Wraps a StateParameterModel in an InfoLabelField. The whole model goes to setValue and is also
 * kept as the view's tag, so the parameter can be found from the view.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.datalabel;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;

/**
 * Creates instance of an Info Label view from StateParameterModel object.
 *
 */
public class InfoLabelFieldCreator extends ViewCreator<InfoLabelField, StateParameterModel> {

    private Context context;

    public InfoLabelFieldCreator(Context context) {
        this.context = context;
    }

    @Override
    public InfoLabelField create(StateParameterModel data) {
        InfoLabelField infoLabelField = new InfoLabelField(context);
        infoLabelField.setTag(data);
        infoLabelField.setValue(data);
        return infoLabelField;
    }
}
