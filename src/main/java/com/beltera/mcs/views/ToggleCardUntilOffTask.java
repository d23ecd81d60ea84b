/*
 * Confirming records "1" or "0" on the card, saves it and applies the toggle with the activity's
 * until-I-turn-off option text as the third argument. Declining sets the activity's suppression
 * flag and sets the button to the opposite of the requested state.
 */
package com.beltera.mcs.views;

import android.widget.CompoundButton;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.OndotCard;

// ToggleCardUntilOffTask applies a card on/off change until the user turns it off, or reverts
// the toggle button when it is declined.
class ToggleCardUntilOffTask extends DialogCallback {
    private final CardDetailActivity activity;
    private final CompoundButton button;
    private final boolean checked;
    private final OndotCard card;

    ToggleCardUntilOffTask(
            CardDetailActivity activity,
            CompoundButton button,
            boolean checked,
            OndotCard card
    ) {
        this.activity = activity;
        this.button = button;
        this.checked = checked;
        this.card = card;
    }

    @Override
    public void onPositive() {
        try {
            this.card.setIsCardOn(this.checked ? "1" : "0");
            this.activity.saveCard(this.card);
            // Unlike ToggleCardTask, the label here comes from a string resource rather than a
            // decoded string.
            this.activity.applyCardToggle(
                    this.card,
                    this.checked,
                    this.activity.getString(R.string.app_cards_optionUntilITurnOff_text)
            );
        } catch (CardDetailActivity$NullPointerException e) {
        }
    }

    @Override
    public void onNegative() {
        try {
            this.activity.setToggleListenerSuppressed(true);
            // Setting !checked undoes the requested switch: a request to turn the card on (true)
            // leaves the button unchecked.
            this.button.setChecked(!this.checked);
        } catch (CardDetailActivity$NullPointerException e) {
        }
    }
}
