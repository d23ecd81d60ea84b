/*
 * Drives a login screen. It checks the typed username and password, gathers device information,
 * sends two device-info requests one after the other and then the login request, and reacts to the
 * results, which arrive as events on the subscriber bus registered in onStart. pendingRequest
 * carries the credentials across these asynchronous steps, and deviceToken carries the second
 * device value between the two sends. A 401 with one specific error message triggers a single
 * automatic retry: the session and cookies are cleared, pre-authentication runs again, and on
 * success the device-info chain restarts with the same credentials. A successful login stores
 * session settings, adjusts the saved redirect path and hands control to the post-login handler,
 * unless the challenge flow claims the response.
 */
package app.auth;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;

import androidx.core.view.a1_2;

import app.errors.dma.LoginEvent;
import app.errors.dma.DmaFormErrors;
import app.menu.AppVersionStatus;
import app.menu.LoginCredentials;
import app.menu.PreAuthRequest;
import app.menu.SessionConfig;
import app.secure.StringUtils;
import app.core.VersionComparator;
import app.challenge.ChallengeFlowPresenter;
import app.error.Subscriber;
import errors.SendRsaDeviceInfoErrors;
import errors.SharedErrorsSecond;
import text.StringDecoder;
import util.ReportLogger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import okhttp3.Headers;
import com.squareup.otto.Subscribe;
import cookies.CookieStore;
import resources.SessionManager;

import com.lanteza.AppConstants;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.challenge.services.api.ChallengeApi;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.DeviceInfoRequest;

import java.net.HttpURLConnection;
import java.util.List;

public class LoginPresenter implements FingerprintView {
    private final AuthenticationServiceApi authService;
    private final ChallengeApi challengeService;
    private final Subscriber registrar;
    private final CookieStore csrfStore;
    private SdkEnvironment view;
    private final SessionManager sessionManager;

    private final ChallengeFlowPresenter flowHandler;
    private final EntryResolver postLoginHandler;

    /**
     * Credentials built by showResult and kept until the login succeeds or fails for good. Each
     * device-info and login handler checks it for null, so an event that arrives after it is
     * cleared sends nothing further. It is left set when the 401 retry path returns early, so the
     * restarted chain logs in again with it.
     */
    private LoginCredentials pendingRequest;
    /**
     * Second device value from showMessage, held until the first device-info send completes and
     * onSecureNowDeviceInfoSent forwards it.
     */
    private String deviceToken;

    /**
     * True while the single automatic retry after a 401 is in progress. onLogin checks it so the
     * retry happens at most once per attempt, and onPreAuthenticateCompletion checks it to choose
     * between restarting the login chain and the normal pre-auth screen.
     */
    private boolean retryPending = false;

    public LoginPresenter(final SdkEnvironment view,
            final AuthenticationServiceApi authService, final ChallengeApi challengeService,
            final Subscriber registrar, final CookieStore csrfStore,
            final SessionManager sessionManager,
            final ChallengeFlowPresenter flowHandler,
            final EntryResolver postLoginHandler) {
        this.view = view;
        this.authService = authService;
        this.challengeService = challengeService;
        this.registrar = registrar;
        this.csrfStore = csrfStore;
        this.sessionManager = sessionManager;
        this.pendingRequest = null;
        this.flowHandler = flowHandler;
        this.postLoginHandler = postLoginHandler;
    }

    /**
     * Gives an empty string when the config or its path is missing; updateRedirectPath ignores
     * empty input, so no redirect change follows.
     */
    private String cancelChallengeUrl(final SessionConfig config) {
        if (config != null && config.getCancelChallengePath() != null) {
            return config.getCancelChallengePath().getUrl();
        }
        return "";
    }

    /**
     * Reads one response header, splits its value into entries, splits each entry again, and
     * returns the second piece of the first entry whose first piece matches the expected name.
     * Gives an empty string when the header is absent or nothing matches, which leaves the
     * redirect path unchanged.
     */
    private String extractHeaderPath(final Headers response) {
        int seed = StringDecoder.seed();
        final String headerValue = response
                .get(StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 111), 65));
        if (headerValue != null) {
            seed = StringDecoder.seed();
            final String[] entries = headerValue
                    .split(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 126), 96));
            for (final String entry : entries) {
                final String[] nameValue = entry.split("");
                final String name = nameValue[0];
                seed = StringDecoder.seed();
                if (name.equals(
                        StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 15), -74))) {

                    return nameValue[1];
                }
            }
        }
        return "";
    }

    private boolean hasValue(final String value) {
        return value.length() > 0;
    }

    private boolean isNonEmpty(final String string) {
        return string.length() > 0;
    }

    /**
     * Swapping the view here also updates the challenge flow, so later callbacks from both
     * presenters reach the same view.
     */
    @Override
    public void attachPresenter(final SdkEnvironment x) {
        this.view = x;
        view.navigateBack();

        // Keep flow handler view in sync
        flowHandler.setView(x);
    }

    @Override
    public void onStart() {
        registrar.register(this);
        flowHandler.register();
    }

    @Override
    public void onStop() {
        registrar.unregister(this);
        flowHandler.unregister();
    }

    /**
     * Clears the shared config's enabled flag. onLogin sets it again only when fingerprint is
     * enabled, and it decides whether the username token is saved.
     */
    @Override
    public void onRetry() {
        SessionManager.config.setEnabled(false);
    }

    @Override
    public void showResult(final String username, final String password) {
        // A fresh submit starts a new attempt, so any earlier retry state is dropped.
        retryPending = false;
        final boolean isUsernameNonEmpty = isNonEmpty(username);
        final boolean isPasswordNonEmpty = hasValue(password);
        if (isUsernameNonEmpty && isPasswordNonEmpty) {
            final String message;
            if (view.isFingerprintEnabled()) {
                int seed = StringDecoder.seed();
                ReportLogger.log(StringDecoder.decode(
                        seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 25), 24));
                seed = StringDecoder.seed();
                message = StringDecoder.decode(
                        seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 110), 3);
            } else {
                int seed = StringDecoder.seed();
                ReportLogger.log(StringDecoder.decode(
                        seed * 5 % seed != 0 ? a1_2.b(113, "") : "", 3));
                seed = StringDecoder.seed();
                message = StringDecoder.decode(
                        seed * 5 % seed == 0 ? "" : a1_2.b(104, ""), 663);
            }
            ReportLogger.log(message);

            // When the view reports enrollment, the typed username is replaced by null and the
            // stored username from AppConstants is sent as the credential id instead; otherwise
            // the typed username is sent and the id is null.
            final String finalUsername = view.isEnrolled() ? null : username;
            final boolean finalEnrolled = view.isFingerprintEnabled();
            final String finalcredlId = view.isEnrolled()
                    ? AppConstants.getUsername()
                    : null;
            pendingRequest = new LoginCredentials(finalUsername, password, finalEnrolled,
                    finalcredlId);

            view.showProgress();
            // Starts the chain: the device info produced by the view is expected to come back
            // through showMessage, then two send events, then onRsaDeviceInfoSent issues the
            // login.
            view.generateDeviceInfo(false);

        } else {

            // Both checks run independently, so an empty username and an empty PIN each get their
            // own error at once.
            if (!isUsernameNonEmpty) {
                view.refreshState();
            }

            if (!isPasswordNonEmpty) {
                view.showPinError();

            }
        }

    }

    @Override
    public void onClose() {
        sessionManager.clearSession();
        // Wait for cookie clearing to complete before performing preauthenticate call
        CookieManager.getInstance()
                .removeSessionCookies(value -> onCookiesCleared(value));
    }

    /**
     * The callback's Boolean result is not consulted; pre-authentication runs whatever the cookie
     * removal reports, and its result arrives in onPreAuthenticateCompletion.
     */
    private void onCookiesCleared(Boolean aBoolean) {
        final PreAuthRequest request = new PreAuthRequest(AppConstants.getAppDeviceId(),
                AppConstants.getUsername());

        view.showProgress();

        authService.preAuthenticate(
                request);

    }

    @Subscribe
    public void onLogin(final LoginEvent event) {

        if (event.isSuccessful()) {
            final String message;
            if (view.isFingerprintEnabled()) {
                int seed = a1_2.a();
                ReportLogger.logEvent(a1_2.b(105,
                        seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 78)));
                seed = a1_2.a();
                message = a1_2.b(75,
                        seed * 5 % seed != 0 ? a1_2.b(18, "") : "");
            } else {
                int seed = a1_2.a();
                ReportLogger.logEvent(a1_2.b(539,
                        seed * 3 % seed != 0 ? a1_2.b(81, "") : ""));
                seed = a1_2.a();
                message = a1_2.b(153,
                        seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 108));
            }
            ReportLogger.log(message);

            retryPending = false;

            pendingRequest = null;
            // An HTTP 202 takes the redirect from the result's cancel-challenge path; any other
            // success status takes it from the response header.
            updateRedirectPath(
                    event.getRawHttpResponse().code() == HttpURLConnection.HTTP_ACCEPTED
                            ? cancelChallengeUrl(
                                    event.getResult())
                            : extractHeaderPath(event.getRawHttpResponse().headers()));
            if (view.isFingerprintEnabled())
                SessionManager.config.setEnabled(true);

            // When the challenge flow claims the response, the session settings below are not
            // stored and the post-login handler is not called.
            if (!flowHandler.handleAcceptedResponse(event)) {
                csrfStore.setCsrfToken(event.getResult().getAntiForgeryToken());
                SessionManager.config.setSessionTimeout(
                        event.getResult().getSessionTimeoutInMillis());
                SessionManager.config.setWarningGracePeriod(
                        event.getResult()
                                .getSessionTimeoutWarningGracePeriodInMillis());
                SessionManager.config.setAutoLogin(true);
                // The username token is saved only when the shared flag is enabled, for example
                // after a fingerprint login set it at the step above.
                if (SessionManager.config.isEnabled())
                    AppConstants.saveUsername(event.getResult().getUsernameToken());

                postLoginHandler.handle();
            }
        } else {
            view.hideProgress();
            ChallengeResponse errorBody = null;
            try {
                // An error body that is not valid JSON leaves errorBody null, so the retry check
                // is skipped and the prompt's own message is shown.
                errorBody = new Gson().fromJson(
                        event.getErrorResponseBody(), SessionConfig.class);
            } catch (final JsonParseException ignored) {
            }

            // Retries only once: a second matching 401 while retryPending is true falls through to
            // the error display.
            if (!retryPending && event.getRawHttpResponse() != null
                    && event.getRawHttpResponse().code() == HttpURLConnection.HTTP_UNAUTHORIZED
                    && errorBody != null && errorBody.getErrorMessage() != null) {
                final int seed = a1_2.a();
                if (errorBody.getErrorMessage()
                        .equalsIgnoreCase(a1_2.b(117, seed * 4 % seed == 0 ? "" : a1_2.b(26, "")))) {

                    retryPending = true;
                    // Clears the session and cookies and re-runs pre-authentication;
                    // onPreAuthenticateCompletion then restarts device-info generation because
                    // retryPending is set.
                    onClose();

                    return;
                }
            }

            pendingRequest = null;

            view.showPair(event.getErrorPrompt().getTitle(),
                    (errorBody != null && errorBody.getErrorMessage() != null)
                            ? errorBody.getErrorMessage()
                            : event.getErrorPrompt().getMessage());

        }
    }

    @Subscribe
    public void onPreAuthenticateCompletion(final DmaFormErrors x) {
        view.hideProgress();
        if (x.isSuccessful()) {
            if (x.getResult() != null
                    && checkAppVersion(x.getResult())) {
                // During a retry, a successful pre-auth restarts the device-info chain, which
                // reuses the still-set pendingRequest. If checkAppVersion rejects the app, nothing
                // restarts and the view keeps the version message.
                if (retryPending) {
                    view.showProgress();
                    view.generateDeviceInfo(false);
                } else {
                    final String maskedUserName = x.getResult()
                            .getMaskedUserName();
                    if (!StringUtils.isNullOrEmpty(maskedUserName))
                        view.showSavedUsername(maskedUserName);
                    view.stopEnroll();
                }
            }
        } else {
            // A failed pre-auth during a retry opens settings instead of starting enrollment.
            if (!retryPending)
                view.startEnroll();
            else
                view.openSettings();
        }
    }

    /**
     * Returns false only after showing a message to the user. A minimum OS value that cannot be
     * parsed becomes 0, so the OS check passes; a missing one defaults to 28. Example: SDK 27 with
     * a minimum of "28" shows the OS message and returns false, but if that message is null the
     * method returns true.
     */
    private boolean checkAppVersion(final AppVersionStatus status) {
        int currentOSVersion = Build.VERSION.SDK_INT;
        int minOSVersion = 28;
        try {
            if (status.getMinOSVersion() != null) {
                minOSVersion = Integer
                        .parseInt(status.getMinOSVersion());
            } else {
                minOSVersion = 28;
            }

        } catch (NumberFormatException ex) {
            final int seed = a1_2.a();
            a1_2.b(93, seed * 3 % seed != 0 ? StringDecoder.decode("", 125) : "");
            analytics.ErrorReporter.report(analytics.ErrorReporter.osCategory, null, null);
            analytics.ErrorReporter.reportException(ex);
            minOSVersion = 0;
        }
        if (currentOSVersion >= minOSVersion) {
            try {
                final PackageManager manager = view.getContext().getPackageManager();
                final String appPackageName = view.getContext().getPackageName();
                final String appVersionName = manager.getPackageInfo(appPackageName, 0).versionName;
                final String minVersion = status.getMinAppVersion();
                // The app-version check runs only when the installed version, the minimum version
                // and the message are all present; otherwise it passes.
                if (appVersionName != null && minVersion != null
                        && status.getUnsupportedAppMessage() != null) {
                    if (VersionComparator.INSTANCE.compareVersions(appVersionName,
                            minVersion) < 0) {
                        view.showHint(status.getUnsupportedAppMessage());
                        return false;
                    }
                }

            } catch (PackageManager.NameNotFoundException ex) {
                final int seed = a1_2.a();
                a1_2.b(-100, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 68));
                analytics.ErrorReporter.report(analytics.ErrorReporter.appCategory, null, null);
                analytics.ErrorReporter.reportException(ex);
            }
        } else if (status.getUnsupportedOSMessage() != null) {
            view.showOsNotSupported(status.getUnsupportedOSMessage());
            return false;
        }
        return true;
    }

    @Override
    public void onRefresh() {
        AppConstants.clearSessionState();
    }

    private void updateRedirectPath(final String redirectURL) {
        if (redirectURL != null && !redirectURL.isEmpty()) {
            final String currentRedirectPath = AppConstants.currentUrl();
            final List<String> currentRedirectPathSegments = Uri.parse(currentRedirectPath).getPathSegments();
            final List<String> newRedirectPathSegments = Uri.parse(redirectURL).getPathSegments();
            if (!currentRedirectPathSegments.isEmpty()
                    && !newRedirectPathSegments.isEmpty()) {
                final String oldHeader = currentRedirectPathSegments.get(0);
                final String newHeader = newRedirectPathSegments.get(0);

                if (oldHeader.equalsIgnoreCase(newHeader)
                        && !oldHeader.equals(newHeader)) {
                    final int headerIndex = currentRedirectPath
                            .lastIndexOf(oldHeader);
                    final String newCombinedURL = new StringBuilder()
                            .append(currentRedirectPath.substring(0, headerIndex))
                            .append(newHeader)
                            .append(currentRedirectPath.substring(headerIndex + newHeader.length()))
                            .toString();
                    AppConstants.saveRedirectPath(newCombinedURL);
                }
            }
        }
    }

    @Subscribe
    public void onRsaDeviceInfoSent(final SendRsaDeviceInfoErrors x) {
        // Last link of the chain: the login request goes out only if the credentials were not
        // cleared meanwhile.
        if (pendingRequest != null)
            authService.login(pendingRequest);
    }

    @Override
    public void showMessage(final String secureNowDeviceInfo,
            final String rsaDeviceInfo) {

        int seed = a1_2.a();
        final StringBuilder builder = new StringBuilder()
                .append(a1_2.b(1, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 57)))
                .append(secureNowDeviceInfo);
        seed = a1_2.a();
        builder.append(a1_2.b(4, seed * 5 % seed != 0 ? a1_2.b(89, "hhhhhhh") : ""))
                .append(rsaDeviceInfo);

        // Kept for the second send, which happens only after the first send's completion event
        // arrives.
        deviceToken = rsaDeviceInfo;
        challengeService.sendSecureNowDeviceInfo(
                new DeviceInfoRequest(secureNowDeviceInfo));
    }

    @Subscribe
    public void onSecureNowDeviceInfoSent(final SharedErrorsSecond x) {
        // Second send; its completion event reaches onRsaDeviceInfoSent, which issues the login.
        if (pendingRequest != null)
            challengeService.sendRsaDeviceInfo(
                    new DeviceInfoRequest(deviceToken));
    }
}
