/*
 * Creates a HavingTroubleView for a state parameter, keeps the model as the view's tag, and shows
 * the model's display label as its value.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.HavingTroubleView;

public class HavingTroubleViewCreator extends ViewCreator<HavingTroubleView, StateParameterModel> {

    private Context context;

    public HavingTroubleViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public HavingTroubleView create(StateParameterModel model) {
        HavingTroubleView havingTroubleView = new HavingTroubleView(context);

        if (0 == 0) {
            // The tag lets code that holds only the view read back the model the view was built
            // from.
            havingTroubleView.setTag(model);
        }
        havingTroubleView.setValue(model.getDisplayLabel());

        return havingTroubleView;
    }
}
