package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

/** The screen a card-issuance journey starts from: it shows the loading view while steps load. */
public interface CardIssuanceListener {

    void showDcsLoadingView(Activity activity);

    void dismissDcsLoadingView();

    void showDcsError(Activity activity, ErrorType errorType, String message, boolean isSingleSession);

    void showDcsToast(Activity parent, String text, boolean isSingleSession);

    void requestPhoneStatePermissions();
}
