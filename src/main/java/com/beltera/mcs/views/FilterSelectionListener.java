/*
 * Shows or hides three sections of the owning TransactionSearchActivity from an adapter-view
 * selection, calling its setSectionVisible with true for the option-one section only at position 1
 * and for both option-two sections only at position 2. Any other position passes false for all
 * three.
 */
package com.beltera.mcs.views;

import android.view.View;
import android.widget.AdapterView;

class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    final TransactionSearchActivity owner;

    FilterSelectionListener(TransactionSearchActivity caller) {
        owner = caller;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
        // Show only the sections that belong to the selected option
        owner.setSectionVisible(position1 == 1, owner.filterOptionOneSection);
        owner.setSectionVisible(position1 == 2, owner.filterOptionTwoSection);
        owner.setSectionVisible(position1 == 2, owner.filterOptionTwoExtraSection);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // When the selection is cleared, all three sections get false, the same as for an
        // unmatched position.
        owner.setSectionVisible(false, owner.filterOptionOneSection);
        owner.setSectionVisible(false, owner.filterOptionTwoSection);
        owner.setSectionVisible(false, owner.filterOptionTwoExtraSection);
    }
}
