/*
 * Phone-call challenge screen: it reads the challenge and the RPC response from the fragment
 * arguments and shows the response's authentication code where instructions would go. It hides the
 * answer field and relabels the submit button Continue. Continue asks the presenter to validate
 * the RPC challenge, with nothing typed. The presenter is attached and registered in onStart and
 * unregistered in onStop.
 */
package app.hilt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.RpcResponse;

import app.core.TextFormatter;
import text.StringDecoder;
import util.AgentHooks;

/**
 * The bank calls the phone the user chose: the screen shows the code to key in during the call,
 * and Continue asks the bank whether the call confirmed it.
 */
public class InjectedFragment extends BaseInjectedFragment {
    /**
     * Never assigned in this class, so it must already be set when onCreateView runs, or the
     * content-description step throws NullPointerException.
     */
    TextFormatter sharedState;

    private Challenge challenge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_answer, container, false);
        // the keys that ChoosePhoneFragment.onRequestCompleted put them under
        int seed = StringDecoder.seed();
        // Both lookups throw if the fragment has no arguments, and the casts fail if the stored
        // objects aren't of these types.
        challenge = (Challenge) requireArguments().getSerializable(
                StringDecoder.decode(seed * 4 % seed == 0 ? "" : a1_2.b(52, ""), 150));
        seed = StringDecoder.seed();
        RpcResponse response = (RpcResponse) requireArguments().getSerializable(
                StringDecoder.decode(seed * 2 % seed == 0 ? "" : a1_2.b(1, ""), 2257));
        TextView codeView = view.findViewById(R.id.challenge_instructions);
        codeView.setText(response.getAuthenticationCode());
        // The content description is derived from the same code through spaceCharacters, so it
        // differs from the visible text.
        codeView.setContentDescription(sharedState.spaceCharacters(response.getAuthenticationCode()));
        // GONE also removes the field from layout, so nothing is typed for this challenge.
        view.findViewById(R.id.challenge_answer).setVisibility(View.GONE);
        TextView continueButton = view.findViewById(R.id.challenge_submit);
        continueButton.setText(R.string.securenow_btn_continue);
        AgentHooks.setTracedClickListener(continueButton, this::onContinueClicked);
        setScreenTitle(R.string.securenow_title_id_verification);
        configureView(view, true);
        return view;
    }

    private void onContinueClicked(View v) {
        // Only the challenge is sent; the code shown on screen plays no part in the request.
        presenter.validateRPC(challenge);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.setView(this);
        presenter.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unregister();
    }
}
