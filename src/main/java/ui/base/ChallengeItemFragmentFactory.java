/*
 * Builds the question screen: an ActivityComponent whose Bundle arguments, stored under that
 * class's keys, are read back in its onCreateView. The arguments stay with the fragment when the
 * system recreates it.
 */
package ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.menu.ApiRequest;

import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeItem;

/** Makes the screen of one security question of a challenge. */
public final class ChallengeItemFragmentFactory {
    private ChallengeItemFragmentFactory() {
    }

    public static Fragment createChallengeItemFragment(Challenge challenge, ChallengeItem item, ApiRequest holder,
                                                       boolean withError) {
        Fragment fragment = new ActivityComponent();
        Bundle args = new Bundle();
        args.putSerializable(ActivityComponent.ARG_CHALLENGE, challenge);
        args.putSerializable(ActivityComponent.ARG_ITEM, item);
        args.putSerializable(ActivityComponent.ARG_CANCEL_PATH, holder);
        // The withError flag is stored under the pending key, and the screen reads it back as its
        // pending flag.
        args.putBoolean(ActivityComponent.ARG_PENDING, withError);
        fragment.setArguments(args);
        return fragment;
    }
}
