package app.auth;

import com.squareup.otto.Bus;
import app.core.ApiServiceFactory;
import app.core.AppSessionManager;

/**
 * What the app does once the user is logged in: the session's idle timer starts and the navigation
 * menu of the logged-in session is loaded (its answer is posted on the event bus).
 */
public class AccountService implements EntryResolver {
    private final Bus eventBus;
    private final ApiServiceFactory api;

    public AccountService(Bus eventBus, ApiServiceFactory api) {
        this.eventBus = eventBus;
        this.api = api;
    }

    @Override
    public void handle() {
        AppSessionManager.getInstance().startSession();
        api.authenticationApi().getNavigationMenu();
    }
}
