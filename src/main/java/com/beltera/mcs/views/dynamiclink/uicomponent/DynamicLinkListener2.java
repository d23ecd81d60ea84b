package com.beltera.mcs.views.dynamiclink.uicomponent;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

public interface DynamicLinkListener2 {

    void onDynamicLinkClicked(DynamicLink dynamicLink);
}
