/*
 * Wraps a StateParameterModel in a DataLabelFields view. The whole model is passed to setValue,
 * and it is also kept as the view's tag so the parameter can be read back from the view.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.datalabel;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.DataLabelFields;

/**
 * Creates instance of a Data Label view from StateParameterModel object.
 *
 */
public class DataLabelFieldsCreator extends ViewCreator<DataLabelFields, StateParameterModel> {

    private Context context;

    public DataLabelFieldsCreator(Context context) {
        this.context = context;
    }

    @Override
    public DataLabelFields create(StateParameterModel data) {
        DataLabelFields dataLabelFields = new DataLabelFields(context);
        dataLabelFields.setTag(data);
        dataLabelFields.setValue(data);
        return dataLabelFields;
    }
}
