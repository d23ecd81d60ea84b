/*
 * Relays prime spot events to the card detail fragment. A refresh reloads the spot. An action
 * opens it through the shared manager for the fragment's current spot id, and a help event shows
 * its help.
 */
package com.beltera.mcs.views.fragment;

import com.beltera.mcs.views.primespot.PrimeSpotListener;
import com.beltera.mcs.views.primespot.PrimeSpotManager;

class PrimeSpotCallback implements PrimeSpotListener {

	private final CardDetailFragment outer;

	PrimeSpotCallback(CardDetailFragment inner) {
		this.outer = inner;
	}
	
	@Override
	public void onPrimeSpotRefresh() {
		try {
            outer.loadPrimeSpot();
        } catch (CardDetailFragment$Exception e) {
        }
	}

	@Override
	public void onPrimeSpotAction(PrimeSpotManager.PRIME_SPOT spot) {
		try {
            // Spot values other than ACTION and HELP are ignored.
            if (spot == PrimeSpotManager.PRIME_SPOT.ACTION) {
                PrimeSpotManager.getInstance().show(Integer.parseInt("0") != 0 ? null : outer
                        .getActivity(), Integer.parseInt("0") != 0 ? null : outer, outer.primeSpotParams
                        .getSpotId());
            } else if (spot == PrimeSpotManager.PRIME_SPOT.HELP) {
                outer.showPrimeSpotHelp();
            }
		} catch(CardDetailFragment$Exception e) {}
	}
}
