/*
 * Declares the hook that injects dependencies into a ChallengeFragment.
 */
package app.challenge2;

public interface ChallengeFragmentInjector {
    void inject(ChallengeFragment fragment);
}
