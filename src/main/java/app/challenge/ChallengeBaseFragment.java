/*
 * Base fragment for the challenge flow that turns listener callbacks into navigation and dialogs.
 * Each challenge callback pushes the matching screen through FragmentNavigator. When it is also
 * given a challenge response, it then shows that response's error in an OK dialog.
 * showChallengeList instead reuses a ChallengeFragment already registered under its tag and
 * rewinds the back stack to it. Progress callbacks post events on eventBus, and the dialog paths
 * need dialogs and messageResolver to be injected first.
 */
package app.challenge;

import android.os.Bundle;

import androidx.core.view.a1_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.DialogButtonStyle;
import app.challenge2.ChallengeFragment;
import app.dialogs.DialogManager;
import app.dialogs.ResourceTextResolver;
import app.error.ErrorPrompt;
import app.fragment.ChallengeFragmentFactory;
import app.menu.ApiRequest;

import challenge.kba.KbaChallengeFragment;

import com.liberty_bank.imobile.R;

import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeItem;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.SecurityQuestion;

import common.BaseFragment;

import events.HideLoadingEvent;
import events.LocationRequestEvent;

import navigation.FragmentNavigator;

import ui.base.ChallengeItemFragmentFactory;

public abstract class ChallengeBaseFragment
		extends BaseFragment
		implements ChallengeListener {

	/**
	 * Set by ChallengeFragmentInjector, as are dialogs and messageResolver; all three stay null
	 * until injection runs.
	 */
	protected ChallengeFlowPresenter presenter;

	protected DialogManager dialogs;

	protected ResourceTextResolver messageResolver;

	protected boolean pending;
	protected ApiRequest detailsModel;

	@Override
	public void showError(String e) {
		// The back stack is cleared before the dialog opens; when e is null, the dialog falls back
		// to the expanded general system error text.
		FragmentManager fragmentManager = getFragmentManager();
		FragmentNavigator.clearBackStack(fragmentManager, 0, 1);

		dialogs.showWithOkButton(
				getActivity(),
				getString(R.string.shared_dialogGenericErrorTitle),
				(e != null ? e : messageResolver.expandResourceReferences(getString(R.string.shared_errSystemGeneral))),
				DialogButtonStyle.GENERIC_ERROR);
	}

	@Override
	public void onChallengeOpened(Challenge challenge, ApiRequest holder, ChallengeResponse challengeResponse) {
		FragmentNavigator.showFragment(getFragmentManager(), ChallengeFragmentFactory.createChallengeFragment(challenge,holder),null,true,true);
		// The error dialog follows the push, so the new screen is already in place when the dialog
		// shows.
		if(challengeResponse!=null){
			showChallengeError(challengeResponse);
		}
	}

	/**
	 * Paired with hideProgress, which posts HideLoadingEvent instead; both do nothing when
	 * eventBus is null.
	 */
	@Override
	public void showProgress() {
		if (eventBus != null)
			eventBus.post(new LocationRequestEvent());
	}

	@Override
	public void onChallengeItemSelected(Challenge challenge, ChallengeItem item, ApiRequest holder, ChallengeResponse challengeResponse, boolean withError) {
		// withError is passed on to the item fragment factory, separately from the error dialog
		// shown below.
		FragmentNavigator.showFragment(getFragmentManager(), ChallengeItemFragmentFactory.createChallengeItemFragment(challenge,item,holder,withError),null,true,true);
		if(challengeResponse!=null){
			showChallengeError(challengeResponse);
		}
	}

	@Override
	public void onChallengeSubmitted(Challenge challenge, SecurityQuestion securityQuestion, ApiRequest holder, ChallengeResponse challengeResponse, boolean withError) {
		FragmentNavigator.showFragment(getFragmentManager(), KbaChallengeFragment.newInstance(challenge, securityQuestion, holder, withError),null,true,true);
		if(challengeResponse!=null){
			showChallengeError(challengeResponse);
		}
	}

	@Override
	public void showMessage(ErrorPrompt errorPrompt) {
		dialogs.showWithOkButton(
				getActivity(),
				errorPrompt.getTitle(),
				errorPrompt.getMessage(),
				DialogButtonStyle.MESSAGE);
	}

	@Override
	public void hideProgress() {
		if (eventBus != null)
			eventBus.post(new HideLoadingEvent());
	}

	@Override
	public void showChallengeList(ChallengeResponse response, ApiRequest holder, boolean errorShown) {
		FragmentManager fragmentManager = getFragmentManager();
		// Reuse path: the found fragment receives this fragment's own arguments after they are
		// updated, then everything above it on the back stack is popped. If this fragment has no
		// arguments, restoreArguments receives null.
		if (fragmentManager != null && fragmentManager.findFragmentByTag(ChallengeFragment.TAG) != null) {
			// If the fragment already exists, only update the arguments
			if (getArguments() != null) {
				// The challenge list is only overwritten when it is non-null, so an older list is
				// kept otherwise; the holder is always replaced.
				if (response.getChallenges() != null)
					getArguments().putSerializable(
							a1_2.b(-3, ""),
							response.getChallenges());
				getArguments().putSerializable(
						a1_2.b(4, ""),
						holder);
			}
			ChallengeFragment fragment = (ChallengeFragment) fragmentManager.findFragmentByTag(ChallengeFragment.TAG);
			fragment.restoreArguments(getArguments());
			FragmentNavigator.popBackStackTo(getFragmentManager(), ChallengeFragment.TAG,0);
		} else {
			// Fresh path: response must be non-null here, and a null challenge list is stored as
			// is.
			Fragment fragment = new ChallengeFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable(
					a1_2.b(3, ""),
					response.getChallenges());
			bundle.putSerializable(
					a1_2.b(4, ""),
					holder);
			fragment.setArguments(bundle);
			FragmentNavigator.showFragment(getFragmentManager(), fragment, ChallengeFragment.TAG, true, true);
		}
		// Runs after navigation on both paths, so the error appears once the list screen is in
		// place.
		if(errorShown){
			showChallengeError(response);
		}
	}

	protected void showChallengeError(ChallengeResponse response){
		// Same dialog as showError, but with CHALLENGE_ERROR style and no back stack clearing;
		// falls back to the general text when either response or its error message is null.
		dialogs.showWithOkButton(
				getActivity(),
				getString(R.string.shared_dialogGenericErrorTitle),
				(response!=null && response.getErrorMessage()!=null
						? response.getErrorMessage()
						: messageResolver.expandResourceReferences(getString(R.string.shared_errSystemGeneral))),
				DialogButtonStyle.CHALLENGE_ERROR);
	}

	public void popChallengeFragment(){
		FragmentNavigator.popBackStackTo(getFragmentManager(), ChallengeFragment.TAG,0);
	}

}
