/*
 * Lists the challenge's phone numbers as tappable text views and passes taps on a number, or on
 * the unreachable link, to the presenter. onCreateView reads the Challenge from the arguments
 * bundle and builds the views; onViewCreated then binds the presenter with this fragment and that
 * challenge, and onStart/onStop start and stop it. When a request completes, or on reset, the same
 * bundle gets the challenge (and the response) put back and becomes the arguments of a new
 * fragment shown through FragmentNavigator.
 */
package app.challenge.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.a1_2;
import androidx.fragment.app.Fragment;

import app.core.TextFormatter;
import app.hilt.InjectedFragment;
import navigation.FragmentNavigator;

import com.liberty_bank.imobile.R;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.PhoneNumber;
import com.lanteza.features.challenge.services.models.RpcResponse;

import text.StringDecoder;

import util.AgentHooks;

import java.util.ArrayList;

/**
 * Shows a series of phone numbers that the challenge can be sent to.
 */
public class ChoosePhoneFragment extends HiltActivityBase {

   /**
    * Read from the arguments in onCreateView, handed to the presenter, and written back into the
    * bundle for the next screen.
    */
   private Challenge challenge;
   /**
    * The very bundle returned by getArguments(); later calls add entries to it and pass it on as
    * the next fragment's arguments, so entries already in it travel along.
    */
   private Bundle arguments;
   /**
    * Receives one inflated view per phone number, in list order.
    */
   private ViewGroup phoneContainer;

   /**
    * Package-private so ChoosePhoneFragmentMembersInjector can assign it during inject().
    */
   ChoosePhonePresenter presenter3;

   /**
    * Set by ChoosePhoneFragmentMembersInjector; used to space out numbers for content
    * descriptions.
    */
   TextFormatter masker;

   /**
    * An empty list adds no views; each number's content description is the label string plus the
    * number passed through masker.spaceCharacters.
    */
   private void addPhoneNumberViews(ArrayList<PhoneNumber> numbers) {
      for (final PhoneNumber number : numbers) {
         // Inflated with a null parent, so the addView call below is what attaches it.
         TextView view = (TextView) View.inflate(this.getContext(), R.layout.view_template_challenge_phone_number, null);
         view.setText(number.getNumber());
         view.setContentDescription(getString(R.string.securenow_cd_phone_number) + " " + masker.spaceCharacters(number.getNumber()));

         // Each listener captures its own loop value, so a tap selects exactly the number shown on
         // that view.
         AgentHooks.setTracedClickListener(
             view,
             v -> onPhoneNumberClicked(number, v));

         phoneContainer.addView(view);
      }
   }

   private void onPhoneNumberClicked(PhoneNumber phoneNumber, View view) {
      presenter3.selectPhoneNumber(phoneNumber);
   }

   private void onUnreachableClicked(View view) {
      presenter3.onUnreachable();
   }

   /**
    * Opens the next screen with the challenge and the response in its arguments.
    */
   @Override
   public void onRequestCompleted(RpcResponse response) {
      Fragment fragment = new InjectedFragment();
      int challengeSeed = StringDecoder.seed();
      // The challenge key comes from StringDecoder.decode; both puts write into the stored bundle,
      // which must be non-null, as set in onCreateView.
      String challengeKey = StringDecoder.decode(challengeSeed * 4 % challengeSeed == 0 ? "" : a1_2.b(52, ""), 150);
      arguments.putSerializable(challengeKey, challenge);
      int responseSeed = StringDecoder.seed();
      String responseKey = StringDecoder.decode(responseSeed * 2 % responseSeed == 0 ? "" : a1_2.b(1, ""), 2257);
      arguments.putSerializable(responseKey, response);
      fragment.setArguments(arguments);

      FragmentNavigator.showFragment(
          getFragmentManager(),
          fragment,
          null, true, true);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                            Bundle savedInstanceState) {

      View view = inflater.inflate(R.layout.fragment_challenge_choose_phone, container, false);

      phoneContainer = view.findViewById(R.id.phonenumber_container);
      // Stored for reuse by onRequestCompleted and onReset, which write into it without checking
      // it for null.
      arguments = getArguments();

      if (arguments != null) {
         int seed = StringDecoder.seed();
         String challengeKey = StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 27), 4);
         // Null when the key is absent; then no number views are built and bindView later receives
         // null.
         challenge = (Challenge) arguments.getSerializable(challengeKey);

         if (challenge != null) {
            if (challenge.getPhoneNumbers() != null)
               addPhoneNumberViews(challenge.getPhoneNumbers());
         }
      }

      // Wired whether or not a challenge was found, so the unreachable action always reaches the
      // presenter.
      View unreachable = view.findViewById(R.id.text_challenge_unreachable_phone);
      AgentHooks.setTracedClickListener(
          unreachable,
          v -> onUnreachableClicked(v));

      setScreenTitle(R.string.securenow_title_choose_a_phone_number);

      configureView(view, true);

      return view;
   }

   @Override
   public void onStart() {
      super.onStart();
      // The presenter's start and stop follow the fragment's onStart and onStop.
      presenter3.start();
   }

   @Override
   public void onStop() {
      super.onStop();
      presenter3.stop();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Android calls this after onCreateView, so challenge already holds whatever was read from
      // the arguments.
      presenter3.bindView(this, challenge);
   }

   @Override
   public void onReset() {
      // Reset goes to UserCredentials with the challenge put back into the same bundle under a key
      // built by a1_2.b.
      Fragment fragment = new UserCredentials();
      int seed = a1_2.a();
      String challengeKey = a1_2.b(135, seed * 2 % seed != 0 ? a1_2.b(75, "") : "");
      arguments.putSerializable(challengeKey, challenge);
      fragment.setArguments(arguments);

      FragmentNavigator.showFragment(
          getFragmentManager(),
          fragment,
          null,
          true,
          true);
   }
}
