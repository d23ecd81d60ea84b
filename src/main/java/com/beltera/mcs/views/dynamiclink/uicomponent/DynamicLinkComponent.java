package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.view.View;

/**
 * A view built for one dynamic link: a row, a banner panel or an overlay.
 */
public interface DynamicLinkComponent {

    View createView();
}
