/*
 * A single callback method, given the link whose view was tapped.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

public interface DynamicLinkClickListener {

    void onDynamicLinkClicked(DynamicLink dynamicLink);
}
