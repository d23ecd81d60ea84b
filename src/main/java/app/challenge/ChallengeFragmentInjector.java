/*
 * Static setters that assign the dialog manager, presenter and message resolver fields of a
 * ChallengeBaseFragment; showError and showChallengeError depend on dialogs and messageResolver
 * being set.
 */
package app.challenge;

import app.dialogs.DialogManager;
import app.dialogs.ResourceTextResolver;

import inject.MembersInjector;

public final class ChallengeFragmentInjector implements MembersInjector<ChallengeBaseFragment> {

	public static void injectDialogs(ChallengeBaseFragment instance, DialogManager dialogs) {
		instance.dialogs = dialogs;
	}

	public static void injectPresenter(ChallengeBaseFragment instance, ChallengeFlowPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectMessageResolver(ChallengeBaseFragment instance, ResourceTextResolver messageResolver) {
		instance.messageResolver = messageResolver;
	}
}
