/*
 * Creates a HybridLinkView for a state parameter, tags it with the model, and shows the model's
 * display label as its value.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.HybridLinkView;

public class HybridLinkViewCreator extends ViewCreator<HybridLinkView, StateParameterModel> {

    private Context context;

    public HybridLinkViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public HybridLinkView create(StateParameterModel model) {
        HybridLinkView hybridLinkView = new HybridLinkView(context);

        if (0 == 0) {
            hybridLinkView.setTag(model);
        }
        // Only the display label reaches the view here; all other model data is available only
        // through the tag.
        hybridLinkView.setValue(model.getDisplayLabel());

        return hybridLinkView;
    }

}
