/*
 * Drives SessionTimer with the main looper's clock: each test starts a session, lets simulated
 * minutes pass, and watches the warning dialog, the activity started afterwards and the replies
 * that BankApiStandIn posts to its registry. The test object registers itself on that registry, so
 * its @Subscribe methods count the log-out and keep-alive replies and keep the menu reply. setUp
 * sets a ten-minute timeout with a one-minute warning, then wires the timer, an EventLogger and
 * the bank's API into the AppSessionManager singleton.
 */
package session.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lanteza.features.ComponentApp;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import api.rest.BankApiStandIn;
import app.core.AppSessionManager;
import app.dialogs.DialogManager;
import app.errors.dma.DmaListErrors;
import app.errors.dma.DmaSingleErrors;
import app.errors.dma.DmaTransferErrors;
import app.secure.EventLogger;
import resources.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class SessionTimerTest {
    private Application app;
    private BankApiStandIn bank;
    private SessionTimer timer;
    private int loggedOut;
    private int keptAlive;
    private DmaSingleErrors logOut;
    private DmaListErrors menu;

    @Subscribe
    public void onLoggedOut(DmaSingleErrors reply) {
        loggedOut++;
        logOut = reply;
    }

    @Subscribe
    public void onMenu(DmaListErrors reply) {
        menu = reply;
    }

    @Subscribe
    public void onKeptAlive(DmaTransferErrors reply) {
        keptAlive++;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        bank = new BankApiStandIn(app);
        // Without this registration none of the three @Subscribe methods is called, and the await
        // conditions below never become true.
        bank.registry.register(this);
        // what the log-in answer gave: ten minutes, with a warning a minute before
        SessionManager.config.setSessionTimeout(10 * 60_000);
        SessionManager.config.setWarningGracePeriod(60_000);
        timer = new SessionTimer(app, new DialogManager(), bank.api, new SessionManager(), bank.registry);
        EventLogger storedValues = new EventLogger(app, null);
        storedValues.configure("session-test", "session-test-secure");
        AppSessionManager session = AppSessionManager.getInstance();
        session.attach(app);
        session.setEventLogger(storedValues);
        session.setApiServiceFactory(bank.api);
        session.setSessionTimer(timer);
        // the screen the warning shows over
        Robolectric.buildActivity(Activity.class).setup();
    }

    /**
     * Advances the main looper's clock by the given time and runs each task that falls due within
     * it.
     */
    private void idle(int minutes, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes).plusSeconds(seconds));
    }

    @Test
    public void anIdleSessionIsWarnedThenLoggedOutAndTheLogInScreenComesBack() throws Exception {
        AppSessionManager.getInstance().startSession();
        // The warning is due at timeout minus grace, 600,000 - 60,000 = 540,000 ms, which is nine
        // minutes; at 8:59 nothing shows yet, and one more second reaches it.
        idle(8, 59);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(0, 1);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());

        // One more minute reaches the full ten-minute timeout, so the session is logged out
        // without any button being pressed.
        idle(1, 0);
        BankApiStandIn.await(() -> loggedOut == 1);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lanteza.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void stayingLoggedInKeepsTheSessionAliveAndCountsAgain() throws Exception {
        AppSessionManager.getInstance().startSession();
        idle(9, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BankApiStandIn.await(() -> keptAlive == 1);

        // Had the keep-alive not restarted the count, the first ten minutes would have ended long
        // before this; 9:59 stays just short of a fresh ten-minute timeout.
        idle(9, 59);
        assertEquals(0, loggedOut);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loggingOutFromTheWarningEndsTheSessionWithTheBank() throws Exception {
        // Logging in first gives the bank a session to end, so the later menu call can show that
        // it is gone.
        assertTrue(bank.logIn("alice", "Secret#1").isSuccessful());
        AppSessionManager.getInstance().startSession();
        idle(9, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        BankApiStandIn.await(() -> loggedOut == 1);
        assertTrue(logOut.isSuccessful());
        assertEquals("com.lanteza.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the bank no longer knows the session
        bank.api.authenticationApi().getNavigationMenu();
        BankApiStandIn.await(() -> menu != null);
        assertEquals(401, menu.getRawHttpResponse().code());
    }
}
