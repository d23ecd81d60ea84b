/*
 * Checks that the navigation menu each user receives after log-in matches that user's accounts.
 * The test registers itself on BankApiStandIn's registry and receives the menu as a DmaListErrors.
 * entries waits for it, flattens it to text and clears the field. The first user's menu is loaded
 * by calling AccountService.handle after a direct log-in. The second user's menu is loaded by a
 * ChallengeFlowPresenter built with the same AccountService, once the correct token code is
 * accepted.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanteza.features.ComponentApp;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import api.rest.BankApiStandIn;
import app.auth.AccountService;
import app.challenge.ChallengeFactory;
import app.challenge.ChallengeFlowPresenter;
import app.challenge.ResourceMessagesProvider;
import app.challenge2.ChallengeView;
import app.errors.dma.DmaListErrors;
import app.menu.ApiRequest;
import app.menu.ErrorItem;
import cookies.CookieStore;
import resources.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class MenuMapperTest {
    private DmaListErrors menu;
    private ChallengeResponse offered;

    @Subscribe
    public void onMenu(DmaListErrors reply) {
        menu = reply;
    }

    @After
    public void tearDown() {
        // Clears the session after the test so no later test starts logged in.
        new SessionManager().clearSession();
    }

    /**
     * Turns each item into its title and URL joined by a space, in result order; for example, an
     * item titled Accounts at /accounts becomes "Accounts /accounts".
     */
    private List<String> entries() throws InterruptedException {
        BankApiStandIn.await(() -> menu != null);
        assertTrue(menu.isSuccessful());
        List<String> entries = new ArrayList<>();
        for (ErrorItem item : menu.getResult()) {
            entries.add(item.getTitle() + " " + item.getUrl());
        }
        // Reset so the next call waits for a new reply instead of returning this one again.
        menu = null;
        return entries;
    }

    @Test
    public void eachUserIsSentTheMenuOfWhatHeHas() throws Exception {
        // Cleared first so the first log-in is not affected by a session left by another test.
        new SessionManager().clearSession();
        Context context = RuntimeEnvironment.getApplication();
        BankApiStandIn bank = new BankApiStandIn(context);
        bank.registry.register(this);
        AccountService afterLogIn = new AccountService(bank.bus, bank.api);

        // alice logs straight in; the app then loads her menu: her two accounts give her transfers
        assertTrue(bank.logIn("alice", "Secret#1").isSuccessful());
        // Called by hand after the direct log-in, because no challenge flow runs for this user to
        // load the menu.
        afterLogIn.handle();
        assertEquals(List.of("Accounts /accounts", "Transfers /transfers", "Messages /messages"), entries());

        // bob, with one account, proves who he is; the challenge flow then loads his menu
        ChallengeFlowPresenter flow = ChallengeFactory.INSTANCE.createChallengePresenter(bank.api, bank.registry,
                new SessionManager(), new CookieStore(), afterLogIn, ResourceMessagesProvider.provideResourceMessages(context));
        flow.setView(new ChallengeView() {
            @Override public void showChallenge(Challenge challenge) { }
            @Override public void openNextScreen() { }
            @Override public void showProgress() { }
            @Override public void hideProgress() { }
            @Override public void showError(String message) { }
            // Only the offered list is kept; the first challenge's validate request is read from
            // it below.
            @Override public void showChallengeList(ChallengeResponse response, ApiRequest holder, boolean withError) {
                offered = response;
            }
        });
        flow.register();
        assertTrue(flow.handleAcceptedResponse(bank.logIn("bob", "Secret#2")));
        // what validateOTP sends once ApiRequest.getPath() has cut the path after "/api/" (it stops at a hidden string)
        ApiRequest validate = offered.getChallenges().get(0).getValidateChallengePath();
        bank.api.challengeApi().validateOTPChallenge(validate.getToken(), validate.getUrl().substring("/api/".length()), "246810");
        List<String> bobs = entries();
        // Unregistered before the assertion, so a failing comparison still leaves the presenter
        // off the bus.
        flow.unregister();
        assertEquals(List.of("Accounts /accounts", "Messages /messages"), bobs);
    }
}
