/*
 * Callback for navigation requests that receives the source View, a NavigationType and a Bundle of
 * parameters.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.listener;

import android.os.Bundle;
import android.view.View;

import com.beltera.mcs.dynamicworkflow.common.constant.NavigationType;

/**
 * A simple interface for navigation callbacks.
 */
public interface NavigationListener {
    void onNavigate(View url, NavigationType type, Bundle parameters);
}
