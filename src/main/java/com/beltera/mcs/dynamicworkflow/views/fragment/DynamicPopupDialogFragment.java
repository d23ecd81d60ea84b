package com.beltera.mcs.dynamicworkflow.views.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * A workflow page shown as a popup over the current screen; the screen it names is a subclass.
 * Dismissing it tells the listener, which steps the workflow back.
 */
public class DynamicPopupDialogFragment extends DialogFragment {

    /** Told when the popup is done. */
    public interface PopupActionListener {
        void onPopupAction();
    }

    private PopupActionListener popupActionListener;

    public void setPopupActionListener(PopupActionListener popupActionListener) {
        this.popupActionListener = popupActionListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (popupActionListener != null) {
            popupActionListener.onPopupAction();
        }
    }
}
