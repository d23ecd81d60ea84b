/*
 * Widget view whose value is read and written as an untyped Object.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.core;

public interface ValueWidget extends WidgetView {
    Object getValue();
    void setValue(Object value);
}
