package com.lanteza;

import android.content.Context;

import injection.GeneratedComponentHolder;
import injection.InjectorLookup;

import listeners.ContextReadyListener;

abstract class MainActivityBase extends BaseActivity {
    private boolean injected3 = false;

    MainActivityBase() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new ContextReadyListener() {
            @Override
            public void onContextReady(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected3) {
            injected3 = true;
            ((MainActivityInjector) ((GeneratedComponentHolder) InjectorLookup.cast(this)).generatedComponent())
                .inject((MainActivity) InjectorLookup.cast(this));
        }
    }
}
