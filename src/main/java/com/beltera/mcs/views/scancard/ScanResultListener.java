/*
 * Receives each scanned card result that ScanCardController forwards from its navigator.
 */
package com.beltera.mcs.views.scancard;

public interface ScanResultListener {

    void onCardScanned(ScannedCardResult result);
}
