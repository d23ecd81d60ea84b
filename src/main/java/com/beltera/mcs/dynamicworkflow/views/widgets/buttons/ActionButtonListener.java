package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

import android.view.View;

public interface ActionButtonListener {
    /**
     * Receives the clicked view and the action type it represents.
     */
    void onButtonAction(View v, FormActionButtonType actionButtonType);
}
