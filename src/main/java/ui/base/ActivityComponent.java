/*
 * Shows one challenge question and passes the typed answer to the presenter. It reads its
 * question, request and pending flag from the arguments that ChallengeItemFragmentFactory stored.
 * The presenter is bound only between onStart and onStop.
 */
package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.liberty_bank.imobile.R;
import com.lanteza.features.challenge.services.models.ChallengeItem;

import app.menu.ApiRequest;
import util.AgentHooks;

/** One security question of a challenge: the user types the answer; the last answer sends them all. */
public class ActivityComponent extends HiltBaseActivity {
    static final String ARG_CHALLENGE = "challenge";
    static final String ARG_ITEM = "item";
    static final String ARG_CANCEL_PATH = "cancelPath";
    static final String ARG_PENDING = "pending";

    private ChallengeItem item;
    private EditText answerField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_answer, container, false);
        // The item argument is required: without it item is null and the setText call below
        // throws.
        item = (ChallengeItem) requireArguments().getSerializable(ARG_ITEM);
        detailsModel = (ApiRequest) requireArguments().getSerializable(ARG_CANCEL_PATH);
        // Bundle.getBoolean gives false when the flag is absent.
        pending = requireArguments().getBoolean(ARG_PENDING);
        ((TextView) view.findViewById(R.id.challenge_instructions)).setText(item.getText());
        answerField = view.findViewById(R.id.challenge_answer);
        AgentHooks.setTracedClickListener(view.findViewById(R.id.challenge_submit), this::onSubmitClicked);
        setScreenTitle(R.string.securenow_title_id_verification);
        // Passes true when there is no request or the flag is false; only a stored request
        // together with a true flag passes false.
        configureView(view, detailsModel == null || !pending);
        return view;
    }

    private void onSubmitClicked(View v) {
        // The answer goes to the presenter as typed, with no trimming and no check for empty text.
        presenter.answerSCQQuestion(item, answerField.getText().toString());
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; the presenter steps back a question instead.
        presenter.regressQuestionIndex();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is set before register, so the presenter has a view when its results arrive.
        presenter.setView(this);
        presenter.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unregister();
    }
}
