/*
 * Anything that can supply an Android View for display.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.core;

import android.view.View;

public interface WidgetView {
    View getView();
}
