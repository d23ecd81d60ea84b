/*
 * Drives ChallengeFlowPresenter against BankApiStandIn. setUp clears the session, builds the
 * presenter through ChallengeFactory, gives it an anonymous ChallengeView that records the offered
 * list, the error and whether progress was hidden, and hands it the challenge answer to a log-in.
 * The tests then send token codes straight through the challenge API and wait until the view or
 * the session changes, or they call onChallengeValidated with a prepared 400 response. register in
 * setUp and unregister in tearDown bracket every test, and clearing the session at both ends keeps
 * one test's log-in from leaking into the next.
 */
package app.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import api.rest.BankApiStandIn;
import app.auth.AccountService;
import app.challenge2.ChallengeView;
import app.menu.ApiRequest;
import com.lanteza.features.ComponentApp;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import cookies.CookieStore;
import errors.SharedErrors;
import http.Request;
import http.Response;
import okhttp3.Protocol;
import resources.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class ChallengeFlowPresenterTest {
    private BankApiStandIn bank;
    private ChallengeFlowPresenter flow;
    private ChallengeResponse offered;
    private String error;
    private boolean progressHidden;

    /** The challenge list screen as the flow and its presenter see it. */
    private final ChallengeView screen = new ChallengeView() {
        @Override public void showChallenge(Challenge challenge) { }
        @Override public void openNextScreen() { }
        @Override public void showProgress() { }
        @Override public void hideProgress() { progressHidden = true; }
        @Override public void showError(String message) { error = message; }
        @Override public void showChallengeList(ChallengeResponse response, ApiRequest holder, boolean withError) {
            offered = response;
            error = withError ? response.getErrorMessage() : null;
        }
    };

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        bank = new BankApiStandIn(context);
        // Cleared before the presenter is built, so isAuthenticated starts out false in every
        // test.
        new SessionManager().clearSession();
        flow = ChallengeFactory.INSTANCE.createChallengePresenter(bank.api, bank.registry, new SessionManager(),
                new CookieStore(), new AccountService(bank.bus, bank.api), ResourceMessagesProvider.provideResourceMessages(context));
        flow.setView(screen);
        flow.register();
        // bob's log-in is answered with the challenges; the log-in presenter hands that answer to the flow
        assertTrue(flow.handleAcceptedResponse(bank.logIn("bob", "Secret#2")));
        // This user is offered three challenges; answerTokenCode always answers the first one.
        assertEquals(3, offered.getChallenges().size());
    }

    @After
    public void tearDown() {
        flow.unregister();
        new SessionManager().clearSession();
    }

    /** What validateOTP sends once ApiRequest.getPath() has cut the path after "/api/" (it stops at a hidden string). */
    private void answerTokenCode(String code) throws InterruptedException {
        ApiRequest validate = offered.getChallenges().get(0).getValidateChallengePath();
        // Both fields are reset first, so the wait below ends on this answer's outcome and not on
        // one left over from the previous call.
        offered = null;
        error = null;
        bank.api.challengeApi().validateOTPChallenge(validate.getToken(), validate.getUrl().substring("/api/".length()), code);
        // Stops on one of three outcomes: a new offer after a wrong code, an error after the last
        // allowed attempt, or a completed log-in. A correct code only sets the session, which is
        // why offered stays null in that case.
        BankApiStandIn.await(() -> offered != null || error != null || SessionManager.Companion.isAuthenticated());
    }

    @Test
    public void aWrongAnswerOffersTheChallengesAgainAndTheRightOneLogsIn() throws Exception {
        answerTokenCode("111111");
        assertEquals(3, offered.getChallenges().size());
        // A wrong code comes back as a new offer with withError set, so error holds the response's
        // own message.
        assertEquals("That answer is not right. Please try again.", error);
        assertFalse(SessionManager.Companion.isAuthenticated());

        answerTokenCode("246810");
        assertNull(offered);
        assertTrue(SessionManager.Companion.isAuthenticated());
    }

    @Test
    public void theThirdWrongAnswerEndsTheVerificationWithTheBanksMessage() throws Exception {
        answerTokenCode("111111");
        answerTokenCode("222222");
        answerTokenCode("333333");
        // The third wrong code ends the flow without a new offer, so only showError changed the
        // recorded state.
        assertNull(offered);
        assertEquals("Too many wrong answers. Please call us.", error);
        assertFalse(SessionManager.Companion.isAuthenticated());
    }

    @Test
    public void aBadRequestAnswerHidesTheProgressAndShowsTheBanksMessage() {
        SharedErrors refused = new SharedErrors();
        // A raw 400 response is built by hand and passed only inside this SharedErrors; no request
        // is actually sent.
        refused.setRawHttpResponse(new Response.Builder()
                .request(new Request.RequestBuilder().url("http://127.0.0.1/api/Challenge/Token/Validate").build())
                .protocol(Protocol.HTTP_1_1).code(400).message("Bad Request").build());
        // The message field of this JSON body is what the presenter must pass to showError.
        refused.setErrorResponseBody("{\"message\":\"The code must have 6 digits.\"}");
        progressHidden = false;
        error = null;

        flow.onChallengeValidated(refused);

        assertTrue(progressHidden);
        assertEquals("The code must have 6 digits.", error);
    }
}
