/*
 * Builds a DestinationSelectField for one StateParameterModel. It copies the model's value and
 * optional flag onto the widget and keeps the model as the view's tag, so code holding the view
 * can read its parameter back.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.DestinationPicker;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.destinationselector.DestinationSelectField;

public class DestinationSelectFieldCreator extends ViewCreator<DestinationSelectField, StateParameterModel> {
    private Context context;

    public DestinationSelectFieldCreator(Context context) {
        this.context = context;
    }

    @Override
    public DestinationSelectField create(StateParameterModel data) {
        DestinationSelectField view = new DestinationSelectField(context);
        view.setTag(data);
        view.setValue(data.getValue());
        view.setOptional(data.isOptionalField());
        view.setFocusable(true);
        return view;
    }
}
