// Stand-in: the promotional "prime spot" on the card screen is an ad service that is not rebuilt (see README).
package com.beltera.mcs.views.primespot;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Plain stand-in of the prime-spot (ad) service: it has no spot for any card, so nothing is shown
 * and the card screen goes on without it.
 */
public class PrimeSpotManager {
    public enum PRIME_SPOT { ACTION, HELP }

    /** What the service returned for one card: the id of the spot to show, or none. */
    public static class SpotParams {
        private final String spotId;

        SpotParams(String spotId) {
            this.spotId = spotId;
        }

        public String getSpotId() {
            return spotId;
        }
    }

    private static final PrimeSpotManager INSTANCE = new PrimeSpotManager();

    public static PrimeSpotManager getInstance() {
        return INSTANCE;
    }

    /** The spot for a card; this stand-in has none. */
    public SpotParams load(String cardId, PrimeSpotListener listener) {
        return new SpotParams(null);
    }

    /** Shows the spot's offer; with no spot there is nothing to show. */
    public void show(Activity activity, Fragment owner, String spotId) {
    }
}
