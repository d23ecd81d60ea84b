/*
 * Callback for the touch overlays: true when a finger goes down, false when it lifts.
 */
package com.beltera.mcs.views.transaction.custom;

public interface TouchListener {
    public void onTouchStateChanged(boolean isOn);
}
