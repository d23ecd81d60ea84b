/*
 * Receives the closing page of a journey once it has loaded, or the error type and message if
 * loading fails.
 */
package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;

public interface ClosingPageCallback {
    void onClosingPageLoaded(ClosingPageResponse response);

    void onLoadFailure(ErrorType errorType, String message);
}
