/*
 * Subclass of BaseSessionActivity that registers its own context-available listener and overrides
 * inject so that the instance is injected as a BaseActivity through an ActivityInjector component.
 * Its injected2 flag keeps this override to a single injection however many times it is reached.
 */
package com.lanteza;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Base activity that injects itself once a context is available.
 */
abstract class InjectedComponentActivity extends BaseSessionActivity {
    private boolean injected2 = false;

    InjectedComponentActivity() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected2) {
            // Set before the injector call so any later callback returns at once.
            injected2 = true;
            ((ActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity(
                    (BaseActivity) UnsafeCasts.unsafeCast(this)
            );
        }
    }
}
