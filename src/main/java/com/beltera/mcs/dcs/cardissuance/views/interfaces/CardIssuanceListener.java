package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

/** The screen a card-issuance journey starts from: it shows the loading view while steps load. */
public interface CardIssuanceListener {

    void showDcsLoadingView(Activity activity);

    void dismissDcsLoadingView();
}
