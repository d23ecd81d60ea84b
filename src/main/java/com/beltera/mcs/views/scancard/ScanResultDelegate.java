package com.beltera.mcs.views.scancard;

/**
 * Simple callback invoked by the UI layer when a card is scanned.
 */
public interface ScanResultDelegate {

    void onCardScanned(ScannedCardResult result);
}
