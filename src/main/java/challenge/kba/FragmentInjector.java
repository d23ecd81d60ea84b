/*
 * Lets the generated component inject dependencies into a KbaChallengeFragment.
 */
package challenge.kba;

public interface FragmentInjector {

  void inject(KbaChallengeFragment kbaChallengeFragment);
}
