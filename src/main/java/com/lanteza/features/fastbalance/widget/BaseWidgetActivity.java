/*
 * Gives the widget's configuration screen a lazily built activity component, and injects the
 * activity once its context becomes available. componentManager() creates the manager at most
 * once, using double-checked locking on a volatile field. inject() casts the generated component
 * to FastBalanceListener and passes the activity in as a FastBalanceWidgetConfiguration.
 */
package com.lanteza.features.fastbalance.widget;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Base of the widget's configuration screen: creates its component and injects it once a context is available. */
abstract class BaseWidgetActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    BaseWidgetActivity() {
        super();
        // Context-available listeners fire during the activity's onCreate, before subclass code
        // runs, so injected fields are set by then.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The volatile read plus a second null check under the lock ensures only one manager is
        // built, even if two threads race here.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag keeps injection to a single run. The cast expects every subclass to be a
            // FastBalanceWidgetConfiguration.
            injected = true;
            ((FastBalanceListener) generatedComponent())
                    .injectFastBalanceWidgetConfiguration((FastBalanceWidgetConfiguration) UnsafeCasts.unsafeCast(this));
        }
    }
}
