/*
 * Contract for a value widget that also accepts a NavigationListener for item clicks, through
 * setItemClickListener.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews;

import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.NavigationListener;

public interface ItemClickableView extends ValueWidget {
    void setItemClickListener(NavigationListener itemClickListener);
}
