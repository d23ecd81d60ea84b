package app.challenge2;

public final class ChallengeFragmentMembersInjector implements bd.a_2<ChallengeFragment> {

  public static void injectPresenter(ChallengeFragment instance, ChallengePresenter presenter) {
    instance.presenter = presenter;
  }

}
