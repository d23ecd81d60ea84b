/*
 * Base fragment that wires Hilt injection into the KBA challenge screen. On attach it wraps the
 * host context in a component-aware ContextWrapper, then injects the concrete KbaChallengeFragment
 * once through the generated component. generatedComponent() lazily builds a
 * FragmentComponentManager under double-checked locking. getContext() and the layout inflater both
 * hand out the wrapper, so views and lookups see the fragment component. ViewModel factories are
 * routed through ViewModelBindings around the default factory.
 */
package challenge.kba;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.view.a1_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.challenge.ChallengeBaseFragment;
import app.injection.ViewModelBindings;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableFragment
        extends ChallengeBaseFragment
        implements GeneratedComponentManagerHolder {

    /**
     * Created once on first attach and reused by every later getContext call.
     */
    private ContextWrapper context;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null, for example after detach.
     */
    private boolean ctxStatus;
    /**
     * Volatile so the unlocked first read in componentManager() sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs at most once per instance.
     */
    private boolean injected = false;

    /**
     * Must run after attach, since both the wrapper and the flag are derived from
     * super.getContext().
     */
    private void ensureContext() {
        if (context == null) {
            context = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ctxStatus = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While attached this returns the wrapper. After detach it returns null unless ctxStatus
        // is true, in which case the wrapper from the earlier attach is returned.
        if (super.getContext() != null || ctxStatus) {
            ensureContext();
            return this.context;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelBindings.createForFragment(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply a different manager. It is called at most once per
     * instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before ensureContext, which would fill it in. On first attach it is null and the
        // check passes; re-attaching to a different activity fails checkArgument.
        ContextWrapper ctx = this.context;

        // The wrapped context must belong to the activity being attached.
        String t = a1_2.b(5, "");
        Preconditions.checkArgument(ctx == null || FragmentComponentManager.findActivity(ctx) == activity, t);

        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inflater's settings but swaps its context, so inflated views resolve
        // the component-aware wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects dependencies only once.
    protected void inject() {
        // AndroidX's onAttach(Context) calls onAttach(Activity) when hosted by an activity.
        // Injection therefore happens there first, and the second inject call returns without
        // doing anything.
        if (!injected) {
            injected = true;
            ((FragmentInjector)this.generatedComponent())
                .inject((KbaChallengeFragment)UnsafeCasts.unsafeCast(this));
        }
    }
}
