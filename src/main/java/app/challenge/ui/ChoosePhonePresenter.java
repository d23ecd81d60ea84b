/*
 * Contract the fragment drives: bindView supplies the listener and challenge, selectPhoneNumber
 * and onUnreachable relay taps, and start/stop come from BasePresenter.
 */
package app.challenge.ui;

import app.challenge.ChallengeListener;

import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.PhoneNumber;

import resources.BasePresenter;

public interface ChoosePhonePresenter extends BasePresenter {

   void onUnreachable();

   void bindView(ChallengeListener listener, Challenge challenge);

   void selectPhoneNumber(PhoneNumber phoneNumber);
}
