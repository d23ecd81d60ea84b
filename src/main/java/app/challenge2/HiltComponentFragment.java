/*
 * Gives challenge fragments a dependency-injection component and a wrapped context. On attach, the
 * fragment builds a context wrapper once and then injects itself through the generated component
 * the first time only. The component manager is created lazily under double-checked locking, so
 * concurrent callers share one instance. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and the view model factory goes through the injection bindings. Injection only works
 * when the runtime object is a ChallengeFragment, because this is cast to that type.
 */
package app.challenge2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.view.a1_2;
import androidx.lifecycle.ViewModelProvider;

import app.injection.ViewModelBindings;

import app.challenge.ChallengeBaseFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class HiltComponentFragment extends ChallengeBaseFragment implements GeneratedComponentManagerHolder
{
    /**
     * The ContextWrapper for the component manager.
     */
    private ContextWrapper baseContext;
    /**
     * When true, getContext() returns the wrapped context even if the fragment has no
     * context of its own.
     */
    private boolean contextAvailable;
    /**
     * The lazily created component manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * A lock around component manager creation.
     */
    private final Object componentLock = new Object();
    /**
     * True once the fragment has been injected.
     */
    private boolean injected = false;
    /**
     * Creates a fragment with no arguments.
     */
    HiltComponentFragment()
    {
    }
    private void ensureBaseContext()
    {
        // The wrapper is built once and then reused, and contextAvailable is captured at the same
        // moment from the same super context.
        if (this.baseContext == null) {
            this.baseContext = (Integer.parseInt("") != 0 ? null : FragmentComponentManager.createContextWrapper(super.getContext(), this));
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public Context getContext()
    {
        // Before attach the super context is null, so unless the flag is set the fragment reports
        // no context rather than a wrapper around null.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureBaseContext();
        return this.baseContext;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Wraps the default factory so that view models for this fragment can be supplied by the
        // injection bindings.
        return ViewModelBindings.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }
    // Component management
    /**
     * Returns the component manager for this.
     */
    @Override
    public final FragmentComponentManager componentManager()
    {
        // The first check skips locking once the manager exists. The volatile field makes the
        // published manager visible to other threads, and the second check inside the lock stops
        // two threads from each creating one.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }
    /**
     * Creates and returns the component manager for this.
     */
    protected FragmentComponentManager createComponentManager()
    {
        return new FragmentComponentManager(this);
    }
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to the same activity, otherwise the
        // state check throws.
        boolean applied = baseContext == null
            || FragmentComponentManager.findActivity(baseContext) == activity;
        int seed = a1_2.a();
        Preconditions.checkState(
            applied,
            a1_2.b(1333, seed * 3 % seed != 0 ? a1_2.b(34, "") : ""));
        ensureBaseContext();
        injectIfNeeded();
    }
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ensureBaseContext();
        injectIfNeeded();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper so that inflated views see the component-aware
        // context.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }
    /**
     * Injects this fragment the first time it is attached.
     */
    protected void injectIfNeeded()
    {
        // The flag is set before injecting, so a later onAttach call does not inject a second
        // time.
        if (!injected) {
            injected = true;
            ChallengeFragment fragment = (ChallengeFragment) UnsafeCasts.unsafeCast(this);
            ((ChallengeFragmentInjector) generatedComponent()).inject(fragment);
        }
    }
}
