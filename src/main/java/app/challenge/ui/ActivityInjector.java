/*
 * Injection entry point that HiltFragmentBase casts its generated component to, passing a
 * UserCredentials instance.
 */
package app.challenge.ui;

public interface ActivityInjector {

   void inject(app.challenge.ui.UserCredentials userCredentials);

}
