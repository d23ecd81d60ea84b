package com.beltera.mcs.interfaces;

/** Told which button of an input dialog was pressed, with the dialog's input. */
public interface ActionCallback {

    void onPositive(Object data);

    void onNegative(Object data);

    default void onNeutral(Object data) {
    }

    default void onSearchAction() {
    }
}
