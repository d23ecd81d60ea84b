/*
 * Adds fingerprint event callbacks to the login-screen and base-view contracts, each defaulting to
 * doing nothing, so implementers override only those they use.
 */
package app.fingerprint;

import presentation.BaseView;

import p2.FingerprintLoginScreen;

public interface FingerprintListener extends FingerprintLoginScreen, BaseView
{
    default void onListeningChanged(boolean listening)
    {
    }

    default void openSettings()
    {
    }

    default void onAuthFailed()
    {
    }

    default void onHelpReceived()
    {
    }

    default void onErrorReceived(String errString, String helpString)
    {
    }

    default void onDialogShown()
    {
    }
}
