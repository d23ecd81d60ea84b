/*
 * Records the account chosen in a list on DepositCheckCaptureHome. When the choice differs from
 * lastSelectedAccount, it clears the static selected account and refreshes the submit state.
 */
package com.beltera.mcs.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listens for the selected account and reacts when it changes.
 */

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	

	final DepositCheckCaptureHome depositHome;
	
	ItemSelectedListener(DepositCheckCaptureHome dchHome) {
		depositHome = dchHome;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// pos indexes accountIds directly, so that list must follow the adapter's order.
		if(pos >= 0) {
			depositHome.selectedAccountId = depositHome.accountIds.get(pos);
			if(!depositHome.selectedAccountId.equals(depositHome.lastSelectedAccount)) {
				DepositCheckCaptureHome.setSelectedAccount("");
				depositHome.updateSubmitState();
			}
		}
	}
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
      // Do nothing.
    }
}
