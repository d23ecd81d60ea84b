/*
 * Declares how a fingerprint control starts and stops listening, reports success, cancellation and
 * errors, and exposes its current state.
 */
package app.fingerprint;

import app.auth.MessageView;

import p2.FingerprintLoginControl;

public interface FingerprintView extends FingerprintLoginControl, MessageView
{
    void onCancel();

    void showErrorText(String error);

    void startListening();

    String getMessage();

    boolean isListening();

    void stopListening();

    void onSuccess();

    boolean isAuthenticated();
}
