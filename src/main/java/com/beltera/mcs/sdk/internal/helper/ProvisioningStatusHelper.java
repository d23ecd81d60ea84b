package com.beltera.mcs.sdk.internal.helper;

import android.content.Context;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.sdk.CardAppError;

import java.util.Map;

/**
 * Asks the card services' server for the user's provisioning status before a launch or a log-in
 * goes on; the answer, or the error, is handed to the callback.
 */
public class ProvisioningStatusHelper {

    /** Told how the status check ended. */
    public interface ProvisioningCallback {
        void onSuccess();

        void onError(CardAppError error);
    }

    private static ProvisioningStatusHelper instance;

    private final RequestDispatcher dispatcher;

    private ProvisioningStatusHelper(RequestDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static synchronized ProvisioningStatusHelper getInstance(RequestDispatcher dispatcher) {
        if (instance == null || instance.dispatcher != dispatcher) {
            instance = new ProvisioningStatusHelper(dispatcher);
        }
        return instance;
    }

    public void checkStatus(ProvisioningCallback callback) {
        Context context = MCSApplicationInstance.getAppContext();
        dispatcher.sendStatus(null, context, new ResponseListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(CardAppError.createAPIError(context, errorMessage));
            }

            @Override
            public void onResponse(Map<String, Object> response) {
                callback.onSuccess();
            }
        }, null);
    }
}
