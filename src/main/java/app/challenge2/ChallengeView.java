/*
 * Screen contract that adds navigation to a chosen challenge and to the FAQ screen on top of
 * ChallengeListener.
 */
package app.challenge2;

import app.challenge.ChallengeListener;

import com.lanteza.features.challenge.services.models.Challenge;

public interface ChallengeView extends ChallengeListener {

    void showChallenge(Challenge challenge);

    void openNextScreen();

}
