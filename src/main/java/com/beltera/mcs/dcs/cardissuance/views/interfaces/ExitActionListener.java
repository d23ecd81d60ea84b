/*
 * The three outcomes of an exit dialog, confirm, save or cancel, as DcsDialogUtils invokes them.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

public interface ExitActionListener {
    void onConfirm();
    void onSave();
    void onCancel();
}
