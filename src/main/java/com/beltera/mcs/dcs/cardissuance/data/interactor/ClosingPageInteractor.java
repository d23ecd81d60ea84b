/*
 * Fetches a closing page by its id through the shared client. The response, or the error type and
 * message, is passed to the callback unchanged; no status is checked here.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.ClosingPageCallback;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;

public class ClosingPageInteractor {

    public void fetchClosingPage(Context context, int pageId, final ClosingPageCallback callback) {
        DcsApiClient.getInstance(context).fetchClosingPage(pageId, new ResponseCallback<ClosingPageResponse>() {
            @Override
            public void onResponse(ClosingPageResponse responseData) {
                // Unsuccessful responses land here too, so the callback must check the status
                // itself.
                callback.onClosingPageLoaded(responseData);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                callback.onLoadFailure(errorType, errorMessage);
            }
        });
    }
}
