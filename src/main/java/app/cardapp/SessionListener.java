/*
 * Handles the SDK's session events for CardAppManager, and only renewSession acts on one. It
 * stores the SDK's creation callback in the DeviceIdProvider, clears the facade session and then
 * tells the host listener. The next CardAppManager.startSession then answers the SDK with a new
 * user configuration instead of launching.
 */
package app.cardapp;

import com.beltera.mcs.sdk.CardAppSDK;

import app.cardapp2.DeviceIdProvider;

import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

public final class SessionListener implements CardAppSDK.CardAppSessionListener {
    final CardAppManager manager;
    final LaunchListener listener;

    SessionListener(CardAppManager manager, LaunchListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSessionTimeout() {
    }

    @Override
    public void updateHostAppSessionTime() {
    }

    @Override
    public void renewSession(CardAppSDK.OnCardAppSessionCreationCallback callback) {
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode("efrngg", 4));
        DeviceIdProvider provider = CardAppManager.getSessionProvider(this.manager);
        SessionCreationAdapter adapter = new SessionCreationAdapter(callback);
        // The callback is stored before onSessionRenewed runs, so a startSession called from
        // within that notification already finds it.
        provider.offerCallback(adapter);
        CardAppManager.getSdkFacade(this.manager).clearSession();
        this.listener.onSessionRenewed();
    }
}
