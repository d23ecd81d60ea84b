/*
 * Builds an AddressView for a state parameter. The view is created with the stored context, tagged
 * with the parameter model, filled with the parameter's value and returned.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.header;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.AddressView;

public class   AddressViewCreator extends ViewCreator<AddressView, StateParameterModel> {
    private Context context;

    public AddressViewCreator(Context context) {
        this.context = context;

    }

    @Override
    public AddressView create(StateParameterModel param) {
        AddressView field = new AddressView(context);
        if (Integer.parseInt("0") != 0) {
            field = null;
        } else {
            // The tag lets later code read the originating StateParameterModel back from the view
            // itself.
            field.setTag(param);
        }
        field.setValue(param.getValue());
        return field;


    }
}
