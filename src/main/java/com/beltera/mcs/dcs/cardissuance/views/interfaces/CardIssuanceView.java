package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

/** A screen that reports a wallet provisioning result to the card-issuance service. */
public interface CardIssuanceView {

    void initApiController();

    void initCardIssuanceController();

    void onStatusChanged(String data);

    void onSuccess(Activity activity);

    void onError(Activity activity, ErrorType errorType, String errorDescription, boolean isCloseActivity);

    void showMessage(String message);

    void closeScreen();

    void releaseResources();
}
