/*
 * Extends BaseActivity with a context-available listener that injects the instance as a
 * MainActivity through a MainActivityInjector component, which it gets by treating this as a
 * component manager holder. The injected3 flag limits this override to one injection even when
 * inject is reached more than once.
 */
package com.lanteza;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class MainActivityBase extends BaseActivity {
    private boolean injected3 = false;

    MainActivityBase() {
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
        if (!injected3) {
            injected3 = true;
            ((MainActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                .inject((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
