package app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanteza.AppConstants;
import com.lanteza.features.ComponentApp;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import api.rest.BankApiStandIn;
import app.data.AccountInfo;
import app.error.ErrorPrompt;
import app.errors.dma.DmaFormErrors;
import app.menu.PreAuthRequest;
import resources.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class AccountsPresenterImplTest {
    private final List<String> shown = new ArrayList<>();
    private BankApiStandIn bank;
    private AccountsPresenterImpl presenter;
    private List<AccountInfo> accounts;
    private int preAuths;

    /** The fast-balance drawer of the log-in screen. */
    private final AccountsView drawer = new AccountsView() {
        @Override public void showEmpty() { shown.add("empty"); }
        @Override public void showError(ErrorPrompt error) { shown.add("error"); }
        // accounts stays null until a list arrives, which lets the await conditions tell an answer
        // with accounts from no answer.
        @Override public void showAccounts(List<AccountInfo> list) { accounts = list; }
        @Override public void showSignedOut() { shown.add("signed out"); }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
    };

    @Subscribe
    public void onPreAuthenticated(DmaFormErrors x) {
        // Every DmaFormErrors posted on the bus counts, including the one from the
        // pre-authentication step inside bank.logIn.
        preAuths++;
    }

    @Before
    public void setUp() throws Exception {
        bank = new BankApiStandIn(RuntimeEnvironment.getApplication());
        bank.registry.register(this);
        presenter = new AccountsPresenterImpl(bank.registry, new SessionManager(), bank.api);
        presenter.attachView(drawer);
        presenter.start();
    }

    @After
    public void tearDown() {
        presenter.stop();
        new SessionManager().clearSession();
    }

    private void preAuthenticate(String usernameToken) throws InterruptedException {
        // The count is read first so the wait ends on the answer to this request and not on one
        // that came earlier.
        int before = preAuths;
        bank.api.authenticationApi().preAuthenticate(new PreAuthRequest(AppConstants.getAppDeviceId(), usernameToken));
        BankApiStandIn.await(() -> preAuths > before);
    }

    @Test
    public void theRememberedUsersBalancesAreShownBeforeLoggingIn() throws Exception {
        // Remember is true so that the log-in answer carries a username token to pre-authenticate
        // with.
        String usernameToken = bank.logIn("alice", "Secret#1", true).getResult().getUsernameToken();
        // a new start of the app: its session knows the remembered user's token
        preAuthenticate(usernameToken);
        // the session cookie as SessionInterceptor.storeCookies records it (under header names that are hidden)
        SessionManager.editor.setSessionCookie("BankSession");

        presenter.refresh();
        BankApiStandIn.await(() -> accounts != null || !shown.isEmpty());
        // An empty list means none of showEmpty, showError and showSignedOut was called.
        assertEquals(List.of(), shown);
        assertEquals(2, accounts.size());
        assertEquals(1520.75, accounts.get(0).getAvailableBalance(), 0.001);
    }

    @Test
    public void withoutASessionCookieItPreAuthenticatesAgainAndShowsTheError() throws Exception {
        preAuthenticate(null);
        // SessionInterceptor records the session cookie only under hidden header names, so none is
        // there: refresh() pre-authenticates again, gets no session token and shows the error
        presenter.refresh();
        BankApiStandIn.await(() -> !shown.isEmpty());
        assertEquals(List.of("error"), shown);
        // The error path gives the drawer no list at all.
        assertTrue(accounts == null);
    }
}
