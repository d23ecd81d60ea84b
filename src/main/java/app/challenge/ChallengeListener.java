/*
 * Callback contract for views in the challenge flow, covering opening a challenge, choosing an
 * item, submitting a security question, showing the list, and errors and messages. An implementing
 * fragment overrides only the callbacks it handles.
 */
package app.challenge;

import app.error.ErrorPrompt;
import app.menu.ApiRequest;

import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeItem;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.RpcResponse;
import com.lanteza.features.challenge.services.models.SecurityQuestion;

import presentation.BaseView;

/**
 * Callbacks of the challenge flow; every method has an empty default implementation.
 */

public interface ChallengeListener extends BaseView {

	/**
	 * ChallengeBaseFragment does not override this, so it does nothing there; the same holds for
	 * onReset.
	 */
	default void onRequestCompleted(RpcResponse response){

	}
	default void showError(String errorMessage) {

	}

	default void onChallengeOpened(Challenge challenge, ApiRequest holder, ChallengeResponse challengeResponse) {

	}

	/**
	 * ChallengeBaseFragment names this flag withError and forwards it to the item fragment
	 * factory.
	 */
	default void onChallengeItemSelected(Challenge challenge, ChallengeItem item, ApiRequest holder, ChallengeResponse challengeResponse, boolean cached) {

	}

	default void onChallengeSubmitted(Challenge challenge, SecurityQuestion securityQuestion, ApiRequest holder, ChallengeResponse challengeResponse, boolean withError) {

	}

	default void showMessage(ErrorPrompt errorPrompt) {

	}

	default public void showChallengeList(ChallengeResponse response, ApiRequest holder, boolean errorShown) {

	}

	default void onReset(){

	}
}
