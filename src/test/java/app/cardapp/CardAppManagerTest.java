/*
 * Checks the card services' start-up through CardAppManager. A helper builds the manager from an
 * SdkConfig whose enabled flag each test picks, wires a Navigator to an Otto bus on which the
 * test's Host is registered, and calls configureSdk before returning it. Each test then calls
 * launch with a host configuration and reads the Host's flags. The enabled test goes on to call
 * startSession and checks which activity Robolectric recorded as started.
 */
package app.cardapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.HostConfiguration;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.squareup.otto.Bus;
import app.cardapp2.CardAppConfigFactory;
import app.cardapp2.CardAppSdkFacade;
import app.cardapp2.DeviceIdProvider;
import app.cardapp2.SdkConfig;
import app.state.NavigationEvent;
import app.token.TokenFetcher;

/** The bank app starts the card services: the SDK is set up from the host's settings, then a subscriber's session opens them. */
@RunWith(RobolectricTestRunner.class)
public class CardAppManagerTest {

    /**
     * Records each callback as a flag so the assertions can tell which outcome launch and
     * startSession reached; the two empty methods only satisfy the interfaces.
     */
    static class Host implements CompletionCallback, LaunchListener {
        boolean ready, failed, opened;
        Object navigation;

        public void onSuccess() { ready = true; }
        public void onFailure() { failed = true; }
        public void onCompleted() { opened = true; }
        public void onSessionRenewed() { }
        public void attachFragment(Fragment fragment) { }

        /**
         * Keeps the last NavigationEvent the Navigator posts on the bus, so a test can compare it
         * with the expected singleton.
         */
        @Subscribe
        public void on(NavigationEvent event) { navigation = event; }
    }

    private static CardAppManager manager(Application app, boolean enabled, Host host) {
        // The first argument turns the card services on or off; the disabled test relies on this
        // flag alone to make launch fail.
        SdkConfig settings = new SdkConfig(enabled, "app", "fi", "deployment", "http://127.0.0.1:9/mcs", "", false);
        DeviceIdProvider devices = new DeviceIdProvider(app);
        // With ThreadEnforcer.ANY, Otto does no thread checks, so events posted off the main
        // thread still reach the host.
        Bus events = new Bus(ThreadEnforcer.ANY);
        // Registered before configureSdk runs, so any navigation event posted from then on reaches
        // the host.
        events.register(host);
        CardAppManager manager = new CardAppManager(app, new CardAppSdkFacade(settings),
                new CardAppConfigFactory(app, settings, devices), settings, devices, new CardHubNotifications(),
                new app.state.Navigator(events), new TokenFetcher(FirebaseInstanceId.getInstance()));
        manager.configureSdk(app);
        return manager;
    }

    @Test
    public void theSdkIsSetUpAndASessionOpensTheCardServices() {
        Application app = RuntimeEnvironment.getApplication();
        Host host = new Host();
        CardAppManager manager = manager(app, true, host);
        manager.registerListeners(host);
        CardAppManager.launch(manager, HostConfiguration.of(app, "http://127.0.0.1:9/mcs"), host);
        assertTrue(host.ready);
        assertTrue(manager.isInitialized());
        assertTrue(CardAppSDK.isNavigationSupported());

        manager.startSession("subscriber-1", "sso");
        // Returns the activity that startSession asked Android to open; if none was started,
        // getComponent below throws a NullPointerException.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.beltera.mcs.views.LandingPageActivity", started.getComponent().getClassName());
        assertTrue(host.opened);
    }

    @Test
    public void cardServicesTurnedOffInTheSettingsAreNotSetUp() {
        Application app = RuntimeEnvironment.getApplication();
        Host host = new Host();
        CardAppManager manager = manager(app, false, host);
        // registerListeners is not called here, so failed can only be set through the host passed
        // as launch's argument.
        CardAppManager.launch(manager, HostConfiguration.of(app, "http://127.0.0.1:9/mcs"), host);
        assertTrue(host.failed);
        assertFalse(manager.isInitialized());
        assertEquals(NavigationEvent.InitializationFailed.INSTANCE, host.navigation);
    }
}
