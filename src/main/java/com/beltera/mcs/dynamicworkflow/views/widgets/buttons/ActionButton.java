package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;

/**
 * Declares no members of its own beyond those inherited from WidgetView.
 */
public interface ActionButton extends WidgetView {

}
