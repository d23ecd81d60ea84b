/*
 * Shows one knowledge-based security question with tappable answer rows and forwards user actions
 * to the presenter inherited from the base class. newInstance packs the question, challenge,
 * details model and pending flag into the argument bundle, and onCreateView reads them back to
 * build the screen. Answer taps, forget-answers, cancel, back and error messages each become a
 * presenter call. The presenter is handed this view during view creation, registered in onStart
 * and unregistered in onStop.
 */
package challenge.kba;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeAnswer;
import com.lanteza.features.challenge.services.models.SecurityQuestion;

import app.error.ErrorPrompt;
import app.menu.ApiRequest;

import text.StringDecoder;

import util.AgentHooks;

public class KbaChallengeFragment extends InjectableFragment {

    private TextView questionText;
    private ViewGroup answersContainer;

    /**
     * detailsModel may be null. onCreateView then hides the cancel button, and onBackPressed never
     * takes the terminate path.
     */
    public static KbaChallengeFragment newInstance(Challenge challenge, SecurityQuestion question, ApiRequest detailsModel, boolean pending) {
        KbaChallengeFragment fragment = new KbaChallengeFragment();
        Bundle args = new Bundle();
        String t1 = a1_2.b(18, "");
        args.putSerializable(t1, question);
        String t2 = a1_2.b(1037, "");
        args.putSerializable(t2, challenge);
        String t3 = a1_2.b(-26, "");
        args.putSerializable(t3, detailsModel);
        String t4 = a1_2.b(1887, "");
        args.putBoolean(t4, pending);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cancels the whole challenge passed in at view creation rather than answering the current
     * question.
     */
    private void onForgetAnswersClicked(Challenge challenge, View v) {
        presenter.cancelChallenge(challenge);
    }

    private void onCancelClicked(View v) {
        presenter.terminateFlow(detailsModel);
    }

    private void onAnswerSelected(SecurityQuestion question, ChallengeAnswer answer, View v) {
        presenter.answerKBAQuestion(question, answer);
    }

    /**
     * Rebuilds the answer list for the given question. Each row's listener captures its own
     * question and answer pair.
     */
    private void showQuestion(final SecurityQuestion question) {
        questionText.setText(question.getText());

        // Without clearing, showing another question would append its answers after the old ones.
        answersContainer.removeAllViews();

        for (final ChallengeAnswer answer : question.getAnswers()) {
            LayoutInflater inflater = getLayoutInflater();
            int layoutRes = R.layout.view_template_kba_answer;
            // With a null parent, the row root's XML layout params are not applied; the container
            // supplies defaults when the row is added.
            View v = inflater.inflate(layoutRes, null);
            TextView answerOption = v.findViewById(R.id.text_kba_answer_option);
            answerOption.setText(answer.getText());
            answersContainer.addView(v);

            // The listener is set on the whole row, so tapping anywhere on it selects that answer.
            AgentHooks.setTracedClickListener(v, new View.OnClickListener() {
                @Override
                public void onClick(View arg) {
                    onAnswerSelected(question, answer, arg);
                }
            });
        }
    }

    @Override
    public void showMessage(ErrorPrompt errOverlayModel) {
        // Each displayed error also steps the presenter's question index back once.
        super.showMessage(errOverlayModel);
        presenter.regressQuestionIndex();
    }

    @Override
    public boolean onBackPressed() {
        // With pending true and a non-null detailsModel, the flow is terminated and false is
        // returned. If either condition fails, for example pending true with detailsModel null,
        // the index is regressed and true is returned.
        if (pending && detailsModel != null) {
            presenter.terminateFlow(detailsModel);
            return false;
        }
        presenter.regressQuestionIndex();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_challenge_kba, container, false);

        questionText = v.findViewById(R.id.text_kba_question);
        answersContainer = v.findViewById(R.id.kba_answers_container);
        TextView instructionsText = v.findViewById(R.id.text_kba_instructions);
        setScreenTitle(R.string.securenow_title_id_verification);

        // Both required arguments must be present. Otherwise no question is shown and the
        // presenter never gets this view, though the cancel handling below still runs.
        if (getArguments() != null
                && getArguments().getSerializable(StringDecoder.decode("", 89)) != null
                && getArguments().getSerializable(StringDecoder.decode("", 1485)) != null) {
            detailsModel = (ApiRequest) getArguments().getSerializable(StringDecoder.decode("", 202));
            pending = getArguments().getBoolean(StringDecoder.decode("", 6));

            // The flag is true unless the screen is pending with a details model; for example,
            // pending false gives true.
            configureView(v, detailsModel == null || !pending);

            final SecurityQuestion question = (SecurityQuestion) getArguments().getSerializable(StringDecoder.decode("", -57));
            final Challenge challenge = (Challenge) getArguments().getSerializable(StringDecoder.decode("", 5));

            // A missing instruction text also skips setView, showQuestion and the forget-answers
            // listener.
            if (question != null && challenge != null && challenge.getInstructions() != null) {
                instructionsText.setText(challenge.getInstructions());
                // The view is set before any answer row exists, so no tap can reach the presenter
                // before it has a view.
                presenter.setView(this);
                showQuestion(question);

                View forgetAnswersView = v.findViewById(R.id.text_forget_answers);

                AgentHooks.setTracedClickListener(forgetAnswersView, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg) {
                        onForgetAnswersClicked(challenge, arg);
                    }
                });
            }
        }

        View cancelView = v.findViewById(R.id.button_cancel);
        // The cancel button is visible only when a details model exists, and only then does it get
        // a listener.
        cancelView.setVisibility(detailsModel != null ? View.VISIBLE : View.GONE);

        if (detailsModel != null) {
            AgentHooks.setTracedClickListener(v.findViewById(R.id.button_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View arg) {
                    onCancelClicked(arg);
                }
            });
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration follows the started state: each onStart registers and the matching onStop
        // unregisters.
        presenter.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unregister();
    }

}
