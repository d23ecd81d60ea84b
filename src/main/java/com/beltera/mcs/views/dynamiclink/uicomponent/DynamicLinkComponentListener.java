/*
 * Receives taps from link components, along with the tapped component itself.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

public interface DynamicLinkComponentListener {

    public void onLinkClicked(DynamicLink link, Object dynamicLinkUiComponent);
}
