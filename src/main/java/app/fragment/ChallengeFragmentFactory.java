package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.menu.ApiRequest;

import com.lanteza.features.challenge.services.models.Challenge;

/** Makes the screen of a challenge whose code the user types (a one-time passcode). */
public final class ChallengeFragmentFactory {
    private ChallengeFragmentFactory() {
    }

    public static Fragment createChallengeFragment(Challenge challenge, ApiRequest holder) {
        Fragment fragment = new SdkEnvironment();
        Bundle args = new Bundle();
        args.putSerializable(SdkEnvironment.ARG_CHALLENGE, challenge);
        args.putSerializable(SdkEnvironment.ARG_CANCEL_PATH, holder);
        fragment.setArguments(args);
        return fragment;
    }
}
