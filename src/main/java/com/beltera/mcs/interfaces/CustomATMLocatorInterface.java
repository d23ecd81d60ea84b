package com.beltera.mcs.interfaces;

import android.content.Context;

/** An ATM locator of the host app, which the card services open in place of their own. */
public interface CustomATMLocatorInterface {

    void startActivity(Context context, int defaultDisplayFlag);
}
