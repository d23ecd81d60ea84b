/*
 * Injection entry point that HiltActivityBase casts its generated component to, passing the
 * ChoosePhoneFragment.
 */
package app.challenge.ui;

public interface ChoosePhoneFragmentInjector {

   void injectChoosePhoneFragment(ChoosePhoneFragment choosePhoneFragment);

}
