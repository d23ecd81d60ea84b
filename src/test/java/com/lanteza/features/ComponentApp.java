package com.lanteza.features;

import com.lanteza.AppConstants;
import com.lanteza.DaggerAppComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The bank app's application as its services and receivers find it: its component (DaggerAppComponent)
 * injects them. ArchitectApplication's own start-up is left out, as it stops at a hidden string
 * (ArchitectApplicationTest) before any of them could run.
 */
public class ComponentApp extends AppConstants implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager components = new ApplicationComponentManager(
            () -> DaggerAppComponent.builder().contextModule(new ApplicationContextModule(this)).build());

    @Override
    public ApplicationComponentManager componentManager() {
        return components;
    }

    @Override
    public Object generatedComponent() {
        return components.generatedComponent();
    }
}
