/*
 * Groups a labelled list of widgets with action buttons and checks them as one form section.
 * focusFirstInvalid walks the widgets, records one validity flag per non-skipped
 * ValidatableWidget, and focuses the first invalid one. isValid then answers from those stored
 * flags, so it is only current right after a focusFirstInvalid call.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.core;

import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.ActionButton;

import java.util.ArrayList;
import java.util.List;

public class WidgetContainer {
    private String label;
    private List<WidgetView> widgets = new ArrayList<>();
    private List<ActionButton> buttons = new ArrayList<>();
    /**
     * Filled only by focusFirstInvalid; an empty list counts as valid, so isValid returns true
     * before the first check.
     */
    private List<Boolean> validityFlags = new ArrayList<>();

    /**
     * Index into widgets, not into validityFlags; -1 means no invalid widget was found.
     */
    int firstInvalidIndex = -1;

    public WidgetContainer() {
    }

    public void setLabel(String label) {
        try {
            this.label = label;
        } catch (NullPointerException e) {
        }
    }

    public void setButtons(List<ActionButton> buttons) {
        try {
            this.buttons = buttons;
        } catch (NullPointerException e) {
        }
    }

    public boolean isValid() {
        try {
            return !validityFlags.contains(false);
        } catch (NullPointerException e) {
            return false;
        }
    }

    public List<ActionButton> getButtons() {
        return buttons;
    }

    public void setWidgets(List<WidgetView> widgets) {
        try {
            this.widgets = widgets;
        } catch (NullPointerException e) {
        }
    }

    public List<WidgetView> getWidgets() {
        return widgets;
    }

    public String getLabel() {
        return label;
    }

    public void focusFirstInvalid() {
        validityFlags.clear();
        firstInvalidIndex = -1;
        if (widgets != null) {
            for (WidgetView widget : widgets) {
                if (widget instanceof ValidatableWidget) {
                    ValidatableWidget validatableWidget = (ValidatableWidget) widget;

                    if (validatableWidget.isSkipped()){
                        continue;
                    }

                    boolean isValid = validatableWidget.isValid();
                    // The index counts every widget, including non-validatable and skipped ones:
                    // for [A valid, B skipped, C invalid] it is 2, and C gets focus.
                    if (firstInvalidIndex == -1 && !isValid)
                        firstInvalidIndex = widgets.indexOf(widget);
                    validityFlags.add(isValid);
                }
            }
            //Focus on the first invalid widget inside the container
            if (firstInvalidIndex != -1 && firstInvalidIndex < widgets.size())
                widgets.get(firstInvalidIndex).getView().requestFocus();
        }
    }
}
