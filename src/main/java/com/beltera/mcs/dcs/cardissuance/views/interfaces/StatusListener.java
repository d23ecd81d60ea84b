/*
 * View callbacks to show a status message or react to a retry, plus BaseView calls.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

public interface StatusListener extends BaseView {
    void showStatus(String statusMessage);
    void onRetry();
}
