/*
 * Builds the application-level dependency component on first request and injects the application
 * into it from onCreate, before the superclass's onCreate runs. The component manager is created
 * along with the instance, but its supplier builds the component only when it is first asked for,
 * wrapping this instance in a context module. The injected flag keeps injection to a single run.
 */
package com.lanteza;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Base Android application that injects its dependencies when it is created.
 */
public abstract class ArchitectBaseActivity extends AppFlags implements GeneratedComponentManagerHolder {
    private boolean injected = false;
    private final ApplicationComponentManager componentManagerHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder().contextModule(new ApplicationContextModule(ArchitectBaseActivity.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so injected fields are already set when the base
        // class's startup code runs.
        injectDependencies();
        super.onCreate();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManagerHolder;
    }

    protected void injectDependencies() {
        if (!injected) {
            // The flag is set before the injector call, so a re-entrant call during injection
            // returns without injecting twice.
            injected = true;
            ((ArchitectApplicationInjector) generatedComponent()).inject(
                    (ArchitectApplication) UnsafeCasts.unsafeCast(this)
            );
        }
    }
}
