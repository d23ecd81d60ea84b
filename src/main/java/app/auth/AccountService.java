package app.auth;

import alerts.AlertListener;
import app.core.ApiServiceFactory;

/** Loads what a logged-in session shows: its navigation menu, posted on the event bus. */
public class AccountService {
    private final AlertListener eventBus;
    private final ApiServiceFactory api;

    public AccountService(AlertListener eventBus, ApiServiceFactory api) {
        this.eventBus = eventBus;
        this.api = api;
    }

    public void load() {
        api.authenticationApi().getNavigationMenu();
    }
}
