package com.beltera.mcs.views;

import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.interfaces.DialogCallback;

import java.util.List;

// RemoveCardTask removes an entry from the list and saves the updated list.
class RemoveCardTask extends DialogCallback {
    private final CardDetailActivity activity;
    private final List items;
    private final int index;
    private final String id;

    RemoveCardTask(CardDetailActivity activity, List items, int index, String id) {
        this.activity = activity;
        this.items = items;
        this.index = index;
        this.id = id;
    }

    @Override
    public void onPositive() {
        try {
            this.items.remove(this.index);

            // Store the updated list in the cached list store.
            CachedListStore store = CachedListStore.getInstance(this.activity.getApplicationContext());
            store.setNames(this.items);

            // If the list is now empty, let the activity handle it.
            if (this.items.isEmpty()) {
                this.activity.onListEmptied(this.id);
            }
        } catch (CardDetailActivity$NullPointerException e) {
        }
    }
}
