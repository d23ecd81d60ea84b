/*
 * Actions the challenge screen forwards to its presenter: choosing an option, attaching the view,
 * the FAQ link and cancelling, plus start and stop from BasePresenter.
 */
package app.challenge2;

import app.menu.ApiRequest;

import com.lanteza.features.challenge.services.models.Challenge;

import resources.BasePresenter;

public interface ChallengePresenter extends BasePresenter {

    void onChallengeSelected(Challenge challenge);

    void attachView(ChallengeView challengeView);

    void onWhyClicked();

    void onCancelChallenge(ApiRequest challengeState);
}
