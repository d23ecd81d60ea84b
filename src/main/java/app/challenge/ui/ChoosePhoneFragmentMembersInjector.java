/*
 * Static setters that write the presenter and the text formatter straight into
 * ChoosePhoneFragment's package-private fields. They assign whatever is passed, without a null
 * check.
 */
package app.challenge.ui;

import app.core.TextFormatter;
import inject.MembersInjector;

public final class ChoosePhoneFragmentMembersInjector implements MembersInjector<ChoosePhoneFragment> {

   public static void injectPresenter(ChoosePhoneFragment instance,
                                      ChoosePhonePresenter praeter) {
      instance.presenter3 = praeter;
   }

   public static void injectMasker(ChoosePhoneFragment instance,
                                   TextFormatter masker) {
      instance.masker = masker;
   }
}
