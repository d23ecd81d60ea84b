package com.beltera.mcs.views.scancard;

import android.content.Context;
import android.content.Intent;

/**
 * Abstraction over the UI layer responsible for launching the dyScan flow
 * and delivering the scanned card back to {@link ScanCardController}.
 */
public interface ScanCardNavigator {

    /**
     * Launches the scan UI.
     *
     * @param fromContext the context used to start the scan flow
     */
    void launch(Context fromContext);

    /**
     * Handles the result delivered by the scan flow.
     *
     * @param requestCode request code delivered with the activity result
     * @param data        intent with scanned data
     * @param delegate    delegate to notify when a card is scanned
     */
    void handleResult(int requestCode, Intent data, ScanResultDelegate delegate);
}
