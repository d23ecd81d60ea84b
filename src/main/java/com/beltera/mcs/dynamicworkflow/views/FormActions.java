package com.beltera.mcs.dynamicworkflow.views;

import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;

/** What a workflow form does with the values entered. */
public final class FormActions {

    private FormActions() {
    }

    /**
     * Copies the value of each input widget into its parameter of the state: the parameter the
     * widget was built from (its tag), found in the state by id and key.
     */
    public static void collectValues(WidgetContainer container, StateModel stateModel) {
        if (container == null || stateModel == null || container.getWidgets() == null
                || stateModel.getStateParameterList() == null) {
            return;
        }
        for (WidgetView widget : container.getWidgets()) {
            if (!(widget instanceof ValueWidget) || !(widget.getView().getTag() instanceof StateParameterModel)) {
                continue;
            }
            StateParameterModel source = (StateParameterModel) widget.getView().getTag();
            Object value = ((ValueWidget) widget).getValue();
            for (StateParameterModel param : stateModel.getStateParameterList()) {
                if (param == source || (param.getStateParamId() == source.getStateParamId()
                        && equal(param.getStateParamKey(), source.getStateParamKey()))) {
                    param.setValue(value);
                }
            }
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
