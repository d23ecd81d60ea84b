/*
 * Package-private Hilt base for UserCredentials, following the same pattern as HiltActivityBase: a
 * lazily wrapped context, one FragmentComponentManager created under a lock, and a single
 * injection on attach, here through ActivityInjector. Both onAttach overloads wrap the context
 * before injecting. getContext and the layout inflater use wrapped contexts. inject() requires the
 * concrete instance to be a UserCredentials.
 */
package app.challenge.ui;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import text.StringDecoder;

abstract class HiltFragmentBase extends ChallengeBaseFragment implements GeneratedComponentManagerHolder {

   /**
    * Made from the first host context seen and kept for the fragment's lifetime.
    */
   private ContextWrapper baseContext;
   /**
    * Hilt's getContext-fix flag, read together with the wrapper and used by getContext.
    */
   private boolean contextDisabled;
   /**
    * volatile so the double-checked creation below hands other threads a fully built manager.
    */
   private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   /**
    * Prevents a second injection when onAttach runs again.
    */
   private boolean injected = false;

   /**
    * Wraps the base context on first use.
    */
   private void initContextWrapper() {
      if (baseContext == null) {
         baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // With the fix enabled, no host context means null; with it disabled, the wrapper is
      // returned even then.
      if (super.getContext() == null && !contextDisabled) {
         return null;
      }

      initContextWrapper();
      return baseContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Uses the factory ViewModelBindings builds from this fragment and the default factory.
      return ViewModelBindings.createForFragment(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Returns the component manager for use in {@link #generatedComponent()}, creating it once.
    */
   @Override
   public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
      if (componentManager == null) {
         // First check avoids the lock after creation; the second, inside the lock, keeps two
         // racing threads from both creating a manager.
         synchronized (componentLock) {
            if (componentManager == null) {
              componentManager = createComponentManager();
            }
         }
      }

      return componentManager;
   }

   /**
    * Creates the component manager.
    */
   protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The wrapped context must belong to the activity being attached
      boolean sameInstance = baseContext == null ||
          dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(baseContext) == activity;
      int seed = a1_2.a();
      // Fails when the held wrapper belongs to another activity; the message comes from a1_2.b.
      Preconditions.checkState(
          sameInstance,
          a1_2.b(5, seed * 2 % seed != 0 ? StringDecoder.decode("", 114) : ""));
      // The wrapper exists before inject() runs, as in the Context overload.
      initContextWrapper();
      inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initContextWrapper();
      inject();
   }

   // Inflate views with the wrapped context
   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Each call wraps the inflater's context anew rather than reusing baseContext.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * The flag is set before the call; the casts to ActivityInjector and UserCredentials fail with
    * a ClassCastException for any other type.
    */
   protected void inject() {
      if (!injected) {
         injected = true;
         ((ActivityInjector) generatedComponent())
             .inject((UserCredentials) UnsafeCasts.unsafeCast(this));
      }
   }
}
