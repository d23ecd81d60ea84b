/*
 * Receives launch results, session renewals and SDK fragments from CardAppManager's registered
 * listeners.
 */
package app.cardapp;

import androidx.fragment.app.Fragment;

public interface LaunchListener {
    void onCompleted();

    void onFailure();

    void onSessionRenewed();

    void attachFragment(Fragment fragment);
}
