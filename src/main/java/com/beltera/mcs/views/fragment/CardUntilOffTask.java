package com.beltera.mcs.views.fragment;

import android.widget.CompoundButton;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.OndotCard;

class CardUntilOffTask extends DialogCallback {

	private final CardDetailFragment outer;
	private final CompoundButton button;
	private final boolean checked;
	private final OndotCard card;

	/**
	 * Creates a new callback for "until I turn off" dialog result.
	 *
	 * @param inner the fragment showing the card
	 * @param button the toggle button
	 * @param checked true if toggle button is turned on
	 * @param card the card to update
	 */
	CardUntilOffTask(final CardDetailFragment inner, final CompoundButton button, final boolean checked,
			final OndotCard card) {
		super();
		this.outer = inner;
		this.button = button;
		this.checked = checked;
		this.card = card;
	}

		// -- Public Instance Methods --

	@Override
	public void onPositiveClick() { 
		// -- turn card on or off
		card.setIsCardOn(checked ? "1" : "0");
		outer.applyCardOnState(card);

        outer.updateCardState(card, checked,
        		outer.getString(R.string.app_cards_optionUntilITurnOff_text));
	}

	@Override
    public void onNegativeClick() {
        if(Integer.parseInt("0") == 0) {
            outer.setIgnoreCheckedChange(true);
        }
		button.setChecked(!checked);
	}
}
