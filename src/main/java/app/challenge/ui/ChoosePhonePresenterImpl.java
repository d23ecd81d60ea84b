package app.challenge.ui;

import app.challenge.ChallengeFlowPresenter;
import app.challenge.ChallengeListener;
import app.core.ApiServiceFactory;

import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.PhoneNumber;

/**
 * Sends the challenge to the phone the user picks: a text message with a code (its screen follows
 * the flow's onReset) or a call (onRequestCompleted); the flow receives the replies.
 */
public class ChoosePhonePresenterImpl implements ChoosePhonePresenter {
   private final ChallengeFlowPresenter flow;
   private final ApiServiceFactory serviceFactory;
   private ChallengeListener view;
   private Challenge challenge;

   public ChoosePhonePresenterImpl(ChallengeFlowPresenter flow, ApiServiceFactory serviceFactory) {
      this.flow = flow;
      this.serviceFactory = serviceFactory;
   }

   @Override
   public void start() {
      flow.register();
   }

   @Override
   public void stop() {
      flow.unregister();
   }

   @Override
   public void bindView(ChallengeListener listener, Challenge challenge) {
      this.view = listener;
      this.challenge = challenge;
      flow.setView(listener);
   }

   @Override
   public void selectPhoneNumber(PhoneNumber phoneNumber) {
      view.showProgress();
      if (Challenge.TYPE_SMS.equals(challenge.getType())) {
         serviceFactory.challengeApi().initiateOOBChallenge(challenge.getInitiateChallengePath().getToken(),
               challenge.getInitiateChallengePath().getPath(), phoneNumber.getPhoneName());
      } else {
         serviceFactory.challengeApi().initiateRPCChallenge(challenge.getInitiateChallengePath().getToken(),
               challenge.getInitiateChallengePath().getPath(), phoneNumber.getPhoneName());
      }
   }

   /** None of the numbers reaches the user: this challenge is cancelled and the others are offered. */
   @Override
   public void onUnreachable() {
      flow.cancelChallenge(challenge);
   }
}
