/*
 * Receives the service's answer after a push provisioning result is sent, or the error type and
 * message.
 */
package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;

public interface PushProvisioningListener {
    void onSendSuccess(DcsResponse response);

    void onSendFailure(ErrorType errorType, String message);
}
