/*
 * One-time passcode screen built from the arguments that ChallengeFragmentFactory sets: the
 * challenge, plus an optional cancel-path request. The challenge's instructions fill the text, a
 * numeric field takes the code, and Submit sends both to the presenter's OTP check. The presenter
 * is attached and registered in onStart and unregistered in onStop.
 */
package app.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.liberty_bank.imobile.R;
import com.lanteza.features.challenge.services.models.Challenge;

import app.menu.ApiRequest;
import util.AgentHooks;

/** The one-time passcode challenge: the user types the code of the token and the bank checks it. */
public class SdkEnvironment extends InjectableFragment {
    /**
     * These keys must match the ones ChallengeFragmentFactory writes under, or the arguments can't
     * be read back.
     */
    static final String ARG_CHALLENGE = "challenge";
    static final String ARG_CANCEL_PATH = "cancelPath";

    private Challenge challenge;
    private EditText codeField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_answer, container, false);
        challenge = (Challenge) requireArguments().getSerializable(ARG_CHALLENGE);
        // detailsModel comes from the base class, and it is null when the factory was given a null
        // holder.
        detailsModel = (ApiRequest) requireArguments().getSerializable(ARG_CANCEL_PATH);
        ((TextView) view.findViewById(R.id.challenge_instructions)).setText(challenge.getInstructions());
        codeField = view.findViewById(R.id.challenge_answer);
        codeField.setInputType(InputType.TYPE_CLASS_NUMBER);
        AgentHooks.setTracedClickListener(view.findViewById(R.id.challenge_submit), this::onSubmitClicked);
        setScreenTitle(R.string.securenow_title_id_verification);
        // True is passed only when no cancel-path request came with the arguments.
        configureView(view, detailsModel == null);
        return view;
    }

    private void onSubmitClicked(View v) {
        // The code is read at click time, so an empty field is sent as an empty string.
        presenter.validateOTP(challenge, codeField.getText().toString());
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
