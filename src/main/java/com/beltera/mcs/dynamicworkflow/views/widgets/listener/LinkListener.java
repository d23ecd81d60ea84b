package com.beltera.mcs.dynamicworkflow.views.widgets.listener;

import android.os.Bundle;
import android.view.View;

import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;

/**
 * A simple interface for link click callbacks.
 */
public interface LinkListener {
    /**
     * Receives the view that triggered the link, its link type and optional parameters.
     */
    void onLink(View url, LinkType type, Bundle parameters);
}
