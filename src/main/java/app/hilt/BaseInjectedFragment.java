/*
 * Base fragment that wraps its framework context in a component-manager context wrapper, creates
 * one FragmentComponentManager on first use, and injects its members when attached. Either
 * onAttach overload first calls super, then makes sure the wrapper exists, then calls
 * injectMembers. injectMembers gets the component from generatedComponent and casts it to
 * ComponentInjector. getContext and onGetLayoutInflater hand out wrapped contexts, so lookups and
 * inflated views see this fragment's component. The view-model factory is built by
 * ViewModelBindings around the default factory.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.view.a1_2;
import androidx.lifecycle.ViewModelProvider;

import app.challenge.ChallengeBaseFragment;
import app.injection.ViewModelBindings;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectedFragment extends ChallengeBaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Created only while null and then kept, so it wraps the context from the first time it is
     * needed.
     */
    private ContextWrapper contextWrapper;
    /**
     * Comes from the FragmentGetContextFix flag; getContext uses it to decide whether to return
     * null when there is no base context.
     */
    private boolean contextReady;
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Called from both onAttach overloads and from getContext; the null check makes this a
     * one-time setup.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            contextWrapper = (Integer.parseInt("") != 0 ? null : FragmentComponentManager.createContextWrapper(super.getContext(), this));
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, this returns null like a detached fragment.
        // Otherwise it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelBindings.createForFragment(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built manager, and the second check inside the lock stops two threads from both creating
        // one.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Subclasses may override this to supply a different manager; componentManager calls it at
     * most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True when no wrapper exists yet, or when the existing wrapper belongs to this same
        // activity. It is the condition for the state check below, which uses the built message.
        boolean attachedToActivity = contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity;
        int key = 1;
        int modulus;
        int shift;
        if (Integer.parseInt("") != 0) {
            modulus = 1;
            shift = 1;
        } else {
            modulus = a1_2.a();
            shift = 105;
            key = modulus;
        }
        String message = a1_2.b(shift, key * 4 % modulus == 0 ? "" : a1_2.b(99, ""));
        if (Integer.parseInt("") == 0) {
            Preconditions.checkState(attachedToActivity, message);
        }
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper, so views inflated through it get a context tied
        // to this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    // Injects this fragment's members once, on first attach.
    protected void injectMembers() {
        // The generated component must implement ComponentInjector, or the cast below throws
        // ClassCastException.
        if (!injected) {
            Object component;
            if (Integer.parseInt("") != 0) {
                component = null;
            } else {
                injected = true;
                component = generatedComponent();
            }
            ((ComponentInjector) component).inject(UnsafeCasts.unsafeCast(this));
        }
    }

}
