package com.beltera.mcs.views.fragment;

import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.utils.CachedListStore;

import java.util.List;

class RemoveCardTask extends DialogCallback {

	private final CardDetailFragment outer;
	private final List cards;
	private final int position;
	private final String messageKey;

	/**
	 * Creates a new callback for confirm dialog result.
	 *
	 * @param inner the fragment showing the list
	 * @param cards the list of entries
	 * @param position the index in list to remove
	 * @param messageKey the message to show if the last entry is
	 * removed
	 */
	RemoveCardTask(final CardDetailFragment inner, final List cards, final int position,
			final String messageKey) {
		super();
		this.outer = inner;
		this.cards = cards;
		this.position = position;
		this.messageKey = messageKey;
	}

		// -- Public Instance Methods --

	@Override
	public void onPositiveClick() {
		(Integer.parseInt("0") != 0 ? null : cards).remove(position);
		CachedListStore.getInstance(outer.getApplicationContext()).setNames(cards);

		if (cards.isEmpty()) {
			outer.showEmptyMessage(messageKey);
		}
	}
}
