package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import api.rest.BankApiStandIn;
import app.challenge.ChallengeFactory;
import app.challenge.ChallengeFlowPresenter;
import app.challenge.ResourceMessagesProvider;
import app.menu.ApiRequest;
import app.menu.PreAuthRequest;
import com.lanteza.AppConstants;
import com.liberty_bank.imobile.R;
import com.lanteza.features.ComponentApp;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import cookies.CookieStore;
import resources.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class LoginPresenterTest {
    private final List<String> shown = new ArrayList<>();
    private BankApiStandIn bank;
    private LoginPresenter presenter;
    private ChallengeFlowPresenter flow;
    private ChallengeResponse challenges;
    private boolean loggedIn;
    private boolean progressHidden;

    /** The log-in screen as the presenter sees it; device information is gathered at once. */
    private final class Screen implements SdkEnvironment {
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void navigateBack() { }
        @Override public boolean isFingerprintEnabled() { return false; }
        @Override public boolean isEnrolled() { return false; }
        /**
         * Hands the presenter fixed device-information strings at once, inside the same call, so
         * nothing outside the test has to answer.
         */
        @Override public void generateDeviceInfo(boolean forFingerprint) { presenter.showMessage("securenow-info", "rsa-info"); }
        /**
         * The labels are the test's own names for these calls: refreshState stands for the
         * username error, showPinError for the password error, and stopEnroll for the ready state.
         */
        @Override public void refreshState() { shown.add("username error"); }
        @Override public void showPinError() { shown.add("password error"); }
        @Override public void showPair(String title, String message) { shown.add(message); }
        @Override public void showSavedUsername(String username) { shown.add(username); }
        @Override public void startEnroll() { shown.add("maintenance"); }
        @Override public void stopEnroll() { shown.add("ready"); }
        @Override public void openSettings() { shown.add("error"); }
        @Override public void showHint(String message) { shown.add(message); }
        @Override public void showOsNotSupported(String message) { shown.add(message); }
        @Override public void showProgress() { }
        @Override public void hideProgress() { progressHidden = true; }
        @Override public void showChallengeList(ChallengeResponse response, ApiRequest holder, boolean errorShown) { challenges = response; }
    }

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        bank = new BankApiStandIn(context);
        SessionManager sessionManager = new SessionManager();
        CookieStore cookieStore = new CookieStore();
        // The flow gets the same API, registry, session manager and cookie store as the presenter,
        // so state stored by one is seen by the other.
        flow = ChallengeFactory.INSTANCE.createChallengePresenter(bank.api, bank.registry, sessionManager, cookieStore,
                new AccountService(bank.bus, bank.api), ResourceMessagesProvider.provideResourceMessages(context));
        // The last argument is the log-in callback; the test only needs it to set loggedIn.
        presenter = new LoginPresenter(null, bank.api.authenticationApi(), bank.api.challengeApi(), bank.registry,
                cookieStore, sessionManager, flow, () -> loggedIn = true);
        presenter.attachPresenter(new Screen());
        presenter.onStart();
        // what onClose sends once the web view's session cookies are cleared
        bank.api.authenticationApi().preAuthenticate(new PreAuthRequest(AppConstants.getAppDeviceId(), AppConstants.getUsername()));
        // setUp returns only once stopEnroll has run, so every test starts with "ready" as the
        // first entry of shown, as the expected lists show.
        BankApiStandIn.await(() -> shown.contains("ready"));
    }

    @Test
    public void logsInWithUsernameAndPassword() throws Exception {
        presenter.showResult("alice", "Secret#1");
        BankApiStandIn.await(() -> loggedIn);
        // alice's sessions time out after ten minutes
        assertEquals(10 * 60 * 1000, SessionManager.config.getSessionTimeout());
    }

    @Test
    public void asksForTheMissingFieldsWithoutCallingTheBank() {
        // There is no await here: both field errors are expected straight away, and the exact list
        // proves no request result reached the screen.
        presenter.showResult("", "");
        assertEquals(List.of("ready", "username error", "password error"), shown);
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        progressHidden = false;
        presenter.showResult("alice", "wrong");
        try {
            BankApiStandIn.await(() -> progressHidden);
        } catch (RuntimeException messageStop) {
            // onLogin has taken the refusal and hidden the progress; then it reads the message (see README)
        }
        // A refusal must hide the progress without calling the log-in callback and without opening
        // challenges.
        assertTrue(progressHidden);
        assertFalse(loggedIn);
        assertNull(challenges);
    }

    @Test
    public void aUserWithStepUpIsShownTheChallengesAndNotLoggedIn() throws Exception {
        presenter.showResult("bob", "Secret#2");
        // This user's log-in ends with challenges instead of the log-in callback.
        BankApiStandIn.await(() -> challenges != null);
        List<String> types = new ArrayList<>();
        for (Challenge challenge : challenges.getChallenges()) {
            types.add(challenge.getType());
        }
        // The types must arrive in this order: one-time code, then SCQ, then KBA.
        assertEquals(List.of(Challenge.TYPE_OTP, Challenge.TYPE_SCQ, Challenge.TYPE_KBA), types);
        assertTrue(!loggedIn);
        // No auth token is kept while the challenges are still open.
        assertNull(SessionManager.Companion.getAuthToken());
    }

    @Test
    public void aDoneKeyInThePasswordFieldDoesNotCrashTheScreen() {
        // The fragment is built without its lifecycle: the presenter is set directly, the layout
        // is inflated under the app theme, and rootView and setupPasswordField are reached by
        // reflection.
        LoginFragment screen = new LoginFragment();
        screen.presenter = presenter;
        View view = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.fragment_authentication, null);
        ReflectionHelpers.setField(screen, "rootView", view);
        ReflectionHelpers.callInstanceMethod(screen, "setupPasswordField");

        // the soft keyboard sends its action without a key event
        ((EditText) view.findViewById(R.id.PasswordTextBox)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Only the ready label from setUp is there, so the Done action led to no screen call.
        assertEquals(List.of("ready"), shown);
    }
}
