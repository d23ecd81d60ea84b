package app.fingerprint;

import app.auth.MessageView;

import p2.a_2;

/**
 * Adds listening control and result reporting on top of MessageView.
 */
public interface FingerprintView extends a_2, MessageView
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
