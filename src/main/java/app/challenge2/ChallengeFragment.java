/*
 * Shows the identity-verification screen as a list of challenge options and hands every user
 * action to a ChallengePresenter. The options and an optional request state come from the argument
 * bundle, or from the bundle passed to restoreArguments, and the list can be rendered again later
 * through showChallengeList. Choosing an option, cancelling and opening the FAQ all go through the
 * presenter, which calls back into showChallenge or openNextScreen to navigate. The same bundle is
 * passed on to the next fragment, so earlier entries travel with it.
 */
package app.challenge2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.a1_2;

import app.challenge.ui.ChoosePhoneFragment;
import app.menu.ApiRequest;

import navigation.FragmentNavigator;

import com.liberty_bank.imobile.R;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeResponse;

import text.StringDecoder;

import util.AgentHooks;

import java.util.ArrayList;

public class ChallengeFragment extends HiltComponentFragment implements ChallengeView {

    public static final String TAG = ChallengeFragment.class.getSimpleName();

    /**
     * Package-private so that ChallengeFragmentMembersInjector can assign it; it must be set
     * before onViewCreated and onStart use it.
     */
    ChallengePresenter presenter;
    private ApiRequest challengeState;
    private ViewGroup challengeContainer;
    /**
     * Shared with the fragments opened from here, which receive this same bundle with one more
     * entry added.
     */
    private Bundle savedArguments;
    /**
     * Taken from the first challenge only; it stays false when no list is present and is passed on
     * to the FAQ screen.
     */
    private boolean inRsaFlow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge, container, false);
        challengeContainer = view.findViewById(R.ViewIds.challenge_container);

        // A bundle given to restoreArguments before the view is built takes precedence over the
        // fragment's own arguments.
        if (null == savedArguments) {
            savedArguments = getArguments();
        }
        if (null != savedArguments) {
            final ArrayList<Challenge> challengeList = (ArrayList<Challenge>) savedArguments
                    .getSerializable(a1_2.b(24, ""));

            // With an empty or absent list the container is left as inflated and inRsaFlow keeps
            // its value.
            if (null != challengeList && challengeList.size() > 0) {
                inRsaFlow = challengeList.get(0).isInRSAFlow();
                renderChallenges(challengeList);
            }

            challengeState = (ApiRequest) savedArguments
                    .getSerializable(a1_2.b(2397, ""));

            // The cancel button is wired only when a request state exists, the same condition
            // onBackPressed uses.
            if (null != challengeState) {
                View btnChallengeIdCancel = view.findViewById(R.ViewIds.button_challenge_id_verify_cancel);
                AgentHooks.setTracedClickListener(btnChallengeIdCancel, this::onCancelClicked);
            }
        }

        View faqWhyClick = view.findViewById(R.ViewIds.text_challenge_whyfaq);
        AgentHooks.setTracedClickListener(faqWhyClick, this::onWhyClicked);
        setScreenTitle(R.string.securenow_title_id_verification);

        configureView(view, false);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Start and stop track the fragment's visibility, so the presenter's work is paired with
        // onStart and onStop.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already run, so the rendered options exist before the presenter can
        // call back into this view.
        presenter.attachView(this);
    }

    private void renderChallenges(ArrayList<Challenge> challengeList) {
        // Clearing first makes a later call from showChallengeList replace the options instead of
        // appending to them.
        challengeContainer.removeAllViews();
        for (Challenge challenge : challengeList) {
            View choice_view = View.inflate(getContext(), R.layout.view_template_challenge_option, null);
            String type = challenge.getType();
            // the type is matched on its hash first, then on the full value
            switch (type.hashCode()) {
                // Each known type gets a fixed view id; a type that matches no case leaves the
                // view with its inflated id.
                case 974447820:
                    if (type.equals(a1_2.b(4, ""))) {
                        choice_view.setId(R.ViewIds.automation_sn_phone);
                    }
                    break;
                case 83257:
                    if (type.equals(a1_2.b(1081, ""))) {
                        choice_view.setId(R.ViewIds.automation_sn_sms);
                    }
                    break;
                case 75210:
                    if (type.equals(a1_2.b(2079, ""))) {
                        choice_view.setId(R.ViewIds.automation_sn_kba);
                    }
                    break;
                case 2040222157:
                    if (type.equals(a1_2.b(3, ""))) {
                        choice_view.setId(R.ViewIds.automation_sn_scq);
                    }
                    break;
                case 80988633:
                    if (type.equals(a1_2.b(6, ""))) {
                        choice_view.setId(R.ViewIds.automation_sn_otp);
                    }
                    break;
                case -719522742:
                    if (type.equals(a1_2.b(3, ""))) {
                        choice_view.setId(R.ViewIds.automation_rsa_rpc);
                    }
                    break;
            }
            ((TextView) choice_view.findViewById(R.ViewIds.text_challenge_option_title))
                    .setText(challenge.getTitle());
            ((TextView) choice_view.findViewById(R.ViewIds.text_challenge_option_description))
                    .setText(challenge.getDescription());

            // The lambda captures this iteration's challenge, so each row reports its own option.
            AgentHooks.setTracedClickListener(choice_view, (view) -> onChallengeClicked(challenge,view));


            challengeContainer.addView(choice_view);
        }
    }


    private void onChallengeClicked(Challenge c, View v) {
        presenter.onChallengeSelected(c);
    }

    private void onCancelClicked(View v) {
        presenter.onCancelChallenge(challengeState);
    }

    private void onWhyClicked(View v) {
        presenter.onWhyClicked();
    }

    @Override
    public void showChallengeList(final ChallengeResponse challengeResponse, final ApiRequest request, final boolean isChallengeWithError) {
        // Storing the list and request in the arguments lets a recreated view rebuild the screen;
        // without arguments nothing is stored or rendered.
        if (getArguments() != null) {
            if (null != challengeResponse.getChallenges()) {
                getArguments().putSerializable(StringDecoder.decode("", 44), challengeResponse.getChallenges());
                renderChallenges(challengeResponse.getChallenges());
            }
            // The request is stored even when the response carries no challenges.
            getArguments().putSerializable(StringDecoder.decode("", 6), request);
        }
        // The error is shown after any new options have been rendered.
        if (isChallengeWithError) {
            showChallengeError(challengeResponse);
        }
    }

    @Override
    public void showChallenge(Challenge challenge) {
        ChoosePhoneFragment choosePhoneFragment = new ChoosePhoneFragment();
        // The chosen challenge is added to the shared bundle, so the next screen also gets the
        // list and request stored earlier.
        savedArguments
                .putSerializable(a1_2.b(5, ""), challenge);
        choosePhoneFragment
                .setArguments(savedArguments);
        FragmentNavigator.showFragment(getFragmentManager(), choosePhoneFragment, null, true, true);

    }

    @Override
    public boolean onBackPressed() {
        // With a request state, back cancels the flow through the presenter, the same as the
        // cancel button, and returns false; otherwise it returns true.
        if (challengeState != null) {
            presenter.onCancelChallenge(challengeState);
            return false;
        }
        return true;
    }

    /**
     * Must be called before onCreateView for this bundle to be used instead of getArguments.
     */
    public void restoreArguments(Bundle savedArguments) {
        this.savedArguments = savedArguments;
    }

    @Override
    public void openNextScreen() {
        ChallengeFaqFragment faqFragment = new ChallengeFaqFragment();
        // The FAQ screen receives the flow flag read from the first challenge, along with
        // everything already in the bundle.
        savedArguments
                .putBoolean(StringDecoder.decode("", 385), inRsaFlow);
        faqFragment
                .setArguments(savedArguments);


        FragmentNavigator.showFragment(getFragmentManager(), faqFragment, null, true, true);
    }
}
