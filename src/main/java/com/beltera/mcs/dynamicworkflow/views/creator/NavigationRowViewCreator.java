/*
 * Builds a NavigationRowView from a state parameter model, keeps the model as the view's tag, and
 * sets the display label as the row's value.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.NavigationRowView;

public class NavigationRowViewCreator extends ViewCreator<NavigationRowView, StateParameterModel> {

    private Context context;

    public NavigationRowViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public NavigationRowView create(StateParameterModel model) {
        NavigationRowView navigationRowView = new NavigationRowView(context);
        if (0 == 0) {
            navigationRowView.setTag(model);
        }

        // The display label is passed on unchanged, so a null label goes to setValue as null.
        navigationRowView.setValue(model.getDisplayLabel());

        return navigationRowView;
    }

}
