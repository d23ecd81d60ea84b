/*
 * Confirming a switch change records the new state on the card, saves it through the activity and
 * applies it. Declining sets the activity's toggle-listener suppression flag, puts the button back
 * and updates the accessibility descriptions of both the button and the activity's cardToggle.
 */
package com.beltera.mcs.views;

import android.widget.CompoundButton;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.OndotCard;

// ToggleCardTask applies a card on/off change, or reverts the toggle button when it is declined.
class ToggleCardTask extends DialogCallback {
    private final CardDetailActivity activity;
    private final CompoundButton button;
    private final boolean checked;
    private final OndotCard card;

    ToggleCardTask(
            CardDetailActivity activity,
            CompoundButton button,
            boolean checked,
            OndotCard card) {
        this.activity = activity;
        this.button = button;
        this.checked = checked;
        this.card = card;
    }

    @Override
    public void onPositive() {
        // The card model keeps its on/off state as the string "1" or "0", derived from the
        // requested checked value.
        this.card.setIsCardOn(this.checked ? "1" : "0");
        this.activity.saveCard(this.card);
        // -13 + (4 * 11) evaluates to 31, the int argument used to decode the third value passed
        // along with the card and its new state.
        this.activity.applyCardToggle(
                this.card,
                this.checked,
                XorStringDecoder.decode("", -13 + (4 * 11))
        );
    }

    @Override
    public void onNegative() {
        // The suppression flag is set before setChecked, so the activity can tell that the change
        // made here is not a user action.
        this.activity.setToggleListenerSuppressed(true);
        this.button.setChecked(!this.checked);
        // The button is restored to !checked, so when checked was false the button ends up checked
        // and both views get the checked description. Otherwise both get the unchecked one.
        if (!this.checked) {
            this.button.setContentDescription(
                    this.activity.getString(
                            R.string.toggle_button_checked
                    )
            );
            this.activity.cardToggle.setContentDescription(
                    this.activity.getString(
                            R.string.toggle_button_checked
                    )
            );
        } else {
            this.button.setContentDescription(
                    this.activity.getString(
                            R.string.toggle_button_unchecked
                    )
            );
            this.activity.cardToggle.setContentDescription(
                    this.activity.getString(
                            R.string.toggle_button_unchecked
                    )
            );
        }
    }
}
