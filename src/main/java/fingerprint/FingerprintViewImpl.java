/*
 * Drives a fingerprint log-in in stages. authenticate checks the reader and starts a read, and a
 * successful read asks the presenter view to gather device information. showMessage then sends the
 * first device record, and the two bus handlers send the second record and finally log in with the
 * remembered username. State is kept in flags between these callbacks: listening and authenticated
 * decide whether resume restarts a read, and loggingIn makes the bus handlers act only during a
 * log-in that showMessage started. startListening must run before the replies arrive, because it
 * registers the handlers with the registrar.
 */
package fingerprint;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.lanteza.AppConstants;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.challenge.services.api.ChallengeApi;
import com.lanteza.features.challenge.services.models.DeviceInfoRequest;
import com.squareup.otto.Subscribe;

import app.auth.AccountService;
import app.auth.FingerprintPresenterView;
import app.challenge.ChallengeFlowPresenter;
import app.error.Subscriber;
import app.fingerprint.FingerprintView;
import app.menu.LoginCredentials;
import cookies.CookieStore;
import errors.SendRsaDeviceInfoErrors;
import errors.SharedErrorsSecond;
import resources.SessionManager;
import security.fingerprint.Availability;
import security.fingerprint.FingerprintAuthenticator;

/**
 * The fingerprint log-in: reads the finger through the device's reader, then sends the device
 * information and logs the remembered user in; the log-in's reply reaches the log-in presenter.
 */
public class FingerprintViewImpl implements FingerprintView, FingerprintAuthenticator.FingerprintCallback {
    private final FingerprintPresenterView view;
    private final AuthenticationServiceApi authService;
    private final Subscriber registrar;
    private final ChallengeApi challengeService;
    private final FingerprintAuthenticator reader;
    /**
     * Set by startListening and cleared by stopListening; resume restarts a read only while this
     * is true.
     */
    private boolean listening;
    /**
     * Cleared at the start of each read and set on success, so a resumed screen does not start a
     * new read once the finger has been accepted.
     */
    private boolean authenticated;
    /**
     * True from showMessage until the second device record is acknowledged; bus events that arrive
     * outside that window are ignored.
     */
    private boolean loggingIn;
    /**
     * The second device record, kept until the first one is acknowledged, so the two are always
     * sent in that order.
     */
    private String deviceToken;
    private String message;

    public FingerprintViewImpl(FingerprintPresenterView view, AuthenticationServiceApi authService, Subscriber registrar,
                               CookieStore cookieStore, ChallengeApi challengeService, ChallengeFlowPresenter flowHandler,
                               SessionManager sessionManager, AccountService accountService) {
        this.view = view;
        this.authService = authService;
        this.registrar = registrar;
        this.challengeService = challengeService;
        this.reader = new FingerprintAuthenticator(view.getContext());
    }

    /** Whether the device has a reader (a log-in may then be tried). */
    @Override
    public boolean isListening() {
        // Only NO_HARDWARE counts as unavailable. A device with no enrolled finger still returns
        // true, and authenticate then shows the setup instructions.
        return reader.getAvailability() != Availability.NO_HARDWARE;
    }

    @Override
    public void startListening() {
        registrar.register(this);
        listening = true;
    }

    @Override
    public void stopListening() {
        registrar.unregister(this);
        listening = false;
    }

    @Override
    public void onCancel() {
        reader.cancelAuthentication();
        stopListening();
    }

    @Override
    public void authenticate() {
        Availability availability = reader.getAvailability();
        if (availability == Availability.NO_HARDWARE) {
            view.showHardwareNotSupported();
        } else if (availability == Availability.NOT_ENROLLED) {
            view.setupFingerprintInstructions();
        } else {
            // Cleared before each read, so that resume can restart the read if the screen is
            // paused before a finger is accepted.
            authenticated = false;
            view.onDialogShown();
            reader.authenticate(this, null);
        }
    }

    @Override
    public void pause() {
        // Cancels the read but leaves listening and authenticated as they are, so resume can start
        // the read again.
        reader.cancelAuthentication();
    }

    @Override
    public void resume() {
        if (listening && !authenticated) {
            reader.authenticate(this, null);
        }
    }

    @Override
    public void onSucceeded(FingerprintManager.CryptoObject result) {
        onSuccess();
    }

    @Override
    public void onSuccess() {
        authenticated = true;
        // The log-in goes on once the gathered device information is handed to showMessage.
        view.generateDeviceInfo(true);
    }

    @Override
    public boolean isAuthenticated() {
        return authenticated;
    }

    @Override
    public void onKeyInvalidated() {
        view.showFingerprintChanged();
    }

    @Override
    public void onCredentialRequired(Intent intent) {
        view.launchIntent(intent);
    }

    @Override
    public void onLockout(CharSequence message) {
        view.onFingerprintLockout(String.valueOf(message), null);
    }

    @Override
    public void onHelp(CharSequence message) {
        showErrorText(String.valueOf(message));
    }

    @Override
    public void onAuthFailed() {
        view.onAuthFailed();
        // After a failed match the user is offered a retry or a cancel; the read itself is not
        // restarted here.
        view.onRetryOrCancel();
    }

    @Override
    public void showErrorText(String error) {
        message = error;
        view.showFingerprintMessage(error);
    }

    @Override
    public String getMessage() {
        return message;
    }

    /** The device information is gathered: sends it, then logs the remembered user in. */
    @Override
    public void showMessage(String secureNowDeviceInfo, String rsaDeviceInfo) {
        loggingIn = true;
        deviceToken = rsaDeviceInfo;
        challengeService.sendSecureNowDeviceInfo(new DeviceInfoRequest(secureNowDeviceInfo));
    }

    @Subscribe
    public void onSecureNowDeviceInfoSent(SharedErrorsSecond x) {
        // The handler stays registered for as long as the view listens, so this check makes it
        // ignore an acknowledgement that does not belong to a log-in started by showMessage.
        if (loggingIn) {
            challengeService.sendRsaDeviceInfo(new DeviceInfoRequest(deviceToken));
        }
    }

    @Subscribe
    public void onRsaDeviceInfoSent(SendRsaDeviceInfoErrors x) {
        if (loggingIn) {
            // Cleared before logging in, so a repeated acknowledgement cannot start a second
            // log-in.
            loggingIn = false;
            authService.login(new LoginCredentials(null, "", true, AppConstants.getUsername()));
        }
    }
}
