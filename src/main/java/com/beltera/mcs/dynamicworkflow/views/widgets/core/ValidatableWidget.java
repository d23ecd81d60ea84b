/*
 * Value widget that reports validity and skipping, and takes IME options.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.core;

public interface ValidatableWidget extends ValueWidget {
    boolean isValid();
    boolean isSkipped();
    void setSoftKeyboardImeOptions(int softKeyboardImeOptions);
}
