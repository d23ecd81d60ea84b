package com.beltera.mcs.views.fragment;

import android.widget.CompoundButton;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.OndotCard;

class CardToggleTask extends DialogCallback {

	final private CardDetailFragment outer;

	final private CompoundButton button;

	final private boolean checked;

	final private OndotCard card;

	/**
	 * Creates a new callback for dialog result.
	 *
	 * @param inner the fragment showing the card
	 * @param button the toggle button
	 * @param checked true if toggle button is turned on
	 * @param card the card to toggle
	 */
	CardToggleTask(final CardDetailFragment inner, final CompoundButton button, final boolean checked,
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
		card.setIsCardOn(checked ? "1" : "0");	     // -- turn card on or off
		outer.applyCardOnState(card);

        outer.updateCardState(card, checked,
        		XorStringDecoder.decode("$*+", 35 * 25));
	}

	@Override
    public void onNegativeClick() {
		try {
            if(Integer.parseInt("0") == 0) {
                outer.setIgnoreCheckedChange(true);
            }
            button.setChecked(!checked);
            
            if (!checked) {
                button.setContentDescription(outer.getString(R.string.toggle_button_checked));
                outer.toggleButtonView.setContentDescription(outer.getString(R.string.toggle_button_checked));
			} else {
                button.setContentDescription(outer.getString(R.string.toggle_button_unchecked));
                outer.toggleButtonView.setContentDescription(outer.getString(R.string.toggle_button_unchecked));
			}
		} catch (CardDetailFragment$Exception e) {
        }
	}
}
