package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

/** What an action button of a workflow form does. */
public enum FormActionButtonType {
    SUBMIT,
    CANCEL,
    SAVE
}
