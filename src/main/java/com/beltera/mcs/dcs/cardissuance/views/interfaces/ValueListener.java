/*
 * View callbacks for a value prompt: the entered value, or its dismissal.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

public interface ValueListener extends BaseView {
    void onValueEntered(String value);
    void onDismissed();
}
