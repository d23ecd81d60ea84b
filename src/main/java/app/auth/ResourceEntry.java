package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.challenge.ChallengeBaseFragment;
import compat.ContextChecker;
import components.ArgChecks;
import components.InjectorLookup;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import text.StringDecoder;

/** The generated-style injection base of the log-in screen. */
public abstract class ResourceEntry extends ChallengeBaseFragment implements GeneratedComponentManagerHolder {

   private ContextWrapper baseContext;
   private boolean contextDisabled;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   private void initContextWrapper() {
      if (baseContext == null) {
         baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         contextDisabled = ContextChecker.isDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      if (super.getContext() == null && !contextDisabled) {
         return null;
      }
      initContextWrapper();
      return baseContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return app.injection.ViewModelBindings.createForFragment(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final FragmentComponentManager componentManager() {
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return componentManager;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameInstance = baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity;
      int seed = StringDecoder.seed();
      ArgChecks.check(sameInstance, StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 56), 93));
      initContextWrapper();
      inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initContextWrapper();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   protected void inject() {
      if (!injected) {
         injected = true;
         ((SettingsBinder) generatedComponent()).injectLoginFragment((LoginFragment) InjectorLookup.find(this));
      }
   }
}
