/*
 * Receives the outcomes of two requests, each with a success and a failure method. One loads the
 * channels a verification code can be sent by, and the other updates the chosen channel.
 */
package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;

public interface TenureChannelListener {
    void onTenureChannelResponse(TenureChannelResponse response);

    void onTenureFailed(ErrorType type, String message);

    void onUpdateChannelResponse(UpdateChannelResponse response);

    void onUpdateFailed(ErrorType type, String message);
}
