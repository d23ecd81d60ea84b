package com.lanteza;

import dagger.hilt.EntryPoints;

/**
 * The application's start-up: once the application is injected, its dependencies are initialized
 * (session manager, error resolver, card services, stored session, event logger).
 */
public abstract class AppFlags extends AppConstants {

    @Override
    public void onCreate() {
        super.onCreate();
        EntryPoints.get(this, AppEntryPoint.class).getDependencies().initialize();
    }
}
