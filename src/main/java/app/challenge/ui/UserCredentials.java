/*
 * Shows the code-entry screen for a text-message challenge. The challenge comes from the fragment
 * arguments, its instructions fill the top text, and a numeric field takes the code. Submit hands
 * the challenge and the typed text to the presenter's out-of-band check. The presenter is attached
 * and registered in onStart and unregistered in onStop.
 */
package app.challenge.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;
import com.lanteza.features.challenge.services.models.Challenge;

import util.AgentHooks;

/** The bank sent a code to the phone the user chose: the user types it and the bank checks it. */
public class UserCredentials extends HiltFragmentBase {
   private Challenge challenge;
   private EditText codeField;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_challenge_answer, container, false);
      // the key that ChoosePhoneFragment.onReset put it under
      int seed = a1_2.a();
      // requireArguments throws if the fragment has no arguments, and the cast fails if the stored
      // value isn't a Challenge.
      challenge = (Challenge) requireArguments().getSerializable(a1_2.b(135, seed * 2 % seed != 0 ? a1_2.b(75, "") : ""));
      ((TextView) view.findViewById(R.id.challenge_instructions)).setText(challenge.getInstructions());
      codeField = view.findViewById(R.id.challenge_answer);
      // Number-only input brings up a numeric keyboard; there is no length check here.
      codeField.setInputType(InputType.TYPE_CLASS_NUMBER);
      AgentHooks.setTracedClickListener(view.findViewById(R.id.challenge_submit), this::onSubmitClicked);
      setScreenTitle(R.string.securenow_title_id_verification);
      configureView(view, true);
      return view;
   }

   private void onSubmitClicked(View v) {
      // The text is read at click time, so an empty field is sent as an empty string.
      presenter.validateOOB(challenge, codeField.getText().toString());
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
