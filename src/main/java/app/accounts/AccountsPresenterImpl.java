/*
 * Loads fast balances for the attached view and sends the outcomes back to it through subscribed
 * callbacks. When the feature is on and a security session exists, refresh requests balances.
 * Without a session, it clears the session and cookies and then pre-authenticates again. A
 * successful pre-auth retry requests balances once more. attachView must come before refresh, and
 * start must run before results arrive, since the @Subscribe methods only receive events while
 * registered with the interactor.
 */
package app.accounts;

import android.webkit.CookieManager;

import app.balances.FastBalancesLoader;
import app.core.ApiServiceFactory;
import app.data.AccountInfo;
import app.error.Subscriber;
import app.errors.dma.DmaAccountErrors;
import com.squareup.otto.Subscribe;
import app.menu.PreAuthRequest;

import com.lanteza.AppConstants;

import java.net.HttpURLConnection;
import java.util.List;

import resources.SessionManager;

public class AccountsPresenterImpl implements AccountsPresenter {
    private AccountsView view;
    private Subscriber interactor;
    private SessionManager session;
    private ApiServiceFactory api;

    public AccountsPresenterImpl(Subscriber interactor, SessionManager session, ApiServiceFactory api) {
        this.interactor = interactor;
        this.session = session;
        this.api = api;
    }

    private boolean hasSession() {
        return SessionManager.Companion.getSecuritySession() != null;
    }

    /**
     * The cookie-removal flag is not read; this always sends a pre-auth retry built from the
     * client id and device id through the authentication API.
     */
    private void onSessionCookiesRemoved(Boolean b) {
        PreAuthRequest request = new PreAuthRequest(AppConstants.getClientId(), AppConstants.getAppDeviceId());
        int x = Integer.parseInt("0");
        ApiServiceFactory factory = null;
        if (x != 0) {
            request = null;
        } else {
            factory = api;
        }
        factory.authenticationApi().preAuthenticateRetry(request);
    }

    /**
     * The local session is cleared first, and the pre-auth retry is sent only from the removal
     * callback, after the cookies are gone.
     */
    private void clearSessionCookies() {
        this.session.clearSession();
        CookieManager.getInstance().removeSessionCookies(b -> this.onSessionCookiesRemoved(b));
    }

    @Override
    public void attachView(AccountsView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        if (AppConstants.isFastBalanceEnabled()) {
            // Progress stays visible until a balance result or a failed pre-auth retry hides it.
            view.showProgress();
            if (hasSession()) {
                api.tbApi().getFastBalances();
            } else {
                clearSessionCookies();
            }
        } else {
            view.showSignedOut();
        }
    }

    @Override
    public void start() {
        interactor.register(this);
    }

    @Override
    public void stop() {
        interactor.unregister(this);
    }

    @Subscribe
    public void onGetFastBalances(FastBalancesLoader event) {
        List<AccountInfo> data = event.getResult();
        // A null or unsuccessful result with a 401 status clears the session and retries pre-auth
        // instead of showing an error; progress is hidden in every branch.
        if (data != null && event.isSuccessful()) {
            if (data.size() > 0) {
                view.showAccounts(data);
            } else {
                view.showEmpty();
            }
        } else if (event.getRawHttpResponse().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // unauthorized: drop the session cookies and pre-authenticate again
            clearSessionCookies();
        } else {
            view.showError(event.getErrorPrompt());
        }
        view.hideProgress();
    }

    @Subscribe
    public void onPreAuthenticateRetryCompletion(DmaAccountErrors event) {
        // Refetches only when the event succeeded and an auth token is stored; otherwise it shows
        // an error with a null prompt and hides progress.
        if (event.isSuccessful() && SessionManager.Companion.getAuthToken() != null) {
            api.tbApi().getFastBalances();
        } else {
            view.showError(null);
            view.hideProgress();
        }
    }
}
