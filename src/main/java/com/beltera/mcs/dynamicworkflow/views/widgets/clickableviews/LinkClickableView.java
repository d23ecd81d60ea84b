/*
 * Contract for a value widget that also accepts a LinkListener for clicks on its link view.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews;

import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.LinkListener;

public interface LinkClickableView extends ValueWidget {
    void setLinkViewClickListener(LinkListener linkViewClickListener);
}
