package app.fingerprint;

import presentation.BaseView;

import p2.b_2;

/**
 * Every callback has an empty default, so implementers override only the events they need.
 */
public interface FingerprintListener extends b_2, BaseView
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
