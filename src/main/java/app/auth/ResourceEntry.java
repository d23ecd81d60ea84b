package app.auth;

import app.challenge.ui.HiltActivityBase;
import dagger.hilt.internal.UnsafeCasts;

/** The generated-style injection base of the log-in screen: ChoosePhoneFragment's base, injecting the log-in screen instead. */
public abstract class ResourceEntry extends HiltActivityBase {

   private boolean injected = false;

   @Override
   protected void inject() {
      if (!injected) {
         injected = true;
         ((SettingsBinder) generatedComponent()).injectLoginFragment((LoginFragment) UnsafeCasts.unsafeCast(this));
      }
   }
}
