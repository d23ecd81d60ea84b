/*
 * Receives the outcome of an application reference id request: the parsed response on success, or
 * an error type and message.
 */
package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;

public interface AppReferenceListener {
    void onAppReferenceIdLoaded(AppReferenceIdResponse response);

    void onLoadFailure(ErrorType errorType, String message);
}
