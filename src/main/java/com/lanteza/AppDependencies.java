/*
 * Holds seven collaborators passed in at construction and, on initialize, wires them into
 * process-wide singletons and starts them. AppSessionManager receives the context, logger, service
 * factory and session timer, and ResolverHolder receives the resolver. After that, the SDK is
 * configured, the initializer runs and the logger is configured. getEventTracker hands the same
 * logger to other code.
 */
package com.lanteza;

import android.app.Application;
import android.content.Context;

import app.cardapp.CardAppManager;
import app.core.ApiServiceFactory;
import app.core.AppSessionManager;
import app.core.SessionInitializer;
import app.error.ResolverHolder;
import app.error.ResourceResolver;
import app.secure.EventLogger;
import session.timer.SessionTimer;

/**
 * Dependency container.
 */
public final class AppDependencies {
    /**
     * Must be an Application at runtime, because initialize casts it to one.
     */
    private final Context context;
    private final CardAppManager preferences;
    private final ResourceResolver apiClient;
    private final SessionInitializer appInitializer;
    private final SessionTimer repository;
    private final ApiServiceFactory settings;
    private final EventLogger eventTracker;

    public AppDependencies(
        Context context,
        CardAppManager preferences,
        ResourceResolver apiClient,
        SessionInitializer appInitializer,
        SessionTimer repository,
        ApiServiceFactory settings,
        EventLogger eventTracker
    ) {
        this.context = context;
        this.preferences = preferences;
        this.apiClient = apiClient;
        this.appInitializer = appInitializer;
        this.repository = repository;
        this.settings = settings;
        this.eventTracker = eventTracker;
    }

    public EventLogger getEventTracker() {
        return this.eventTracker;
    }

    /**
     * Initialize the application components.
     */
    public void initialize() {
        AppSessionManager.getInstance().attach(this.context);
        AppSessionManager.getInstance().setEventLogger(this.eventTracker);
        AppSessionManager.getInstance().setApiServiceFactory(this.settings);
        AppSessionManager.getInstance().setSessionTimer(this.repository);
        ResolverHolder.getInstance().setResolver(this.apiClient);
        // The cast throws ClassCastException if the stored context is not an Application instance.
        this.preferences.configureSdk((Application) this.context);
        // Runs only after every singleton above is set and the SDK is configured.
        this.appInitializer.initialize();
        this.eventTracker.configure("", "");
    }
}
