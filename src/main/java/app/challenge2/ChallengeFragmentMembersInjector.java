/*
 * Assigns the presenter directly into the fragment's package-private field, which works because
 * both classes share a package.
 */
package app.challenge2;

public final class ChallengeFragmentMembersInjector implements inject.MembersInjector<ChallengeFragment> {

  public static void injectPresenter(ChallengeFragment instance, ChallengePresenter presenter) {
    instance.presenter = presenter;
  }

}
