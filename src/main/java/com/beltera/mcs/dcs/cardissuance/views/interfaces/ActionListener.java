/*
 * View callbacks for retry, dismissal and error codes with messages, extending BaseView.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

public interface ActionListener extends BaseView {
    void onRetryRequested();
    void onErrorCode(int errorCode, String message);
    void onDismissRequested();
}
