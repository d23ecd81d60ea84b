/*
 * A click handler for a card toggle dialog. It captures, at creation, the fragment, the dialog,
 * the toggle, the checked state and the card. On each click it passes all of them, plus the
 * clicked view, to the static CardDetailFragment.onToggleDialogClick.
 */
package com.beltera.mcs.views.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.widgets.CustomAlertDialog;

public final class CardDetailClickListener implements View.OnClickListener {
    public final CardDetailFragment fragment;
    public final OndotCard card;
    public final CustomAlertDialog widget;
    /**
     * The checked value is fixed when the listener is built, so the handler receives that state
     * and not the toggle's state at click time.
     */
    public final boolean checked;
    public final CompoundButton toggle;

    public CardDetailClickListener(final CardDetailFragment fragment, final CustomAlertDialog widget, final CompoundButton toggle, final boolean checked, final OndotCard card) {
        super();
        this.card = card;
        this.checked = checked;
        this.toggle = toggle;
        this.fragment = fragment;
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        CardDetailFragment.onToggleDialogClick(this.fragment, this.widget, this.toggle, this.checked, this.card, v);
    }
}
