/*
 * Confirm handler for a dialog that deletes one entry from a shared list by position. It persists
 * the shortened list through CachedListStore and, once the list is empty, asks the activity to
 * restore the pending card.
 */
package com.beltera.mcs.spendinsights.view;

import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.utils.CachedListStore;

import java.util.List;

class RemoveItemTask extends DialogCallback {

    final LandingScreenActivity activity;
    final List items;
    final int index;
    final String cardId;

    RemoveItemTask(LandingScreenActivity activity, List items, int index, String cardId) {
        this.activity = activity;
        this.items = items;
        this.index = index;
        this.cardId = cardId;
    }

    @Override
    public void onPositiveClick() {
        // Removes by position, since the index is an int. The index must still be in range when
        // the dialog is confirmed, or remove throws.
        items.remove(index);
        CachedListStore.getInstance(activity.getApplicationContext()).setNames(items);
        // The card is restored only when this removal empties the list.
        if (items.isEmpty()) {
            activity.restorePendingCard(cardId);
        }
    }
}
