package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.challenge.ChallengeBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import app.injection.ViewModelBindings;
import text.StringDecoder;

/**
 * Fragment base that wires in dependencies through Dagger Hilt.
 */
abstract class InjectableFragment extends ChallengeBaseFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;
    private boolean contextReady;

    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = Integer.parseInt("0") != 0 ? null : FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without an attached context, only hand out the wrapper when the checker allows it
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelBindings.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An existing wrapper must belong to the activity being attached to
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        int seed = StringDecoder.seed();
        String message;
        if (seed * 2 % seed == 0) {
            message = "jhF|}khd-mn|}ww4xc{lpjwy=jvmdq#slro(mcmjh|j~e2P{{br`m;;Ttrk`\u00070\"#(#)<:j8$\";#4q<< u42x+?/=40:$o";
        } else {
            message = StringDecoder.decode("\ud87f\uded6", 66);
        }
        int step;
        if (Integer.parseInt("0") != 0) {
            step = 4;
        } else {
            message = StringDecoder.decode(message, 5);
            step = 9;
        }
        if (step != 0) {
            Preconditions.checkArgument(sameActivity, message);
        }
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    /**
     * Injects dependencies into this Fragment using Dagger-generated code.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            Object component;
            if (Integer.parseInt("0") != 0) {
                component = null;
            } else {
                injected = true;
                component = generatedComponent();
            }
            ((FragmentInjector) component).inject2((SdkEnvironment) UnsafeCasts.unsafeCast(this));
        }
    }

}
