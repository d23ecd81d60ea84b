/*
 * Sends two DcsApiClient requests: one fetches tenure channel data for an application reference id
 * and one updates a channel from a key-value map. Each reply or error is passed to a
 * TenureChannelListener. Each call has its own success and failure method on the listener, so one
 * listener can serve both.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.TenureChannelListener;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;

import java.util.Map;

public class TenureChannelInteractor {


    /**
     * applicationRefid is passed on unchecked, so a null or empty value still reaches the client.
     */
    public void fetchTenureChannel(Context context, String applicationRefid, final TenureChannelListener listener) {
        DcsApiClient.getInstance(context).fetchTenureChannel(applicationRefid,new ResponseCallback<TenureChannelResponse>() {

            @Override
            public void onResponse(TenureChannelResponse response) {
                listener.onTenureChannelResponse(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                listener.onTenureFailed(errorType, errorMessage);
            }
        });
    }

    /**
     * This method neither checks nor copies the data map before handing it to the client.
     */
    public void updateChannel(Context context, Map<String, String> data, final TenureChannelListener listener) {
        DcsApiClient.getInstance(context).updateChannel(data,new ResponseCallback<UpdateChannelResponse>() {

            @Override
            public void onResponse(UpdateChannelResponse response) {
                listener.onUpdateChannelResponse(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                listener.onUpdateFailed(errorType, errorMessage);
            }
        });
    }
}
