/*
 * Single-method callback that receives a DynamicLink through onDynamicLinkReady.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

public interface DynamicLinkListener {
    void onDynamicLinkReady(DynamicLink dynamicLink);
}
