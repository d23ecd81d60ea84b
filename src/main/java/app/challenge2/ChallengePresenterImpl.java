/*
 * Routes the user's choice by challenge type. Three types go straight to the view's showChallenge
 * for another screen, and three others hide progress and are passed to the ChallengeFlowPresenter
 * to be started. Start and stop register and unregister that interactor. attachView has to run
 * before any selection or FAQ click, because until then the view field is null.
 */
package app.challenge2;

import androidx.core.view.a1_2;

import app.challenge.ChallengeFlowPresenter;
import app.menu.ApiRequest;

import com.lanteza.features.challenge.services.models.Challenge;

public class ChallengePresenterImpl implements ChallengePresenter {
    private ChallengeFlowPresenter challengeInteractor;
    /**
     * Null until attachView is called.
     */
    private ChallengeView view;

    public ChallengePresenterImpl(ChallengeFlowPresenter challengeInteractor) {
        this.challengeInteractor = challengeInteractor;
    }

    @Override
    public void onChallengeSelected(Challenge challenge) {
        // A type that matches no case is ignored, so nothing happens on screen.
        String type = challenge.getType();
        // the type is matched on its hash first, then on the full value
        switch (type.hashCode()) {
            case 974447820:
                if (type.equals(a1_2.b(3, ""))) {
                    view.showChallenge(challenge);
                }
                break;
            case 83257:
                if (type.equals(a1_2.b(-17, ""))) {
                    view.showChallenge(challenge);
                }
                break;
            case -719522742:
                if (type.equals(a1_2.b(13, ""))) {
                    view.showChallenge(challenge);
                }
                break;
            case 75210:
                if (type.equals(a1_2.b(-2, ""))) {
                    // Progress is hidden before the interactor takes over.
                    view.hideProgress();
                    challengeInteractor.initiateChallenge(challenge);
                }
                break;
            case 2040222157:
                if (type.equals(a1_2.b(127, ""))) {
                    view.hideProgress();
                    challengeInteractor.initiateChallenge(challenge);
                }
                break;
            case 80988633:
                if (type.equals(a1_2.b(1739, ""))) {
                    view.hideProgress();
                    challengeInteractor.initiateChallenge(challenge);
                }
                break;
        }
    }

    @Override
    public void start() {
        challengeInteractor.register();
    }

    @Override
    public void stop() {
        challengeInteractor.unregister();
    }

    @Override
    public void attachView(ChallengeView challengeView) {
        view = challengeView;
        // The interactor gets the same view, so its ChallengeListener callbacks reach the fragment
        // directly.
        challengeInteractor.setView(challengeView);
    }

    @Override
    public void onWhyClicked() {
        view.openNextScreen();
    }

    @Override
    public void onCancelChallenge(ApiRequest request) {
        challengeInteractor.terminateFlow(request);
    }
}
