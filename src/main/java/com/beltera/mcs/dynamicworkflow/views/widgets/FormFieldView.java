/*
 * Marker interface that adds no members to ValueWidget for form fields.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;

public interface FormFieldView extends ValueWidget{
}
