/*
 * Receives the result of checking for an unfinished card application, or the error type and
 * message when the check fails.
 */
package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;

public interface PendingApplicationsCallback {
    void onCheckLoaded(CheckPendingApplicationsResponse response);

    void onCheckFailure(ErrorType errorType, String message);
}
