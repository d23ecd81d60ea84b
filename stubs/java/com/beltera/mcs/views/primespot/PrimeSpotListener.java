// Stand-in: the promotional "prime spot" on the card screen is an ad service that is not rebuilt (see README).
package com.beltera.mcs.views.primespot;

/** Told when the prime spot should be loaded again, or when the user taps it. */
public interface PrimeSpotListener {
    void onPrimeSpotRefresh();

    void onPrimeSpotAction(PrimeSpotManager.PRIME_SPOT spot);
}
